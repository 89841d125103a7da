/*
 * Fills the four TextView fields of DeptScoreAdapter.ViewHolder from a score row and clears them
 * on unbind; bind is reached through ButterKnife.bind in the holder's constructor.
 */
package com.renletix.aixuebenstu.adapter.dept;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class DeptScoreAdapter$ViewHolder$$ViewBinder<T extends DeptScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is absent, so the row layout must
    // define all four ids.
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  @Override public void unbind(T target) {
    target.tvTip = null;
    target.tvClassName = null;
    target.tvTime = null;
    target.tvScore = null;
  }
}
