/*
 * Connects the activity's gridView and llEmpty fields to the views with those ids when bound, and
 * clears them on unbind. findRequiredView fails when a view is absent, and castView fails when its
 * type does not match the field.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class CaptureFileManagerActivity$$ViewBinder<T extends CaptureFileManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * Dropping the view references means the activity no longer holds onto the old layout after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.llEmpty = null;
  }
}
