/*
 * Connects the photo, name and leader views of a student grid cell to the holder's fields, and
 * clears them again. bind looks up each id in source, and unbind nulls the same three fields.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperStuGridAdapter$ViewHolder$$ViewBinder<T extends PaperStuGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the inflated row,
   * so the cell layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvLeader, "field 'tvLeader'");
    target.tvLeader = finder.castView(view, R.id.tvLeader, "field 'tvLeader'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvLeader = null;
  }
}
