/*
 * Binds the mark screen's views and click handlers onto a HomeworkMarkActivity. bind looks up each
 * view by resource id in source, casts it to the field's declared type and stores it on the
 * target. It then gives five buttons debouncing listeners that all forward to the target's single
 * onClick. unbind nulls the nine view fields that bind set.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the same binder fill a subclass of HomeworkMarkActivity, because it only
 * touches fields and the onClick method declared there.
 */
public class HomeworkMarkActivity$$ViewBinder<T extends HomeworkMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when an id is absent from source, so every id listed here must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // castView checks the found view against the field's type, so a layout element of the wrong
    // widget class fails here instead of later in the activity.
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.etMarkContent, "field 'etMarkContent'");
    target.etMarkContent = finder.castView(view, R.id.etMarkContent, "field 'etMarkContent'");
    view = finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'");
    target.tfMarkFile = finder.castView(view, R.id.tfMarkFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.llMarkFiles, "field 'llMarkFiles'");
    target.llMarkFiles = finder.castView(view, R.id.llMarkFiles, "field 'llMarkFiles'");
    view = finder.findRequiredView(source, R.id.rbPass, "field 'rbPass'");
    target.rbPass = finder.castView(view, R.id.rbPass, "field 'rbPass'");
    view = finder.findRequiredView(source, R.id.rbBest, "field 'rbBest'");
    target.rbBest = finder.castView(view, R.id.rbBest, "field 'rbBest'");
    view = finder.findRequiredView(source, R.id.rbFail, "field 'rbFail'");
    target.rbFail = finder.castView(view, R.id.rbFail, "field 'rbFail'");
    // The descriptor says method because these five ids feed a handler, not a field. Each button
    // gets its own listener, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPicture, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSpeak, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVideo, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNeedRedo, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field bindings are cleared, so the activity no longer holds its views. The click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.content = null;
    target.tagFlow = null;
    target.tvTime = null;
    target.etMarkContent = null;
    target.tfMarkFile = null;
    target.llMarkFiles = null;
    target.rbPass = null;
    target.rbBest = null;
    target.rbFail = null;
  }
}
