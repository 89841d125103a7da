/*
 * Binds the exam detail screen's views into ExamDetailActivity's fields and sends their clicks to
 * its single onClick method. For each id, bind looks the view up in source through the Finder and
 * casts it to the field's type. For clickable ids, bind also attaches a DebouncingOnClickListener
 * that passes the clicked view to target.onClick, which switches on the view id. Seven ids
 * (llList, llPre, llNext, showChat, showEvaluate, closeQiangDaArea, llShowOption) get a listener
 * but no field. unbind clears the twenty fields that bind assigned, so the activity stops holding
 * the views.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * Typed on T, so any subclass of ExamDetailActivity binds with the same field set and the same
 * click routing.
 */
public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is assigned or given its listener
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
    target.mViewGroup = finder.castView(view, R.id.root, "field 'mViewGroup'");
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // The debouncing listener ignores a second click that arrives before the first has finished
    // posting back to the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view itself is passed on, so onClick has to tell its sources apart by getId(); every
        // listener in this method forwards to that same method.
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
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowAnalysis, "field 'btnShowAnalysis' and method 'onClick'");
    target.btnShowAnalysis = finder.castView(view, R.id.btnShowAnalysis, "field 'btnShowAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The spinner gets no click listener here; the activity registers as its item-selection
    // listener in initView instead.
    view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.spinnerCurrent = finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
    target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pdfview is only bound here; the activity loads the downloaded paper into it and toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.btnRelative, "field 'btnRelative' and method 'onClick'");
    target.btnRelative = finder.castView(view, R.id.btnRelative, "field 'btnRelative'");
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
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
    target.llDescribe = finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
    view = finder.findRequiredView(source, R.id.llQiangDaArea, "field 'llQiangDaArea'");
    target.llQiangDaArea = finder.castView(view, R.id.llQiangDaArea, "field 'llQiangDaArea'");
    // showQiangDaArea gets both a field and a click listener: the activity drags it and calls
    // performClick on a short tap, and that tap reaches onClick through this listener.
    view = finder.findRequiredView(source, R.id.showQiangDaArea, "field 'showQiangDaArea' and method 'onClick'");
    target.showQiangDaArea = finder.castView(view, R.id.showQiangDaArea, "field 'showQiangDaArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCancelCollect, "field 'rlCancelCollect' and method 'onClick'");
    target.rlCancelCollect = finder.castView(view, R.id.rlCancelCollect, "field 'rlCancelCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvLeft, "field 'lvLeft'");
    target.lvLeft = finder.castView(view, R.id.lvLeft, "field 'lvLeft'");
    view = finder.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rlLeft, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.llShowOptionImg, "field 'llShowOptionImg'");
    target.llShowOptionImg = finder.castView(view, R.id.llShowOptionImg, "field 'llShowOptionImg'");
    // From here on, the ids are bound only for clicks, and the activity keeps no reference to
    // these views.
    view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showChat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closeQiangDaArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llShowOption is the last click-only id. Its arrow image is a separate field,
    // llShowOptionImg, which is bound above.
    view = finder.findRequiredView(source, R.id.llShowOption, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. The click-only views have no field to clear, and
   * the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mViewGroup = null;
    target.question = null;
    target.btnPre = null;
    target.btnNext = null;
    target.btnAdd = null;
    target.btnShowAnalysis = null;
    target.spinnerCurrent = null;
    target.btnShowPaper = null;
    target.pdfview = null;
    target.btnRelative = null;
    target.btnMark = null;
    target.scrollView = null;
    target.llDescribe = null;
    target.llQiangDaArea = null;
    target.showQiangDaArea = null;
    target.rlCollect = null;
    target.rlCancelCollect = null;
    target.lvLeft = null;
    target.rlLeft = null;
    target.llShowOptionImg = null;
  }
}
