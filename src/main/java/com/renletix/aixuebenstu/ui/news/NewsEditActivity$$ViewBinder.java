/*
 * Binds the news-edit screen's views to the activity's fields and sends their clicks to its single
 * onClick handler. bind runs once against the inflated layout, and unbind clears the same ten
 * fields so the activity holds no views afterwards. Every lookup is required, so a layout missing
 * any of these ids fails at bind time with a message naming the field or method.
 */
package com.renletix.aixuebenstu.ui.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class NewsEditActivity$$ViewBinder<T extends NewsEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup, so each listener attached below belongs to the
    // view found just before it. The description strings are used only in the error message when
    // an id is missing.
    View view;
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    // Every listener forwards to the same target.onClick, which tells the views apart by their id.
    // The debouncing base class drops rapid repeat taps, so a double tap does not open a dialog or
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
    target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvAttach, "field 'stvAttach' and method 'onClick'");
    target.stvAttach = finder.castView(view, R.id.stvAttach, "field 'stvAttach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvViewState, "field 'stvViewState' and method 'onClick'");
    target.stvViewState = finder.castView(view, R.id.stvViewState, "field 'stvViewState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // stvTop and stvPublish get fields but no click routing, because their switch state is only
    // read when saving.
    view = finder.findRequiredView(source, R.id.stvTop, "field 'stvTop'");
    target.stvTop = finder.castView(view, R.id.stvTop, "field 'stvTop'");
    view = finder.findRequiredView(source, R.id.stvPublish, "field 'stvPublish'");
    target.stvPublish = finder.castView(view, R.id.stvPublish, "field 'stvPublish'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    // llSave, stvContent and llPhoto get click routing but no field, so unbind has nothing to
    // clear for them.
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
    // Nulls exactly the ten fields that bind assigned; the three click-only views have no field to
    // reset.
    target.stvTitle = null;
    target.stvCategory = null;
    target.stvFile = null;
    target.stvAttach = null;
    target.stvGrade = null;
    target.stvViewState = null;
    target.stvTop = null;
    target.stvPublish = null;
    target.llContent = null;
    target.imgPhoto = null;
  }
}
