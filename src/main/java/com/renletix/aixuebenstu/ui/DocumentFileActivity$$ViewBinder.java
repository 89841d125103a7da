/*
 * Binds the activity's gridView field to the view with that id, failing if the view is absent or
 * of another type, and clears the field on unbind.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class DocumentFileActivity$$ViewBinder<T extends DocumentFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
