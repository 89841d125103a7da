/*
 * Wires the shop screen's layout views into the fields of a ShopActivity and sends taps on the two
 * sort labels and the whole-class button to its onClick. bind looks up each id in the source view,
 * casts it to the field's type and assigns it; unbind later clears the same ten fields so the
 * activity no longer holds the views. bind must run after the layout is inflated, because every
 * lookup here is required.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing, so the
    // layout must contain each of these views.
    view = finder.findRequiredView(source, R.id.tvSortHot, "field 'tvSortHot' and method 'onClick'");
    target.tvSortHot = finder.castView(view, R.id.tvSortHot, "field 'tvSortHot'");
    // The debouncing listener drops rapid repeat taps before they reach onClick, so one quick
    // double tap does not flip the sort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSortPoint, "field 'tvSortPoint' and method 'onClick'");
    target.tvSortPoint = finder.castView(view, R.id.tvSortPoint, "field 'tvSortPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hsvContainer, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsvContainer, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'ptrGridView'");
    target.ptrGridView = finder.castView(view, R.id.gridView, "field 'ptrGridView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.dclLeft, "field 'dclLeft'");
    target.dclLeft = finder.castView(view, R.id.dclLeft, "field 'dclLeft'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.cbExchangeType, "field 'cbExchangeType'");
    target.cbExchangeType = finder.castView(view, R.id.cbExchangeType, "field 'cbExchangeType'");
    // The whole-class button is bound only for its click, so no field is assigned here and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnAllStu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.tvSortHot = null;
    target.tvSortPoint = null;
    target.hsvContainer = null;
    target.ptrGridView = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.dclLeft = null;
    target.llContent = null;
    target.tvTip = null;
    target.cbExchangeType = null;
  }
}
