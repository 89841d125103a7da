/*
 * Binds the four views of a ForbidMemberAdapter.ViewHolder by resource id, and nulls them on
 * unbind. It is reached through ButterKnife.bind in the holder's constructor.
 */
package com.renletix.aixuebenstu.timchat.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebenstu.R;

public class ForbidMemberAdapter$ViewHolder$$ViewBinder<T extends ForbidMemberAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the forbit_member_list layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAllow, "field 'tvAllow'");
    target.tvAllow = finder.castView(view, R.id.tvAllow, "field 'tvAllow'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAllow = null;
  }
}
