/*
 * Binds the name, job title and photo views of a member row into the holder and nulls them in
 * unbind. The photo view must fit RoundImageView, because castView checks it against the field
 * type and fails with an error naming ivUserPhoto otherwise.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AssociationUserAdapter$ViewHolder$$ViewBinder<T extends AssociationUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvJobName, "field 'tvJobName'");
    target.tvJobName = finder.castView(view, R.id.tvJobName, "field 'tvJobName'");
    view = finder.findRequiredView(source, R.id.ivUserPhoto, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, R.id.ivUserPhoto, "field 'ivUserPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.tvUserName = null;
    target.tvJobName = null;
    target.ivUserPhoto = null;
  }
}
