/*
 * Wires the question detail screen's views to its activity. bind looks up each required view by id
 * in source and casts it into the matching field of target. It also gives the list, previous and
 * next controls debounced click listeners that all forward to target.onClick, which then branches
 * on the clicked view's id. unbind clears the nine view fields. bind must run before the activity
 * reads any of those fields.
 */
package com.renletix.aixuebenstu.ui.paperoffline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class PaperOfflineQuestionDetailActivity$$ViewBinder<T extends PaperOfflineQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source; the
    // quoted description names the field or method in that error.
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'");
    target.llMarkFile = finder.castView(view, R.id.llMarkFile, "field 'llMarkFile'");
    view = finder.findRequiredView(source, R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
    target.llMarkAttachFile = finder.castView(view, R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
    view = finder.findRequiredView(source, R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'");
    target.llMarkAttachFileHeader = finder.castView(view, R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'");
    view = finder.findRequiredView(source, R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'");
    target.llMarkAttachFileContent = finder.castView(view, R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'");
    view = finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
    target.llAttachFile = finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'");
    view = finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    target.llAttachFileHeader = finder.castView(view, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    view = finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'");
    target.llAttachFileContent = finder.castView(view, R.id.llAttachFileContent, "field 'llAttachFileContent'");
    // The three controls are looked up only to attach listeners and are never stored in fields, so
    // nothing about them is cleared in unbind.
    view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on previous or next moves by only one question.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * unbind nulls only the view fields; it does not detach the click listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.llMark = null;
    target.tvMark = null;
    target.llMarkFile = null;
    target.llMarkAttachFile = null;
    target.llMarkAttachFileHeader = null;
    target.llMarkAttachFileContent = null;
    target.llAttachFile = null;
    target.llAttachFileHeader = null;
    target.llAttachFileContent = null;
  }
}
