/*
 * Connects an AnalysisLessonDetailActivity to the views in its layout and later lets go of them.
 * bind first lets the superclass binder set the base activity's fields. It then finds each
 * required view by resource id through ButterKnife.Finder, casts it to the field's declared type
 * and stores it on the target. Some of these views, and a few that get no field, receive a
 * DebouncingOnClickListener that forwards to the target's single onClick(View). unbind runs the
 * superclass unbind and then sets to null each field that bind assigned, so it must be called on
 * the same target after bind.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * T is bounded by AnalysisLessonDetailActivity, so this binder also accepts subclasses of that
 * activity. Fields declared on AnalysisBaseActivity are left to the parent binder, and this class
 * covers only the fields added by the detail activity.
 */
public class AnalysisLessonDetailActivity$$ViewBinder<T extends AnalysisLessonDetailActivity> extends AnalysisBaseActivity$$ViewBinder<T> {
  /**
   * source is whatever the finder searches for views, such as the activity itself or a root view.
   * Lookups run top to bottom. If a required id is missing, or a view cannot be cast to its
   * field's type, the call fails with an exception whose message uses the quoted description.
   * Fields assigned before that point stay set and later ones stay null, so the target is left
   * partly bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder must run first. If it were skipped, every field it handles would stay null,
    // while the fields assigned below would still be set.
    super.bind(finder, target, source);

    // Holds a found view only when that view also gets a click listener, so one lookup serves both
    // the cast and setOnClickListener.
    View view;
    // In each plain line, findRequiredView resolves the id against source and castView checks the
    // view against the field's type. The quoted text only labels error messages and has no effect
    // on the binding itself.
    target.tvWeight1 = finder.castView(finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'"), R.id.tvWeight1, "field 'tvWeight1'");
    target.tvWeight2 = finder.castView(finder.findRequiredView(source, R.id.tvWeight2, "field 'tvWeight2'"), R.id.tvWeight2, "field 'tvWeight2'");
    target.tvWeight3 = finder.castView(finder.findRequiredView(source, R.id.tvWeight3, "field 'tvWeight3'"), R.id.tvWeight3, "field 'tvWeight3'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"), R.id.tvEndTime, "field 'tvEndTime'");
    target.tvItemCount = finder.castView(finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'"), R.id.tvItemCount, "field 'tvItemCount'");
    target.tvLessonItemCount1 = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemCount1, "field 'tvLessonItemCount1'"), R.id.tvLessonItemCount1, "field 'tvLessonItemCount1'");
    target.tvLessonItemCount2 = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemCount2, "field 'tvLessonItemCount2'"), R.id.tvLessonItemCount2, "field 'tvLessonItemCount2'");
    target.tvLessonItemCount3 = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemCount3, "field 'tvLessonItemCount3'"), R.id.tvLessonItemCount3, "field 'tvLessonItemCount3'");
    target.tvStudyTime = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'"), R.id.tvStudyTime, "field 'tvStudyTime'");
    target.tvStudyTime1 = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime1, "field 'tvStudyTime1'"), R.id.tvStudyTime1, "field 'tvStudyTime1'");
    target.tvStudyTime2 = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime2, "field 'tvStudyTime2'"), R.id.tvStudyTime2, "field 'tvStudyTime2'");
    target.tvStudyTime3 = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime3, "field 'tvStudyTime3'"), R.id.tvStudyTime3, "field 'tvStudyTime3'");
    // Each field name here matches its R.id name. Renaming either the layout id or the field means
    // changing both places on this line, plus the matching null assignment in unbind.
    target.tvFinishRate = finder.castView(finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'"), R.id.tvFinishRate, "field 'tvFinishRate'");
    target.tvStudyItemCount = finder.castView(finder.findRequiredView(source, R.id.tvStudyItemCount, "field 'tvStudyItemCount'"), R.id.tvStudyItemCount, "field 'tvStudyItemCount'");
    target.tvItemCount1 = finder.castView(finder.findRequiredView(source, R.id.tvItemCount1, "field 'tvItemCount1'"), R.id.tvItemCount1, "field 'tvItemCount1'");
    target.tvItemCount2 = finder.castView(finder.findRequiredView(source, R.id.tvItemCount2, "field 'tvItemCount2'"), R.id.tvItemCount2, "field 'tvItemCount2'");
    target.tvItemCount3 = finder.castView(finder.findRequiredView(source, R.id.tvItemCount3, "field 'tvItemCount3'"), R.id.tvItemCount3, "field 'tvItemCount3'");
    target.tvItemRate1 = finder.castView(finder.findRequiredView(source, R.id.tvItemRate1, "field 'tvItemRate1'"), R.id.tvItemRate1, "field 'tvItemRate1'");
    target.tvItemRate2 = finder.castView(finder.findRequiredView(source, R.id.tvItemRate2, "field 'tvItemRate2'"), R.id.tvItemRate2, "field 'tvItemRate2'");
    target.tvItemRate3 = finder.castView(finder.findRequiredView(source, R.id.tvItemRate3, "field 'tvItemRate3'"), R.id.tvItemRate3, "field 'tvItemRate3'");
    // These count and rate views are bound like the rest, with no listener. The finder does not
    // check whether a view is visible, so a hidden view in the layout still satisfies the lookup.
    target.tvLessonErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvLessonErrorCount, "field 'tvLessonErrorCount'"), R.id.tvLessonErrorCount, "field 'tvLessonErrorCount'");
    target.tvExamRightCount = finder.castView(finder.findRequiredView(source, R.id.tvExamRightCount, "field 'tvExamRightCount'"), R.id.tvExamRightCount, "field 'tvExamRightCount'");
    target.tvExamErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvExamErrorCount, "field 'tvExamErrorCount'"), R.id.tvExamErrorCount, "field 'tvExamErrorCount'");
    target.tvExamRightRate = finder.castView(finder.findRequiredView(source, R.id.tvExamRightRate, "field 'tvExamRightRate'"), R.id.tvExamRightRate, "field 'tvExamRightRate'");
    target.tvExamErrorRate = finder.castView(finder.findRequiredView(source, R.id.tvExamErrorRate, "field 'tvExamErrorRate'"), R.id.tvExamErrorRate, "field 'tvExamErrorRate'");
    target.tvItemCount4 = finder.castView(finder.findRequiredView(source, R.id.tvItemCount4, "field 'tvItemCount4'"), R.id.tvItemCount4, "field 'tvItemCount4'");
    target.tvFinishCount2 = finder.castView(finder.findRequiredView(source, R.id.tvFinishCount2, "field 'tvFinishCount2'"), R.id.tvFinishCount2, "field 'tvFinishCount2'");
    target.tvStudyTime4 = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime4, "field 'tvStudyTime4'"), R.id.tvStudyTime4, "field 'tvStudyTime4'");
    target.tvFinishStatus = finder.castView(finder.findRequiredView(source, R.id.tvFinishStatus, "field 'tvFinishStatus'"), R.id.tvFinishStatus, "field 'tvFinishStatus'");
    target.tvGroupStudyTime = finder.castView(finder.findRequiredView(source, R.id.tvGroupStudyTime, "field 'tvGroupStudyTime'"), R.id.tvGroupStudyTime, "field 'tvGroupStudyTime'");
    target.tvStudyMsg = finder.castView(finder.findRequiredView(source, R.id.tvStudyMsg, "field 'tvStudyMsg'"), R.id.tvStudyMsg, "field 'tvStudyMsg'");
    // ivFinish goes through the same castView as the TextView-style fields above. It succeeds only
    // if the layout view can be assigned to whatever type the field declares.
    target.ivFinish = finder.castView(finder.findRequiredView(source, R.id.ivFinish, "field 'ivFinish'"), R.id.ivFinish, "field 'ivFinish'");
    // The description names both the field and onClick, so an error for a missing llResultInfo
    // points to both uses of this view.
    view = finder.findRequiredView(source, R.id.llResultInfo, "field 'llResultInfo' and method 'onClick'");
    // castView is given the already-found view, so the view that gets the field is the same object
    // that gets the listener on the next statement.
    target.llResultInfo = finder.castView(view, R.id.llResultInfo, "field 'llResultInfo'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released, which is scheduled on the main thread. A fast double tap therefore
    // reaches onClick once. Because that release state is shared by every
    // DebouncingOnClickListener, a tap on another view in the same window is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // target is a final parameter so this anonymous listener can capture it. Every listener in
        // this method calls the same onClick(View), which must work out which control was pressed
        // from v.
        target.onClick(v);
      }
    });
    // llResultInfo1 gets a field but no listener, so tapping it does not reach onClick.
    target.llResultInfo1 = finder.castView(finder.findRequiredView(source, R.id.llResultInfo1, "field 'llResultInfo1'"), R.id.llResultInfo1, "field 'llResultInfo1'");
    // llExamInfo follows the same pattern as llResultInfo: one lookup, a cast into the field, then
    // a listener that forwards to onClick.
    view = finder.findRequiredView(source, R.id.llExamInfo, "field 'llExamInfo' and method 'onClick'");
    target.llExamInfo = finder.castView(view, R.id.llExamInfo, "field 'llExamInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llExamInfo1 and llExamInfo2 are bound as fields only, with no click handling.
    target.llExamInfo1 = finder.castView(finder.findRequiredView(source, R.id.llExamInfo1, "field 'llExamInfo1'"), R.id.llExamInfo1, "field 'llExamInfo1'");
    target.llExamInfo2 = finder.castView(finder.findRequiredView(source, R.id.llExamInfo2, "field 'llExamInfo2'"), R.id.llExamInfo2, "field 'llExamInfo2'");
    // Course-related count, rate and time views start here. None of them is clickable through this
    // binder.
    target.tvTaskCourseCount = finder.castView(finder.findRequiredView(source, R.id.tvTaskCourseCount, "field 'tvTaskCourseCount'"), R.id.tvTaskCourseCount, "field 'tvTaskCourseCount'");
    target.tvWatchRate = finder.castView(finder.findRequiredView(source, R.id.tvWatchRate, "field 'tvWatchRate'"), R.id.tvWatchRate, "field 'tvWatchRate'");
    target.tvWatchCourseCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchCourseCount, "field 'tvWatchCourseCount'"), R.id.tvWatchCourseCount, "field 'tvWatchCourseCount'");
    target.tvWatchCourseFinishCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchCourseFinishCount, "field 'tvWatchCourseFinishCount'"), R.id.tvWatchCourseFinishCount, "field 'tvWatchCourseFinishCount'");
    target.tvWatchCourseTime = finder.castView(finder.findRequiredView(source, R.id.tvWatchCourseTime, "field 'tvWatchCourseTime'"), R.id.tvWatchCourseTime, "field 'tvWatchCourseTime'");
    // tableCourse, and tableResource and tableExam below, are cast to whatever type their fields
    // declare. A layout view of a different type makes castView fail at this point.
    target.tableCourse = finder.castView(finder.findRequiredView(source, R.id.tableCourse, "field 'tableCourse'"), R.id.tableCourse, "field 'tableCourse'");
    target.tvTaskResourceCount = finder.castView(finder.findRequiredView(source, R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'"), R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'");
    // The field and the R.id constant share the spelling tvTaskEBookCounnt, so changing one
    // without the other breaks compilation or the lookup.
    target.tvTaskEBookCounnt = finder.castView(finder.findRequiredView(source, R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'"), R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'");
    target.tvTaskMindMapCount = finder.castView(finder.findRequiredView(source, R.id.tvTaskMindMapCount, "field 'tvTaskMindMapCount'"), R.id.tvTaskMindMapCount, "field 'tvTaskMindMapCount'");
    target.tvWatchResourceRate = finder.castView(finder.findRequiredView(source, R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'"), R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'");
    target.tvWatchResourceCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'"), R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'");
    target.tvWatchEBookCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'"), R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'");
    target.tvWatchMindMapCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchMindMapCount, "field 'tvWatchMindMapCount'"), R.id.tvWatchMindMapCount, "field 'tvWatchMindMapCount'");
    target.tableResource = finder.castView(finder.findRequiredView(source, R.id.tableResource, "field 'tableResource'"), R.id.tableResource, "field 'tableResource'");
    // The item count and finish count fields that follow are plain lookups, bound in the order
    // they are listed.
    target.tvItemCount5 = finder.castView(finder.findRequiredView(source, R.id.tvItemCount5, "field 'tvItemCount5'"), R.id.tvItemCount5, "field 'tvItemCount5'");
    target.tvFinishItemRate = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemRate, "field 'tvFinishItemRate'"), R.id.tvFinishItemRate, "field 'tvFinishItemRate'");
    target.tvFinishItemCount = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemCount, "field 'tvFinishItemCount'"), R.id.tvFinishItemCount, "field 'tvFinishItemCount'");
    target.tvFinishItemCount1 = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemCount1, "field 'tvFinishItemCount1'"), R.id.tvFinishItemCount1, "field 'tvFinishItemCount1'");
    target.tvFinishItemCount2 = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemCount2, "field 'tvFinishItemCount2'"), R.id.tvFinishItemCount2, "field 'tvFinishItemCount2'");
    target.tvFinishItemCount3 = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemCount3, "field 'tvFinishItemCount3'"), R.id.tvFinishItemCount3, "field 'tvFinishItemCount3'");
    target.tableExam = finder.castView(finder.findRequiredView(source, R.id.tableExam, "field 'tableExam'"), R.id.tableExam, "field 'tableExam'");
    // These container fields (llItemType through llAi) are assigned without listeners. The
    // activity can use them, for example to change visibility, without routing taps through
    // onClick.
    target.llItemType = finder.castView(finder.findRequiredView(source, R.id.llItemType, "field 'llItemType'"), R.id.llItemType, "field 'llItemType'");
    target.llItem = finder.castView(finder.findRequiredView(source, R.id.llItem, "field 'llItem'"), R.id.llItem, "field 'llItem'");
    target.llAnswer = finder.castView(finder.findRequiredView(source, R.id.llAnswer, "field 'llAnswer'"), R.id.llAnswer, "field 'llAnswer'");
    target.llErrorChart = finder.castView(finder.findRequiredView(source, R.id.llErrorChart, "field 'llErrorChart'"), R.id.llErrorChart, "field 'llErrorChart'");
    target.llErrorTable = finder.castView(finder.findRequiredView(source, R.id.llErrorTable, "field 'llErrorTable'"), R.id.llErrorTable, "field 'llErrorTable'");
    target.llAi = finder.castView(finder.findRequiredView(source, R.id.llAi, "field 'llAi'"), R.id.llAi, "field 'llAi'");
    // Fields for lesson, exam and test error counts and rates, each resolved by its own id.
    target.tvLessonExamErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvLessonExamErrorCount, "field 'tvLessonExamErrorCount'"), R.id.tvLessonExamErrorCount, "field 'tvLessonExamErrorCount'");
    target.tvLessonExamErrorRate = finder.castView(finder.findRequiredView(source, R.id.tvLessonExamErrorRate, "field 'tvLessonExamErrorRate'"), R.id.tvLessonExamErrorRate, "field 'tvLessonExamErrorRate'");
    target.tvLessonTestErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvLessonTestErrorCount, "field 'tvLessonTestErrorCount'"), R.id.tvLessonTestErrorCount, "field 'tvLessonTestErrorCount'");
    target.tvLessonTestErrorRate = finder.castView(finder.findRequiredView(source, R.id.tvLessonTestErrorRate, "field 'tvLessonTestErrorRate'"), R.id.tvLessonTestErrorRate, "field 'tvLessonTestErrorRate'");
    target.tvLessonItemName = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemName, "field 'tvLessonItemName'"), R.id.tvLessonItemName, "field 'tvLessonItemName'");
    target.tvLessonItemName2 = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemName2, "field 'tvLessonItemName2'"), R.id.tvLessonItemName2, "field 'tvLessonItemName2'");
    target.tvLessonItemType = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemType, "field 'tvLessonItemType'"), R.id.tvLessonItemType, "field 'tvLessonItemType'");
    target.tvLessonItemType2 = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemType2, "field 'tvLessonItemType2'"), R.id.tvLessonItemType2, "field 'tvLessonItemType2'");
    // The answer count and right count/rate views are numbered 2 and 3. Each number is part of
    // both the field name and the id, not a position in the layout.
    target.tvExamAnswerCount = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerCount, "field 'tvExamAnswerCount'"), R.id.tvExamAnswerCount, "field 'tvExamAnswerCount'");
    target.tvExamAnswerRightCount2 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerRightCount2, "field 'tvExamAnswerRightCount2'"), R.id.tvExamAnswerRightCount2, "field 'tvExamAnswerRightCount2'");
    target.tvExamAnswerRightRate2 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerRightRate2, "field 'tvExamAnswerRightRate2'"), R.id.tvExamAnswerRightRate2, "field 'tvExamAnswerRightRate2'");
    // The field is named chart but its view comes from R.id.barChart. Renaming the layout id means
    // editing this line, not the field name.
    target.chart = finder.castView(finder.findRequiredView(source, R.id.barChart, "field 'chart'"), R.id.barChart, "field 'chart'");
    // chart2 is bound the same way from R.id.barChart2.
    target.chart2 = finder.castView(finder.findRequiredView(source, R.id.barChart2, "field 'chart2'"), R.id.barChart2, "field 'chart2'");
    target.tvExamAnswerCount2 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerCount2, "field 'tvExamAnswerCount2'"), R.id.tvExamAnswerCount2, "field 'tvExamAnswerCount2'");
    target.tvExamAnswerMarkCount = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerMarkCount, "field 'tvExamAnswerMarkCount'"), R.id.tvExamAnswerMarkCount, "field 'tvExamAnswerMarkCount'");
    target.tvExamAnswerRightCount3 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerRightCount3, "field 'tvExamAnswerRightCount3'"), R.id.tvExamAnswerRightCount3, "field 'tvExamAnswerRightCount3'");
    target.tvExamAnswerRightRate3 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerRightRate3, "field 'tvExamAnswerRightRate3'"), R.id.tvExamAnswerRightRate3, "field 'tvExamAnswerRightRate3'");
    // tvQuestionErrorTypeTip and tvQuestionErrorType are separate views with separate ids, even
    // though their names overlap.
    target.tvQuestionErrorTypeTip = finder.castView(finder.findRequiredView(source, R.id.tvQuestionErrorTypeTip, "field 'tvQuestionErrorTypeTip'"), R.id.tvQuestionErrorTypeTip, "field 'tvQuestionErrorTypeTip'");
    target.tvQuestionErrorType = finder.castView(finder.findRequiredView(source, R.id.tvQuestionErrorType, "field 'tvQuestionErrorType'"), R.id.tvQuestionErrorType, "field 'tvQuestionErrorType'");
    target.tvItemTypeName = finder.castView(finder.findRequiredView(source, R.id.tvItemTypeName, "field 'tvItemTypeName'"), R.id.tvItemTypeName, "field 'tvItemTypeName'");
    target.tableResult = finder.castView(finder.findRequiredView(source, R.id.tableResult, "field 'tableResult'"), R.id.tableResult, "field 'tableResult'");
    // svRight is a required view like the others, so a layout without it stops binding here with
    // an exception.
    target.svRight = finder.castView(finder.findRequiredView(source, R.id.svRight, "field 'svRight'"), R.id.svRight, "field 'svRight'");
    // Each of the five llLeftItem views gets both a field and a listener, so the activity can hold
    // on to them and also react to taps through onClick.
    view = finder.findRequiredView(source, R.id.llLeftItem1, "field 'llLeftItem1' and method 'onClick'");
    target.llLeftItem1 = finder.castView(view, R.id.llLeftItem1, "field 'llLeftItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same field-plus-listener binding as llLeftItem1.
    view = finder.findRequiredView(source, R.id.llLeftItem2, "field 'llLeftItem2' and method 'onClick'");
    target.llLeftItem2 = finder.castView(view, R.id.llLeftItem2, "field 'llLeftItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same field-plus-listener binding as llLeftItem1.
    view = finder.findRequiredView(source, R.id.llLeftItem3, "field 'llLeftItem3' and method 'onClick'");
    target.llLeftItem3 = finder.castView(view, R.id.llLeftItem3, "field 'llLeftItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same field-plus-listener binding as llLeftItem1.
    view = finder.findRequiredView(source, R.id.llLeftItem4, "field 'llLeftItem4' and method 'onClick'");
    target.llLeftItem4 = finder.castView(view, R.id.llLeftItem4, "field 'llLeftItem4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the clickable left items. After this, view is reused for the listener-only controls.
    view = finder.findRequiredView(source, R.id.llLeftItem5, "field 'llLeftItem5' and method 'onClick'");
    target.llLeftItem5 = finder.castView(view, R.id.llLeftItem5, "field 'llLeftItem5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five llRightItem views are fields only. They get no listener here, so any response to
    // taps on them must be set up elsewhere.
    target.llRightItem1 = finder.castView(finder.findRequiredView(source, R.id.llRightItem1, "field 'llRightItem1'"), R.id.llRightItem1, "field 'llRightItem1'");
    target.llRightItem2 = finder.castView(finder.findRequiredView(source, R.id.llRightItem2, "field 'llRightItem2'"), R.id.llRightItem2, "field 'llRightItem2'");
    target.llRightItem3 = finder.castView(finder.findRequiredView(source, R.id.llRightItem3, "field 'llRightItem3'"), R.id.llRightItem3, "field 'llRightItem3'");
    target.llRightItem4 = finder.castView(finder.findRequiredView(source, R.id.llRightItem4, "field 'llRightItem4'"), R.id.llRightItem4, "field 'llRightItem4'");
    target.llRightItem5 = finder.castView(finder.findRequiredView(source, R.id.llRightItem5, "field 'llRightItem5'"), R.id.llRightItem5, "field 'llRightItem5'");
    // llTab is the last field that bind assigns. Everything after this line only attaches
    // listeners.
    target.llTab = finder.castView(finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    // ivPre is looked up only to attach a listener and is never stored on the target. It therefore
    // has no matching line in unbind. The description mentions only the method.
    view = finder.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivNext is listener-only, just like ivPre.
    view = finder.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llChangeWeek is listener-only; its taps reach onClick with this view as the argument.
    view = finder.findRequiredView(source, R.id.llChangeWeek, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llChangeDate is listener-only and is bound the same way.
    view = finder.findRequiredView(source, R.id.llChangeDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvDetail1 is the last listener-only control. It is still a required view, so it must exist
    // in the layout even though no field holds it.
    view = finder.findRequiredView(source, R.id.tvDetail1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind reverses the field assignments made by bind. It does not touch the listeners set on
   * views; it only clears the references the target holds.
   */
  @Override public void unbind(T target) {
    // The parent unbind runs first so base-class fields are cleared as well. Skipping it would
    // leave those references on the target.
    super.unbind(target);

    // This list must stay in step with the field assignments in bind: any field added there needs
    // a null here. ivPre, ivNext, llChangeWeek, llChangeDate and tvDetail1 are never assigned to
    // fields, so they have no entries.
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvWeight3 = null;
    target.tvEndTime = null;
    target.tvItemCount = null;
    target.tvLessonItemCount1 = null;
    target.tvLessonItemCount2 = null;
    target.tvLessonItemCount3 = null;
    target.tvStudyTime = null;
    target.tvStudyTime1 = null;
    target.tvStudyTime2 = null;
    target.tvStudyTime3 = null;
    target.tvFinishRate = null;
    target.tvStudyItemCount = null;
    target.tvItemCount1 = null;
    target.tvItemCount2 = null;
    target.tvItemCount3 = null;
    target.tvItemRate1 = null;
    target.tvItemRate2 = null;
    target.tvItemRate3 = null;
    target.tvLessonErrorCount = null;
    target.tvExamRightCount = null;
    target.tvExamErrorCount = null;
    target.tvExamRightRate = null;
    target.tvExamErrorRate = null;
    target.tvItemCount4 = null;
    target.tvFinishCount2 = null;
    target.tvStudyTime4 = null;
    target.tvFinishStatus = null;
    target.tvGroupStudyTime = null;
    target.tvStudyMsg = null;
    target.ivFinish = null;
    // llResultInfo and the other clickable containers are nulled just like plain fields. Their
    // listeners stay on the views.
    target.llResultInfo = null;
    target.llResultInfo1 = null;
    target.llExamInfo = null;
    target.llExamInfo1 = null;
    target.llExamInfo2 = null;
    target.tvTaskCourseCount = null;
    target.tvWatchRate = null;
    target.tvWatchCourseCount = null;
    target.tvWatchCourseFinishCount = null;
    target.tvWatchCourseTime = null;
    target.tableCourse = null;
    target.tvTaskResourceCount = null;
    target.tvTaskEBookCounnt = null;
    target.tvTaskMindMapCount = null;
    target.tvWatchResourceRate = null;
    target.tvWatchResourceCount = null;
    target.tvWatchEBookCount = null;
    target.tvWatchMindMapCount = null;
    target.tableResource = null;
    target.tvItemCount5 = null;
    target.tvFinishItemRate = null;
    target.tvFinishItemCount = null;
    target.tvFinishItemCount1 = null;
    target.tvFinishItemCount2 = null;
    target.tvFinishItemCount3 = null;
    target.tableExam = null;
    target.llItemType = null;
    target.llItem = null;
    target.llAnswer = null;
    target.llErrorChart = null;
    target.llErrorTable = null;
    target.llAi = null;
    target.tvLessonExamErrorCount = null;
    target.tvLessonExamErrorRate = null;
    target.tvLessonTestErrorCount = null;
    target.tvLessonTestErrorRate = null;
    target.tvLessonItemName = null;
    target.tvLessonItemName2 = null;
    target.tvLessonItemType = null;
    target.tvLessonItemType2 = null;
    target.tvExamAnswerCount = null;
    target.tvExamAnswerRightCount2 = null;
    target.tvExamAnswerRightRate2 = null;
    // chart and chart2 are cleared by field name, even though bind found them through the barChart
    // ids.
    target.chart = null;
    target.chart2 = null;
    target.tvExamAnswerCount2 = null;
    target.tvExamAnswerMarkCount = null;
    target.tvExamAnswerRightCount3 = null;
    target.tvExamAnswerRightRate3 = null;
    target.tvQuestionErrorTypeTip = null;
    target.tvQuestionErrorType = null;
    target.tvItemTypeName = null;
    target.tableResult = null;
    target.svRight = null;
    // The clickable left items and the plain right items are cleared together, in the same order
    // bind assigned them.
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
    // llTab is the last field bind sets, so clearing it ends the reverse of bind.
    target.llTab = null;
  }
}
