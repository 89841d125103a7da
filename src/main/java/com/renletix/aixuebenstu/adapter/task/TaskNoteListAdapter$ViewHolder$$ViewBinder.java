/*
 * Fills the six view fields of a TaskNoteListAdapter.ViewHolder from an inflated note row and sets
 * them back to null on unbind. Each id is found with findRequiredView and cast to the field's
 * type. The ids and types here must therefore agree with the holder's @Bind annotations and the
 * task_note_list_item layout.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskNoteListAdapter$ViewHolder$$ViewBinder<T extends TaskNoteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with a message naming the field, instead of leaving it null.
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
  }

  /**
   * Releases the same six references that bind set, leaving the holder without views.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.tvContent = null;
    target.tvTaskName = null;
    target.tvTime = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
