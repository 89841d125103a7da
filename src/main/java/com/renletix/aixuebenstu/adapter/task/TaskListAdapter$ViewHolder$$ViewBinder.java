/*
 * Copies view references out of an inflated task list row into a TaskListAdapter.ViewHolder, and
 * clears them again. bind looks up each of the seventeen ids through the Finder and casts the
 * result to the field's declared type. unbind sets the same seventeen fields back to null. The
 * holder's constructor reaches bind through ButterKnife.bind, so the ids here must match the
 * holder's @Bind annotations and the task_list_item layout.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * T is bounded to TaskListAdapter.ViewHolder. The holder's package-private fields can be assigned
 * directly because this class is in the same package.
 */
public class TaskListAdapter$ViewHolder$$ViewBinder<T extends TaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view. If an id is absent, findRequiredView fails with a message
   * naming the field, so a layout missing any of these ids breaks the row at bind time instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.lessonDesc, "field 'lessonDesc'");
    target.lessonDesc = finder.castView(view, R.id.lessonDesc, "field 'lessonDesc'");
    view = finder.findRequiredView(source, R.id.resourceList, "field 'resourceList'");
    target.resourceList = finder.castView(view, R.id.resourceList, "field 'resourceList'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvExam, "field 'tvExam'");
    target.tvExam = finder.castView(view, R.id.tvExam, "field 'tvExam'");
    view = finder.findRequiredView(source, R.id.tvPaper, "field 'tvPaper'");
    target.tvPaper = finder.castView(view, R.id.tvPaper, "field 'tvPaper'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tvFeedback, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.tvQuestionComment, "field 'tvQuestionComment'");
    target.tvQuestionComment = finder.castView(view, R.id.tvQuestionComment, "field 'tvQuestionComment'");
    view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
    // castView depends on the field type. btnPaper is declared as a TextView, so the view behind
    // R.id.btnPaper must be a TextView or a subclass of it, or the cast fails.
    view = finder.findRequiredView(source, R.id.btnPaper, "field 'btnPaper'");
    target.btnPaper = finder.castView(view, R.id.btnPaper, "field 'btnPaper'");
  }

  /**
   * Drops every view reference that bind set, so the holder no longer keeps the row's views alive
   * and can't be used for display afterwards.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.teacher = null;
    target.progress = null;
    target.lessonName = null;
    target.lessonDesc = null;
    target.resourceList = null;
    target.time = null;
    target.tvExam = null;
    target.tvPaper = null;
    target.tvQuestion = null;
    target.tvNote = null;
    target.tvFeedback = null;
    target.tvQuestionComment = null;
    target.llCourse = null;
    target.llResource = null;
    target.llOperate = null;
    target.btnPaper = null;
  }
}
