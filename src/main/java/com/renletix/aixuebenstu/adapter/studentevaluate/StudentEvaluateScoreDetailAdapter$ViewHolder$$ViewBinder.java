/*
 * Copies the views of a score record row into its holder: bind finds each of six ids in the source
 * through the Finder and casts the view to the field's type. The Finder fails, naming the field,
 * when a view is missing. unbind nulls the same six fields so the holder no longer keeps the row's
 * views.
 */
package com.renletix.aixuebenstu.adapter.studentevaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class StudentEvaluateScoreDetailAdapter$ViewHolder$$ViewBinder<T extends StudentEvaluateScoreDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tvScoreRemark, "field 'tvScoreRemark'");
    target.tvScoreRemark = finder.castView(view, R.id.tvScoreRemark, "field 'tvScoreRemark'");
    // tvCancel is bound like the other fields; the adapter decides for each row whether it is
    // visible.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
  }

  @Override public void unbind(T target) {
    target.tvClassName = null;
    target.tvTime = null;
    target.tvScore = null;
    target.tvItemName = null;
    target.tvScoreRemark = null;
    target.tvCancel = null;
  }
}
