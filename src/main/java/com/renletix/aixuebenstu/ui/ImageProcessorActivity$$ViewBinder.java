/*
 * Wires ImageProcessorActivity's views for ButterKnife. bind finds the four image views and three
 * row layouts by id, casts them and stores them in the activity's fields. It also gives each row a
 * click listener that calls the activity's onClick. unbind nulls the same seven fields.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ImageProcessorActivity$$ViewBinder<T extends ImageProcessorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the field if the layout lacks the id, so the layout
    // must contain all seven views.
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.imgOrigin, "field 'imgOrigin'");
    target.imgOrigin = finder.castView(view, R.id.imgOrigin, "field 'imgOrigin'");
    view = finder.findRequiredView(source, R.id.imgSharpenAndIncreaseBrightness, "field 'imgSharpenAndIncreaseBrightness'");
    target.imgSharpenAndIncreaseBrightness = finder.castView(view, R.id.imgSharpenAndIncreaseBrightness, "field 'imgSharpenAndIncreaseBrightness'");
    view = finder.findRequiredView(source, R.id.imgIncreaseBrightness, "field 'imgIncreaseBrightness'");
    target.imgIncreaseBrightness = finder.castView(view, R.id.imgIncreaseBrightness, "field 'imgIncreaseBrightness'");
    view = finder.findRequiredView(source, R.id.rlOrigin, "field 'rlOrigin' and method 'onClick'");
    target.rlOrigin = finder.castView(view, R.id.rlOrigin, "field 'rlOrigin'");
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a quick double tap on a row starts one processing task, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSharpenAndIncreaseBrightness, "field 'rlSharpenAndIncreaseBrightness' and method 'onClick'");
    target.rlSharpenAndIncreaseBrightness = finder.castView(view, R.id.rlSharpenAndIncreaseBrightness, "field 'rlSharpenAndIncreaseBrightness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlIncreaseBrightness, "field 'rlIncreaseBrightness' and method 'onClick'");
    target.rlIncreaseBrightness = finder.castView(view, R.id.rlIncreaseBrightness, "field 'rlIncreaseBrightness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.imgContent = null;
    target.imgOrigin = null;
    target.imgSharpenAndIncreaseBrightness = null;
    target.imgIncreaseBrightness = null;
    target.rlOrigin = null;
    target.rlSharpenAndIncreaseBrightness = null;
    target.rlIncreaseBrightness = null;
  }
}
