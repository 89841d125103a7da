/*
 * Binds the seven view fields of TaskQuestionDetailActivity from its layout and releases them
 * again. bind looks up each id in the source, fails when a view is absent, and casts the view to
 * the field's declared type; unbind nulls the same fields so the target drops its references. The
 * two method bodies must list identical fields. etAnswerContent is cast to TextView because that
 * is the field's declared type.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskQuestionDetailActivity$$ViewBinder<T extends TaskQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted name is used only in the error raised for a missing or mistyped view.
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
