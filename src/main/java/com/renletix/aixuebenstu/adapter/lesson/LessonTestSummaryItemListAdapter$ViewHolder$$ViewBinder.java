/*
 * Finds the three views of a test summary row by id and assigns them to the ViewHolder fields of
 * LessonTestSummaryItemListAdapter. Each view is checked as required and cast to its field type.
 * unbind sets the same three fields back to null.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonTestSummaryItemListAdapter$ViewHolder$$ViewBinder<T extends LessonTestSummaryItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvErrorRate, "field 'tvErrorRate'");
    target.tvErrorRate = finder.castView(view, R.id.tvErrorRate, "field 'tvErrorRate'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  /**
   * Clearing these releases the holder's references to the row views once the row is unbound.
   */
  @Override public void unbind(T target) {
    target.tvRight = null;
    target.tvErrorRate = null;
    target.tvDetail = null;
  }
}
