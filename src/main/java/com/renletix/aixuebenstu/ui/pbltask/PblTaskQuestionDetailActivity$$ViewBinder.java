/*
 * Connects the question detail screen's seven views to the activity's fields by id, and clears
 * them again on unbind. No click handlers are attached here.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PblTaskQuestionDetailActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.pbltask.PblTaskQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails during binding instead of
   * leaving a null field. Each view is cast to its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.tvUsers, "field 'tvUsers'");
    target.tvUsers = finder.castView(view, R.id.tvUsers, "field 'tvUsers'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.etAnswerContent, "field 'etAnswerContent'");
    target.etAnswerContent = finder.castView(view, R.id.etAnswerContent, "field 'etAnswerContent'");
    view = finder.findRequiredView(source, R.id.tfAnswerFile, "field 'tfAnswerFile'");
    target.tfAnswerFile = finder.castView(view, R.id.tfAnswerFile, "field 'tfAnswerFile'");
    view = finder.findRequiredView(source, R.id.llReply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.llReply, "field 'llReply'");
  }

  /**
   * Clears every field that bind set, after which the activity must not touch these views.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.tagFlow = null;
    target.tvUsers = null;
    target.tvTime = null;
    target.etAnswerContent = null;
    target.tfAnswerFile = null;
    target.llReply = null;
  }
}
