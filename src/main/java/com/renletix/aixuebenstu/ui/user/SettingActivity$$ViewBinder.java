/*
 * Binds SettingActivity's rows for ButterKnife. The device, cache, suggestion and version views go
 * into fields. Five rows (device, clear cache, suggestion, clear offline cache and logout) all
 * send their clicks to the one onClick(View), which tells them apart by view id. unbind nulls only
 * the four stored fields.
 */
package com.renletix.aixuebenstu.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llDevice, "field 'llDevice' and method 'onClick'");
    target.llDevice = finder.castView(view, R.id.llDevice, "field 'llDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llClear, "field 'llClear' and method 'onClick'");
    target.llClear = finder.castView(view, R.id.llClear, "field 'llClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSuggestion, "field 'llSuggestion' and method 'onClick'");
    target.llSuggestion = finder.castView(view, R.id.llSuggestion, "field 'llSuggestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    // llClearOffline and llLogout are looked up only to attach a listener. The activity keeps no
    // field for them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llClearOffline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLogout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llDevice = null;
    target.llClear = null;
    target.llSuggestion = null;
    target.tvVersion = null;
  }
}
