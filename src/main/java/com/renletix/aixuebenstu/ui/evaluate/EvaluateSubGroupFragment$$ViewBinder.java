/*
 * Binds the fragment's list, refresh layout, stateful layout, order label and order spinner from
 * the inflated view into its package-visible fields, and routes clicks on the order row to the
 * fragment's onClick. unbind clears the same fields, so the fragment can null-check them once its
 * view is gone.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class EvaluateSubGroupFragment$$ViewBinder<T extends EvaluateSubGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted description names
    // the member in that error.
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.tvOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'"), R.id.tvOrder, "field 'tvOrder'");
    target.spinnerOrder = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerOrder, "field 'spinnerOrder'"), R.id.spinnerOrder, "field 'spinnerOrder'");
    // The order row is not kept in a field; only the listener set below refers to the target.
    view = (View) finder.findRequiredView(source, R.id.llOrder, "method 'onClick'");
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled, so a double tap opens only one order dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the bound fields are cleared; the listener on the order row is left on that view.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.tvOrder = null;
    target.spinnerOrder = null;
  }
}
