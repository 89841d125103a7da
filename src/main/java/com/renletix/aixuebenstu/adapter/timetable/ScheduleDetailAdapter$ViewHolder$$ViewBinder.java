/*
 * Binds the ScheduleDetailAdapter row holder by finding llChapter and llLesson by id in source and
 * casting each one to LinearLayout; unbind clears both references.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ScheduleDetailAdapter$ViewHolder$$ViewBinder<T extends ScheduleDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both containers are required; if either id is missing, the finder fails and names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llChapter, "field 'llChapter'");
    target.llChapter = (LinearLayout) finder.castView(view, R.id.llChapter, "field 'llChapter'");
    view = finder.findRequiredView(source, R.id.llLesson, "field 'llLesson'");
    target.llLesson = (LinearLayout) finder.castView(view, R.id.llLesson, "field 'llLesson'");
  }

  @Override public void unbind(T target) {
    target.llChapter = null;
    target.llLesson = null;
  }
}
