/*
 * Wires ScaleActivity to its inflated layout: bind looks up each required view by id in source,
 * casts it to the type of the matching field and stores it on the target. For the clickable views
 * it also installs a listener that forwards the click to the target's single onClick(View). unbind
 * clears the same fields again, and bind must run after the layout exists because every lookup is
 * required.
 */
package com.renletix.aixuebenstu.ui.psychometric;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * T is ScaleActivity or a subclass, so the field writes below reach the package-visible fields
 * ScaleActivity declares.
 */
public class ScaleActivity$$ViewBinder<T extends ScaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description when the id is
    // absent, and castView does the same when the view is not of the field's type, so a layout
    // change surfaces here rather than as a later null.
    view = finder.findRequiredView(source, R.id.llTip, "field 'llTip'");
    target.llTip = finder.castView(view, R.id.llTip, "field 'llTip'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvGuide, "field 'tvGuide'");
    target.tvGuide = finder.castView(view, R.id.tvGuide, "field 'tvGuide'");
    view = finder.findRequiredView(source, R.id.llItems, "field 'llItems'");
    target.llItems = finder.castView(view, R.id.llItems, "field 'llItems'");
    view = finder.findRequiredView(source, R.id.llScaleItems, "field 'llScaleItems'");
    target.llScaleItems = finder.castView(view, R.id.llScaleItems, "field 'llScaleItems'");
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // The debouncing listener ignores a repeat click that lands before it re-enables itself, so a
    // double tap on a button does not run onClick twice.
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
    view = finder.findRequiredView(source, R.id.tvCurrent, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tvCurrent, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvAge, "field 'stvAge' and method 'onClick'");
    target.stvAge = finder.castView(view, R.id.stvAge, "field 'stvAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEdu, "field 'stvEdu' and method 'onClick'");
    target.stvEdu = finder.castView(view, R.id.stvEdu, "field 'stvEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSex, "field 'stvSex' and method 'onClick'");
    target.stvSex = finder.castView(view, R.id.stvSex, "field 'stvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDo has no field; only its click is routed to onClick, where its id starts the answering
    // phase.
    view = finder.findRequiredView(source, R.id.tvDo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llTip = null;
    target.tvDesc = null;
    target.tvGuide = null;
    target.llItems = null;
    target.llScaleItems = null;
    target.btnPre = null;
    target.btnNext = null;
    target.tvCurrent = null;
    target.btnFinish = null;
    target.stvAge = null;
    target.stvEdu = null;
    target.stvSex = null;
  }
}
