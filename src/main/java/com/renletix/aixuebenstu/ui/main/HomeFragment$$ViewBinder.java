/*
 * Connects a HomeFragment to the views of its inflated layout. bind looks up each id through the
 * Finder, casts the view to the type of the matching fragment field and stores it there. For
 * clickable ids it also attaches a listener that forwards the tap to the fragment's single
 * onClick, and some ids are only clickable and get no field. unbind clears every field that bind
 * stored, so bind must run before the fragment touches its view fields, and the fragment must
 * treat them as possibly null once unbind has run.
 */
package com.renletix.aixuebenstu.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;

/**
 * Holds no state of its own: every value it produces is written onto the target passed to bind,
 * and the bound T lets it reach the package-visible fields of HomeFragment and its subclasses.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated view tree; source is the root the Finder searches, and target is the
   * fragment that receives both the views and the click callbacks.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed long enough to cast it
    // and, where needed, attach a listener.
    View view;
    // findRequiredView throws, with the description string in its message, when the id is absent
    // from source, so a layout missing any of these ids stops binding at that point instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    // castView checks the view against the field's declared type, here SmartRefreshLayout; a
    // layout that uses a different widget class under this id fails here with the same description
    // in the message.
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvCourse, "field 'tvCourse'");
    target.tvCourse = finder.<TextView>castView(view, R.id.tvCourse, "field 'tvCourse'");
    // The description names both the field and the method because this view is stored and also
    // wired to onClick; the string only feeds the error message.
    view = finder.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = finder.<TextView>castView(view, R.id.tvExchange, "field 'tvExchange'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its posted re-enable, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind calls the same onClick with the clicked view, and the fragment
        // tells the sources apart by view id, so a new clickable id also needs a case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint' and method 'onClick'");
    target.tvPoint = finder.<TextView>castView(view, R.id.tvPoint, "field 'tvPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = finder.<TextView>castView(view, R.id.tvLevel, "field 'tvLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDate gets no listener; only views whose description mentions onClick are made clickable.
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.<TextView>castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'onClick'");
    target.imgPhoto = finder.<RoundImageView>castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDaTiTang, "field 'llDaTiTang' and method 'onClick'");
    target.llDaTiTang = finder.<LinearLayout>castView(view, R.id.llDaTiTang, "field 'llDaTiTang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llAudioTask is stored so the fragment can change its visibility, but it gets no listener;
    // the audio task click is bound on tvAudioTask further down.
    view = finder.findRequiredView(source, R.id.llAudioTask, "field 'llAudioTask'");
    target.llAudioTask = finder.<LinearLayout>castView(view, R.id.llAudioTask, "field 'llAudioTask'");
    view = finder.findRequiredView(source, R.id.tvAudioTaskCount, "field 'tvAudioTaskCount'");
    target.tvAudioTaskCount = finder.<TextView>castView(view, R.id.tvAudioTaskCount, "field 'tvAudioTaskCount'");
    view = finder.findRequiredView(source, R.id.tvScale, "field 'tvScale' and method 'onClick'");
    target.tvScale = finder.<TextView>castView(view, R.id.tvScale, "field 'tvScale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSurvey, "field 'llSurvey' and method 'onClick'");
    target.llSurvey = finder.<LinearLayout>castView(view, R.id.llSurvey, "field 'llSurvey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSurveyCount, "field 'tvSurveyCount'");
    target.tvSurveyCount = finder.<TextView>castView(view, R.id.tvSurveyCount, "field 'tvSurveyCount'");
    view = finder.findRequiredView(source, R.id.llSelectCourse, "field 'llSelectCourse' and method 'onClick'");
    target.llSelectCourse = finder.<LinearLayout>castView(view, R.id.llSelectCourse, "field 'llSelectCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four count badges are display-only and get no listener; the clickable entries for tasks,
    // papers, homework and lessons are bound separately below by their rl ids.
    view = finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount'");
    target.tvTaskCount = finder.<TextView>castView(view, R.id.tvTaskCount, "field 'tvTaskCount'");
    view = finder.findRequiredView(source, R.id.tvPaperCount, "field 'tvPaperCount'");
    target.tvPaperCount = finder.<TextView>castView(view, R.id.tvPaperCount, "field 'tvPaperCount'");
    view = finder.findRequiredView(source, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    target.tvHomeworkCount = finder.<TextView>castView(view, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    view = finder.findRequiredView(source, R.id.tvLessonCount, "field 'tvLessonCount'");
    target.tvLessonCount = finder.<TextView>castView(view, R.id.tvLessonCount, "field 'tvLessonCount'");
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = finder.<LinearLayout>castView(view, R.id.llTop, "field 'llTop'");
    // imgShowTop and imgShowTopLeft share one onClick case that toggles llTop, so both must be
    // stored for the fragment to swap both arrow images.
    view = finder.findRequiredView(source, R.id.imgShowTop, "field 'imgShowTop' and method 'onClick'");
    target.imgShowTop = finder.<ImageView>castView(view, R.id.imgShowTop, "field 'imgShowTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgShowTopLeft, "field 'imgShowTopLeft' and method 'onClick'");
    target.imgShowTopLeft = finder.<ImageView>castView(view, R.id.imgShowTopLeft, "field 'imgShowTopLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are looked up only to attach listeners; no field keeps them, so
    // unbind has nothing of theirs to clear and the listeners stay on the views themselves.
    view = finder.findRequiredView(source, R.id.rlPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCourse, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlLesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlHomework, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llUserSpace, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLearnMeterial, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTimeTable, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llErrorQuestion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSchedule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDaTiQuestion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStudyHistory, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAudioTask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRunClock is the last lookup; a missing id anywhere above stops bind before this listener
    // is set.
    view = finder.findRequiredView(source, R.id.tvRunClock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the fragment drops its references
   * to the old view tree. Listeners are not removed, and fragment code running afterwards must
   * check fields for null, as HomeFragment's network callbacks do.
   */
  @Override
  public void unbind(T target) {
    // refreshLayout is cleared here too, which is why the fragment's request-finish callback
    // checks it before stopping the refresh animation.
    target.refreshLayout = null;
    target.tvCourse = null;
    target.tvExchange = null;
    target.tvPoint = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvDate = null;
    target.imgPhoto = null;
    target.llDaTiTang = null;
    target.llAudioTask = null;
    target.tvAudioTaskCount = null;
    target.tvScale = null;
    target.llSurvey = null;
    target.tvSurveyCount = null;
    target.llSelectCourse = null;
    target.tvTaskCount = null;
    target.tvPaperCount = null;
    target.tvHomeworkCount = null;
    target.tvLessonCount = null;
    target.llTop = null;
    target.imgShowTop = null;
    target.imgShowTopLeft = null;
  }
}
