/*
 * Binds the twelve views of OfflineQuestionAnswerDetailView: the question number, the question
 * image and attachment, the answer text and formula views, and the answer attachment containers.
 * Each id is looked up with findRequiredView and cast with castView. Either call fails with the
 * quoted field description when the view is missing or has another type, so the layout must
 * contain all twelve ids. unbind nulls the same twelve fields.
 */
package com.renletix.aixuebenstu.ui.offline.paper.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineQuestionAnswerDetailView$$ViewBinder<T extends OfflineQuestionAnswerDetailView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
    target.llContentFile = finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
    view = finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
    target.imgContentFile = finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
    view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.llResult, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.latexResult, "field 'latexResult'");
    target.latexResult = finder.castView(view, R.id.latexResult, "field 'latexResult'");
    view = finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
    target.llResultFile = finder.castView(view, R.id.llResultFile, "field 'llResultFile'");
    // Only the attachment containers are bound here; setAttachFiles and addResultFile later add
    // the tab and file views into them.
    view = finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
    target.llAttachFile = finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'");
    view = finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    target.llAttachFileHeader = finder.castView(view, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    view = finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'");
    target.llAttachFileContent = finder.castView(view, R.id.llAttachFileContent, "field 'llAttachFileContent'");
  }

  /**
   * Each field is cleared independently, so the order has no effect.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.llContent = null;
    target.imgContent = null;
    target.llContentFile = null;
    target.imgContentFile = null;
    target.llResult = null;
    target.tvResult = null;
    target.latexResult = null;
    target.llResultFile = null;
    target.llAttachFile = null;
    target.llAttachFileHeader = null;
    target.llAttachFileContent = null;
  }
}
