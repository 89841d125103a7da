/*
 * Connects a ClassSpaceEditActivity to its layout. bind looks up each required view in source
 * through the finder and stores four of them in the activity's fields. It attaches a debouncing
 * click listener to stvCategory, llSave, stvContent and llPhoto, and all four forward to the
 * activity's single onClick. unbind clears only the four fields; the listeners stay on the views.
 */
package com.renletix.aixuebenstu.ui.classspace;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ClassSpaceEditActivity$$ViewBinder<T extends ClassSpaceEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    // The stvCategory view is both stored and made clickable, so one lookup serves the field and
    // the listener; the description string names both uses for the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the stored fields releases the activity's references to its views; the click
    // listeners were never kept in fields, so nothing else needs clearing.
    target.stvTitle = null;
    target.stvCategory = null;
    target.llContent = null;
    target.imgPhoto = null;
  }
}
