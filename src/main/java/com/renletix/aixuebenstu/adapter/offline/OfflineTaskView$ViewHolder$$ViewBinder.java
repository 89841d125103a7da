/*
 * Binds the ten view fields of the task row holder, including two LinearLayout sections, to the
 * views in a row layout. bind looks up each id in source through the finder, which rejects a
 * missing view, and casts it to the field's declared type. unbind returns every field to null, so
 * the holder no longer refers to the row.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineTaskView$ViewHolder$$ViewBinder<T extends OfflineTaskView.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // The same local holds each found view until it is cast. A layout that lacks an id, or gives
    // it another view type, fails with a message naming the field.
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
    view = finder.findRequiredView(source, R.id.tvExam, "field 'tvExam'");
    target.tvExam = finder.castView(view, R.id.tvExam, "field 'tvExam'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    // llCourse and llResource are cast to LinearLayout, so those ids must name LinearLayout views,
    // not text views.
    view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
  }

  @Override
  public void unbind(T target) {

    // After unbind, every field is null until bind runs again, which lets the row views be
    // released.
    target.cover = null;
    target.teacher = null;
    target.lessonName = null;
    target.lessonDesc = null;
    target.resourceList = null;
    target.time = null;
    target.tvExam = null;
    target.tvClear = null;
    target.llCourse = null;
    target.llResource = null;
  }
}
