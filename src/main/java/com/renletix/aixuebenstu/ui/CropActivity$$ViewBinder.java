/*
 * Binds mCropImageView by id and routes clicks on both imgBack and imgSave to the target's single
 * onClick, which tells them apart by view id. DebouncingOnClickListener guards against rapid
 * repeated clicks, so one quick double tap on save does not start two saves. unbind clears only
 * the image view field; the click listeners stay attached to the views.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class CropActivity$$ViewBinder<T extends CropActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_image_view, "field 'mCropImageView'");
    target.mCropImageView = finder.castView(view, R.id.crop_image_view, "field 'mCropImageView'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCropImageView = null;
  }
}
