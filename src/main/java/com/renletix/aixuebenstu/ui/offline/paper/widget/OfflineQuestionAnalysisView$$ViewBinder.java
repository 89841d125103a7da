/*
 * Binds the six views of OfflineQuestionAnalysisView from an inflated layout into its fields, and
 * clears them again. bind looks up each id with findRequiredView, which fails with an error that
 * quotes the field description when the id is absent. castView then fails if the view is not of
 * the field's type. unbind sets the same six fields back to null, so the target must not use them
 * until it is bound again.
 */
package com.renletix.aixuebenstu.ui.offline.paper.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineQuestionAnalysisView$$ViewBinder<T extends OfflineQuestionAnalysisView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the failure message and does not affect the lookup.
    view = finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.llRight, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.llRightResult, "field 'llRightResult'");
    target.llRightResult = finder.castView(view, R.id.llRightResult, "field 'llRightResult'");
    view = finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'");
    target.tvRightResult = finder.castView(view, R.id.tvRightResult, "field 'tvRightResult'");
    view = finder.findRequiredView(source, R.id.imgRightFile, "field 'imgRightFile'");
    target.imgRightFile = finder.castView(view, R.id.imgRightFile, "field 'imgRightFile'");
    view = finder.findRequiredView(source, R.id.llRightResultFile, "field 'llRightResultFile'");
    target.llRightResultFile = finder.castView(view, R.id.llRightResultFile, "field 'llRightResultFile'");
    view = finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'");
    target.tvRightFile = finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
  }

  @Override public void unbind(T target) {
    target.llRight = null;
    target.llRightResult = null;
    target.tvRightResult = null;
    target.imgRightFile = null;
    target.llRightResultFile = null;
    target.tvRightFile = null;
  }
}
