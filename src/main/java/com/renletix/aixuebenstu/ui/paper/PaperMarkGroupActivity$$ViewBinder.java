/*
 * Looks up the grid and empty-state views by id in a PaperMarkGroupActivity's layout, stores them
 * in the activity's fields, and clears them again on unbind.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperMarkGroupActivity$$ViewBinder<T extends PaperMarkGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is missing, so
    // both fields are non-null once bind returns.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.llEmpty = null;
  }
}
