/*
 * Fills the tvTitle and tvTime fields of an AssociationActivityAdapter.ViewHolder from its row
 * view and clears them in unbind; ButterKnife.bind in the holder's constructor reaches this bind
 * method.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AssociationActivityAdapter$ViewHolder$$ViewBinder<T extends AssociationActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field if the row lacks this id, so a
    // renamed id breaks here.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
  }
}
