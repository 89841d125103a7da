/*
 * Connects FileBrowserActivity's grid and five category rows to its fields and sends each row
 * click to its onClick. bind needs the inflated layout in source, because findRequiredView fails
 * when an id is missing, and unbind nulls the same six fields.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class FileBrowserActivity$$ViewBinder<T extends FileBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grid gets no listener here, because the activity sets its own item click listener in
    // initView.
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llImage, "field 'llImage' and method 'onClick'");
    target.llImage = finder.castView(view, R.id.llImage, "field 'llImage'");
    // A debouncing listener ignores clicks that follow too closely on one it has just handled, so
    // a quick double tap starts one search, not two. The four rows below are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAudio, "field 'llAudio' and method 'onClick'");
    target.llAudio = finder.castView(view, R.id.llAudio, "field 'llAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llVideo, "field 'llVideo' and method 'onClick'");
    target.llVideo = finder.castView(view, R.id.llVideo, "field 'llVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDoc, "field 'llDoc' and method 'onClick'");
    target.llDoc = finder.castView(view, R.id.llDoc, "field 'llDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llZip, "field 'llZip' and method 'onClick'");
    target.llZip = finder.castView(view, R.id.llZip, "field 'llZip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops only the field references taken in bind; the click listeners stay attached to the
    // views.
    target.gridView = null;
    target.llImage = null;
    target.llAudio = null;
    target.llVideo = null;
    target.llDoc = null;
    target.llZip = null;
  }
}
