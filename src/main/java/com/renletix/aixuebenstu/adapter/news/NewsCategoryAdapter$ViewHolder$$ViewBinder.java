/*
 * Finds the name and count TextViews of a news category row and casts them onto the
 * NewsCategoryAdapter.ViewHolder. bind fails with the quoted field name if either ID is missing.
 * unbind nulls both fields so the holder drops the row's views.
 */
package com.renletix.aixuebenstu.adapter.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class NewsCategoryAdapter$ViewHolder$$ViewBinder<T extends NewsCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.<TextView>castView(view, R.id.tvCount, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
  }
}
