/*
 * Copies view references from an inflated row of the sub-group student list into the row holder's
 * fields, and clears them again. bind looks up each of eleven views by resource id in source,
 * casts each to the field's declared type and stores it on target; unbind sets the same eleven
 * fields back to null.
 */
package com.renletix.aixuebenstu.adapter.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class HomeworkSubGroupStudentListAdapter$ViewHolder$$ViewBinder<T extends HomeworkSubGroupStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, from ButterKnife.bind in the holder's constructor. The string passed
   * with each lookup names the field in the error raised when a required view is absent or has the
   * wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id imgPhoto fills the field imgUser, so this is the only pair here whose id and
    // field names differ.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgPhoto, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAnswerDate, "field 'tvAnswerDate'");
    target.tvAnswerDate = finder.castView(view, R.id.tvAnswerDate, "field 'tvAnswerDate'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.tvFail, "field 'tvFail'");
    target.tvFail = finder.castView(view, R.id.tvFail, "field 'tvFail'");
    view = finder.findRequiredView(source, R.id.btnRedo, "field 'btnRedo'");
    target.btnRedo = finder.castView(view, R.id.btnRedo, "field 'btnRedo'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tvNotMark, "field 'tvNotMark'");
    target.tvNotMark = finder.castView(view, R.id.tvNotMark, "field 'tvNotMark'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
  }

  /**
   * Must null every field that bind filled, so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvAnswerDate = null;
    target.tvMsg = null;
    target.tvBest = null;
    target.tvFail = null;
    target.btnRedo = null;
    target.tvMark = null;
    target.tvNotMark = null;
    target.btnDetail = null;
    target.btnMark = null;
  }
}
