/*
 * Wires an OfflineExamItemView to its inflated layout. bind looks up twelve views by id, casts
 * each to TextView and stores it in the matching field of the target. It also gives eight of them
 * a debounced click listener that forwards taps to target.onClick. unbind only clears those
 * fields, so it should run once the view is done with them; the listeners stay on the views.
 */
package com.renletix.aixuebenstu.ui.offline.task.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class OfflineExamItemView$$ViewBinder<T extends OfflineExamItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, and each result is cast and assigned before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from source.
    // So every one of these ids must exist in the layout passed to bind.
    view = (View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = (View) finder.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'onClick'");
    target.tvA = (TextView) finder.castView(view, R.id.tvA, "field 'tvA'");
    // The listener captures the final target and passes the clicked view itself, so onClick can
    // tell the views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'onClick'");
    target.tvB = (TextView) finder.castView(view, R.id.tvB, "field 'tvB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'onClick'");
    target.tvC = (TextView) finder.castView(view, R.id.tvC, "field 'tvC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'onClick'");
    target.tvD = (TextView) finder.castView(view, R.id.tvD, "field 'tvD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvE, "field 'tvE' and method 'onClick'");
    target.tvE = (TextView) finder.castView(view, R.id.tvE, "field 'tvE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvF, "field 'tvF' and method 'onClick'");
    target.tvF = (TextView) finder.castView(view, R.id.tvF, "field 'tvF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNotice, tvFlag and tvRight get no listener; the target only shows them or fills them in.
    view = (View) finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
    target.tvNotice = (TextView) finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
    view = (View) finder.findRequiredView(source, R.id.tvFlag, "field 'tvFlag'");
    target.tvFlag = (TextView) finder.castView(view, R.id.tvFlag, "field 'tvFlag'");
    view = (View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    // tvFile and tvStuFile share the same onClick as the option views, and the target separates
    // them by id.
    view = (View) finder.findRequiredView(source, R.id.tvFile, "field 'tvFile' and method 'onClick'");
    target.tvFile = (TextView) finder.castView(view, R.id.tvFile, "field 'tvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvStuFile, "field 'tvStuFile' and method 'onClick'");
    target.tvStuFile = (TextView) finder.castView(view, R.id.tvStuFile, "field 'tvStuFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind still reference target.
    target.tvNumber = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvNotice = null;
    target.tvFlag = null;
    target.tvRight = null;
    target.tvFile = null;
    target.tvStuFile = null;
  }
}
