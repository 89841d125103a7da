/*
 * Wires TaskQuestionDetailDialog's layout: the question text and its attachment tags, the reply
 * text and its attachment tags, and the three section containers whose visibility the dialog
 * toggles. Close clicks go to the dialog's no-argument onClick. All views are required, so a
 * missing id fails at bind time with a message naming the field.
 */
package com.renletix.aixuebenstu.dialog.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskQuestionDetailDialog$$ViewBinder<T extends TaskQuestionDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // close is both stored and used as a click target, and the description string names both roles
    // for error messages.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no parameters.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow1, "field 'tagFlow1'");
    target.tagFlow1 = finder.castView(view, R.id.tagFlow1, "field 'tagFlow1'");
    // reply and tagFlow2 hold the answer side, which mirrors content and tagFlow1 for the
    // question.
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.tagFlow2, "field 'tagFlow2'");
    target.tagFlow2 = finder.castView(view, R.id.tagFlow2, "field 'tagFlow2'");
    // These three containers are bound only so the dialog can hide or show the question-file,
    // reply and reply-file sections.
    view = finder.findRequiredView(source, R.id.llQuestionFile, "field 'llQuestionFile'");
    target.llQuestionFile = finder.castView(view, R.id.llQuestionFile, "field 'llQuestionFile'");
    view = finder.findRequiredView(source, R.id.llReply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.llReply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
  }

  /**
   * Nulls all nine fields so no view references remain after unbinding; the close listener is left
   * attached.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.close = null;
    target.content = null;
    target.tagFlow1 = null;
    target.reply = null;
    target.tagFlow2 = null;
    target.llQuestionFile = null;
    target.llReply = null;
    target.llReplyFile = null;
  }
}
