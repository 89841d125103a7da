/*
 * Connects UgeeNoteActivity's layout to its code. bind looks up each view by id in source, stores
 * the views the activity keeps as fields, and gives every clickable control a debouncing listener
 * that forwards to the activity's single onClick. unbind undoes only the field half by setting
 * every stored view field back to null, so fields hold views only between a bind and the next
 * unbind. The ids looked up here, the @Bind fields and the @OnClick id list in the activity
 * describe the same set of views and must be changed together.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.LcqDesignView;

public class UgeeNoteActivity$$ViewBinder<T extends UgeeNoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views come from, so source may be an activity or a view. Each
   * findRequiredView throws with the given description when the id is absent from the layout, so
   * the layout must contain every id below, including the ids that only get a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each setOnClickListener call attaches to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.lineWindow, "field 'lineWindow'");
    // castView casts to the target field's declared type; a view of another type fails with the
    // description text instead of a bare ClassCastException later.
    target.lineWindow = finder.castView(view, R.id.lineWindow, "field 'lineWindow'");
    // Field and id names differ here: the layout id lcqDesignView fills the activity field
    // mPenCanvasView.
    view = finder.findRequiredView(source, R.id.lcqDesignView, "field 'mPenCanvasView'");
    target.mPenCanvasView = finder.castView(view, R.id.lcqDesignView, "field 'mPenCanvasView'");
    // This id is both stored as a field and wired to onClick, which is why the description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.imgPen, "field 'imgPen' and method 'onClick'");
    target.imgPen = finder.castView(view, R.id.imgPen, "field 'imgPen'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double tap
    // on a tool button does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick; the activity tells the buttons apart by
        // switching on the view id, so a new button needs a case there as well as a binding here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRubber, "field 'imgRubber' and method 'onClick'");
    target.imgRubber = finder.castView(view, R.id.imgRubber, "field 'imgRubber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight, "field 'imgPenWeight' and method 'onClick'");
    target.imgPenWeight = finder.castView(view, R.id.imgPenWeight, "field 'imgPenWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Panels such as the width picker are stored without a listener; the activity only toggles
    // their visibility.
    view = finder.findRequiredView(source, R.id.llPenWeight, "field 'llPenWeight'");
    target.llPenWeight = finder.castView(view, R.id.llPenWeight, "field 'llPenWeight'");
    view = finder.findRequiredView(source, R.id.imgPenColor, "field 'imgPenColor' and method 'onClick'");
    target.imgPenColor = finder.castView(view, R.id.imgPenColor, "field 'imgPenColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPenColor, "field 'llPenColor'");
    target.llPenColor = finder.castView(view, R.id.llPenColor, "field 'llPenColor'");
    // photoMore is only stored; onClick hides it alongside the colour and width panels.
    view = finder.findRequiredView(source, R.id.photoMore, "field 'photoMore'");
    target.photoMore = finder.castView(view, R.id.photoMore, "field 'photoMore'");
    view = finder.findRequiredView(source, R.id.penStatusImg, "field 'penStatusImg' and method 'onClick'");
    target.penStatusImg = finder.castView(view, R.id.penStatusImg, "field 'penStatusImg'");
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
    view = finder.findRequiredView(source, R.id.btnQuestionPic, "field 'btnQuestionPic' and method 'onClick'");
    target.btnQuestionPic = finder.castView(view, R.id.btnQuestionPic, "field 'btnQuestionPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnQuestionContentPic, "field 'btnQuestionContentPic' and method 'onClick'");
    target.btnQuestionContentPic = finder.castView(view, R.id.btnQuestionContentPic, "field 'btnQuestionContentPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnInsertPic, "field 'btnInsertPic' and method 'onClick'");
    target.btnInsertPic = finder.castView(view, R.id.btnInsertPic, "field 'btnInsertPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAnswer, "field 'btnAnswer' and method 'onClick'");
    target.btnAnswer = finder.castView(view, R.id.btnAnswer, "field 'btnAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark' and method 'onClick'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The PDF viewer, the record-time label and, further down, the eraser panel, size label, seek
    // bar and page label are stored as fields only; the activity sets the seek bar's change
    // listener itself in initView.
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.recordtime, "field 'recordtime'");
    target.recordtime = finder.castView(view, R.id.recordtime, "field 'recordtime'");
    // The record and pause buttons are stored because the activity keeps their recording state in
    // their view tags and swaps their icons.
    view = finder.findRequiredView(source, R.id.recordBut, "field 'recordBut' and method 'onClick'");
    target.recordBut = finder.castView(view, R.id.recordBut, "field 'recordBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pauseBut, "field 'pauseBut' and method 'onClick'");
    target.pauseBut = finder.castView(view, R.id.pauseBut, "field 'pauseBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPenRubber, "field 'llPenRubber'");
    target.llPenRubber = finder.castView(view, R.id.llPenRubber, "field 'llPenRubber'");
    view = finder.findRequiredView(source, R.id.rubberSize, "field 'rubberSize'");
    target.rubberSize = finder.castView(view, R.id.rubberSize, "field 'rubberSize'");
    view = finder.findRequiredView(source, R.id.rubberSeekBar, "field 'rubberSeekBar'");
    target.rubberSeekBar = finder.castView(view, R.id.rubberSeekBar, "field 'rubberSeekBar'");
    view = finder.findRequiredView(source, R.id.tvPage, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tvPage, "field 'tvPage'");
    // From here on the views only receive listeners; no field stores them, so unbind has nothing
    // to reset for them.
    view = finder.findRequiredView(source, R.id.imgClean, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save and back also go through onClick, which refuses both while a recording is running.
    view = finder.findRequiredView(source, R.id.saveB, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backB, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four width choices map in onClick, through penWeightMap, to stroke widths 1, 2, 4 and 6.
    view = finder.findRequiredView(source, R.id.imgPenWeight0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five colour swatches map in onClick, through penColorMap, to an ARGB colour and a
    // matching toolbar icon.
    view = finder.findRequiredView(source, R.id.imgPenColorBlack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorRed, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorYellow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorBlue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorGreen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Page navigation: nextBut and preBut call onClick, which saves the current page before
    // moving.
    view = finder.findRequiredView(source, R.id.nextBut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preBut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the 24 fields set in bind so the activity no longer refers to its views; the click
   * listeners stay attached to the views themselves.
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
    target.photoMore = null;
    target.penStatusImg = null;
    target.btnShowPaper = null;
    target.btnQuestionPic = null;
    target.btnQuestionContentPic = null;
    target.btnInsertPic = null;
    target.btnAnswer = null;
    target.btnMark = null;
    target.pdfview = null;
    target.recordtime = null;
    target.recordBut = null;
    target.pauseBut = null;
    target.llPenRubber = null;
    target.rubberSize = null;
    target.rubberSeekBar = null;
    target.tvPage = null;
  }
}
