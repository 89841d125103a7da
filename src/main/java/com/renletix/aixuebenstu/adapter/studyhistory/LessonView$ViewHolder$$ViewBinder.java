package com.renletix.aixuebenstu.adapter.studyhistory;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * Fills each LessonView.ViewHolder field from the row view by id. findRequiredView fails with the
 * quoted field name when an id is missing. The progress bar's id is progress_bar while its field
 * is progressBar.
 */
public class LessonView$ViewHolder$$ViewBinder<T extends LessonView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.lessonDesc, "field 'lessonDesc'");
    target.lessonDesc = finder.castView(view, R.id.lessonDesc, "field 'lessonDesc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'");
    target.tvItemCount = finder.castView(view, R.id.tvItemCount, "field 'tvItemCount'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'");
    target.tvFinishRate = finder.castView(view, R.id.tvFinishRate, "field 'tvFinishRate'");
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo'");
    target.tvGo = finder.castView(view, R.id.tvGo, "field 'tvGo'");
    view = finder.findRequiredView(source, R.id.tvCertificate, "field 'tvCertificate'");
    target.tvCertificate = finder.castView(view, R.id.tvCertificate, "field 'tvCertificate'");
    view = finder.findRequiredView(source, R.id.tvMode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tvMode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tvSubGroupLeader, "field 'tvSubGroupLeader'");
    target.tvSubGroupLeader = finder.castView(view, R.id.tvSubGroupLeader, "field 'tvSubGroupLeader'");
  }

  /**
   * Clears every reference set in bind. It must list the same fields as bind, or a field left out
   * keeps its view.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.teacher = null;
    target.lessonName = null;
    target.lessonDesc = null;
    target.time = null;
    target.tvItemCount = null;
    target.progressBar = null;
    target.tvFinishRate = null;
    target.tvGo = null;
    target.tvCertificate = null;
    target.tvMode = null;
    target.tvSubGroupLeader = null;
  }
}
