/*
 * Binds every view field of a HomeworkListAdapter.ViewHolder to the child view with the matching
 * id in a source object, and clears those fields again. bind looks up each id through the
 * ButterKnife Finder as a required view, then casts it to the field's declared type. unbind sets
 * the same twenty-four fields back to null. bind must run before any holder field is read. The ids
 * looked up in bind and the fields cleared in unbind must stay in step with the holder's @Bind
 * fields.
 */
package com.renletix.aixuebenstu.adapter.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * Generic over T, so any subclass of the holder can be bound through the same code, because the
 * fields are reached through the T reference.
 */
public class HomeworkListAdapter$ViewHolder$$ViewBinder<T extends HomeworkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches in; the holder's constructor passes the row's root
   * view. The quoted string names the field when a lookup or cast fails, so the failure points at
   * the field rather than only a numeric id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup. Each pair of lines first finds the view by id,
    // then assigns it to the field cast to that field's type.
    View view;
    // cover is declared as ImageView, so castView must yield an ImageView. A layout that used
    // another widget class for this id fails here, at bind time, rather than later when the
    // adapter first touches the field.
    view = (View) finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = (View) finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = (View) finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = (View) finder.findRequiredView(source, R.id.lessonDesc, "field 'lessonDesc'");
    target.lessonDesc = finder.castView(view, R.id.lessonDesc, "field 'lessonDesc'");
    view = (View) finder.findRequiredView(source, R.id.resourceList, "field 'resourceList'");
    target.resourceList = finder.castView(view, R.id.resourceList, "field 'resourceList'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.tvNotFinish, "field 'tvNotFinish'");
    target.tvNotFinish = finder.castView(view, R.id.tvNotFinish, "field 'tvNotFinish'");
    view = (View) finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = (View) finder.findRequiredView(source, R.id.btnShow, "field 'btnShow'");
    target.btnShow = finder.castView(view, R.id.btnShow, "field 'btnShow'");
    view = (View) finder.findRequiredView(source, R.id.btnNote, "field 'btnNote'");
    target.btnNote = finder.castView(view, R.id.btnNote, "field 'btnNote'");
    view = (View) finder.findRequiredView(source, R.id.btnQuestion, "field 'btnQuestion'");
    target.btnQuestion = finder.castView(view, R.id.btnQuestion, "field 'btnQuestion'");
    // The three LinearLayout rows are looked up exactly like the text views; only the target field
    // type differs, and castView adapts to it.
    view = (View) finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = (View) finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
    view = (View) finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
    view = (View) finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view = (View) finder.findRequiredView(source, R.id.btnReDo, "field 'btnReDo'");
    target.btnReDo = finder.castView(view, R.id.btnReDo, "field 'btnReDo'");
    view = (View) finder.findRequiredView(source, R.id.btnMark, "field 'btnMark'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
    view = (View) finder.findRequiredView(source, R.id.tvNeedRedo, "field 'tvNeedRedo'");
    target.tvNeedRedo = finder.castView(view, R.id.tvNeedRedo, "field 'tvNeedRedo'");
    view = (View) finder.findRequiredView(source, R.id.tvSubGroupLeader, "field 'tvSubGroupLeader'");
    target.tvSubGroupLeader = finder.castView(view, R.id.tvSubGroupLeader, "field 'tvSubGroupLeader'");
    view = (View) finder.findRequiredView(source, R.id.tvStudentLeader, "field 'tvStudentLeader'");
    target.tvStudentLeader = finder.castView(view, R.id.tvStudentLeader, "field 'tvStudentLeader'");
    view = (View) finder.findRequiredView(source, R.id.tvPass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
    view = (View) finder.findRequiredView(source, R.id.tvPerfect, "field 'tvPerfect'");
    target.tvPerfect = finder.castView(view, R.id.tvPerfect, "field 'tvPerfect'");
    view = (View) finder.findRequiredView(source, R.id.tvNotPass, "field 'tvNotPass'");
    target.tvNotPass = finder.castView(view, R.id.tvNotPass, "field 'tvNotPass'");
  }

  /**
   * Drops every view reference the holder keeps, so the holder no longer keeps the row's views
   * reachable. After this, reading any field gives null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.teacher = null;
    target.progress = null;
    target.lessonName = null;
    target.lessonDesc = null;
    target.resourceList = null;
    target.time = null;
    target.tvNotFinish = null;
    target.btnDetail = null;
    target.btnShow = null;
    target.btnNote = null;
    target.btnQuestion = null;
    target.llCourse = null;
    target.llResource = null;
    target.llOperate = null;
    target.btnFinish = null;
    target.btnReDo = null;
    target.btnMark = null;
    target.tvNeedRedo = null;
    target.tvSubGroupLeader = null;
    target.tvStudentLeader = null;
    target.tvPass = null;
    target.tvPerfect = null;
    target.tvNotPass = null;
  }
}
