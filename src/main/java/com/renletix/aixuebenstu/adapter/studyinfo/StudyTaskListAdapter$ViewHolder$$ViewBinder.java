/*
 * Connects each view field of a study task row holder to the view with the matching id in the row,
 * and clears those fields again on unbind. ButterKnife.bind in the holder's constructor leads
 * here. bind looks up each id under the source view and casts the result to the field's declared
 * type. unbind sets all twelve fields back to null.
 */
package com.renletix.aixuebenstu.adapter.studyinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class StudyTaskListAdapter$ViewHolder$$ViewBinder<T extends StudyTaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view and then casts it. A layout missing any of these ids,
   * or holding a view of another type, makes binding fail with a message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.lessonDesc, "field 'lessonDesc'");
    target.lessonDesc = finder.castView(view, R.id.lessonDesc, "field 'lessonDesc'");
    view = finder.findRequiredView(source, R.id.resourceList, "field 'resourceList'");
    target.resourceList = finder.castView(view, R.id.resourceList, "field 'resourceList'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tvFeedback, "field 'tvFeedback'");
    // The last three are container layouts. The adapter only shows or hides them as whole blocks
    // and never fills them with text.
    view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
  }

  /**
   * Releases every view reference so the holder no longer keeps the row's views alive. After this
   * the fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.teacher = null;
    target.lessonName = null;
    target.lessonDesc = null;
    target.resourceList = null;
    target.time = null;
    target.tvQuestion = null;
    target.tvNote = null;
    target.tvFeedback = null;
    target.llCourse = null;
    target.llResource = null;
    target.llOperate = null;
  }
}
