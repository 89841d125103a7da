/*
 * Fills the container, icon and name fields of FuncItemListAdapter.ViewHolder from a cell view
 * through ButterKnife's Finder, and nulls them on unbind.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class FuncItemListAdapter$ViewHolder$$ViewBinder<T extends FuncItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three lookups are required, so the cell layout must hold every id.
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.llContainer = null;
    target.imgIcon = null;
    target.tvName = null;
  }
}
