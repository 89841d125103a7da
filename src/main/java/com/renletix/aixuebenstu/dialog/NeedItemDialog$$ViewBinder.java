/*
 * Binds a NeedItemDialog: the list view goes into its lvList field, and the cancel view gets a
 * debounced listener that calls onViewClick. unbind nulls only lvList.
 */
package com.renletix.aixuebenstu.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class NeedItemDialog$$ViewBinder<T extends NeedItemDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This throws at bind time if lvList is missing from the layout or is not a ListView.
    target.lvList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvList, "field 'lvList'"), R.id.lvList, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvList = null;
  }
}
