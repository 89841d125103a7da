/*
 * Binds RunClockActivity's SignDate widget and its two grids for ButterKnife, with no click
 * handlers. unbind nulls the same three fields.
 */
package com.renletix.aixuebenstu.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class RunClockActivity$$ViewBinder<T extends RunClockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain signDate, gridView and gridView2.
    view = finder.findRequiredView(source, R.id.signDate, "field 'signDate'");
    target.signDate = finder.castView(view, R.id.signDate, "field 'signDate'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridView2, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.gridView2, "field 'gridView2'");
  }

  @Override
  public void unbind(T target) {
    target.signDate = null;
    target.gridView = null;
    target.gridView2 = null;
  }
}
