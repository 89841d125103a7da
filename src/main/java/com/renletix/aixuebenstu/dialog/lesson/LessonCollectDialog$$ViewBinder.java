/*
 * Binds the collect-tag dialog's title, close button, keyword field, tag flow, empty-state text
 * and save button into the dialog's fields. The close button alone gets a debouncing click
 * listener that calls the dialog's onClick. A missing or mistyped view makes findRequiredView or
 * castView throw. unbind nulls all six fields, so after it the dialog must not touch them.
 */
package com.renletix.aixuebenstu.dialog.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonCollectDialog$$ViewBinder<T extends LessonCollectDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved one by one from source by id. The text argument names the field in the
   * error raised when a lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Save is bound as a field only. Its click handler is set by the dialog itself in initView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etTag, "field 'etTag'");
    target.etTag = finder.castView(view, R.id.etTag, "field 'etTag'");
    view = finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
    target.ftlCourse = finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
  }

  /**
   * Mirrors bind, clearing every field it assigned.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.close = null;
    target.etTag = null;
    target.ftlCourse = null;
    target.tvNoData = null;
    target.btnSave = null;
  }
}
