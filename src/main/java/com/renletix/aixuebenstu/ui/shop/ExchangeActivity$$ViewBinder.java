/*
 * Binds the six display views and the exchange button of the goods detail screen to the activity's
 * fields via ButterKnife. It also routes button taps to the activity's OnClick, and unbind clears
 * the fields.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tvStock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tvStock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    target.tvAvailablePoint = finder.castView(view, R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    // The button is stored in a field and also given a listener. DebouncingOnClickListener ignores
    // further clicks until the current one has been handled, which limits duplicate exchange
    // requests from a double tap.
    view = finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange' and method 'OnClick'");
    target.btnExchange = finder.castView(view, R.id.btnExchange, "field 'btnExchange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvPoint = null;
    target.tvStock = null;
    target.tvAvailablePoint = null;
    target.tvState = null;
    target.btnExchange = null;
  }
}
