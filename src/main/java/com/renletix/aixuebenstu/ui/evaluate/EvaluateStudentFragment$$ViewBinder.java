/*
 * Binds the evaluation fragment's layout views to its fields and wires its click handlers for
 * ButterKnife. bind looks up each id in the source, casts it and assigns it to the matching field.
 * Each clickable view then gets a debounced listener that forwards to the target's single onClick
 * method. unbind sets the bound fields back to null. bind must run before any fragment code
 * touches these fields, and any fragment callback that runs after unbind sees null fields.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * T is bound to the fragment type so the binder can assign its package-visible view fields and
 * call its onClick method directly.
 */
public class EvaluateStudentFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.evaluate.EvaluateStudentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in a field or given a
    // listener straight after it is found.
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every id listed here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    // The description names both the field and the onClick method because this view is stored in a
    // field and also handles clicks.
    view = finder.findRequiredView(source, R.id.imgViewType, "field 'imgViewType' and method 'onClick'");
    target.imgViewType = (ImageView) finder.castView(view, R.id.imgViewType, "field 'imgViewType'");
    // The debouncing listener drops a click that follows another in quick succession, so a fast
    // double tap on the view-type icon toggles the layout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = (TextView) finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
    target.llMultipleEvaluate = (LinearLayout) finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    target.llMultipleEvaluateEdit = (LinearLayout) finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
    target.tvMultipleEvaluate = (TextView) finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = (ImageView) finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.spinnerOrder, "field 'spinnerOrder'");
    target.spinnerOrder = (Spinner) finder.castView(view, R.id.spinnerOrder, "field 'spinnerOrder'");
    // llOrder, tvCancel and llSelectAll are looked up only to receive click listeners; the
    // fragment keeps no field for them, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners stay attached to the views and still refer to
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.imgViewType = null;
    target.tvOrder = null;
    target.llMultipleEvaluate = null;
    target.llMultipleEvaluateEdit = null;
    target.tvMultipleEvaluate = null;
    target.imgChoose = null;
    target.spinnerOrder = null;
  }
}
