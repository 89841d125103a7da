/*
 * Connects the views of LessonTestActivity's layout to that activity's fields and routes their
 * clicks. bind looks up each required view by id in the source and casts it into the matching
 * field on the target. For twelve clickable ids it also attaches a DebouncingOnClickListener that
 * forwards to target.onClick, so a single method dispatches every click by view id. unbind clears
 * the eight view fields but leaves the listeners attached to their views. bind has to run before
 * the activity reads any of these fields.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonTestActivity$$ViewBinder<T extends LessonTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the layout. The quoted text names the
    // field or method in that error, so a renamed layout id shows up at bind time rather than as a
    // later NullPointerException.
    view = finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
    target.llExam = finder.castView(view, R.id.llExam, "field 'llExam'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // The debouncing listener drops a further click until the main thread has run its reset, so a
    // quick double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id here. The activity invalidates this root view after
    // dragging a floating panel.
    view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
    target.mViewGroup = finder.castView(view, R.id.root, "field 'mViewGroup'");
    view = finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'");
    target.llPenArea = finder.castView(view, R.id.llPenArea, "field 'llPenArea'");
    view = finder.findRequiredView(source, R.id.llQiangDaArea, "field 'llQiangDaArea'");
    target.llQiangDaArea = finder.castView(view, R.id.llQiangDaArea, "field 'llQiangDaArea'");
    view = finder.findRequiredView(source, R.id.showQiangDaArea, "field 'showQiangDaArea' and method 'onClick'");
    target.showQiangDaArea = finder.castView(view, R.id.showQiangDaArea, "field 'showQiangDaArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCancelCollect, "field 'rlCancelCollect' and method 'onClick'");
    target.rlCancelCollect = finder.castView(view, R.id.rlCancelCollect, "field 'rlCancelCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids are bound only for clicks. No field holds these views, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showChat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closeQiangDaArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. Any use of these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.llExam = null;
    target.save = null;
    target.mViewGroup = null;
    target.llPenArea = null;
    target.llQiangDaArea = null;
    target.showQiangDaArea = null;
    target.rlCollect = null;
    target.rlCancelCollect = null;
  }
}
