/*
 * Generated ButterKnife binder for PaperAnswerDetailActivity that looks up the screen's views in a
 * source, stores them in the activity's package-visible fields, and attaches click listeners.
 * Every clickable view forwards to the activity's single onClick(View) method, which decides what
 * to do from the view's id. unbind clears the same fields again, so bind must run before the
 * activity touches any of them.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class PaperAnswerDetailActivity$$ViewBinder<T extends PaperAnswerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the Finder, which throws if the id is absent from the source or if
   * the cast fails. The quoted description text is used only to build that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The question container only receives a field, with no listener; the activity fills it later
    // with one child view per question item.
    target.question = finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
    View view;
    // The description names both the field and the method because this one view serves both, so a
    // missing id reports both uses.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // DebouncingOnClickListener drops rapid repeat clicks and then calls doClick. Every button in
    // this binder routes to the same target.onClick, which switches on p0's id.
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
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowAnalysis, "field 'btnShowAnalysis' and method 'onClick'");
    target.btnShowAnalysis = finder.castView(view, R.id.btnShowAnalysis, "field 'btnShowAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The spinner gets no click listener here; the activity registers itself as its item-selected
    // listener during initView.
    target.spinnerCurrent = finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
    view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
    target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The PDF viewer is bound as a plain field; loading and showing it is left entirely to the
    // activity.
    target.pdfview = finder.castView((View) finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.btnRelative, "field 'btnRelative' and method 'onClick'");
    target.btnRelative = finder.castView(view, R.id.btnRelative, "field 'btnRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnClearDownload, "field 'btnClearDownload' and method 'onClick'");
    target.btnClearDownload = finder.castView(view, R.id.btnClearDownload, "field 'btnClearDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next four views are display-only fields: the download row, the side list, its frame and
    // the arrow image.
    target.llDownload = finder.castView((View) finder.findRequiredView(source, R.id.llDownload, "field 'llDownload'"), R.id.llDownload, "field 'llDownload'");
    target.lvLeft = finder.castView((View) finder.findRequiredView(source, R.id.lvLeft, "field 'lvLeft'"), R.id.lvLeft, "field 'lvLeft'");
    target.rlLeft = finder.castView((View) finder.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'"), R.id.rlLeft, "field 'rlLeft'");
    target.llShowOptionImg = finder.castView((View) finder.findRequiredView(source, R.id.llShowOptionImg, "field 'llShowOptionImg'"), R.id.llShowOptionImg, "field 'llShowOptionImg'");
    // llShowOption is looked up only to attach a listener. It has no field, so unbind below has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llShowOption, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 16 fields that bind assigned. The click listeners stay on the views themselves; they
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.question = null;
    target.btnPre = null;
    target.btnNext = null;
    target.btnAdd = null;
    target.btnShowAnalysis = null;
    target.spinnerCurrent = null;
    target.btnShowPaper = null;
    target.pdfview = null;
    target.btnRelative = null;
    target.scrollView = null;
    target.btnDownload = null;
    target.btnClearDownload = null;
    target.llDownload = null;
    target.lvLeft = null;
    target.rlLeft = null;
    target.llShowOptionImg = null;
  }
}
