/*
 * Wires the time and place text views of a RunClockAdapter holder to their ids, and nulls both on
 * unbind. The ids must match the holder's @Bind annotations.
 */
package com.renletix.aixuebenstu.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class RunClockAdapter$ViewHolder$$ViewBinder<T extends RunClockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails with the quoted description if either id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tvPlace, "field 'tvPlace'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvPlace = null;
  }
}
