/*
 * Connects each of the eight TextView fields of TaskGroupQuestionListAdapter.ViewHolder to the
 * view with the matching ID in a question row. Those fields are the index, content, user name,
 * time, the edit and delete actions, the comment action and the comment count. Unbind sets every
 * one of them back to null.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskGroupQuestionListAdapter$ViewHolder$$ViewBinder<T extends TaskGroupQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are looked up one at a time, and each castView call converts the found view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails on a missing view, naming the field in the quoted text, so the row
    // layout must contain all eight IDs.
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.tvContent = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvComment = null;
    target.tvCommentCount = null;
  }
}
