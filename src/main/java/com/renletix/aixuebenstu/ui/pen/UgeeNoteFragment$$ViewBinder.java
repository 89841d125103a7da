/*
 * Connects the views of the note layout to the fields and the single click handler of a
 * UgeeNoteFragment. bind looks up each view id in source through the ButterKnife Finder, casts the
 * view to the field's declared type and stores it on the target. For clickable ids it also
 * installs a debouncing listener that forwards the clicked view to target.onClick, which then
 * branches on the view id. unbind sets the same fields back to null and does not touch the views.
 * bind has to run after the layout is inflated and before the fragment reads any bound field.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * Generic over T, so one binder serves UgeeNoteFragment and any subclass of it. ButterKnife finds
 * this class by the target's class name plus the $$ViewBinder suffix.
 */
public class UgeeNoteFragment$$ViewBinder<T extends UgeeNoteFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches; the fragment passes its inflated root view. Every
   * lookup uses findRequiredView, so a layout that lacks any of these ids makes bind throw instead
   * of leaving a field null. The quoted text only names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for every lookup. Each pair of lines finds the view and then casts it. A view
    // of the wrong class makes castView fail with a message that names the field.
    view = finder.findRequiredView(source, R.id.lineWindow, "field 'lineWindow'");
    target.lineWindow = finder.castView(view, R.id.lineWindow, "field 'lineWindow'");
    // The layout id lcqDesignView fills the field mPenCanvasView. Because the id and the field
    // name differ, search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.lcqDesignView, "field 'mPenCanvasView'");
    target.mPenCanvasView = finder.castView(view, R.id.lcqDesignView, "field 'mPenCanvasView'");
    // An id bound to both a field and onClick gets the field assigned first, then the listener on
    // the same view object.
    view = finder.findRequiredView(source, R.id.imgPen, "field 'imgPen' and method 'onClick'");
    target.imgPen = finder.castView(view, R.id.imgPen, "field 'imgPen'");
    // DebouncingOnClickListener ignores a click that arrives before the previously posted
    // re-enable has run on the main thread. That block is shared by every such listener, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRubber, "field 'imgRubber' and method 'onClick'");
    target.imgRubber = finder.castView(view, R.id.imgRubber, "field 'imgRubber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight, "field 'imgPenWeight' and method 'onClick'");
    target.imgPenWeight = finder.castView(view, R.id.imgPenWeight, "field 'imgPenWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llPenWeight and the other ll containers are bound as fields only. onClick switches their
    // visibility.
    view = finder.findRequiredView(source, R.id.llPenWeight, "field 'llPenWeight'");
    target.llPenWeight = finder.castView(view, R.id.llPenWeight, "field 'llPenWeight'");
    view = finder.findRequiredView(source, R.id.imgPenColor, "field 'imgPenColor' and method 'onClick'");
    target.imgPenColor = finder.castView(view, R.id.imgPenColor, "field 'imgPenColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPenColor, "field 'llPenColor'");
    target.llPenColor = finder.castView(view, R.id.llPenColor, "field 'llPenColor'");
    // The back button id backB is stored in the field named fullScreen. It also routes to onClick,
    // whose backB case asks the host activity to show the pen activity.
    view = finder.findRequiredView(source, R.id.backB, "field 'fullScreen' and method 'onClick'");
    target.fullScreen = finder.castView(view, R.id.backB, "field 'fullScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPenRubber, "field 'llPenRubber'");
    target.llPenRubber = finder.castView(view, R.id.llPenRubber, "field 'llPenRubber'");
    view = finder.findRequiredView(source, R.id.rubberSize, "field 'rubberSize'");
    target.rubberSize = finder.castView(view, R.id.rubberSize, "field 'rubberSize'");
    view = finder.findRequiredView(source, R.id.rubberSeekBar, "field 'rubberSeekBar'");
    target.rubberSeekBar = finder.castView(view, R.id.rubberSeekBar, "field 'rubberSeekBar'");
    view = finder.findRequiredView(source, R.id.photoMore, "field 'photoMore'");
    target.photoMore = finder.castView(view, R.id.photoMore, "field 'photoMore'");
    // A tap on the pen status icon reaches onClick, which resets the host layout and reconnects
    // the tablet.
    view = finder.findRequiredView(source, R.id.penStatusImg, "field 'penStatusImg' and method 'onClick'");
    target.penStatusImg = finder.castView(view, R.id.penStatusImg, "field 'penStatusImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFix, "field 'btnFix' and method 'onClick'");
    target.btnFix = finder.castView(view, R.id.btnFix, "field 'btnFix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnInsertPic, "field 'btnInsertPic' and method 'onClick'");
    target.btnInsertPic = finder.castView(view, R.id.btnInsertPic, "field 'btnInsertPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnInsertQuestionPic, "field 'btnInsertQuestionPic' and method 'onClick'");
    target.btnInsertQuestionPic = finder.castView(view, R.id.btnInsertQuestionPic, "field 'btnInsertQuestionPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnQuestionContentPic, "field 'btnQuestionContentPic' and method 'onClick'");
    target.btnQuestionContentPic = finder.castView(view, R.id.btnQuestionContentPic, "field 'btnQuestionContentPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAnswer, "field 'btnAnswer' and method 'onClick'");
    target.btnAnswer = finder.castView(view, R.id.btnAnswer, "field 'btnAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark' and method 'onClick'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPage is the last field binding. Every id after it gets only a click listener and no field,
    // so unbind has nothing to clear for those ids.
    view = finder.findRequiredView(source, R.id.tvPage, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tvPage, "field 'tvPage'");
    view = finder.findRequiredView(source, R.id.imgClean, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.saveB, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four width buttons and the five colour buttons below are matched in onClick against maps
    // filled in initData. An id added here also needs an entry there, or unboxing the lookup
    // throws.
    view = finder.findRequiredView(source, R.id.imgPenWeight0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorBlack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorRed, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorYellow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorBlue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorGreen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nextBut and preBut page the canvas through loadPage, which saves the current page before
    // switching.
    view = finder.findRequiredView(source, R.id.nextBut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preBut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, so the fragment stops holding those views once
   * the layout is released. Click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.lineWindow = null;
    target.mPenCanvasView = null;
    target.imgPen = null;
    target.imgRubber = null;
    target.imgPenWeight = null;
    target.llPenWeight = null;
    target.imgPenColor = null;
    target.llPenColor = null;
    target.fullScreen = null;
    target.llPenRubber = null;
    target.rubberSize = null;
    target.rubberSeekBar = null;
    target.photoMore = null;
    target.penStatusImg = null;
    target.btnFix = null;
    target.btnInsertPic = null;
    target.btnInsertQuestionPic = null;
    target.btnQuestionContentPic = null;
    target.btnAnswer = null;
    target.btnMark = null;
    target.tvPage = null;
  }
}
