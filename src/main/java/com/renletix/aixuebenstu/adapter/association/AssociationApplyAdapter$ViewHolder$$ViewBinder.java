/*
 * Wires the four views of a membership request row into the holder's fields and clears them again
 * in unbind. Each id is looked up in the given row. A missing id, or a view that cannot be cast to
 * the field's type, stops binding with an error that names the field.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AssociationApplyAdapter$ViewHolder$$ViewBinder<T extends AssociationApplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvApply, "field 'tvApply'");
    target.tvApply = finder.castView(view, R.id.tvApply, "field 'tvApply'");
    view = finder.findRequiredView(source, R.id.tvReview1, "field 'tvReview1'");
    target.tvReview1 = finder.castView(view, R.id.tvReview1, "field 'tvReview1'");
    view = finder.findRequiredView(source, R.id.tvReview2, "field 'tvReview2'");
    target.tvReview2 = finder.castView(view, R.id.tvReview2, "field 'tvReview2'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
  }

  @Override
  public void unbind(T target) {
    target.tvApply = null;
    target.tvReview1 = null;
    target.tvReview2 = null;
    target.btnAdd = null;
  }
}
