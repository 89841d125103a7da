/*
 * Binds TaskClockDialog's views. bind stores five inputs on the dialog: the unit row, count field,
 * unit label, multi-line content editor and attachment flow. It also routes taps on the close,
 * audio, image, video and save buttons to the dialog's single onClick, which switches on the view
 * id. unbind clears only the five stored fields.
 */
package com.renletix.aixuebenstu.ui.taskclock.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskClockDialog$$ViewBinder<T extends TaskClockDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so an id missing from the dialog layout makes binding
    // fail with the quoted description naming the field or method.
    view = finder.findRequiredView(source, R.id.llUnit, "field 'llUnit'");
    target.llUnit = (LinearLayout) finder.castView(view, R.id.llUnit, "field 'llUnit'");
    view = finder.findRequiredView(source, R.id.etCountData, "field 'etCountData'");
    target.etCountData = (EditText) finder.castView(view, R.id.etCountData, "field 'etCountData'");
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = (TextView) finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (MultiLineEditText) finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = (TagFlowLayout) finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    // The five buttons get a listener but no field, so the dialog cannot reach them directly and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    // Debouncing ignores a second tap that arrives before the first is handled, so a double tap on
    // save reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAudio, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvImage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvVideo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The views keep their click listeners, and those listeners still hold the dialog as their
    // target.
    target.llUnit = null;
    target.etCountData = null;
    target.tvUnit = null;
    target.etContent = null;
    target.tagFlow = null;
  }
}
