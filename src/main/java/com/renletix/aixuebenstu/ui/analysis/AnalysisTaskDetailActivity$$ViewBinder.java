/*
 * Binds the task-detail analysis screen's views to the activity's fields and routes its clicks to
 * the activity, after the base screen's views are bound. bind looks up each view by resource id in
 * the given source, casts it to the field's type and stores it on the target. Twelve views get a
 * listener that forwards to the target's single onClick(View) switch. unbind first lets the base
 * clear its fields, then nulls every field that bind stored here. bind must run before the
 * activity touches any field, and no field may be used after unbind.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The type parameter lets the same binder serve the activity or a subclass of it, and extending
 * the base binder keeps the base screen's fields bound by the same bind and unbind calls.
 */
public class AnalysisTaskDetailActivity$$ViewBinder<T extends AnalysisTaskDetailActivity> extends AnalysisBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base screen's views are bound first, so fields inherited from the base activity are
    // already set when this method continues, and the base still runs even if a lookup below
    // fails.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each listener below is attached right after its own
    // lookup, before the variable is overwritten by the next one.
    View view;
    // findRequiredView fails with an exception if the id is missing from the source layout, and
    // the quoted description goes into that error message. A layout that drops any of these ids
    // therefore stops the screen during binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'");
    // castView converts the found view to the declared field type, here a TextView, and fails with
    // the same description if the layout uses an incompatible widget class for this id.
    target.tvWeight1 = finder.castView(view, R.id.tvWeight1, "field 'tvWeight1'");
    view = finder.findRequiredView(source, R.id.tvWeight2, "field 'tvWeight2'");
    target.tvWeight2 = finder.castView(view, R.id.tvWeight2, "field 'tvWeight2'");
    view = finder.findRequiredView(source, R.id.tvWeight3, "field 'tvWeight3'");
    target.tvWeight3 = finder.castView(view, R.id.tvWeight3, "field 'tvWeight3'");
    // The end-time label and the four count labels that follow are written by the activity's first
    // summary step, which fills them with course, resource, e-book and exam counts.
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvStudyCount = finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
    view = finder.findRequiredView(source, R.id.tvEndCount, "field 'tvEndCount'");
    target.tvEndCount = finder.castView(view, R.id.tvEndCount, "field 'tvEndCount'");
    // The study-time labels and the three per-kind time labels are plain text targets that the
    // activity fills from the detail response as strings.
    view = finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'");
    target.tvStudyTime = finder.castView(view, R.id.tvStudyTime, "field 'tvStudyTime'");
    view = finder.findRequiredView(source, R.id.tvCourseTime, "field 'tvCourseTime'");
    target.tvCourseTime = finder.castView(view, R.id.tvCourseTime, "field 'tvCourseTime'");
    view = finder.findRequiredView(source, R.id.tvResourceTime, "field 'tvResourceTime'");
    target.tvResourceTime = finder.castView(view, R.id.tvResourceTime, "field 'tvResourceTime'");
    view = finder.findRequiredView(source, R.id.tvExamTime, "field 'tvExamTime'");
    target.tvExamTime = finder.castView(view, R.id.tvExamTime, "field 'tvExamTime'");
    // These count labels are the prefixed summary texts, such as the question, note, feedback and
    // discussion counts, that the activity rewrites after each detail load.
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
    view = finder.findRequiredView(source, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    target.tvStudyTime2 = finder.castView(view, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    view = finder.findRequiredView(source, R.id.tvGroupStudyTime, "field 'tvGroupStudyTime'");
    target.tvGroupStudyTime = finder.castView(view, R.id.tvGroupStudyTime, "field 'tvGroupStudyTime'");
    view = finder.findRequiredView(source, R.id.tvGroupStatus, "field 'tvGroupStatus'");
    target.tvGroupStatus = finder.castView(view, R.id.tvGroupStatus, "field 'tvGroupStatus'");
    // The completion image is bound even though the activity's shown methods only change the
    // completion message beside it.
    view = finder.findRequiredView(source, R.id.ivFinish, "field 'ivFinish'");
    target.ivFinish = finder.castView(view, R.id.ivFinish, "field 'ivFinish'");
    view = finder.findRequiredView(source, R.id.tvFinishMsg, "field 'tvFinishMsg'");
    target.tvFinishMsg = finder.castView(view, R.id.tvFinishMsg, "field 'tvFinishMsg'");
    // The description names both the field and the method because this view is stored and also
    // made clickable. A missing id reports both uses in one error.
    view = finder.findRequiredView(source, R.id.llResultInfo, "field 'llResultInfo' and method 'onClick'");
    target.llResultInfo = finder.castView(view, R.id.llResultInfo, "field 'llResultInfo'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been re-enabled on the main thread. A rapid double tap therefore reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target method, which tells the views apart by getId,
        // so a new clickable id needs a case there as well as a listener here.
        target.onClick(p0);
      }
    });
    // The two result panels are shown and hidden together by onClick when the result header or the
    // exam header is tapped.
    view = finder.findRequiredView(source, R.id.llResultInfo1, "field 'llResultInfo1'");
    target.llResultInfo1 = finder.castView(view, R.id.llResultInfo1, "field 'llResultInfo1'");
    view = finder.findRequiredView(source, R.id.llResultInfo2, "field 'llResultInfo2'");
    target.llResultInfo2 = finder.castView(view, R.id.llResultInfo2, "field 'llResultInfo2'");
    // The exam header is clickable like the result header; the two act as a pair of tabs that swap
    // which panels are visible.
    view = finder.findRequiredView(source, R.id.llExamInfo, "field 'llExamInfo' and method 'onClick'");
    target.llExamInfo = finder.castView(view, R.id.llExamInfo, "field 'llExamInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llExamInfo1, "field 'llExamInfo1'");
    target.llExamInfo1 = finder.castView(view, R.id.llExamInfo1, "field 'llExamInfo1'");
    view = finder.findRequiredView(source, R.id.llExamInfo2, "field 'llExamInfo2'");
    target.llExamInfo2 = finder.castView(view, R.id.llExamInfo2, "field 'llExamInfo2'");
    // The right and error counts and rates are prefixed text labels in the exam panel, written in
    // the first summary step.
    view = finder.findRequiredView(source, R.id.tvExamRightCount, "field 'tvExamRightCount'");
    target.tvExamRightCount = finder.castView(view, R.id.tvExamRightCount, "field 'tvExamRightCount'");
    view = finder.findRequiredView(source, R.id.tvExamErrorCount, "field 'tvExamErrorCount'");
    target.tvExamErrorCount = finder.castView(view, R.id.tvExamErrorCount, "field 'tvExamErrorCount'");
    view = finder.findRequiredView(source, R.id.tvExamRightRate, "field 'tvExamRightRate'");
    target.tvExamRightRate = finder.castView(view, R.id.tvExamRightRate, "field 'tvExamRightRate'");
    view = finder.findRequiredView(source, R.id.tvExamErrorRate, "field 'tvExamErrorRate'");
    target.tvExamErrorRate = finder.castView(view, R.id.tvExamErrorRate, "field 'tvExamErrorRate'");
    // The course section starts here: counts, watch rate, watch time, and below them the table
    // that the activity clears and refills row by row.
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
    // The course table is a TableLayout whose children are removed and rebuilt on each detail
    // load, so nothing is laid out in it ahead of time.
    view = finder.findRequiredView(source, R.id.tableCourse, "field 'tableCourse'");
    target.tableCourse = finder.castView(view, R.id.tableCourse, "field 'tableCourse'");
    // The resource section binds the counts and view rate for resources and e-books.
    view = finder.findRequiredView(source, R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'");
    target.tvTaskResourceCount = finder.castView(view, R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'");
    // The field name keeps its spelling as written, and both this string and the field must match
    // the activity's declaration exactly.
    view = finder.findRequiredView(source, R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'");
    target.tvTaskEBookCounnt = finder.castView(view, R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'");
    view = finder.findRequiredView(source, R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'");
    target.tvWatchResourceRate = finder.castView(view, R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'");
    view = finder.findRequiredView(source, R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'");
    target.tvWatchResourceCount = finder.castView(view, R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'");
    view = finder.findRequiredView(source, R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'");
    target.tvWatchEBookCount = finder.castView(view, R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'");
    // The resource table holds one row per resource followed by one row per e-book, rebuilt on
    // each load.
    view = finder.findRequiredView(source, R.id.tableResource, "field 'tableResource'");
    target.tableResource = finder.castView(view, R.id.tableResource, "field 'tableResource'");
    // The exam answer section binds the answer counts, the rates, and the per-question table.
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
    // The exam table gets one row per answer with a result icon chosen in the activity.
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
    // The layout id and the field name differ: id barChart is stored in the field chart, and both
    // the description and the unbind below use the field name.
    view = finder.findRequiredView(source, R.id.barChart, "field 'chart'");
    target.chart = finder.castView(view, R.id.barChart, "field 'chart'");
    // The result section binds the counts of results, questions, feedback, notes, discussion and
    // answered questions.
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
    // The question table pairs each asked question with its answer text or a placeholder image.
    view = finder.findRequiredView(source, R.id.tableResult, "field 'tableResult'");
    target.tableResult = finder.castView(view, R.id.tableResult, "field 'tableResult'");
    // The right-hand scroll view is scrolled by onClick to the tapped section, and its visibility
    // is toggled when a date range has no tasks.
    view = finder.findRequiredView(source, R.id.svRight, "field 'svRight'");
    target.svRight = finder.castView(view, R.id.svRight, "field 'svRight'");
    // The five left items act as a section index: each tap goes through onClick to scroll the
    // right pane to the matching right item and highlight the tapped item.
    view = finder.findRequiredView(source, R.id.llLeftItem1, "field 'llLeftItem1' and method 'onClick'");
    target.llLeftItem1 = finder.castView(view, R.id.llLeftItem1, "field 'llLeftItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second to fifth left items are wired the same way as the first; the switch in onClick
    // maps each id to its own right item.
    view = finder.findRequiredView(source, R.id.llLeftItem2, "field 'llLeftItem2' and method 'onClick'");
    target.llLeftItem2 = finder.castView(view, R.id.llLeftItem2, "field 'llLeftItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem3, "field 'llLeftItem3' and method 'onClick'");
    target.llLeftItem3 = finder.castView(view, R.id.llLeftItem3, "field 'llLeftItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem4, "field 'llLeftItem4' and method 'onClick'");
    target.llLeftItem4 = finder.castView(view, R.id.llLeftItem4, "field 'llLeftItem4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem5, "field 'llLeftItem5' and method 'onClick'");
    target.llLeftItem5 = finder.castView(view, R.id.llLeftItem5, "field 'llLeftItem5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right items are only stored, not made clickable, because onClick reads their positions
    // as scroll targets.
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
    // The tab strip container is emptied and refilled with a fresh task tab view whenever a new
    // task list arrives.
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    // This view is only made clickable and is not stored, so unbind has nothing to clear for it.
    // The same holds for the next four views.
    view = finder.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next and previous arrows both land in onClick, where the current week or day mode
    // decides how far the range moves.
    view = finder.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The week and day mode switches also refetch the task list through onClick, after resetting
    // the range.
    view = finder.findRequiredView(source, R.id.llChangeWeek, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The day mode switch is paired with the week switch above, and onClick restyles the two as a
    // toggle.
    view = finder.findRequiredView(source, R.id.llChangeDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The detail link opens the selected task, or shows a message when no task is selected.
    view = finder.findRequiredView(source, R.id.tvDetail1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the field assignments made by bind, so the activity stops pointing at its views.
   */
  @Override
  public void unbind(T target) {
    // The base fields are cleared before this class's own fields, the reverse of the order used in
    // bind.
    super.unbind(target);

    // Only fields are nulled here; the click listeners set in bind stay attached to their views,
    // still holding the target.
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvWeight3 = null;
    target.tvEndTime = null;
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
    target.tvStudyTime2 = null;
    target.tvGroupStudyTime = null;
    target.tvGroupStatus = null;
    // The image and the panel containers are cleared together with the text labels; each field
    // assigned in bind appears once in this list.
    target.ivFinish = null;
    target.tvFinishMsg = null;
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
    // The chart field is cleared under its field name, matching the assignment from the barChart
    // id in bind.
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
    // After this point a late network callback that touches svRight or any table field would find
    // null.
    target.svRight = null;
    // The left and right section items are cleared like the rest; the listeners on the left items
    // remain set.
    target.llLeftItem1 = null;
    target.llLeftItem2 = null;
    target.llLeftItem3 = null;
    target.llLeftItem4 = null;
    target.llLeftItem5 = null;
    target.llRightItem1 = null;
    target.llRightItem2 = null;
    target.llRightItem3 = null;
    target.llRightItem4 = null;
    target.llRightItem5 = null;
    // The tab container is the last field assigned in bind and the last one cleared here.
    target.llTab = null;
  }
}
