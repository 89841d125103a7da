/*
 * Binds the note detail screen's content field, tag flow and file container to the activity. bind
 * finds each required view by id, casts it, and names the field for the finder's error message.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskNoteDetailActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.task.TaskNoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (EditText) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = (TagFlowLayout) finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.llFiles, "field 'llFiles'");
    target.llFiles = (LinearLayout) finder.castView(view, R.id.llFiles, "field 'llFiles'");
  }

  /**
   * Clears the three bound fields so the activity drops its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.tagFlow = null;
    target.llFiles = null;
  }
}
