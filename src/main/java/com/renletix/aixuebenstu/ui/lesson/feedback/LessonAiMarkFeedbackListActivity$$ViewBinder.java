/*
 * Copies three views from the inflated layout into the activity's list, empty-state and refresh
 * fields, each through findRequiredView so a missing id fails at bind time, and unbind nulls the
 * same three fields so the activity stops holding them.
 */
package com.renletix.aixuebenstu.ui.lesson.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonAiMarkFeedbackListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.lesson.feedback.LessonAiMarkFeedbackListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Once this runs the fields are null, which is what the activity's refreshLayout null check in
   * its request callback guards against.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.llEmpty = null;
    target.refreshLayout = null;
  }
}
