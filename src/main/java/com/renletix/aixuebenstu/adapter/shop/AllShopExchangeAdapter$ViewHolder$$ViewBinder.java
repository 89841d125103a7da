/*
 * Binds each view field of an AllShopExchangeAdapter row holder to the child view with the same id
 * in the row, and clears those fields again on unbind. bind looks up each id and then casts it to
 * the field's declared type. unbind sets all nine fields back to null.
 */
package com.renletix.aixuebenstu.adapter.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AllShopExchangeAdapter$ViewHolder$$ViewBinder<T extends AllShopExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row has no view with this
    // id, so every id listed here must exist in list_all_shop_exchange.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    // castView casts to the target field's type, so the holder's declaration decides whether this
    // view must be an ImageView, a TextView or a Button.
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvApplyName, "field 'tvApplyName'");
    target.tvApplyName = finder.castView(view, R.id.tvApplyName, "field 'tvApplyName'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'");
    target.tvApplyDate = finder.castView(view, R.id.tvApplyDate, "field 'tvApplyDate'");
    view = finder.findRequiredView(source, R.id.tvAuditDate, "field 'tvAuditDate'");
    target.tvAuditDate = finder.castView(view, R.id.tvAuditDate, "field 'tvAuditDate'");
    view = finder.findRequiredView(source, R.id.tvExchangeDate, "field 'tvExchangeDate'");
    target.tvExchangeDate = finder.castView(view, R.id.tvExchangeDate, "field 'tvExchangeDate'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
  }

  /**
   * Afterwards the holder keeps no references to the row's views, and each field reads null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvApplyName = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvState = null;
    target.tvApplyDate = null;
    target.tvAuditDate = null;
    target.tvExchangeDate = null;
    target.btnCode = null;
  }
}
