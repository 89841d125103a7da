/*
 * Finds the three ViewHolder views of SubGroupErrorAdapter in a row by id, casting each to its
 * field type and failing with the quoted description if one is missing. unbind nulls them again.
 */
package com.renletix.aixuebenstu.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SubGroupErrorAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebenstu.adapter.group.SubGroupErrorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvCount = null;
    target.tvDetail = null;
  }
}
