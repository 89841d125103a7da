package com.renletix.aixuebenstu.adapter.studyhistory;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * Fills each HomeworkView.ViewHolder field from the row view by id, in declaration order.
 * findRequiredView fails with the quoted field name when an id is missing from the layout.
 * castView converts the found view to the field's declared type, such as ImageView, TextView or
 * LinearLayout. Adding a field to the holder needs a matching pair of lines here and a line in
 * unbind.
 */
public class HomeworkView$ViewHolder$$ViewBinder<T extends HomeworkView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view handed to ButterKnife.bind in the ViewHolder constructor, and target is
   * that holder.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only the cast result is kept in the holder.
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
    view = finder.findRequiredView(source, R.id.tvNotFinish, "field 'tvNotFinish'");
    target.tvNotFinish = finder.castView(view, R.id.tvNotFinish, "field 'tvNotFinish'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnShow, "field 'btnShow'");
    target.btnShow = finder.castView(view, R.id.btnShow, "field 'btnShow'");
    view = finder.findRequiredView(source, R.id.btnNote, "field 'btnNote'");
    target.btnNote = finder.castView(view, R.id.btnNote, "field 'btnNote'");
    view = finder.findRequiredView(source, R.id.btnQuestion, "field 'btnQuestion'");
    target.btnQuestion = finder.castView(view, R.id.btnQuestion, "field 'btnQuestion'");
    view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.btnReDo, "field 'btnReDo'");
    target.btnReDo = finder.castView(view, R.id.btnReDo, "field 'btnReDo'");
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
    view = finder.findRequiredView(source, R.id.tvNeedRedo, "field 'tvNeedRedo'");
    target.tvNeedRedo = finder.castView(view, R.id.tvNeedRedo, "field 'tvNeedRedo'");
    view = finder.findRequiredView(source, R.id.tvFinishTime, "field 'tvFinishTime'");
    target.tvFinishTime = finder.castView(view, R.id.tvFinishTime, "field 'tvFinishTime'");
  }

  /**
   * Clears every reference set in bind, so the holder no longer keeps the row's views. The list
   * must stay in step with bind: a field left out here keeps its view.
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
    target.tvFinishTime = null;
  }
}
