/*
 * Binds TaskNoteEditActivity's layout views into its fields and sends the clicks of four buttons
 * to its single onClick method. Every lookup is required, so bind fails when the layout lacks any
 * of these ids. unbind later drops only the field references.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskNoteEditActivity$$ViewBinder<T extends TaskNoteEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused to hold each found view before it is cast into a field or given a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.llFiles, "field 'llFiles'");
    target.llFiles = finder.castView(view, R.id.llFiles, "field 'llFiles'");
    view = finder.findRequiredView(source, R.id.btnBrowserCapture, "method 'onClick'");
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap on save or an upload button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPicture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSpeak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind stay on the views.
    target.content = null;
    target.tagFlow = null;
    target.llFiles = null;
  }
}
