/*
 * Connects the stvAnswer and tvUser fields of TaskExamItemDetailListAdapter.ViewHolder to the
 * views with those IDs in a row, and sets both fields back to null on unbind.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskExamItemDetailListAdapter$ViewHolder$$ViewBinder<T extends TaskExamItemDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the view is absent, findRequiredView reports the quoted field name.
    view = finder.findRequiredView(source, R.id.stvAnswer, "field 'stvAnswer'");
    target.stvAnswer = finder.castView(view, R.id.stvAnswer, "field 'stvAnswer'");
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
  }

  @Override public void unbind(T target) {
    target.stvAnswer = null;
    target.tvUser = null;
  }
}
