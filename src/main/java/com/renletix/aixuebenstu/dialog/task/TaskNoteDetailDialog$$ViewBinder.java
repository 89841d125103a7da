/*
 * Wires TaskNoteDetailDialog's layout into its five fields and routes close clicks to the dialog's
 * no-argument onClick. Each view is required, so a layout lacking any of these ids fails at bind
 * time with an error naming the field.
 */
package com.renletix.aixuebenstu.dialog.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskNoteDetailDialog$$ViewBinder<T extends TaskNoteDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // close is used twice, as a field and as a click target, and the description string mentions
    // both for error reporting.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target method takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow1, "field 'tagFlow1'");
    target.tagFlow1 = finder.castView(view, R.id.tagFlow1, "field 'tagFlow1'");
    view = finder.findRequiredView(source, R.id.llNoteFile, "field 'llNoteFile'");
    target.llNoteFile = finder.castView(view, R.id.llNoteFile, "field 'llNoteFile'");
  }

  /**
   * Clears every bound field so the dialog holds no view references after unbinding; the close
   * listener itself is not removed.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.close = null;
    target.content = null;
    target.tagFlow1 = null;
    target.llNoteFile = null;
  }
}
