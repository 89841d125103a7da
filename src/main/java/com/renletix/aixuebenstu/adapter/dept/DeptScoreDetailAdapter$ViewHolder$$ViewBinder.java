/*
 * Fills the nine TextView fields of DeptScoreDetailAdapter.ViewHolder from a detail row and nulls
 * them on unbind; bind runs when the holder's constructor calls ButterKnife.bind.
 */
package com.renletix.aixuebenstu.adapter.dept;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class DeptScoreDetailAdapter$ViewHolder$$ViewBinder<T extends DeptScoreDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a row layout missing any of these nine ids makes
    // binding fail with an error naming the field; the ids must match the holder's annotations.
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvCancelTime, "field 'tvCancelTime'");
    target.tvCancelTime = finder.castView(view, R.id.tvCancelTime, "field 'tvCancelTime'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tvScoreRemark, "field 'tvScoreRemark'");
    target.tvScoreRemark = finder.castView(view, R.id.tvScoreRemark, "field 'tvScoreRemark'");
    // tvCancel is bound as a plain TextView like the rest; the adapter adds its click listener
    // after binding.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvDeleteRemark, "field 'tvDeleteRemark'");
    target.tvDeleteRemark = finder.castView(view, R.id.tvDeleteRemark, "field 'tvDeleteRemark'");
  }

  /**
   * Clears all nine fields in the order they were bound, so the holder keeps no references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.tvTip = null;
    target.tvClassName = null;
    target.tvTime = null;
    target.tvCancelTime = null;
    target.tvScore = null;
    target.tvItemName = null;
    target.tvScoreRemark = null;
    target.tvCancel = null;
    target.tvDeleteRemark = null;
  }
}
