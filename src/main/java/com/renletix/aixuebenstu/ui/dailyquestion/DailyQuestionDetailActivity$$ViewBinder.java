/*
 * Wires the question detail screen's eight views to their fields by id, each one required, and
 * makes two relation labels forward clicks to the activity's onClick. unbind sets every bound
 * field back to null so the activity keeps no view references.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class DailyQuestionDetailActivity$$ViewBinder<T extends DailyQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // This view is both a field and a click source, so it is cast into the field and then given a
    // listener that calls onClick with the clicked view.
    view = finder.findRequiredView(source, R.id.tvRelative, "field 'tvRelative' and method 'onClick'");
    target.tvRelative = finder.castView(view, R.id.tvRelative, "field 'tvRelative'");
    // The debouncing listener drops a click that arrives before the previously accepted one has
    // been processed, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern as tvRelative; onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tvSubRelative, "field 'tvSubRelative' and method 'onClick'");
    target.tvSubRelative = finder.castView(view, R.id.tvSubRelative, "field 'tvSubRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.etAnswerContent, "field 'etAnswerContent'");
    target.etAnswerContent = finder.castView(view, R.id.etAnswerContent, "field 'etAnswerContent'");
    view = finder.findRequiredView(source, R.id.tfAnswerFile, "field 'tfAnswerFile'");
    target.tfAnswerFile = finder.castView(view, R.id.tfAnswerFile, "field 'tfAnswerFile'");
    view = finder.findRequiredView(source, R.id.llReply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.llReply, "field 'llReply'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.tagFlow = null;
    target.tvTime = null;
    target.tvRelative = null;
    target.tvSubRelative = null;
    target.etAnswerContent = null;
    target.tfAnswerFile = null;
    target.llReply = null;
  }
}
