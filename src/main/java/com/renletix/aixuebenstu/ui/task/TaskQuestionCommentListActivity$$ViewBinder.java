/*
 * Binds the nine view fields of TaskQuestionCommentListActivity from its layout and clears them
 * again. bind looks up each id in the source, fails if a view is missing, and casts the view to
 * the field's declared type before assigning it to the target. unbind sets the same fields back to
 * null so the target no longer references the views. Both methods must cover the same set of
 * fields, so a new field needs a line in each, plus a matching @Bind annotation in the activity.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskQuestionCommentListActivity$$ViewBinder<T extends TaskQuestionCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a required view by id and then casts it; the quoted field name is used
    // only in the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.tvTaskName, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tvTaskName, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.tvUsers, "field 'tvUsers'");
    target.tvUsers = finder.castView(view, R.id.tvUsers, "field 'tvUsers'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llQuestionFile, "field 'llQuestionFile'");
    target.llQuestionFile = finder.castView(view, R.id.llQuestionFile, "field 'llQuestionFile'");
    view = finder.findRequiredView(source, R.id.tvEmptyText, "field 'tvEmptyText'");
    target.tvEmptyText = finder.castView(view, R.id.tvEmptyText, "field 'tvEmptyText'");
  }

  @Override public void unbind(T target) {
    target.question = null;
    target.tvTaskName = null;
    target.tvUsers = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tfFile = null;
    target.listView = null;
    target.llQuestionFile = null;
    target.tvEmptyText = null;
  }
}
