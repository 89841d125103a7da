/*
 * Connects the eight view fields of the question-list row holder to the views of an inflated row,
 * and clears them again on unbind.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PblTaskQuestionListAdapter$ViewHolder$$ViewBinder<T extends PblTaskQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A lookup throws an exception naming the field if its id is missing from the row. castView
   * fails if the view does not match the field's type; for example, ivPhoto must be the rounded
   * image view class declared in the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  /**
   * Sets the same eight fields to null without touching the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.tvContent = null;
    target.ivPhoto = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvDetail = null;
  }
}
