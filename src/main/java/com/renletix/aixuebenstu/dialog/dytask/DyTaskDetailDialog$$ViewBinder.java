/*
 * Binds the task-detail dialog's title, close button, content text, tag flow and file row from the
 * inflated views into the dialog's fields. Only the close button gets a click listener, which
 * forwards to the dialog's onClick. ButterKnife's debouncing listener drops a click that follows
 * another too closely. A missing id makes findRequiredView throw instead of leaving a field null.
 * unbind nulls the same five fields so the dialog stops holding its views.
 */
package com.renletix.aixuebenstu.dialog.dytask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class DyTaskDetailDialog$$ViewBinder<T extends DyTaskDetailDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and cast to the declared field type. The text argument names the
   * field in the error thrown when the view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Only close is wired for clicks, and it calls the dialog's no-argument onClick, which
    // dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow1, "field 'tagFlow1'");
    target.tagFlow1 = finder.castView(view, R.id.tagFlow1, "field 'tagFlow1'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
  }

  /**
   * Clears exactly the fields set in bind, so views can be collected once the dialog is unbound.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.close = null;
    target.content = null;
    target.tagFlow1 = null;
    target.llFile = null;
  }
}
