/*
 * Binds OtherViewFragment's tvName field and routes clicks on the llFile view to its onClick.
 * unbind clears only tvName, leaving the click listener on the view.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class OtherViewFragment$$ViewBinder<T extends OtherViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llFile, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive before it re-enables, so a rapid double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
