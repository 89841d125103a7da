/*
 * Connects the activity's layout views to its fields and sends taps on clickable views to the
 * activity's one onClick(View) method, using ButterKnife's Finder. bind looks up each view by id
 * in source, casts it and stores it on the target, and for tappable views attaches a listener that
 * forwards to target.onClick, where a switch on the view id picks the action. unbind clears the
 * same fields. bind must run once the activity's layout is in place, because every lookup here is
 * required.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * Binder for PaperAnswerActivity and its subclasses (T extends it), so the field names used below
 * must exist on that class with matching view types.
 */
public class PaperAnswerActivity$$ViewBinder<T extends PaperAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView and before the next one replaces it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    // btnPre is both stored as a field and given a click listener, which is why its description
    // mentions the field and the method 'onClick'.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables it
    // after the previous click, so a quick double tap on any bound button runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.spinnerCurrent = finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
    target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo' and method 'onClick'");
    target.btnShowPaperTwo = finder.castView(view, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.pdfviewTwo, "field 'pdfviewTwo'");
    target.pdfviewTwo = finder.castView(view, R.id.pdfviewTwo, "field 'pdfviewTwo'");
    view = finder.findRequiredView(source, R.id.lockScroll, "field 'lockScroll'");
    target.lockScroll = finder.castView(view, R.id.lockScroll, "field 'lockScroll'");
    view = finder.findRequiredView(source, R.id.containerPen, "field 'containerPen'");
    target.containerPen = finder.castView(view, R.id.containerPen, "field 'containerPen'");
    // The view with id root is stored in the field mViewGroup; the id and the field name differ
    // here.
    view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
    target.mViewGroup = finder.castView(view, R.id.root, "field 'mViewGroup'");
    view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.llAll, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'");
    target.llPenArea = finder.castView(view, R.id.llPenArea, "field 'llPenArea'");
    view = finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
    target.showPenArea = finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPdfContainer, "field 'llPdfContainer'");
    target.llPdfContainer = finder.castView(view, R.id.llPdfContainer, "field 'llPdfContainer'");
    view = finder.findRequiredView(source, R.id.lvLeft, "field 'lvLeft'");
    target.lvLeft = finder.castView(view, R.id.lvLeft, "field 'lvLeft'");
    view = finder.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rlLeft, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.llShowOptionImg, "field 'llShowOptionImg'");
    target.llShowOptionImg = finder.castView(view, R.id.llShowOptionImg, "field 'llShowOptionImg'");
    // closePenArea, fullPenArea and llShowOption get only a click listener and no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llShowOption, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are set to null; click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.question = null;
    target.btnPre = null;
    target.btnNext = null;
    target.spinnerCurrent = null;
    target.btnSave = null;
    target.btnFinish = null;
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
    target.lvLeft = null;
    target.rlLeft = null;
    target.llShowOptionImg = null;
  }
}
