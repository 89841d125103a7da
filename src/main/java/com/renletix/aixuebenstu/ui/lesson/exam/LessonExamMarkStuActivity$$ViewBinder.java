/*
 * Binds the student-list screen's grid and empty-state layout to the activity's fields, failing
 * with the quoted field name when either id is missing, and clears both fields again in unbind.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonExamMarkStuActivity$$ViewBinder<T extends LessonExamMarkStuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
