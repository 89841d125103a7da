/*
 * Butter Knife binder that fills the activity's spinnerSubject, lvItem and flContent fields from
 * the inflated layout when bind runs, and sets them back to null in unbind.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AnalysisDetailActivity$$ViewBinder<T extends AnalysisDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout missing one of these ids fails at bind time;
   * the quoted text names the field in that error, and castView converts the view to the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
    target.spinnerSubject = finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
    view = finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lvItem, "field 'lvItem'");
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.spinnerSubject = null;
    target.lvItem = null;
    target.flContent = null;
  }
}
