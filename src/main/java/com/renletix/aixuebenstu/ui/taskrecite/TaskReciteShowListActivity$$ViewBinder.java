/*
 * Binds the grid and the empty placeholder of the excellent-recitation screen into the activity's
 * fields by resource id, failing with the given description if either is missing; unbind sets both
 * fields back to null.
 */
package com.renletix.aixuebenstu.ui.taskrecite;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

// CHECKSTYLE:OFF
public class TaskReciteShowListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.taskrecite.TaskReciteShowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gvShow, "field 'gvShow'");
    target.gvShow = finder.castView(view, R.id.gvShow, "field 'gvShow'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.gvShow = null;
    target.llEmpty = null;
  }
}
