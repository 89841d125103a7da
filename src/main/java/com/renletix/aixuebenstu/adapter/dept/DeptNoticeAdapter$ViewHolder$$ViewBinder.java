/*
 * Fills and clears the two TextView fields of DeptNoticeAdapter.ViewHolder, failing with the field
 * name if either id is missing from the row layout.
 */
package com.renletix.aixuebenstu.adapter.dept;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class DeptNoticeAdapter$ViewHolder$$ViewBinder<T extends DeptNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * Nulls both fields so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
  }
}
