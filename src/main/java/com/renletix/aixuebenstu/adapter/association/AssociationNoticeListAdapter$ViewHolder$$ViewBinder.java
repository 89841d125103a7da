/*
 * Attaches the content, author, time and delete views of a notice row to the holder fields. Each
 * is found by its id in the row and cast to the field's type, and unbind drops all four
 * references. A missing id or an incompatible view type ends binding with an error naming the
 * field.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AssociationNoticeListAdapter$ViewHolder$$ViewBinder<T extends AssociationNoticeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
