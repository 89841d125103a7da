/*
 * Binds a PointPackageRecordListAdapter row holder to its four child views by id, and releases
 * them on unbind. Each lookup is required, so a missing id fails with the quoted field name.
 * imgUser must be a RadiusImageView in the layout for its cast to succeed.
 */
package com.renletix.aixuebenstu.adapter.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PointPackageRecordListAdapter$ViewHolder$$ViewBinder<T extends PointPackageRecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgUser, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
  }

  /**
   * Clears every reference that bind set, so the holder no longer points into the row.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvUser = null;
    target.tvTime = null;
    target.tvPoint = null;
  }
}
