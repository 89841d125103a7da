/*
 * Fills CourseTimeQuestionActivity's llQuestion field from the required view with that id, and
 * clears the field on unbind. A layout missing that id fails binding.
 */
package com.renletix.aixuebenstu.ui.course;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class CourseTimeQuestionActivity$$ViewBinder<T extends CourseTimeQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
  }

  @Override public void unbind(T target) {
    target.llQuestion = null;
  }
}
