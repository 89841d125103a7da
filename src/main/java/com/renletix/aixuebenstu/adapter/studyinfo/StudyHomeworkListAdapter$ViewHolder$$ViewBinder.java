/*
 * Connects each field of the homework row holder to its view in an inflated row, and later lets go
 * of those views. bind looks up each id through the ButterKnife Finder and casts the view to the
 * field's type, while unbind sets the same eleven fields back to null. The holder's fields are
 * only usable after bind has run, which the holder's constructor triggers through
 * ButterKnife.bind.
 */
package com.renletix.aixuebenstu.adapter.studyinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class StudyHomeworkListAdapter$ViewHolder$$ViewBinder<T extends StudyHomeworkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is the text used in the error raised when the id is missing or the view
    // has another type; here each id and its field share a name.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = (ImageView) finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = (TextView) finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = (TextView) finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.lessonDesc, "field 'lessonDesc'");
    target.lessonDesc = (TextView) finder.castView(view, R.id.lessonDesc, "field 'lessonDesc'");
    view = finder.findRequiredView(source, R.id.resourceList, "field 'resourceList'");
    target.resourceList = (TextView) finder.castView(view, R.id.resourceList, "field 'resourceList'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.btnNote, "field 'btnNote'");
    target.btnNote = (Button) finder.castView(view, R.id.btnNote, "field 'btnNote'");
    view = finder.findRequiredView(source, R.id.btnQuestion, "field 'btnQuestion'");
    target.btnQuestion = (Button) finder.castView(view, R.id.btnQuestion, "field 'btnQuestion'");
    view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = (LinearLayout) finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = (LinearLayout) finder.castView(view, R.id.llResource, "field 'llResource'");
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
    target.btnFinish = (Button) finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
  }

  /**
   * Mirrors bind field for field, so a field added to bind without a matching line here would keep
   * holding its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.cover = null;
    target.teacher = null;
    target.lessonName = null;
    target.lessonDesc = null;
    target.resourceList = null;
    target.time = null;
    target.btnNote = null;
    target.btnQuestion = null;
    target.llCourse = null;
    target.llResource = null;
    target.btnFinish = null;
  }
}
