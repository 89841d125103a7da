/*
 * Connects the views of a SubjectActivity layout to its fields and to its click handler. bind
 * looks up each view by resource id in source through the Finder, casts it to the field's type and
 * stores it on target. For the eleven clickable ids it also installs a listener that passes the
 * clicked View to target.onClick, which tells the views apart by id. unbind nulls the same
 * fourteen fields, and bind must run on an inflated layout holding every listed id before the
 * activity reads any of them.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The bound T lets one binder serve SubjectActivity and any subclass, since it only touches fields
 * and the onClick method declared there.
 */
public class SubjectActivity$$ViewBinder<T extends SubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener below is attached to the view found just
    // before it, so a lookup must stay directly ahead of its setOnClickListener call.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field or method in that error. A layout missing any of these ids stops binding at
    // the first gap.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llPaper, "field 'llPaper'");
    target.llPaper = finder.castView(view, R.id.llPaper, "field 'llPaper'");
    view = finder.findRequiredView(source, R.id.llLesson, "field 'llLesson'");
    target.llLesson = finder.castView(view, R.id.llLesson, "field 'llLesson'");
    view = finder.findRequiredView(source, R.id.tvSchoolError, "field 'tvSchoolError'");
    target.tvSchoolError = finder.castView(view, R.id.tvSchoolError, "field 'tvSchoolError'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvOffline, "field 'tvOffline'");
    target.tvOffline = finder.castView(view, R.id.tvOffline, "field 'tvOffline'");
    view = finder.findRequiredView(source, R.id.tvLessonError, "field 'tvLessonError'");
    target.tvLessonError = finder.castView(view, R.id.tvLessonError, "field 'tvLessonError'");
    // imgHidePaper and imgShowPaper are both stored as fields and given a click listener, which is
    // why their descriptions name both the field and 'onClick'.
    view = finder.findRequiredView(source, R.id.imgHidePaper, "field 'imgHidePaper' and method 'onClick'");
    target.imgHidePaper = finder.castView(view, R.id.imgHidePaper, "field 'imgHidePaper'");
    // DebouncingOnClickListener ignores clicks that come after a handled click before the main
    // thread has run again, so a quick double tap reaches onClick once. doClick receives the
    // clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgShowPaper, "field 'imgShowPaper' and method 'onClick'");
    target.imgShowPaper = finder.castView(view, R.id.imgShowPaper, "field 'imgShowPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTask, "field 'llTask'");
    target.llTask = finder.castView(view, R.id.llTask, "field 'llTask'");
    view = finder.findRequiredView(source, R.id.tvTaskRecite, "field 'tvTaskRecite'");
    target.tvTaskRecite = finder.castView(view, R.id.tvTaskRecite, "field 'tvTaskRecite'");
    view = finder.findRequiredView(source, R.id.tvTaskVideo, "field 'tvTaskVideo'");
    target.tvTaskVideo = finder.castView(view, R.id.tvTaskVideo, "field 'tvTaskVideo'");
    view = finder.findRequiredView(source, R.id.tvTaskClock, "field 'tvTaskClock'");
    target.tvTaskClock = finder.castView(view, R.id.tvTaskClock, "field 'tvTaskClock'");
    view = finder.findRequiredView(source, R.id.tvLessonCollect, "field 'tvLessonCollect'");
    target.tvLessonCollect = finder.castView(view, R.id.tvLessonCollect, "field 'tvLessonCollect'");
    // From here on the views are only click targets with no matching field, so each looked-up view
    // is used for its listener and then dropped.
    view = finder.findRequiredView(source, R.id.llSchoolError, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFavorite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llError, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llOffline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLessonError, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTaskRecite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTaskVideo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTaskClock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLessonCollect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order. The click-only views were never
   * stored, so nothing needs clearing for them.
   */
  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.llPaper = null;
    target.llLesson = null;
    target.tvSchoolError = null;
    target.tvError = null;
    target.tvOffline = null;
    target.tvLessonError = null;
    target.imgHidePaper = null;
    target.imgShowPaper = null;
    target.llTask = null;
    target.tvTaskRecite = null;
    target.tvTaskVideo = null;
    target.tvTaskClock = null;
    target.tvLessonCollect = null;
  }
}
