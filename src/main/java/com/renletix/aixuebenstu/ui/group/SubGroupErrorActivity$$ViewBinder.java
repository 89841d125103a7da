/*
 * Binds the views of SubGroupErrorActivity's layout to its fields by resource id and sends clicks
 * on tvUser to the activity's onClick. unbind clears the same five fields that bind filled, so the
 * activity keeps no view references after unbinding.
 */
package com.renletix.aixuebenstu.ui.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SubGroupErrorActivity$$ViewBinder<T extends SubGroupErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"),
        R.id.listview, "field 'listview'");
    // tvUser is looked up once into view so that the same object is cast into the field and also
    // given the click listener.
    view = (View) finder.findRequiredView(source, R.id.tvUser, "field 'tvUser' and method 'onClick'");
    target.tvUser = (TextView) finder.castView(view, R.id.tvUser, "field 'tvUser'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start the
    // member screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"),
        R.id.tvError, "field 'tvError'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"),
        R.id.llEmpty, "field 'llEmpty'");
    target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'"),
        R.id.llTitle, "field 'llTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here. The click listener set on tvUser in bind is left on the
    // view.
    target.listview = null;
    target.tvUser = null;
    target.tvError = null;
    target.llEmpty = null;
    target.llTitle = null;
  }
}
