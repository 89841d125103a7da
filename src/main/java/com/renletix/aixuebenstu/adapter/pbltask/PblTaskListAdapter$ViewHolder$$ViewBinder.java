/*
 * Connects each view field of the task-list row holder to its view in an inflated row, and later
 * clears those fields. bind looks up all eleven views by resource id and casts each one to the
 * field's declared type. unbind sets the same eleven fields back to null, so a holder should not
 * be used to update views after unbind.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PblTaskListAdapter$ViewHolder$$ViewBinder<T extends PblTaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the field when its id is absent from
   * source, so the row layout must contain every one of these ids. castView likewise fails when
   * the found view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'");
    target.tvItemCount = finder.castView(view, R.id.tvItemCount, "field 'tvItemCount'");
    view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tvFeedback, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvMode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tvMode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
  }

  /**
   * Only drops the holder's references; the views and the row they belong to are left as they are.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.teacher = null;
    target.lessonName = null;
    target.time = null;
    target.tvItemCount = null;
    target.tvFeedback = null;
    target.tvTeacherName = null;
    target.tvSubjectName = null;
    target.tvMode = null;
    target.tvQuestionCount = null;
    target.tvFeedbackCount = null;
  }
}
