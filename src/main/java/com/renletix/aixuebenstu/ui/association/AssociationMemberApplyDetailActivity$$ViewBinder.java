/*
 * Binds the applicant details, the pass and reject buttons and the two state panels of
 * AssociationMemberApplyDetailActivity to its fields, and routes clicks on both buttons to the one
 * onClick, which tells them apart by view id. Every view is required, so a layout missing any id
 * fails when binding; unbind nulls each of the nine fields.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class AssociationMemberApplyDetailActivity$$ViewBinder<T extends AssociationMemberApplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvApplyName, "field 'tvApplyName'");
    target.tvApplyName = finder.castView(view, R.id.tvApplyName, "field 'tvApplyName'");
    view = finder.findRequiredView(source, R.id.tvApplyTime, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.tvApplyTime, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.etSelf, "field 'etSelf'");
    target.etSelf = finder.castView(view, R.id.etSelf, "field 'etSelf'");
    view = finder.findRequiredView(source, R.id.etReason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.etReason, "field 'etReason'");
    // tvPass and tvNotPass are each both stored in a field and given a click listener, reusing the
    // same found view for the two steps.
    view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass' and method 'onClick'");
    target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
    // The debouncing wrapper ignores clicks that follow too quickly, which keeps a double tap on
    // pass from posting the review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNotPass, "field 'tvNotPass' and method 'onClick'");
    target.tvNotPass = finder.castView(view, R.id.tvNotPass, "field 'tvNotPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The state panels are bound without click handlers; the activity toggles which one is
    // visible.
    view = finder.findRequiredView(source, R.id.llApplyState, "field 'llApplyState'");
    target.llApplyState = finder.castView(view, R.id.llApplyState, "field 'llApplyState'");
    view = finder.findRequiredView(source, R.id.tvApplyState, "field 'tvApplyState'");
    target.tvApplyState = finder.castView(view, R.id.tvApplyState, "field 'tvApplyState'");
    view = finder.findRequiredView(source, R.id.llAudit, "field 'llAudit'");
    target.llAudit = finder.castView(view, R.id.llAudit, "field 'llAudit'");
  }

  @Override
  public void unbind(T target) {
    target.tvApplyName = null;
    target.tvApplyTime = null;
    target.etSelf = null;
    target.etReason = null;
    target.tvPass = null;
    target.tvNotPass = null;
    target.llApplyState = null;
    target.tvApplyState = null;
    target.llAudit = null;
  }
}
