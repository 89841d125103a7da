/*
 * Binds LessonAiMarkDetailActivity to its layout: five views are found by id and assigned to the
 * activity's fields, and taps on llFinish and llNotStudy are sent to the activity's onClick;
 * unbind clears those fields.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonAiMarkDetailActivity$$ViewBinder<T extends LessonAiMarkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and a view of the wrong type makes castView
    // throw; the quoted text only labels the field in the error message.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    view = finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
    // The debouncing listener ignores a click that comes in while a previous one is still being
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Just the view fields are nulled; the listeners set in bind remain attached to their views.
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.tvFinishCount = null;
    target.tvNotFinishCount = null;
  }
}
