/*
 * Copies the views of one paper history row into the fields of a PaperView.ViewHolder, and later
 * clears them. bind looks up each of the 22 widget ids in the row and casts each view to its
 * field's type. unbind sets the same 22 fields to null. ButterKnife.bind in the holder's
 * constructor reaches this class, so bind runs once for each inflated row, before
 * PaperView.getView writes to any field.
 */
package com.renletix.aixuebenstu.adapter.studyhistory;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * T is bounded by PaperView.ViewHolder, so the binder can write the holder's package-private
 * fields directly.
 */
public class PaperView$ViewHolder$$ViewBinder<T extends PaperView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row root that was passed to ButterKnife.bind, and finder decides how ids are
   * looked up in it. Every lookup is required, so findRequiredView throws if the layout lacks one
   * of these ids. The quoted field name in the message tells which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair finds the view, then casts it to the field's declared type, TextView or Button.
    // castView reports a type mismatch using the same field description. A layout that turns one
    // of these Buttons into a plain TextView therefore fails here, when the row is first bound,
    // and not later in getView.
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.tvPapername, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvPaperScore, "field 'paperScore'");
    target.paperScore = finder.castView(view, R.id.tvPaperScore, "field 'paperScore'");
    view = finder.findRequiredView(source, R.id.tvPaperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.tvPaperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.tvStartDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.tvEndDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.tvfinish, "field 'finished'");
    target.finished = finder.castView(view, R.id.tvfinish, "field 'finished'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnDo, "field 'btnDo'");
    target.btnDo = finder.castView(view, R.id.btnDo, "field 'btnDo'");
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
    view = finder.findRequiredView(source, R.id.btnSelfMark, "field 'btnSelfMark'");
    target.btnSelfMark = finder.castView(view, R.id.btnSelfMark, "field 'btnSelfMark'");
    view = finder.findRequiredView(source, R.id.btnMarkGroup, "field 'btnMarkGroup'");
    target.btnMarkGroup = finder.castView(view, R.id.btnMarkGroup, "field 'btnMarkGroup'");
    view = finder.findRequiredView(source, R.id.btnNotFinish, "field 'btnNotFinish'");
    target.btnNotFinish = finder.castView(view, R.id.btnNotFinish, "field 'btnNotFinish'");
    view = finder.findRequiredView(source, R.id.btnGroup, "field 'btnGroup'");
    target.btnGroup = finder.castView(view, R.id.btnGroup, "field 'btnGroup'");
    view = finder.findRequiredView(source, R.id.btnScoreDetail, "field 'btnScoreDetail'");
    target.btnScoreDetail = finder.castView(view, R.id.btnScoreDetail, "field 'btnScoreDetail'");
    view = finder.findRequiredView(source, R.id.btnRedo, "field 'btnRedo'");
    target.btnRedo = finder.castView(view, R.id.btnRedo, "field 'btnRedo'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvLimit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tvLimit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.btnTask, "field 'btnTask'");
    target.btnTask = finder.castView(view, R.id.btnTask, "field 'btnTask'");
    view = finder.findRequiredView(source, R.id.tvAvgScore, "field 'tvAvgScore'");
    target.tvAvgScore = finder.castView(view, R.id.tvAvgScore, "field 'tvAvgScore'");
    view = finder.findRequiredView(source, R.id.tvMarkUser, "field 'tvMarkUser'");
    target.tvMarkUser = finder.castView(view, R.id.tvMarkUser, "field 'tvMarkUser'");
    view = finder.findRequiredView(source, R.id.tvFinishTime, "field 'tvFinishTime'");
    target.tvFinishTime = finder.castView(view, R.id.tvFinishTime, "field 'tvFinishTime'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views alive. Any later
   * getView call that reused this holder would dereference these nulls.
   */
  @Override public void unbind(T target) {
    target.paperName = null;
    target.tvType = null;
    target.paperScore = null;
    target.paperQuestion = null;
    target.startDate = null;
    target.endDate = null;
    target.finished = null;
    target.btnDetail = null;
    target.btnDo = null;
    target.btnMark = null;
    target.btnSelfMark = null;
    target.btnMarkGroup = null;
    target.btnNotFinish = null;
    target.btnGroup = null;
    target.btnScoreDetail = null;
    target.btnRedo = null;
    target.tvSubject = null;
    target.tvLimit = null;
    target.btnTask = null;
    target.tvAvgScore = null;
    target.tvMarkUser = null;
    target.tvFinishTime = null;
  }
}
