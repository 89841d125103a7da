/*
 * Connects the four widget fields of the online-form row holder to views in an inflated row and
 * clears them again. `bind` finds each required view by id and casts it to the field's type.
 * `unbind` nulls all four fields.
 */
package com.renletix.aixuebenstu.adapter.oa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OnlineFormListAdapter$ViewHolder$$ViewBinder<T extends OnlineFormListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes `findRequiredView` fail with this field text, so it must match a view in
    // the form row layout.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.llNoFinish, "field 'llNoFinish'");
    target.llNoFinish = (LinearLayout) finder.castView(view, R.id.llNoFinish, "field 'llNoFinish'");
    view = finder.findRequiredView(source, R.id.llFinish, "field 'llFinish'");
    target.llFinish = (LinearLayout) finder.castView(view, R.id.llFinish, "field 'llFinish'");
  }

  /**
   * Clears the same four fields that `bind` set.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.llNoFinish = null;
    target.llFinish = null;
  }
}
