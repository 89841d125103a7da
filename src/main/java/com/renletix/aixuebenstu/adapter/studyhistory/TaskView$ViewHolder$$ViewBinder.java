/*
 * Binds the views of one study-history task row to the fields of a TaskView.ViewHolder and later
 * clears them. ButterKnife.bind, called from the ViewHolder constructor, reaches bind. bind looks
 * up each id in the source view and casts the result to the field's type, and unbind sets the same
 * eighteen fields back to null. Both methods list the same fields as the @Bind annotations in
 * ViewHolder, so adding or removing a bound view means changing all three places.
 */
package com.renletix.aixuebenstu.adapter.studyhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * T is bounded by TaskView.ViewHolder so that bind and unbind can assign its fields directly.
 * Those fields are package-private, which is why this class sits in the same package.
 */
public class TaskView$ViewHolder$$ViewBinder<T extends TaskView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView looks the id up in source and fails with an error
   * naming the field if the layout lacks that id. castView then converts the found view to the
   * field's declared type, for example ImageView for cover or LinearLayout for llCourse. The one
   * view variable is reused from pair to pair. The quoted field names only feed those error
   * messages, so renaming a ViewHolder field should also rename its text here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.btnPaper, "field 'btnPaper'");
    target.btnPaper = finder.castView(view, R.id.btnPaper, "field 'btnPaper'");
    view = finder.findRequiredView(source, R.id.tvFinishTime, "field 'tvFinishTime'");
    target.tvFinishTime = finder.castView(view, R.id.tvFinishTime, "field 'tvFinishTime'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder stops referencing the row's
   * views. The views themselves are left unchanged.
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
    target.tvFinishTime = null;
  }
}
