/*
 * Connects the answer screen's layout to the activity. bind looks up each required view by id in
 * the given source, casts it to the field's type and stores it in the matching field of the
 * target. It also attaches click listeners that all forward to the target's single onClick, which
 * tells the buttons apart by view id. bind must run before the activity touches any of these
 * fields. unbind clears the same fields afterwards but leaves the listeners attached to their
 * views.
 */
package com.renletix.aixuebenstu.ui.paper.error;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.LockableScrollView;

/**
 * The type parameter lets one binder serve the activity or any subclass, because it only touches
 * fields and the onClick method declared on PaperErrorQuestionAnswerActivity.
 */
public class PaperErrorQuestionAnswerActivity$$ViewBinder<T extends PaperErrorQuestionAnswerActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is absent from the layout; the quoted text names the field
   * or method that needed it, so the error points at the binding. castView checks that the found
   * view fits the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.question = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
    // One local is reused for every id that both fills a field and receives a click listener, so
    // the view is looked up only once.
    View view;
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrent = finder.castView((TextView) finder.findRequiredView(source, R.id.tvCurrent, "field 'tvCurrent'"), R.id.tvCurrent, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
    target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo' and method 'onClick'");
    target.btnShowPaperTwo = finder.castView(view, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pdfview = finder.castView((PDFView) finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
    target.pdfviewTwo = finder.castView((PDFView) finder.findRequiredView(source, R.id.pdfviewTwo, "field 'pdfviewTwo'"), R.id.pdfviewTwo, "field 'pdfviewTwo'");
    target.lockScroll = finder.castView((LockableScrollView) finder.findRequiredView(source, R.id.lockScroll, "field 'lockScroll'"), R.id.lockScroll, "field 'lockScroll'");
    target.containerPen = finder.castView((FrameLayout) finder.findRequiredView(source, R.id.containerPen, "field 'containerPen'"), R.id.containerPen, "field 'containerPen'");
    // The layout's root id is stored in the field named mViewGroup; the id and the field name
    // differ here.
    target.mViewGroup = finder.castView((ViewGroup) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
    target.llAll = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'"), R.id.llAll, "field 'llAll'");
    target.llPenArea = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'"), R.id.llPenArea, "field 'llPenArea'");
    view = finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
    target.showPenArea = finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPdfContainer = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.llPdfContainer, "field 'llPdfContainer'"), R.id.llPdfContainer, "field 'llPdfContainer'");
    // closePenArea and fullPenArea get a click listener but no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the sixteen fields that bind assigned, so the activity stops referencing the views
   * after teardown; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.question = null;
    target.btnPre = null;
    target.btnNext = null;
    target.tvCurrent = null;
    target.btnSave = null;
    target.btnShowPaper = null;
    target.btnShowPaperTwo = null;
    target.pdfview = null;
    target.pdfviewTwo = null;
    target.lockScroll = null;
    target.containerPen = null;
    target.mViewGroup = null;
    target.llAll = null;
    target.llPenArea = null;
    target.showPenArea = null;
    target.llPdfContainer = null;
  }
}
