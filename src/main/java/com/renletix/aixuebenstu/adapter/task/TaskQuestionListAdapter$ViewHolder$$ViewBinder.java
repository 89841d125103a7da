/*
 * Connects the nine TextView fields of the question row holder to views found by id, and
 * disconnects them again. bind looks up each id in the source view with findRequiredView, which
 * fails if the id is absent, and casts the result into the same-named field; unbind nulls those
 * nine fields so the holder drops its view references.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskQuestionListAdapter$ViewHolder$$ViewBinder<T extends TaskQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups do not depend on each other; each pair of calls reuses the local view variable for
   * one field only.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTaskName, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tvTaskName, "field 'tvTaskName'");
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
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  /**
   * Every field set in bind is cleared here, including tvTaskName, so bind and unbind must be
   * edited together when a field is added.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.tvContent = null;
    target.tvTaskName = null;
    target.tvTime = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvComment = null;
    target.tvCommentCount = null;
    target.tvDetail = null;
  }
}
