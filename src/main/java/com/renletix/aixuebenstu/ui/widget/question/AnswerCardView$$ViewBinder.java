/*
 * Binds the views of an AnswerCardView layout to the card's fields and sends their clicks to its
 * single onClick method; unbind clears those fields again. Every lookup goes through
 * findRequiredView, so bind has to run after the layout is inflated.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;

/**
 * The generic bound lets one binder serve AnswerCardView and any subclass of it.
 */
public class AnswerCardView$$ViewBinder<T extends AnswerCardView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and cast to its field's type. The description string goes into
   * the exception thrown when a required view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view variable is reused for every lookup. It holds each found view just long
    // enough to cast it and, where needed, attach a listener.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.llPen, "field 'llPen'");
    target.llPen = finder.castView(view, R.id.llPen, "field 'llPen'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    // imgContent is both stored in a field and given a click listener, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent' and method 'onClick'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    // DebouncingOnClickListener drops a click that follows another in quick succession. It then
    // hands the view to the target's single onClick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llChoice, "field 'llChoice'");
    target.llChoice = finder.castView(view, R.id.llChoice, "field 'llChoice'");
    // The eight option views tvA to tvH all go to the same onClick; the target also gathers their
    // fields into a list.
    view = finder.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'onClick'");
    target.tvA = finder.castView(view, R.id.tvA, "field 'tvA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'onClick'");
    target.tvB = finder.castView(view, R.id.tvB, "field 'tvB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'onClick'");
    target.tvC = finder.castView(view, R.id.tvC, "field 'tvC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'onClick'");
    target.tvD = finder.castView(view, R.id.tvD, "field 'tvD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvE, "field 'tvE' and method 'onClick'");
    target.tvE = finder.castView(view, R.id.tvE, "field 'tvE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvF, "field 'tvF' and method 'onClick'");
    target.tvF = finder.castView(view, R.id.tvF, "field 'tvF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvG, "field 'tvG' and method 'onClick'");
    target.tvG = finder.castView(view, R.id.tvG, "field 'tvG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvH, "field 'tvH' and method 'onClick'");
    target.tvH = finder.castView(view, R.id.tvH, "field 'tvH'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTrue, "field 'tvTrue' and method 'onClick'");
    target.tvTrue = finder.castView(view, R.id.tvTrue, "field 'tvTrue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTrue and tvFalse go to onClick like the option views; there they are handled as a pair.
    view = finder.findRequiredView(source, R.id.tvFalse, "field 'tvFalse' and method 'onClick'");
    target.tvFalse = finder.castView(view, R.id.tvFalse, "field 'tvFalse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These containers are only stored and get no listener.
    view = finder.findRequiredView(source, R.id.llEFGH, "field 'llEFGH'");
    target.llEFGH = finder.castView(view, R.id.llEFGH, "field 'llEFGH'");
    view = finder.findRequiredView(source, R.id.llTrueFalse, "field 'llTrueFalse'");
    target.llTrueFalse = finder.castView(view, R.id.llTrueFalse, "field 'llTrueFalse'");
    view = finder.findRequiredView(source, R.id.llUploadFile, "field 'llUploadFile'");
    target.llUploadFile = finder.castView(view, R.id.llUploadFile, "field 'llUploadFile'");
    view = finder.findRequiredView(source, R.id.tvContentFile, "field 'tvContentFile' and method 'onClick'");
    target.tvContentFile = finder.castView(view, R.id.tvContentFile, "field 'tvContentFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvFullPen and tvLoadPen get a listener but no field, so the target never holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvFullPen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLoadPen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are set to null; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.llPen = null;
    target.llContent = null;
    target.imgContent = null;
    target.llChoice = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvG = null;
    target.tvH = null;
    target.tvTrue = null;
    target.tvFalse = null;
    target.llEFGH = null;
    target.llTrueFalse = null;
    target.llUploadFile = null;
    target.tvContentFile = null;
  }
}
