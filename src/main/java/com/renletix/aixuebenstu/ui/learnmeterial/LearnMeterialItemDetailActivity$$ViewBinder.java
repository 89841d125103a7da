/*
 * Wires the llList, llPre and llNext views of the detail layout to the target's single onClick
 * through ButterKnife's debouncing listener, which drops rapid repeat clicks. findRequiredView
 * makes binding fail if any of the three ids is missing from the layout.
 */
package com.renletix.aixuebenstu.ui.learnmeterial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LearnMeterialItemDetailActivity$$ViewBinder<T extends LearnMeterialItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nothing to clear, because bind stores no view in a field of the target and only attaches
   * listeners.
   */
  @Override public void unbind(T target) {
  }
}
