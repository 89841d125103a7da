/*
 * Looks up the four TextViews of a need-list row in the source view and stores them on the holder,
 * then clears them in unbind. Each field goes through findRequiredView and castView, so a layout
 * that lacks any of these IDs fails at bind time with the quoted field name in the message. unbind
 * only nulls the references.
 */
package com.renletix.aixuebenstu.adapter.need;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class NeedItemAdapter$ViewHolder$$ViewBinder<T extends NeedItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDateType, "field 'tvDateType'");
    target.tvDateType = finder.castView(view, R.id.tvDateType, "field 'tvDateType'");
    view = finder.findRequiredView(source, R.id.tvItemType, "field 'tvItemType'");
    target.tvItemType = finder.castView(view, R.id.tvItemType, "field 'tvItemType'");
    view = finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tvItem, "field 'tvItem'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    target.tvDateType = null;
    target.tvItemType = null;
    target.tvItem = null;
    target.tvDetail = null;
  }
}
