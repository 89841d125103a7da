/*
 * Connects WarmDialog's content, submit and close fields to layout views by id and sends clicks on
 * submit and close to its onClick, which switches on the view id. Each lookup fails with its
 * description string if the id is missing.
 */
package com.renletix.aixuebenstu.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class WarmDialog$$ViewBinder<T extends WarmDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Debouncing drops a click arriving while an earlier one is still being handled, so a double
    // tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.submit = null;
    target.close = null;
  }
}
