/*
 * Wires UnlockDialog's layout: it binds the username and password EditTexts and sends clicks on
 * login and close to the dialog's single onClick(View). findRequiredView throws if an id is
 * missing from the layout, and the description strings name the field or method for that error.
 */
package com.renletix.aixuebenstu.dialog.paper;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class UnlockDialog$$ViewBinder<T extends UnlockDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    // The debouncing listener swallows rapid repeated clicks, so one tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.username = null;
    target.password = null;
  }
}
