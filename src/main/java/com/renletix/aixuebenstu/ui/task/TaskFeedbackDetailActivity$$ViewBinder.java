/*
 * Fills TaskFeedbackDetailActivity's six view fields. bind looks each view up by resource id in
 * the source and casts it to the type of the matching field. unbind sets the same six fields back
 * to null. findRequiredView throws when an id is missing from the layout, so bind has to run after
 * the activity's content view exists.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

// Generated code from Butter Knife. Do not modify!
public class TaskFeedbackDetailActivity$$ViewBinder<T extends TaskFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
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
   * After this runs, the activity's view fields are null, so any code that reaches them afterwards
   * gets null.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.tagFlow = null;
    target.tvTime = null;
    target.etAnswerContent = null;
    target.tfAnswerFile = null;
    target.llReply = null;
  }
}
