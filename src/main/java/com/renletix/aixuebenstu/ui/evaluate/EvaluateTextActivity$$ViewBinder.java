/*
 * Connects EvaluateTextActivity's layout to its fields and click handler. bind looks up each
 * required view by id in the source and casts it into the matching field. It also gives the photo
 * and send views debounced listeners that forward clicks to the target's onClick, and unbind later
 * clears the five fields.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class EvaluateTextActivity$$ViewBinder<T extends EvaluateTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these ids must exist in the bound view tree.
    view = finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
    target.ftlCourse = finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    // DebouncingOnClickListener suppresses a second click that arrives before the first has
    // finished dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the five view fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ftlCourse = null;
    target.llFile = null;
    target.tfFile = null;
    target.etComment = null;
    target.tvNoData = null;
  }
}
