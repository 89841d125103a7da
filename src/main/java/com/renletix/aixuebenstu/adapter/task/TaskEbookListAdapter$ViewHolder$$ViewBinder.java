/*
 * Connects the tvName and tvRead fields of TaskEbookListAdapter.ViewHolder to the views with those
 * IDs in a row, and clears both fields on unbind.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskEbookListAdapter$ViewHolder$$ViewBinder<T extends TaskEbookListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing view fails here, and the quoted field name is used to describe that failure.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRead, "field 'tvRead'");
    target.tvRead = finder.castView(view, R.id.tvRead, "field 'tvRead'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvRead = null;
  }
}
