/*
 * Looks up the three text views of a PointAdapter row by id, failing with the field name if one is
 * absent, and casts each to the holder's field type. unbind nulls all three, so the holder lets go
 * of the row.
 */
package com.renletix.aixuebenstu.adapter.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PointAdapter$ViewHolder$$ViewBinder<T extends PointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tvOperateName, "field 'tvOperateName'");
    target.tvOperateName = finder.castView(view, R.id.tvOperateName, "field 'tvOperateName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPoint = null;
    target.tvOperateName = null;
  }
}
