/*
 * Wires a UserPointActivity's view fields and button clicks to views found in its layout, and
 * clears those fields again. bind looks up each required view by resource id, casts it to the
 * field's declared type and stores it on the target. It then gives the two buttons debounced click
 * listeners that forward to the target's single onClick. unbind nulls the view fields only; the
 * click listeners stay on the views.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class UserPointActivity$$ViewBinder<T extends UserPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder for views looked up only to attach a listener; those buttons are never stored
    // on the target.
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout or the view has another type, so binding fails at once rather than leaving a null
    // field.
    target.tvName = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvLevel = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'"), R.id.tvLevel, "field 'tvLevel'");
    target.tvPoint = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'"), R.id.tvPoint, "field 'tvPoint'");
    target.tvAvailablePoint = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAvailablePoint, "field 'tvAvailablePoint'"), R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    target.tvMonthPoint = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMonthPoint, "field 'tvMonthPoint'"), R.id.tvMonthPoint, "field 'tvMonthPoint'");
    target.tvExchange = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvExchange, "field 'tvExchange'"), R.id.tvExchange, "field 'tvExchange'");
    target.imgPhoto = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.listview = (android.widget.ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.llEmpty = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.pageTv = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
    // DebouncingOnClickListener ignores a repeated click until the main thread has processed the
    // previous one, so a fast double tap opens only one screen.
    view = (View) finder.findRequiredView(source, R.id.btnExchangeRecord, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons share the target's onClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.btnLevelList, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the eleven view fields set by bind, so the activity no longer holds its views after
   * teardown.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvLevel = null;
    target.tvPoint = null;
    target.tvAvailablePoint = null;
    target.tvMonthPoint = null;
    target.tvExchange = null;
    target.imgPhoto = null;
    target.listview = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
