/*
 * Copies the views of a shop goods row into its holder: bind looks up each of six ids in the
 * source through the Finder and casts the view to the field's type. The Finder fails, quoting the
 * field name, when a view is missing. unbind then sets the same six fields back to null so the
 * holder lets go of the row's views.
 */
package com.renletix.aixuebenstu.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ShopGoodsAdapter$ViewHolder$$ViewBinder<T extends ShopGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without any of these ids stops the bind at that field
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvExchangeCount, "field 'tvExchangeCount'");
    target.tvExchangeCount = finder.castView(view, R.id.tvExchangeCount, "field 'tvExchangeCount'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tvStock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tvStock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange'");
    target.btnExchange = finder.castView(view, R.id.btnExchange, "field 'btnExchange'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvExchangeCount = null;
    target.tvPoint = null;
    target.tvStock = null;
    target.btnExchange = null;
  }
}
