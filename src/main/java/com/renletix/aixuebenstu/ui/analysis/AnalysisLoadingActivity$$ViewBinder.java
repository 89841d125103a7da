/*
 * Connects an AnalysisLoadingActivity to the views of its layout. bind looks up each required view
 * by id, casts it into the matching field and routes taps on the home image to the activity's
 * onClick. unbind clears the four view fields again.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class AnalysisLoadingActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.analysis.AnalysisLoadingActivity>
          implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent, so all five ids must
   * exist in the layout that source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLoadingDate, "field 'tvLoadingDate'");
    target.tvLoadingDate = finder.castView(view, R.id.tvLoadingDate, "field 'tvLoadingDate'");
    view = finder.findRequiredView(source, R.id.tvLoadingTip, "field 'tvLoadingTip'");
    target.tvLoadingTip = finder.castView(view, R.id.tvLoadingTip, "field 'tvLoadingTip'");
    view = finder.findRequiredView(source, R.id.tvLoadingTitle, "field 'tvLoadingTitle'");
    target.tvLoadingTitle = finder.castView(view, R.id.tvLoadingTitle, "field 'tvLoadingTitle'");
    view = finder.findRequiredView(source, R.id.ivLoadingImg, "field 'ivLoadingImg'");
    target.ivLoadingImg = finder.castView(view, R.id.ivLoadingImg, "field 'ivLoadingImg'");
    // DebouncingOnClickListener drops a click that follows too closely on another, so quick
    // repeated taps reach onClick once.
    view = finder.findRequiredView(source, R.id.ivLoadingHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvLoadingDate = null;
    target.tvLoadingTip = null;
    target.tvLoadingTitle = null;
    target.ivLoadingImg = null;
  }
}
