/*
 * Wires the background image and the four text views of a certificate row (student name, lesson
 * name, teacher name and date) into a LessonCertificationAdapter.ViewHolder. bind looks up each
 * required id in the source and casts it to the field's type, and unbind sets all five fields back
 * to null. The same holder serves all three certificate layouts, so each layout must contain these
 * five ids.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonCertificationAdapter$ViewHolder$$ViewBinder<T extends LessonCertificationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.imgBg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvLessonName, "field 'tvLessonName'");
    target.tvLessonName = finder.castView(view, R.id.tvLessonName, "field 'tvLessonName'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * The fields cleared here must match those set in bind.
   */
  @Override public void unbind(T target) {
    target.imgBg = null;
    target.tvUserName = null;
    target.tvLessonName = null;
    target.tvTeacherName = null;
    target.tvTime = null;
  }
}
