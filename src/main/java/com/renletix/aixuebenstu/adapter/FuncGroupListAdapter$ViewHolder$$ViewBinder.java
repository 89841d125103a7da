/*
 * Fills the grid, name, header and arrow fields of FuncGroupListAdapter.ViewHolder from a row view
 * through ButterKnife's Finder, and nulls them on unbind.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class FuncGroupListAdapter$ViewHolder$$ViewBinder<T extends FuncGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain every id, and castView gives each
    // view the field's declared type, such as NoScrollGridView for gridView.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llName, "field 'llName'");
    target.llName = finder.castView(view, R.id.llName, "field 'llName'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.tvName = null;
    target.llName = null;
    target.ivImg = null;
  }
}
