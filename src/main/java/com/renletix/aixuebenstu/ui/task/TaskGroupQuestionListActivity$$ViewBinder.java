/*
 * Binds the three views of the question list screen to the activity's fields. bind looks up each
 * required view by id in the source, casts it to the field's type and passes the quoted field name
 * for the finder's error message; unbind clears the same fields.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class TaskGroupQuestionListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.task.TaskGroupQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds those views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ptrListView = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
