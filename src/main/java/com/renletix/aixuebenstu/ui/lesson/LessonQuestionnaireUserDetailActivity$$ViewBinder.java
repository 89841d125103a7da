/*
 * ButterKnife binder that, in bind, looks up the name label, type label and content container by
 * view id, casts them and stores them in the activity's fields; unbind sets the same three fields
 * back to null.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonQuestionnaireUserDetailActivity$$ViewBinder<T extends LessonQuestionnaireUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is given the field name it fills, for the failure message when that
   * id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
  }

  /**
   * Clearing the fields drops the view references the target held after bind.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
  }
}
