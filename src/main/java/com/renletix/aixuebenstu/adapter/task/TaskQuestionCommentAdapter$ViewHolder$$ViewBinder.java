/*
 * Connects the six TextView fields of the comment row holder to views found by id, and disconnects
 * them again. bind asks the Finder for each id in the source view, where findRequiredView fails if
 * the id is absent, then casts the view into the same-named field; the quoted field name is used
 * to describe that failure.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskQuestionCommentAdapter$ViewHolder$$ViewBinder<T extends TaskQuestionCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  /**
   * Clears the same six fields that bind set, so the holder no longer keeps references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.tvContent = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvFile = null;
    target.tvDelete = null;
  }
}
