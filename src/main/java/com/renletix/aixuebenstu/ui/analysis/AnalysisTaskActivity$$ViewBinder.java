/*
 * Wires the task report screen's layout to AnalysisTaskActivity: bind looks up each view by its
 * R.id, casts it to the field's declared type and stores it on the activity, and attaches click
 * listeners that all forward to the single onClick method. Views of the base screen are handled
 * first through the parent binder, then the ones declared by AnalysisTaskActivity. unbind runs the
 * same steps in reverse spirit, letting the parent clear its fields and then setting every field
 * assigned here back to null. bind must run before the activity touches any of these fields, and
 * unbind after it stops.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The type parameter ties the binder to AnalysisTaskActivity or a subclass, so every `target.x`
 * assignment below is checked against fields that exist on that class.
 */
public class AnalysisTaskActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.analysis.AnalysisTaskActivity> extends com.renletix.aixuebenstu.ui.analysis.AnalysisBaseActivity$$ViewBinder<T> {
  /**
   * Runs in layout order with one lookup and one cast per view. The first required view that is
   * missing stops the whole bind with an exception, so a layout change that drops or renames an id
   * fails here at screen start rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills the fields declared on AnalysisBaseActivity, such as the title and
    // the period-switch views, before this class's own views are bound.
    super.bind(finder, target, source);

    // One local is reused for every lookup, so each listener below must be attached before `view`
    // is reassigned to the next lookup.
    View view;
    // findRequiredView throws with the given description in its message when the id is absent from
    // `source`, so the text names the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'");
    // castView casts to the field's declared type, here TextView. If the layout puts a different
    // widget class under that id, the cast fails with the same descriptive message instead of a
    // bare ClassCastException.
    target.tvWeight1 = finder.castView(view, R.id.tvWeight1, "field 'tvWeight1'");
    view = finder.findRequiredView(source, R.id.tvWeight2, "field 'tvWeight2'");
    target.tvWeight2 = finder.castView(view, R.id.tvWeight2, "field 'tvWeight2'");
    view = finder.findRequiredView(source, R.id.tvWeight3, "field 'tvWeight3'");
    target.tvWeight3 = finder.castView(view, R.id.tvWeight3, "field 'tvWeight3'");
    view = finder.findRequiredView(source, R.id.ivCompare, "field 'ivCompare'");
    target.ivCompare = finder.castView(view, R.id.ivCompare, "field 'ivCompare'");
    view = finder.findRequiredView(source, R.id.tvCompare, "field 'tvCompare'");
    target.tvCompare = finder.castView(view, R.id.tvCompare, "field 'tvCompare'");
    view = finder.findRequiredView(source, R.id.tvCompareDate, "field 'tvCompareDate'");
    target.tvCompareDate = finder.castView(view, R.id.tvCompareDate, "field 'tvCompareDate'");
    view = finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount'");
    target.tvTaskCount = finder.castView(view, R.id.tvTaskCount, "field 'tvTaskCount'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvStudyCount = finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
    view = finder.findRequiredView(source, R.id.tvEndCount, "field 'tvEndCount'");
    target.tvEndCount = finder.castView(view, R.id.tvEndCount, "field 'tvEndCount'");
    view = finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'");
    target.tvStudyTime = finder.castView(view, R.id.tvStudyTime, "field 'tvStudyTime'");
    view = finder.findRequiredView(source, R.id.tvCourseTime, "field 'tvCourseTime'");
    target.tvCourseTime = finder.castView(view, R.id.tvCourseTime, "field 'tvCourseTime'");
    view = finder.findRequiredView(source, R.id.tvResourceTime, "field 'tvResourceTime'");
    target.tvResourceTime = finder.castView(view, R.id.tvResourceTime, "field 'tvResourceTime'");
    view = finder.findRequiredView(source, R.id.tvExamTime, "field 'tvExamTime'");
    target.tvExamTime = finder.castView(view, R.id.tvExamTime, "field 'tvExamTime'");
    view = finder.findRequiredView(source, R.id.tvResultCount, "field 'tvResultCount'");
    target.tvResultCount = finder.castView(view, R.id.tvResultCount, "field 'tvResultCount'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerCount, "field 'tvExamAnswerCount'");
    target.tvExamAnswerCount = finder.castView(view, R.id.tvExamAnswerCount, "field 'tvExamAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    view = finder.findRequiredView(source, R.id.tvNoteCount, "field 'tvNoteCount'");
    target.tvNoteCount = finder.castView(view, R.id.tvNoteCount, "field 'tvNoteCount'");
    view = finder.findRequiredView(source, R.id.tvDiscussCount, "field 'tvDiscussCount'");
    target.tvDiscussCount = finder.castView(view, R.id.tvDiscussCount, "field 'tvDiscussCount'");
    view = finder.findRequiredView(source, R.id.tvTaskCount2, "field 'tvTaskCount2'");
    target.tvTaskCount2 = finder.castView(view, R.id.tvTaskCount2, "field 'tvTaskCount2'");
    view = finder.findRequiredView(source, R.id.tvFinishCount2, "field 'tvFinishCount2'");
    target.tvFinishCount2 = finder.castView(view, R.id.tvFinishCount2, "field 'tvFinishCount2'");
    view = finder.findRequiredView(source, R.id.tvStudyCount2, "field 'tvStudyCount2'");
    target.tvStudyCount2 = finder.castView(view, R.id.tvStudyCount2, "field 'tvStudyCount2'");
    view = finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'");
    target.tvFinishRate = finder.castView(view, R.id.tvFinishRate, "field 'tvFinishRate'");
    view = finder.findRequiredView(source, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    target.tvStudyTime2 = finder.castView(view, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    view = finder.findRequiredView(source, R.id.tvPassStudentCount, "field 'tvPassStudentCount'");
    target.tvPassStudentCount = finder.castView(view, R.id.tvPassStudentCount, "field 'tvPassStudentCount'");
    // The five TableLayouts (task, course, resource, exam, result) are emptied and refilled by the
    // activity on every data load, so their children are not fixed by the layout.
    view = finder.findRequiredView(source, R.id.tableTask, "field 'tableTask'");
    target.tableTask = finder.castView(view, R.id.tableTask, "field 'tableTask'");
    // Bound as the progress widget whose start and end values the activity resets and animates
    // after each load.
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progressView, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.tvFinishRate2, "field 'tvFinishRate2'");
    target.tvFinishRate2 = finder.castView(view, R.id.tvFinishRate2, "field 'tvFinishRate2'");
    // The description names both the field and the onClick handler because this one view serves as
    // a stored field and as a click source.
    view = finder.findRequiredView(source, R.id.llResultInfo, "field 'llResultInfo' and method 'onClick'");
    target.llResultInfo = finder.castView(view, R.id.llResultInfo, "field 'llResultInfo'");
    // DebouncingOnClickListener keeps one flag shared by all its instances: after a click is
    // handled, further clicks on any of these views are dropped until a posted runnable re-enables
    // them on the main thread. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener in this method calls the same handler, which tells the sources apart by
          // `view.getId()`, so a new clickable id also needs a case in that switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llResultInfo1, "field 'llResultInfo1'");
    target.llResultInfo1 = finder.castView(view, R.id.llResultInfo1, "field 'llResultInfo1'");
    view = finder.findRequiredView(source, R.id.llResultInfo2, "field 'llResultInfo2'");
    target.llResultInfo2 = finder.castView(view, R.id.llResultInfo2, "field 'llResultInfo2'");
    // Second tab header; together with llResultInfo it toggles which pair of panels (Info1/Info2)
    // is visible, without reloading data.
    view = finder.findRequiredView(source, R.id.llExamInfo, "field 'llExamInfo' and method 'onClick'");
    target.llExamInfo = finder.castView(view, R.id.llExamInfo, "field 'llExamInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llExamInfo1, "field 'llExamInfo1'");
    target.llExamInfo1 = finder.castView(view, R.id.llExamInfo1, "field 'llExamInfo1'");
    view = finder.findRequiredView(source, R.id.llExamInfo2, "field 'llExamInfo2'");
    target.llExamInfo2 = finder.castView(view, R.id.llExamInfo2, "field 'llExamInfo2'");
    view = finder.findRequiredView(source, R.id.tvExamRightCount, "field 'tvExamRightCount'");
    target.tvExamRightCount = finder.castView(view, R.id.tvExamRightCount, "field 'tvExamRightCount'");
    view = finder.findRequiredView(source, R.id.tvExamErrorCount, "field 'tvExamErrorCount'");
    target.tvExamErrorCount = finder.castView(view, R.id.tvExamErrorCount, "field 'tvExamErrorCount'");
    view = finder.findRequiredView(source, R.id.tvExamRightRate, "field 'tvExamRightRate'");
    target.tvExamRightRate = finder.castView(view, R.id.tvExamRightRate, "field 'tvExamRightRate'");
    view = finder.findRequiredView(source, R.id.tvExamErrorRate, "field 'tvExamErrorRate'");
    target.tvExamErrorRate = finder.castView(view, R.id.tvExamErrorRate, "field 'tvExamErrorRate'");
    view = finder.findRequiredView(source, R.id.tvTaskCourseCount, "field 'tvTaskCourseCount'");
    target.tvTaskCourseCount = finder.castView(view, R.id.tvTaskCourseCount, "field 'tvTaskCourseCount'");
    view = finder.findRequiredView(source, R.id.tvWatchRate, "field 'tvWatchRate'");
    target.tvWatchRate = finder.castView(view, R.id.tvWatchRate, "field 'tvWatchRate'");
    view = finder.findRequiredView(source, R.id.tvWatchCourseCount, "field 'tvWatchCourseCount'");
    target.tvWatchCourseCount = finder.castView(view, R.id.tvWatchCourseCount, "field 'tvWatchCourseCount'");
    view = finder.findRequiredView(source, R.id.tvWatchCourseFinishCount, "field 'tvWatchCourseFinishCount'");
    target.tvWatchCourseFinishCount = finder.castView(view, R.id.tvWatchCourseFinishCount, "field 'tvWatchCourseFinishCount'");
    view = finder.findRequiredView(source, R.id.tvWatchCourseTime, "field 'tvWatchCourseTime'");
    target.tvWatchCourseTime = finder.castView(view, R.id.tvWatchCourseTime, "field 'tvWatchCourseTime'");
    view = finder.findRequiredView(source, R.id.tableCourse, "field 'tableCourse'");
    target.tableCourse = finder.castView(view, R.id.tableCourse, "field 'tableCourse'");
    view = finder.findRequiredView(source, R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'");
    target.tvTaskResourceCount = finder.castView(view, R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'");
    view = finder.findRequiredView(source, R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'");
    target.tvTaskEBookCounnt = finder.castView(view, R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'");
    view = finder.findRequiredView(source, R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'");
    target.tvWatchResourceRate = finder.castView(view, R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'");
    view = finder.findRequiredView(source, R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'");
    target.tvWatchResourceCount = finder.castView(view, R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'");
    view = finder.findRequiredView(source, R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'");
    target.tvWatchEBookCount = finder.castView(view, R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'");
    view = finder.findRequiredView(source, R.id.tableResource, "field 'tableResource'");
    target.tableResource = finder.castView(view, R.id.tableResource, "field 'tableResource'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerCount2, "field 'tvExamAnswerCount2'");
    target.tvExamAnswerCount2 = finder.castView(view, R.id.tvExamAnswerCount2, "field 'tvExamAnswerCount2'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerRate, "field 'tvExamAnswerRate'");
    target.tvExamAnswerRate = finder.castView(view, R.id.tvExamAnswerRate, "field 'tvExamAnswerRate'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerCount3, "field 'tvExamAnswerCount3'");
    target.tvExamAnswerCount3 = finder.castView(view, R.id.tvExamAnswerCount3, "field 'tvExamAnswerCount3'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerRightCount, "field 'tvExamAnswerRightCount'");
    target.tvExamAnswerRightCount = finder.castView(view, R.id.tvExamAnswerRightCount, "field 'tvExamAnswerRightCount'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerRightRate, "field 'tvExamAnswerRightRate'");
    target.tvExamAnswerRightRate = finder.castView(view, R.id.tvExamAnswerRightRate, "field 'tvExamAnswerRightRate'");
    view = finder.findRequiredView(source, R.id.tableExam, "field 'tableExam'");
    target.tableExam = finder.castView(view, R.id.tableExam, "field 'tableExam'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerCount4, "field 'tvExamAnswerCount4'");
    target.tvExamAnswerCount4 = finder.castView(view, R.id.tvExamAnswerCount4, "field 'tvExamAnswerCount4'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerMarkCount, "field 'tvExamAnswerMarkCount'");
    target.tvExamAnswerMarkCount = finder.castView(view, R.id.tvExamAnswerMarkCount, "field 'tvExamAnswerMarkCount'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerRightCount2, "field 'tvExamAnswerRightCount2'");
    target.tvExamAnswerRightCount2 = finder.castView(view, R.id.tvExamAnswerRightCount2, "field 'tvExamAnswerRightCount2'");
    view = finder.findRequiredView(source, R.id.tvExamAnswerRightRate2, "field 'tvExamAnswerRightRate2'");
    target.tvExamAnswerRightRate2 = finder.castView(view, R.id.tvExamAnswerRightRate2, "field 'tvExamAnswerRightRate2'");
    // The layout id is barChart but the field is named chart, so the error text refers to the
    // field name while the lookup uses the id.
    view = finder.findRequiredView(source, R.id.barChart, "field 'chart'");
    target.chart = finder.castView(view, R.id.barChart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.tvResultCount2, "field 'tvResultCount2'");
    target.tvResultCount2 = finder.castView(view, R.id.tvResultCount2, "field 'tvResultCount2'");
    view = finder.findRequiredView(source, R.id.tvResultCount3, "field 'tvResultCount3'");
    target.tvResultCount3 = finder.castView(view, R.id.tvResultCount3, "field 'tvResultCount3'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount2, "field 'tvQuestionCount2'");
    target.tvQuestionCount2 = finder.castView(view, R.id.tvQuestionCount2, "field 'tvQuestionCount2'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount2, "field 'tvFeedbackCount2'");
    target.tvFeedbackCount2 = finder.castView(view, R.id.tvFeedbackCount2, "field 'tvFeedbackCount2'");
    view = finder.findRequiredView(source, R.id.tvNoteCount2, "field 'tvNoteCount2'");
    target.tvNoteCount2 = finder.castView(view, R.id.tvNoteCount2, "field 'tvNoteCount2'");
    view = finder.findRequiredView(source, R.id.tvDiscussCount2, "field 'tvDiscussCount2'");
    target.tvDiscussCount2 = finder.castView(view, R.id.tvDiscussCount2, "field 'tvDiscussCount2'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount3, "field 'tvQuestionCount3'");
    target.tvQuestionCount3 = finder.castView(view, R.id.tvQuestionCount3, "field 'tvQuestionCount3'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount3, "field 'tvFeedbackCount3'");
    target.tvFeedbackCount3 = finder.castView(view, R.id.tvFeedbackCount3, "field 'tvFeedbackCount3'");
    view = finder.findRequiredView(source, R.id.tvAnswerQuestionCount, "field 'tvAnswerQuestionCount'");
    target.tvAnswerQuestionCount = finder.castView(view, R.id.tvAnswerQuestionCount, "field 'tvAnswerQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvAnswerFeedbackCount, "field 'tvAnswerFeedbackCount'");
    target.tvAnswerFeedbackCount = finder.castView(view, R.id.tvAnswerFeedbackCount, "field 'tvAnswerFeedbackCount'");
    view = finder.findRequiredView(source, R.id.tableResult, "field 'tableResult'");
    target.tableResult = finder.castView(view, R.id.tableResult, "field 'tableResult'");
    // The right-hand ScrollView; tapping a left item scrolls it to the top of the matching
    // llRightItem section.
    view = finder.findRequiredView(source, R.id.svRight, "field 'svRight'");
    target.svRight = finder.castView(view, R.id.svRight, "field 'svRight'");
    // The five left items are both stored and clickable, because the handler resets all their
    // backgrounds and then highlights the one tapped.
    view = finder.findRequiredView(source, R.id.llLeftItem1, "field 'llLeftItem1' and method 'onClick'");
    target.llLeftItem1 = finder.castView(view, R.id.llLeftItem1, "field 'llLeftItem1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem2, "field 'llLeftItem2' and method 'onClick'");
    target.llLeftItem2 = finder.castView(view, R.id.llLeftItem2, "field 'llLeftItem2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem3, "field 'llLeftItem3' and method 'onClick'");
    target.llLeftItem3 = finder.castView(view, R.id.llLeftItem3, "field 'llLeftItem3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem4, "field 'llLeftItem4' and method 'onClick'");
    target.llLeftItem4 = finder.castView(view, R.id.llLeftItem4, "field 'llLeftItem4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem5, "field 'llLeftItem5' and method 'onClick'");
    target.llLeftItem5 = finder.castView(view, R.id.llLeftItem5, "field 'llLeftItem5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The right items get no listener; they serve only as scroll targets, and their getTop value
    // gives the scroll offset.
    view = finder.findRequiredView(source, R.id.llRightItem1, "field 'llRightItem1'");
    target.llRightItem1 = finder.castView(view, R.id.llRightItem1, "field 'llRightItem1'");
    view = finder.findRequiredView(source, R.id.llRightItem2, "field 'llRightItem2'");
    target.llRightItem2 = finder.castView(view, R.id.llRightItem2, "field 'llRightItem2'");
    view = finder.findRequiredView(source, R.id.llRightItem3, "field 'llRightItem3'");
    target.llRightItem3 = finder.castView(view, R.id.llRightItem3, "field 'llRightItem3'");
    view = finder.findRequiredView(source, R.id.llRightItem4, "field 'llRightItem4'");
    target.llRightItem4 = finder.castView(view, R.id.llRightItem4, "field 'llRightItem4'");
    view = finder.findRequiredView(source, R.id.llRightItem5, "field 'llRightItem5'");
    target.llRightItem5 = finder.castView(view, R.id.llRightItem5, "field 'llRightItem5'");
    // Bound only to receive clicks. The view is not stored on the target, so `view` holds it just
    // long enough to attach the listener.
    view = finder.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Period navigation: ivPre and ivNext move the selected date range back or forward and trigger
    // a reload.
    view = finder.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // llChangeWeek and llChangeDate get their click listeners here, but no field is assigned for
    // them in this method. The activity's fields of those names, whose backgrounds it restyles,
    // are declared on AnalysisBaseActivity.
    view = finder.findRequiredView(source, R.id.llChangeWeek, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llChangeDate, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // All five detail links share one case in the handler and open the same detail screen for the
    // current date range.
    view = finder.findRequiredView(source, R.id.tvDetail1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDetail2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDetail3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDetail4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDetail5, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears references after the parent clears its own. It assigns null to fields only and does not
   * remove the click listeners set in bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is nulled here in the same order, so a field added to bind also
    // needs a matching line in this list.
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvWeight3 = null;
    target.ivCompare = null;
    target.tvCompare = null;
    target.tvCompareDate = null;
    target.tvTaskCount = null;
    target.tvFinishCount = null;
    target.tvNotFinishCount = null;
    target.tvStudyCount = null;
    target.tvEndCount = null;
    target.tvStudyTime = null;
    target.tvCourseTime = null;
    target.tvResourceTime = null;
    target.tvExamTime = null;
    target.tvResultCount = null;
    target.tvExamAnswerCount = null;
    target.tvQuestionCount = null;
    target.tvFeedbackCount = null;
    target.tvNoteCount = null;
    target.tvDiscussCount = null;
    target.tvTaskCount2 = null;
    target.tvFinishCount2 = null;
    target.tvStudyCount2 = null;
    target.tvFinishRate = null;
    target.tvStudyTime2 = null;
    target.tvPassStudentCount = null;
    target.tableTask = null;
    target.progressView = null;
    target.tvFinishRate2 = null;
    target.llResultInfo = null;
    target.llResultInfo1 = null;
    target.llResultInfo2 = null;
    target.llExamInfo = null;
    target.llExamInfo1 = null;
    target.llExamInfo2 = null;
    target.tvExamRightCount = null;
    target.tvExamErrorCount = null;
    target.tvExamRightRate = null;
    target.tvExamErrorRate = null;
    target.tvTaskCourseCount = null;
    target.tvWatchRate = null;
    target.tvWatchCourseCount = null;
    target.tvWatchCourseFinishCount = null;
    target.tvWatchCourseTime = null;
    target.tableCourse = null;
    target.tvTaskResourceCount = null;
    target.tvTaskEBookCounnt = null;
    target.tvWatchResourceRate = null;
    target.tvWatchResourceCount = null;
    target.tvWatchEBookCount = null;
    target.tableResource = null;
    target.tvExamAnswerCount2 = null;
    target.tvExamAnswerRate = null;
    target.tvExamAnswerCount3 = null;
    target.tvExamAnswerRightCount = null;
    target.tvExamAnswerRightRate = null;
    target.tableExam = null;
    target.tvExamAnswerCount4 = null;
    target.tvExamAnswerMarkCount = null;
    target.tvExamAnswerRightCount2 = null;
    target.tvExamAnswerRightRate2 = null;
    // The chart field is cleared by its field name, not its id.
    target.chart = null;
    target.tvResultCount2 = null;
    target.tvResultCount3 = null;
    target.tvQuestionCount2 = null;
    target.tvFeedbackCount2 = null;
    target.tvNoteCount2 = null;
    target.tvDiscussCount2 = null;
    target.tvQuestionCount3 = null;
    target.tvFeedbackCount3 = null;
    target.tvAnswerQuestionCount = null;
    target.tvAnswerFeedbackCount = null;
    target.tableResult = null;
    // The scroll container and the left and right items come last, matching the order of the bind
    // method.
    target.svRight = null;
    target.llLeftItem1 = null;
    target.llLeftItem2 = null;
    target.llLeftItem3 = null;
    target.llLeftItem4 = null;
    target.llLeftItem5 = null;
    target.llRightItem1 = null;
    target.llRightItem2 = null;
    target.llRightItem3 = null;
    target.llRightItem4 = null;
    // Views bound only for clicks (ivPre, ivNext, the period switches and the detail links) have
    // no field, so nothing is cleared for them.
    target.llRightItem5 = null;
  }
}
