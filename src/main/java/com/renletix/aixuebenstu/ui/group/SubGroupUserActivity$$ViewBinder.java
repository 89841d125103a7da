/*
 * Binds SubGroupUserActivity's grid, its two tab labels and its empty layout by id. Clicks on
 * tvError go to the activity's OnClick through a debouncing listener. unbind nulls the four fields
 * that bind filled.
 */
package com.renletix.aixuebenstu.ui.group;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SubGroupUserActivity$$ViewBinder<T extends SubGroupUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"),
        R.id.gridView, "field 'gridView'");
    target.tvUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'"),
        R.id.tvUser, "field 'tvUser'");
    // tvError is fetched once into view, so the same instance is stored in the field and given the
    // listener. The description string names both the field and the OnClick method in any lookup
    // error.
    view = (View) finder.findRequiredView(source, R.id.tvError, "field 'tvError' and method 'OnClick'");
    target.tvError = (TextView) finder.castView(view, R.id.tvError, "field 'tvError'");
    // Rapid repeat taps are ignored, so the error screen is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"),
        R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // The tvError click listener stays on the view; only the field references are cleared.
    target.gridView = null;
    target.tvUser = null;
    target.tvError = null;
    target.llEmpty = null;
  }
}
