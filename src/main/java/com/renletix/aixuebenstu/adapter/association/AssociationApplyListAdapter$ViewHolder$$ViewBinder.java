/*
 * Binds the four views of a request history row into the holder: applicant name, request time,
 * state line and audit label. unbind nulls all four. A layout without one of these ids, or with a
 * view of an incompatible type, makes bind fail with an error that names that field.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AssociationApplyListAdapter$ViewHolder$$ViewBinder<T extends AssociationApplyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvApplyUserName, "field 'tvApplyUserName'");
    target.tvApplyUserName = finder.castView(view, R.id.tvApplyUserName, "field 'tvApplyUserName'");
    view = finder.findRequiredView(source, R.id.tvApplyTime, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.tvApplyTime, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvAudit, "field 'tvAudit'");
    target.tvAudit = finder.castView(view, R.id.tvAudit, "field 'tvAudit'");
  }

  @Override
  public void unbind(T target) {
    target.tvApplyUserName = null;
    target.tvApplyTime = null;
    target.tvState = null;
    target.tvAudit = null;
  }
}
