/*
 * Connects the evaluate screen's layout to an EvaluateActivity: it looks up the tab row, the page
 * pager and the cancel row, stores them in the activity's fields, and sends taps on the cancel row
 * to the activity's onClick. Each lookup is required, so a layout without one of these ids fails
 * at bind time.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
    target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so one
    // quick double tap cannot reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are nulled; the click listener stays attached to the cancel row
   * view.
   */
  @Override
  public void unbind(T target) {
    target.llTab = null;
    target.mContentViewPager = null;
    target.llCancel = null;
  }
}
