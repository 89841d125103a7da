/*
 * Fills the three TextView fields of DeptFileAdapter.ViewHolder from an inflated row and clears
 * them again; ButterKnife.bind in the holder's constructor leads here.
 */
package com.renletix.aixuebenstu.adapter.dept;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class DeptFileAdapter$ViewHolder$$ViewBinder<T extends DeptFileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the row layout lacks the id, so
    // all three ids must exist there.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
