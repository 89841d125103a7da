/*
 * Looks up each widget of a video grid cell by its resource id and stores it in the matching
 * ViewHolder field, then clears those fields on unbind; the holder's constructor triggers this
 * through ButterKnife.bind.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class VideoGridAdapter$ViewHolder$$ViewBinder<T extends VideoGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking one of these ids, or holding a view of another
   * type there, fails here with a message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.video_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.video_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.chatting_length_iv, "field 'tvDur'");
    target.tvDur = finder.castView(view, R.id.chatting_length_iv, "field 'tvDur'");
    view = finder.findRequiredView(source, R.id.chatting_size_iv, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.chatting_size_iv, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tvCompress, "field 'tvCompress'");
    target.tvCompress = finder.castView(view, R.id.tvCompress, "field 'tvCompress'");
  }

  /**
   * Nulls each field so the holder stops referencing the cell's views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.icon = null;
    target.tvDur = null;
    target.tvSize = null;
    target.tvCompress = null;
  }
}
