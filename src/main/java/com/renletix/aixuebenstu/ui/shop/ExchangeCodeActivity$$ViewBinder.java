/*
 * Binds the barcode image and the code text view of the exchange code screen to the activity
 * through ButterKnife, and clears both on unbind.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ExchangeCodeActivity$$ViewBinder<T extends ExchangeCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups throw if their id is absent from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgCode, "field 'imgCode'");
    target.imgCode = finder.castView(view, R.id.imgCode, "field 'imgCode'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
  }

  @Override public void unbind(T target) {
    target.imgCode = null;
    target.tvCode = null;
  }
}
