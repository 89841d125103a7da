/*
 * Binds LoginActivity's views without reflection. bind looks up the phone and password fields and
 * the login and offiline buttons, and fails if any is missing. Both buttons forward to the single
 * LoginActivity.onClick, which tells them apart by view id.
 */
package com.renletix.aixuebenstu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot start two login
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.offiline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are cleared. The click listeners stay on their views and still
    // hold the target until those views are gone.
    target.phone = null;
    target.password = null;
  }
}
