/*
 * Connects the four views of the form-filling screen to the views in its layout, and releases them
 * again. bind looks up each view by resource id through the Finder. If a view is missing, the
 * Finder fails with the quoted field name. Each found view is cast to its field's type. The save
 * view also gets a click listener that forwards to the screen's onClick. unbind clears the same
 * four fields.
 */
package com.renletix.aixuebenstu.ui.oa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class OnlineFormItemActivity$$ViewBinder<T extends OnlineFormItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llDescribe = finder.castView((View) finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'"), R.id.llDescribe, "field 'llDescribe'");
    target.tvDescribe = finder.castView((View) finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'"), R.id.tvDescribe, "field 'tvDescribe'");
    target.llItems = finder.castView((View) finder.findRequiredView(source, R.id.llItems, "field 'llItems'"), R.id.llItems, "field 'llItems'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // Butter Knife's debouncing listener drops any further click until the main thread has run
    // again, so a fast double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llDescribe = null;
    target.tvDescribe = null;
    target.llItems = null;
    target.tvSave = null;
  }
}
