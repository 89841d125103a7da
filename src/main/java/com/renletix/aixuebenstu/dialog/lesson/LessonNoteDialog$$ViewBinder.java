/*
 * Binds the lesson-note dialog's title, close button, title field, attachment tag flow, thumbnail
 * and save button into its fields. The close button is the only view given a click listener here,
 * a debouncing one that calls the dialog's onClick. Thumbnail and save clicks are attached by the
 * dialog in initView. A missing view id makes findRequiredView throw rather than bind null. unbind
 * nulls all six fields again.
 */
package com.renletix.aixuebenstu.dialog.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonNoteDialog$$ViewBinder<T extends LessonNoteDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description used in the error when the id is absent or the cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Repeated quick taps are filtered by the debouncing listener before onClick dismisses the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tagFlow1, "field 'tagFlow1'");
    target.tagFlow1 = finder.castView(view, R.id.tagFlow1, "field 'tagFlow1'");
    view = finder.findRequiredView(source, R.id.imgThumbnail, "field 'imgThumbnail'");
    target.imgThumbnail = finder.castView(view, R.id.imgThumbnail, "field 'imgThumbnail'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
  }

  /**
   * Releases every view reference that bind stored on the target.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.close = null;
    target.etTitle = null;
    target.tagFlow1 = null;
    target.imgThumbnail = null;
    target.btnSave = null;
  }
}
