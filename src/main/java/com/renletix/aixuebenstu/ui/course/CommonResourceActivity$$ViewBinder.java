/*
 * Connects CommonResourceActivity to its layout. bind finds and casts the list, the state layout,
 * the folder-path bar and the back button into the activity's fields. It sends back-button clicks,
 * through a listener that filters rapid repeats, to the activity's onClick. unbind nulls the four
 * fields only.
 */
package com.renletix.aixuebenstu.ui.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class CommonResourceActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.course.CommonResourceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llFolderPath, "field 'llFolderPath'");
    target.llFolderPath = finder.castView(view, R.id.llFolderPath, "field 'llFolderPath'");
    // The back button is both a stored field and a click target, so one lookup serves both.
    view= finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.mLlStateful = null;
    target.llFolderPath = null;
    target.tvBack = null;
  }
}
