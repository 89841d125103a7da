/*
 * Binds the certificate detail screen's views to CertificateOfMeritDetailActivity: bind finds each
 * required view in source, stores llCer, llSave and tvUser on the target, and routes taps on
 * tvUser and tvSave to target.onClick, while unbind sets those three fields back to null.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class CertificateOfMeritDetailActivity$$ViewBinder<T extends CertificateOfMeritDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llCer, "field 'llCer'");
    target.llCer = finder.castView(view, R.id.llCer, "field 'llCer'");
    view = finder.findRequiredView(source, R.id.llSave, "field 'llSave'");
    target.llSave = finder.castView(view, R.id.llSave, "field 'llSave'");
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser' and method 'onClick'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
    // The debouncing listener filters rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvSave gets only a click listener and no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llCer = null;
    target.llSave = null;
    target.tvUser = null;
  }
}
