/*
 * Connects LessonExamRedoActivity to its inflated layout. bind looks up each required view by id
 * in source, casts it to the field's type and stores it on the target. For nine clickable ids it
 * also attaches a debouncing listener that passes every click to the one target.onClick, which
 * then switches on the view id. unbind clears the seventeen stored view fields but leaves the
 * listeners on the views. bind has to run once the layout is in place, because every lookup is
 * required.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The binder is typed on LessonExamRedoActivity or a subclass of it, and it assigns the target's
 * fields directly, so those fields have to stay visible to this package.
 */
public class LessonExamRedoActivity$$ViewBinder<T extends LessonExamRedoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView fails with the same text when the view's class does not fit the field. A layout
    // change therefore shows up at bind time rather than as a null later.
    target.question = finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
    // This one local is reused for each view that needs both a field and a listener, so that the
    // listener goes on the same instance that was stored.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // Each listener passes the clicked view on without looking at it, so onClick tells the buttons
    // apart only by getId(). Adding a clickable id also means adding a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerCurrent = finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
    view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
    target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo' and method 'onClick'");
    target.btnShowPaperTwo = finder.castView(view, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pdfview = finder.castView((View) finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
    target.pdfviewTwo = finder.castView((View) finder.findRequiredView(source, R.id.pdfviewTwo, "field 'pdfviewTwo'"), R.id.pdfviewTwo, "field 'pdfviewTwo'");
    // The views from pdfview down to llPdfContainer are only looked up here. llPenArea gets its
    // touch listener later, in the activity's initView.
    target.lockScroll = finder.castView((View) finder.findRequiredView(source, R.id.lockScroll, "field 'lockScroll'"), R.id.lockScroll, "field 'lockScroll'");
    target.containerPen = finder.castView((View) finder.findRequiredView(source, R.id.containerPen, "field 'containerPen'"), R.id.containerPen, "field 'containerPen'");
    // The layout id root is stored under the field name mViewGroup, which the activity invalidates
    // after each drag event on the pen area.
    target.mViewGroup = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
    target.llAll = finder.castView((View) finder.findRequiredView(source, R.id.llAll, "field 'llAll'"), R.id.llAll, "field 'llAll'");
    target.llPenArea = finder.castView((View) finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'"), R.id.llPenArea, "field 'llPenArea'");
    // showPenArea gets both this click listener and a touch listener set in initView. That touch
    // listener consumes every event and calls performClick on a short tap, which is how a tap
    // reaches this listener.
    view = (View) finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
    target.showPenArea = finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPdfContainer = finder.castView((View) finder.findRequiredView(source, R.id.llPdfContainer, "field 'llPdfContainer'"), R.id.llPdfContainer, "field 'llPdfContainer'");
    // closePenArea and fullPenArea have no field in the activity. They are looked up only to
    // attach the listener, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same seventeen fields that bind set, in the same order.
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
  }
}
