/*
 * Connects BigImageViewActivity's bound fields to the views in its layout and sends taps on three
 * of those views to its onClick. bind looks up each required view by id, casts it to the field's
 * type and stores it on the target. unbind clears the same six fields. bind must run after the
 * layout is inflated, because every lookup is a required one.
 */
package com.renletix.aixuebenstu.timchat.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.renletix.aixuebenstu.R;

public class BigImageViewActivity$$ViewBinder<T extends BigImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a tap that arrives right after an accepted one, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = finder.castView(view, R.id.imgLeft, "field 'imgLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_original_btn, "field 'mViewOriginalBtn'");
    target.mViewOriginalBtn = finder.castView(view, R.id.view_original_btn, "field 'mViewOriginalBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so an access after unbinding sees null rather than a
    // stale view.
    target.photoView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.mViewOriginalBtn = null;
  }
}
