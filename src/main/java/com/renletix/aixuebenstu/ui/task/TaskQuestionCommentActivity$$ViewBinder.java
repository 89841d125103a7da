/*
 * Wires TaskQuestionCommentActivity's views and button clicks to its layout using ButterKnife.
 * bind looks up each required view by id in the source and casts it into the matching field on the
 * target. It then gives four buttons debouncing click listeners that all forward to the target's
 * single onClick, which switches on the view id. unbind clears the eight view fields, so bind must
 * run before the activity touches them, and unbind drops those references once the views are gone.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskQuestionCommentActivity$$ViewBinder<T extends TaskQuestionCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; findRequiredView fails with the quoted
    // field or method description when the id is absent, rather than handing back null.
    View view;
    view = finder.findRequiredView(source, R.id.tvTaskName, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tvTaskName, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.tvUsers, "field 'tvUsers'");
    target.tvUsers = finder.castView(view, R.id.tvUsers, "field 'tvUsers'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tfQuestionFile, "field 'tfQuestionFile'");
    target.tfQuestionFile = finder.castView(view, R.id.tfQuestionFile, "field 'tfQuestionFile'");
    view = finder.findRequiredView(source, R.id.etCommentContent, "field 'etCommentContent'");
    target.etCommentContent = finder.castView(view, R.id.etCommentContent, "field 'etCommentContent'");
    view = finder.findRequiredView(source, R.id.llQuestionFile, "field 'llQuestionFile'");
    target.llQuestionFile = finder.castView(view, R.id.llQuestionFile, "field 'llQuestionFile'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.btnBrowserCapture, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on btnSave, for example, reaches addComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPicture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSpeak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are nulled; the click listeners set in bind stay attached to their
    // views.
    target.tvTaskName = null;
    target.tvUsers = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tfQuestionFile = null;
    target.etCommentContent = null;
    target.llQuestionFile = null;
    target.tagFlow = null;
  }
}
