/*
 * Binds the ScheduleListAdapter row holder: bind finds nine views by id in source, casts each one
 * to TextView and stores it on the holder, and unbind sets the same nine fields back to null.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ScheduleListAdapter$ViewHolder$$ViewBinder<T extends ScheduleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. An id absent from source, or a view at that id that is not a
   * TextView, makes the finder fail with the quoted field name, so the row layout must contain all
   * nine views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = (TextView) finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tvTerm, "field 'tvTerm'");
    target.tvTerm = (TextView) finder.castView(view, R.id.tvTerm, "field 'tvTerm'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = (TextView) finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = (TextView) finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount'");
    target.tvTaskCount = (TextView) finder.castView(view, R.id.tvTaskCount, "field 'tvTaskCount'");
    view = finder.findRequiredView(source, R.id.tvPaperCount, "field 'tvPaperCount'");
    target.tvPaperCount = (TextView) finder.castView(view, R.id.tvPaperCount, "field 'tvPaperCount'");
    view = finder.findRequiredView(source, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    target.tvHomeworkCount = (TextView) finder.castView(view, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    view = finder.findRequiredView(source, R.id.tvLessonCount, "field 'tvLessonCount'");
    target.tvLessonCount = (TextView) finder.castView(view, R.id.tvLessonCount, "field 'tvLessonCount'");
  }

  /**
   * After this the holder references none of the row's views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvYear = null;
    target.tvTerm = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvTaskCount = null;
    target.tvPaperCount = null;
    target.tvHomeworkCount = null;
    target.tvLessonCount = null;
  }
}
