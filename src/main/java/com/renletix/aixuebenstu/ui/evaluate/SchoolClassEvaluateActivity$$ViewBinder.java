/*
 * Connects the class evaluation screen's layout views to its fields and click handler. bind looks
 * up each view by id in the source, casts it into the matching field, and routes clicks on the
 * cancel row and the order row to the activity's onClick through debouncing listeners. unbind
 * clears the same fields afterwards.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SchoolClassEvaluateActivity$$ViewBinder<T extends SchoolClassEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names what needs this view; findRequiredView puts it in the error it
    // raises when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
    // DebouncingOnClickListener drops clicks that come right after one it has just passed on, so a
    // fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.spinnerOrder, "field 'spinnerOrder'");
    target.spinnerOrder = finder.castView(view, R.id.spinnerOrder, "field 'spinnerOrder'");
    // llOrder has no field, so only its click listener is set and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.llOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the field references are dropped here.
    target.llCancel = null;
    target.listView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.tvOrder = null;
    target.spinnerOrder = null;
  }
}
