/*
 * Connects the exam item layout to an ExamItemView. Each of the eighteen views is looked up by id
 * and stored in the matching field. Fourteen of them also get a click listener that forwards to
 * the target's single onClick method, which tells them apart by view id. unbind nulls every field
 * but leaves the listeners on the views.
 */
package com.renletix.aixuebenstu.ui.widget.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ExamItemView$$ViewBinder<T extends ExamItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to bind, and the target's layout must already be inflated under it,
   * because findRequiredView fails with the given description when an id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // The description names both the field and the onClick method, so a missing tvA is reported
    // against both uses.
    view = finder.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'onClick'");
    target.tvA = finder.castView(view, R.id.tvA, "field 'tvA'");
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs its posted re-enable, so a fast double tap on an option is handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvB through tvH repeat the same pattern, and every option listener calls the same onClick.
    view = finder.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'onClick'");
    target.tvB = finder.castView(view, R.id.tvB, "field 'tvB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'onClick'");
    target.tvC = finder.castView(view, R.id.tvC, "field 'tvC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'onClick'");
    target.tvD = finder.castView(view, R.id.tvD, "field 'tvD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvE, "field 'tvE' and method 'onClick'");
    target.tvE = finder.castView(view, R.id.tvE, "field 'tvE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvF, "field 'tvF' and method 'onClick'");
    target.tvF = finder.castView(view, R.id.tvF, "field 'tvF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvG, "field 'tvG' and method 'onClick'");
    target.tvG = finder.castView(view, R.id.tvG, "field 'tvG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvH, "field 'tvH' and method 'onClick'");
    target.tvH = finder.castView(view, R.id.tvH, "field 'tvH'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvNotice, tvFlag and tvRight are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tvFlag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tvFlag, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    // The file, student file, browser, pen, picture and clear buttons share the same onClick entry
    // point as the options.
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile' and method 'onClick'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStuFile, "field 'tvStuFile' and method 'onClick'");
    target.tvStuFile = finder.castView(view, R.id.tvStuFile, "field 'tvStuFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBrowser, "field 'tvBrowser' and method 'onClick'");
    target.tvBrowser = finder.castView(view, R.id.tvBrowser, "field 'tvBrowser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPen, "field 'tvPen' and method 'onClick'");
    target.tvPen = finder.castView(view, R.id.tvPen, "field 'tvPen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPicture, "field 'tvPicture' and method 'onClick'");
    target.tvPicture = finder.castView(view, R.id.tvPicture, "field 'tvPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Target methods that touch these fields must not run after unbind, since each field is then
   * null.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvG = null;
    target.tvH = null;
    target.tvNotice = null;
    target.tvFlag = null;
    target.tvRight = null;
    target.tvFile = null;
    target.tvStuFile = null;
    target.tvBrowser = null;
    target.tvPen = null;
    target.tvPicture = null;
    target.tvClear = null;
  }
}
