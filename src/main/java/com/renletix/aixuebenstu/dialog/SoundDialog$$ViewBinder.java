/*
 * Binds a SoundDialog: the volume ImageView goes into its volume field, and the stop and cancel
 * views get debounced listeners that call onClick. unbind clears volume only.
 */
package com.renletix.aixuebenstu.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SoundDialog$$ViewBinder<T extends SoundDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This throws at bind time if the layout lacks a view with id volume, or if that view is not
    // an ImageView.
    target.volume = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.volume, "field 'volume'"), R.id.volume, "field 'volume'");
    view = finder.findRequiredView(source, R.id.stopSpeak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stop and cancel share one handler; the dialog tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.volume = null;
  }
}
