/*
 * Looks up the image and selection-mark views in a capture list row and stores them on a
 * CaptureFileListAdapter.ViewHolder; unbind clears both fields.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

// Generated code from Butter Knife. Do not modify!
public class CaptureFileListAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebenstu.adapter.CaptureFileListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field if the row lacks this id, so a
    // row layout missing either view fails as soon as it is bound.
    view = finder.findRequiredView(source, R.id.item_iv, "field 'itemIv'");
    target.itemIv = finder.castView(view, R.id.item_iv, "field 'itemIv'");
    view = finder.findRequiredView(source, R.id.item_select_iv, "field 'itemSelectIv'");
    target.itemSelectIv = finder.castView(view, R.id.item_select_iv, "field 'itemSelectIv'");
  }

  @Override public void unbind(T target) {
    target.itemIv = null;
    target.itemSelectIv = null;
  }
}
