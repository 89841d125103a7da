/*
 * Wires the lesson analysis screen's views into an AnalysisLessonActivity. bind looks up each view
 * by resource id in the given source, casts it to the type of the matching target field and stores
 * it; unbind later sets those same fields back to null. The parent binder runs first in both
 * methods, so its fields are set before, and cleared before, the ones here. Sixteen views also get
 * a click listener that forwards every tap to the target's single onClick method, and nine of them
 * have no field at all. Every lookup is required, so the layout must contain every id used here or
 * binding stops with an exception.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The type parameter lets this binder serve AnalysisLessonActivity or any subclass of it.
 * Extending the base binder means the base activity's views are handled there, and only this
 * screen's own views appear below. Because the fields are assigned directly from this class, each
 * of them has to stay non-private in the activity.
 */
public class AnalysisLessonActivity$$ViewBinder<T extends AnalysisLessonActivity> extends AnalysisBaseActivity$$ViewBinder<T> {
  /**
   * source is what the finder searches for each id and need not be target itself; target only
   * receives the fields. Lookups happen one at a time in the order written. If an id is missing,
   * the exception stops binding partway, leaving earlier fields set and later ones still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding the parent's fields first keeps one order for the whole hierarchy, and unbind below
    // follows the same order.
    super.bind(finder, target, source);

    // Holder for views that need a listener, with or without a field. The lookup is done once and
    // that same instance gets both the field and the listener.
    View view;
    // Each plain binding has two steps. findRequiredView throws an IllegalStateException quoting
    // the description text when the id yields no view. castView throws one with the same text when
    // the view cannot be cast to the field's declared type. The quoted text therefore shows up
    // only in error messages and should follow the field name if the field is renamed.
    target.tvWeight1 = finder.castView(finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'"), R.id.tvWeight1, "field 'tvWeight1'");
    target.tvWeight2 = finder.castView(finder.findRequiredView(source, R.id.tvWeight2, "field 'tvWeight2'"), R.id.tvWeight2, "field 'tvWeight2'");
    target.tvWeight3 = finder.castView(finder.findRequiredView(source, R.id.tvWeight3, "field 'tvWeight3'"), R.id.tvWeight3, "field 'tvWeight3'");
    target.ivCompare = finder.castView(finder.findRequiredView(source, R.id.ivCompare, "field 'ivCompare'"), R.id.ivCompare, "field 'ivCompare'");
    target.tvCompare = finder.castView(finder.findRequiredView(source, R.id.tvCompare, "field 'tvCompare'"), R.id.tvCompare, "field 'tvCompare'");
    target.tvCompareDate = finder.castView(finder.findRequiredView(source, R.id.tvCompareDate, "field 'tvCompareDate'"), R.id.tvCompareDate, "field 'tvCompareDate'");
    target.tvLessonCount = finder.castView(finder.findRequiredView(source, R.id.tvLessonCount, "field 'tvLessonCount'"), R.id.tvLessonCount, "field 'tvLessonCount'");
    target.tvLessonCount2 = finder.castView(finder.findRequiredView(source, R.id.tvLessonCount2, "field 'tvLessonCount2'"), R.id.tvLessonCount2, "field 'tvLessonCount2'");
    target.tvFinishCount = finder.castView(finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'"), R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvNotFinishCount = finder.castView(finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'"), R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvStudyCount = finder.castView(finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'"), R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvEndCount = finder.castView(finder.findRequiredView(source, R.id.tvEndCount, "field 'tvEndCount'"), R.id.tvEndCount, "field 'tvEndCount'");
    target.tvStudyTime = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'"), R.id.tvStudyTime, "field 'tvStudyTime'");
    target.tvStudyTime1 = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime1, "field 'tvStudyTime1'"), R.id.tvStudyTime1, "field 'tvStudyTime1'");
    target.tvStudyTime2 = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime2, "field 'tvStudyTime2'"), R.id.tvStudyTime2, "field 'tvStudyTime2'");
    target.tvStudyTime3 = finder.castView(finder.findRequiredView(source, R.id.tvStudyTime3, "field 'tvStudyTime3'"), R.id.tvStudyTime3, "field 'tvStudyTime3'");
    target.tvStudyItemCount = finder.castView(finder.findRequiredView(source, R.id.tvStudyItemCount, "field 'tvStudyItemCount'"), R.id.tvStudyItemCount, "field 'tvStudyItemCount'");
    target.tvItemCount1 = finder.castView(finder.findRequiredView(source, R.id.tvItemCount1, "field 'tvItemCount1'"), R.id.tvItemCount1, "field 'tvItemCount1'");
    target.tvItemCount2 = finder.castView(finder.findRequiredView(source, R.id.tvItemCount2, "field 'tvItemCount2'"), R.id.tvItemCount2, "field 'tvItemCount2'");
    target.tvItemCount3 = finder.castView(finder.findRequiredView(source, R.id.tvItemCount3, "field 'tvItemCount3'"), R.id.tvItemCount3, "field 'tvItemCount3'");
    target.tvItemRate1 = finder.castView(finder.findRequiredView(source, R.id.tvItemRate1, "field 'tvItemRate1'"), R.id.tvItemRate1, "field 'tvItemRate1'");
    target.tvItemRate2 = finder.castView(finder.findRequiredView(source, R.id.tvItemRate2, "field 'tvItemRate2'"), R.id.tvItemRate2, "field 'tvItemRate2'");
    target.tvItemRate3 = finder.castView(finder.findRequiredView(source, R.id.tvItemRate3, "field 'tvItemRate3'"), R.id.tvItemRate3, "field 'tvItemRate3'");
    target.tvLessonErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvLessonErrorCount, "field 'tvLessonErrorCount'"), R.id.tvLessonErrorCount, "field 'tvLessonErrorCount'");
    target.tvExamRightCount = finder.castView(finder.findRequiredView(source, R.id.tvExamRightCount, "field 'tvExamRightCount'"), R.id.tvExamRightCount, "field 'tvExamRightCount'");
    target.tvExamErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvExamErrorCount, "field 'tvExamErrorCount'"), R.id.tvExamErrorCount, "field 'tvExamErrorCount'");
    target.tvExamRightRate = finder.castView(finder.findRequiredView(source, R.id.tvExamRightRate, "field 'tvExamRightRate'"), R.id.tvExamRightRate, "field 'tvExamRightRate'");
    target.tvExamErrorRate = finder.castView(finder.findRequiredView(source, R.id.tvExamErrorRate, "field 'tvExamErrorRate'"), R.id.tvExamErrorRate, "field 'tvExamErrorRate'");
    // tableLesson, like tableCourse, tableResource, tableExam and tableResult further down, is
    // bound exactly like the text views. The field's declared type in the activity decides what
    // castView checks the found view against.
    target.tableLesson = finder.castView(finder.findRequiredView(source, R.id.tableLesson, "field 'tableLesson'"), R.id.tableLesson, "field 'tableLesson'");
    // progressView gets no special handling here; whatever type the activity declares for it is
    // the only requirement the cast enforces.
    target.progressView = finder.castView(finder.findRequiredView(source, R.id.progressView, "field 'progressView'"), R.id.progressView, "field 'progressView'");
    target.tvFinishCount2 = finder.castView(finder.findRequiredView(source, R.id.tvFinishCount2, "field 'tvFinishCount2'"), R.id.tvFinishCount2, "field 'tvFinishCount2'");
    target.tvStudyCount2 = finder.castView(finder.findRequiredView(source, R.id.tvStudyCount2, "field 'tvStudyCount2'"), R.id.tvStudyCount2, "field 'tvStudyCount2'");
    target.tvFinishRate = finder.castView(finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'"), R.id.tvFinishRate, "field 'tvFinishRate'");
    target.tvFinishRate2 = finder.castView(finder.findRequiredView(source, R.id.tvFinishRate2, "field 'tvFinishRate2'"), R.id.tvFinishRate2, "field 'tvFinishRate2'");
    // The description also names the method here, so a missing llResultInfo reports that both the
    // field and its onClick hookup could not be made.
    view = finder.findRequiredView(source, R.id.llResultInfo, "field 'llResultInfo' and method 'onClick'");
    // castView reuses the view just found instead of searching again, so the field and the
    // listener below refer to the same instance.
    target.llResultInfo = finder.castView(view, R.id.llResultInfo, "field 'llResultInfo'");
    // DebouncingOnClickListener drops a click while an earlier debounced click is still pending.
    // Its enabled flag is static, shared by all instances, and is reset by a runnable posted to
    // the clicked view. A tap here can therefore briefly swallow taps on any of the other fifteen
    // listened views in this binder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this method calls the same onClick with the tapped view. The view
        // argument is the only thing that tells the controls apart, so a new clickable view wired
        // this way reaches onClick with nothing else to identify it.
        target.onClick(v);
      }
    });
    // llResultInfo1 is field-only. Unlike llResultInfo just above, no listener is set, so this
    // binder forwards none of its taps to onClick.
    target.llResultInfo1 = finder.castView(finder.findRequiredView(source, R.id.llResultInfo1, "field 'llResultInfo1'"), R.id.llResultInfo1, "field 'llResultInfo1'");
    // Same field-plus-listener pattern as llResultInfo: one lookup, one cast, one debounced
    // listener.
    view = finder.findRequiredView(source, R.id.llExamInfo, "field 'llExamInfo' and method 'onClick'");
    target.llExamInfo = finder.castView(view, R.id.llExamInfo, "field 'llExamInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llExamInfo1 and llExamInfo2 are field-only, like llResultInfo1, even though llExamInfo above
    // is clickable.
    target.llExamInfo1 = finder.castView(finder.findRequiredView(source, R.id.llExamInfo1, "field 'llExamInfo1'"), R.id.llExamInfo1, "field 'llExamInfo1'");
    target.llExamInfo2 = finder.castView(finder.findRequiredView(source, R.id.llExamInfo2, "field 'llExamInfo2'"), R.id.llExamInfo2, "field 'llExamInfo2'");
    target.tvTaskCourseCount = finder.castView(finder.findRequiredView(source, R.id.tvTaskCourseCount, "field 'tvTaskCourseCount'"), R.id.tvTaskCourseCount, "field 'tvTaskCourseCount'");
    target.tvWatchRate = finder.castView(finder.findRequiredView(source, R.id.tvWatchRate, "field 'tvWatchRate'"), R.id.tvWatchRate, "field 'tvWatchRate'");
    target.tvWatchCourseCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchCourseCount, "field 'tvWatchCourseCount'"), R.id.tvWatchCourseCount, "field 'tvWatchCourseCount'");
    target.tvWatchCourseFinishCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchCourseFinishCount, "field 'tvWatchCourseFinishCount'"), R.id.tvWatchCourseFinishCount, "field 'tvWatchCourseFinishCount'");
    target.tvWatchCourseTime = finder.castView(finder.findRequiredView(source, R.id.tvWatchCourseTime, "field 'tvWatchCourseTime'"), R.id.tvWatchCourseTime, "field 'tvWatchCourseTime'");
    target.tableCourse = finder.castView(finder.findRequiredView(source, R.id.tableCourse, "field 'tableCourse'"), R.id.tableCourse, "field 'tableCourse'");
    target.tvTaskResourceCount = finder.castView(finder.findRequiredView(source, R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'"), R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'");
    target.tvTaskEBookCounnt = finder.castView(finder.findRequiredView(source, R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'"), R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'");
    target.tvTaskMindMapCount = finder.castView(finder.findRequiredView(source, R.id.tvTaskMindMapCount, "field 'tvTaskMindMapCount'"), R.id.tvTaskMindMapCount, "field 'tvTaskMindMapCount'");
    target.tvWatchResourceRate = finder.castView(finder.findRequiredView(source, R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'"), R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'");
    target.tvWatchResourceCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'"), R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'");
    target.tvWatchEBookCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'"), R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'");
    target.tvWatchMindMapCount = finder.castView(finder.findRequiredView(source, R.id.tvWatchMindMapCount, "field 'tvWatchMindMapCount'"), R.id.tvWatchMindMapCount, "field 'tvWatchMindMapCount'");
    target.tableResource = finder.castView(finder.findRequiredView(source, R.id.tableResource, "field 'tableResource'"), R.id.tableResource, "field 'tableResource'");
    target.tvLessonItemCount = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemCount, "field 'tvLessonItemCount'"), R.id.tvLessonItemCount, "field 'tvLessonItemCount'");
    target.tvFinishItemRate = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemRate, "field 'tvFinishItemRate'"), R.id.tvFinishItemRate, "field 'tvFinishItemRate'");
    target.tvFinishItemCount = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemCount, "field 'tvFinishItemCount'"), R.id.tvFinishItemCount, "field 'tvFinishItemCount'");
    target.tvFinishItemCount1 = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemCount1, "field 'tvFinishItemCount1'"), R.id.tvFinishItemCount1, "field 'tvFinishItemCount1'");
    target.tvFinishItemCount2 = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemCount2, "field 'tvFinishItemCount2'"), R.id.tvFinishItemCount2, "field 'tvFinishItemCount2'");
    target.tvFinishItemCount3 = finder.castView(finder.findRequiredView(source, R.id.tvFinishItemCount3, "field 'tvFinishItemCount3'"), R.id.tvFinishItemCount3, "field 'tvFinishItemCount3'");
    target.llLesson = finder.castView(finder.findRequiredView(source, R.id.llLesson, "field 'llLesson'"), R.id.llLesson, "field 'llLesson'");
    target.tableExam = finder.castView(finder.findRequiredView(source, R.id.tableExam, "field 'tableExam'"), R.id.tableExam, "field 'tableExam'");
    target.llItemType = finder.castView(finder.findRequiredView(source, R.id.llItemType, "field 'llItemType'"), R.id.llItemType, "field 'llItemType'");
    target.tvLessonExamErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvLessonExamErrorCount, "field 'tvLessonExamErrorCount'"), R.id.tvLessonExamErrorCount, "field 'tvLessonExamErrorCount'");
    target.tvLessonExamErrorRate = finder.castView(finder.findRequiredView(source, R.id.tvLessonExamErrorRate, "field 'tvLessonExamErrorRate'"), R.id.tvLessonExamErrorRate, "field 'tvLessonExamErrorRate'");
    target.tvLessonTestErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvLessonTestErrorCount, "field 'tvLessonTestErrorCount'"), R.id.tvLessonTestErrorCount, "field 'tvLessonTestErrorCount'");
    target.tvLessonTestErrorRate = finder.castView(finder.findRequiredView(source, R.id.tvLessonTestErrorRate, "field 'tvLessonTestErrorRate'"), R.id.tvLessonTestErrorRate, "field 'tvLessonTestErrorRate'");
    target.tvLessonItemName = finder.castView(finder.findRequiredView(source, R.id.tvLessonItemName, "field 'tvLessonItemName'"), R.id.tvLessonItemName, "field 'tvLessonItemName'");
    target.tvExamAnswerCount = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerCount, "field 'tvExamAnswerCount'"), R.id.tvExamAnswerCount, "field 'tvExamAnswerCount'");
    target.tvExamAnswerRightCount2 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerRightCount2, "field 'tvExamAnswerRightCount2'"), R.id.tvExamAnswerRightCount2, "field 'tvExamAnswerRightCount2'");
    target.tvExamAnswerRightRate2 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerRightRate2, "field 'tvExamAnswerRightRate2'"), R.id.tvExamAnswerRightRate2, "field 'tvExamAnswerRightRate2'");
    // Field name and id differ here. The field chart is filled from R.id.barChart, and chart2 from
    // R.id.barChart2, so the layout has to be searched for the barChart ids, not for 'chart'. The
    // description text follows the field name, so error messages say 'chart'.
    target.chart = finder.castView(finder.findRequiredView(source, R.id.barChart, "field 'chart'"), R.id.barChart, "field 'chart'");
    target.chart2 = finder.castView(finder.findRequiredView(source, R.id.barChart2, "field 'chart2'"), R.id.barChart2, "field 'chart2'");
    target.tvExamAnswerMsg = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerMsg, "field 'tvExamAnswerMsg'"), R.id.tvExamAnswerMsg, "field 'tvExamAnswerMsg'");
    target.tvExamAnswerCount2 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerCount2, "field 'tvExamAnswerCount2'"), R.id.tvExamAnswerCount2, "field 'tvExamAnswerCount2'");
    target.tvExamAnswerMarkCount = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerMarkCount, "field 'tvExamAnswerMarkCount'"), R.id.tvExamAnswerMarkCount, "field 'tvExamAnswerMarkCount'");
    target.tvExamAnswerRightCount3 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerRightCount3, "field 'tvExamAnswerRightCount3'"), R.id.tvExamAnswerRightCount3, "field 'tvExamAnswerRightCount3'");
    target.tvExamAnswerRightRate3 = finder.castView(finder.findRequiredView(source, R.id.tvExamAnswerRightRate3, "field 'tvExamAnswerRightRate3'"), R.id.tvExamAnswerRightRate3, "field 'tvExamAnswerRightRate3'");
    target.tvQuestionErrorType = finder.castView(finder.findRequiredView(source, R.id.tvQuestionErrorType, "field 'tvQuestionErrorType'"), R.id.tvQuestionErrorType, "field 'tvQuestionErrorType'");
    target.tvQuestionErrorTypeTip = finder.castView(finder.findRequiredView(source, R.id.tvQuestionErrorTypeTip, "field 'tvQuestionErrorTypeTip'"), R.id.tvQuestionErrorTypeTip, "field 'tvQuestionErrorTypeTip'");
    target.tvItemTypeName = finder.castView(finder.findRequiredView(source, R.id.tvItemTypeName, "field 'tvItemTypeName'"), R.id.tvItemTypeName, "field 'tvItemTypeName'");
    target.tableResult = finder.castView(finder.findRequiredView(source, R.id.tableResult, "field 'tableResult'"), R.id.tableResult, "field 'tableResult'");
    target.svRight = finder.castView(finder.findRequiredView(source, R.id.svRight, "field 'svRight'"), R.id.svRight, "field 'svRight'");
    // Each of the five left items is both a field and a click source. The five right items after
    // them are fields only. The shared numbering is the only pairing between left and right items;
    // this binder sets up no link between a left tap and a right item.
    view = finder.findRequiredView(source, R.id.llLeftItem1, "field 'llLeftItem1' and method 'onClick'");
    target.llLeftItem1 = finder.castView(view, R.id.llLeftItem1, "field 'llLeftItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem2, "field 'llLeftItem2' and method 'onClick'");
    target.llLeftItem2 = finder.castView(view, R.id.llLeftItem2, "field 'llLeftItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem3, "field 'llLeftItem3' and method 'onClick'");
    target.llLeftItem3 = finder.castView(view, R.id.llLeftItem3, "field 'llLeftItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem4, "field 'llLeftItem4' and method 'onClick'");
    target.llLeftItem4 = finder.castView(view, R.id.llLeftItem4, "field 'llLeftItem4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem5, "field 'llLeftItem5' and method 'onClick'");
    target.llLeftItem5 = finder.castView(view, R.id.llLeftItem5, "field 'llLeftItem5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Right items carry no listener, so their description text has no method part.
    target.llRightItem1 = finder.castView(finder.findRequiredView(source, R.id.llRightItem1, "field 'llRightItem1'"), R.id.llRightItem1, "field 'llRightItem1'");
    target.llRightItem2 = finder.castView(finder.findRequiredView(source, R.id.llRightItem2, "field 'llRightItem2'"), R.id.llRightItem2, "field 'llRightItem2'");
    target.llRightItem3 = finder.castView(finder.findRequiredView(source, R.id.llRightItem3, "field 'llRightItem3'"), R.id.llRightItem3, "field 'llRightItem3'");
    target.llRightItem4 = finder.castView(finder.findRequiredView(source, R.id.llRightItem4, "field 'llRightItem4'"), R.id.llRightItem4, "field 'llRightItem4'");
    target.llRightItem5 = finder.castView(finder.findRequiredView(source, R.id.llRightItem5, "field 'llRightItem5'"), R.id.llRightItem5, "field 'llRightItem5'");
    // From here on, the views are listener-only. No target field is assigned, so the description
    // names just the method, and the activity gets no reference to these views from this binder.
    // Each still uses findRequiredView, so removing one of these ids from the layout makes bind
    // throw.
    view = finder.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llChangeWeek and llChangeDate follow the same listener-only pattern as ivPre and ivNext, and
    // all of them land in the same onClick.
    view = finder.findRequiredView(source, R.id.llChangeWeek, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llChangeDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five detail views tvDetail1 to tvDetail5 are listener-only too. Each gets its own
    // debounced listener instance, but all of them share the debounce flag described above.
    view = finder.findRequiredView(source, R.id.tvDetail1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDetail2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDetail3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDetail4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDetail5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes bind for the fields only. After this returns, any activity code that still reads these
   * fields sees null, so such code has to run before unbind or check for null. The listeners set
   * in bind are not removed here and stay attached to their views.
   */
  @Override public void unbind(T target) {
    // Parent fields are cleared first, matching the order used in bind.
    super.unbind(target);

    // This list mirrors the field assignments in bind one for one. A field added to bind needs a
    // matching line here, or it keeps its view after unbind.
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvWeight3 = null;
    target.ivCompare = null;
    target.tvCompare = null;
    target.tvCompareDate = null;
    target.tvLessonCount = null;
    target.tvLessonCount2 = null;
    target.tvFinishCount = null;
    target.tvNotFinishCount = null;
    target.tvStudyCount = null;
    target.tvEndCount = null;
    target.tvStudyTime = null;
    target.tvStudyTime1 = null;
    target.tvStudyTime2 = null;
    target.tvStudyTime3 = null;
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
    target.tableLesson = null;
    target.progressView = null;
    target.tvFinishCount2 = null;
    target.tvStudyCount2 = null;
    target.tvFinishRate = null;
    target.tvFinishRate2 = null;
    // llResultInfo and llExamInfo are cleared like the field-only views; their listeners are left
    // in place, as noted above.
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
    target.tvLessonItemCount = null;
    target.tvFinishItemRate = null;
    target.tvFinishItemCount = null;
    target.tvFinishItemCount1 = null;
    target.tvFinishItemCount2 = null;
    target.tvFinishItemCount3 = null;
    target.llLesson = null;
    target.tableExam = null;
    target.llItemType = null;
    target.tvLessonExamErrorCount = null;
    target.tvLessonExamErrorRate = null;
    target.tvLessonTestErrorCount = null;
    target.tvLessonTestErrorRate = null;
    target.tvLessonItemName = null;
    target.tvExamAnswerCount = null;
    target.tvExamAnswerRightCount2 = null;
    target.tvExamAnswerRightRate2 = null;
    // chart and chart2 are cleared by field name, and the barChart ids play no part in unbinding.
    target.chart = null;
    target.chart2 = null;
    target.tvExamAnswerMsg = null;
    target.tvExamAnswerCount2 = null;
    target.tvExamAnswerMarkCount = null;
    target.tvExamAnswerRightCount3 = null;
    target.tvExamAnswerRightRate3 = null;
    target.tvQuestionErrorType = null;
    target.tvQuestionErrorTypeTip = null;
    target.tvItemTypeName = null;
    target.tableResult = null;
    target.svRight = null;
    // Listener-only views such as ivPre, ivNext, llChangeWeek, llChangeDate and the detail views
    // have no field, so nothing is cleared for them here.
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
  }
}
