/*
 * Looks up the activity's content frame and draggable description layout by id, casts them and
 * stores them in the target's fields during bind. unbind clears both fields so the activity no
 * longer holds those views.
 */
package com.renletix.aixuebenstu.ui.lesson.subgroupcooperate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonSubGroupCooperateActivity$$ViewBinder<T extends LessonSubGroupCooperateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.dslDescribe, "field 'dslDescribe'");
    target.dslDescribe = finder.castView(view, R.id.dslDescribe, "field 'dslDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
    target.dslDescribe = null;
  }
}
