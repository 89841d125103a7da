/*
 * Binds the LessonTimetableAdapter row holder: bind finds tvLessonName and tvTeacherName by id in
 * source, casts each to TextView and stores it, and unbind nulls both fields.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonTimetableAdapter$ViewHolder$$ViewBinder<T extends LessonTimetableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If either id is missing or is not a TextView, the finder fails and names the field, so the row
   * layout must provide both views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLessonName, "field 'tvLessonName'");
    target.tvLessonName = (TextView) finder.castView(view, R.id.tvLessonName, "field 'tvLessonName'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = (TextView) finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
  }

  @Override public void unbind(T target) {
    target.tvLessonName = null;
    target.tvTeacherName = null;
  }
}
