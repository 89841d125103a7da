/*
 * Binds the two views of LessonTestItemSummaryActivity, the StatefulLayout stored as mLlStateful
 * and the list view, and clears both in unbind; it sets no click listeners.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonTestItemSummaryActivity$$ViewBinder<T extends LessonTestItemSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what a failed lookup reports, here mLlStateful for the ll_stateful
    // id.
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.mLlStateful = null;
    target.listView = null;
  }
}
