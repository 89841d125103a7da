/*
 * Binds GroupActivity's grid and empty-state layout by id, failing if either is missing, and
 * clears both references on unbind.
 */
package com.renletix.aixuebenstu.ui.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.llEmpty = null;
  }
}
