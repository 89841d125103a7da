/*
 * Copies the five row views of a CommonResourceAdapter.ViewHolder out of an inflated row into the
 * holder's fields, and clears those fields again on unbind.
 */
package com.renletix.aixuebenstu.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class CommonResourceAdapter$ViewHolder$$ViewBinder<T extends CommonResourceAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id through the ButterKnife finder and then cast to the field's declared
   * type. findRequiredView fails when an id is absent, so the row layout must contain all five
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.imgShare, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.imgShare, "field 'imgShare'");
    view = finder.findRequiredView(source, R.id.imgDownload, "field 'imgDownload'");
    target.imgDownload = finder.castView(view, R.id.imgDownload, "field 'imgDownload'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
  }

  /**
   * Sets all five fields to null so the holder no longer keeps references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.imgShare = null;
    target.imgDownload = null;
    target.txtName = null;
    target.txtTime = null;
  }
}
