/*
 * Binds LessonExamGroupMarkActivity's grid and empty placeholder by id with ButterKnife, and
 * clears both fields again in unbind.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonExamGroupMarkActivity$$ViewBinder<T extends LessonExamGroupMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, and castView
    // checks the view's type against the field.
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
