/*
 * Looks up the grid and empty-state views by id for a LessonHomeworkGroupMarkActivity target and
 * casts them into its fields, then clears those fields again on unbind.
 */
package com.renletix.aixuebenstu.ui.lesson.homework;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonHomeworkGroupMarkActivity$$ViewBinder<T extends LessonHomeworkGroupMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, so
    // both fields are set once bind returns.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.llEmpty = null;
  }
}
