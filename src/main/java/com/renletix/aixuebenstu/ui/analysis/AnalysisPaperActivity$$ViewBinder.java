/*
 * Wires the analysis-paper screen's layout views and click handlers into its activity's fields.
 * bind first lets the parent binder handle the fields it owns. It then looks up each required view
 * by resource id, casts it into the matching field, and attaches debounced click listeners. Every
 * listener forwards to the activity's single onClick(View). unbind clears the fields after the
 * parent's unbind, so the fields hold views only between a bind and the following unbind.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * Generic over T, so the binder fits this activity or a subclass of it. Extending the base binder
 * keeps the base activity's own fields bound through the same call chain.
 */
public class AnalysisPaperActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.analysis.AnalysisPaperActivity> extends com.renletix.aixuebenstu.ui.analysis.AnalysisBaseActivity$$ViewBinder<T> {
  /**
   * finder abstracts how views are searched, source is the object searched, and target receives
   * the fields. target is final because each anonymous listener below captures it. Lookups run in
   * sequence and the first missing id throws, so fields earlier in the sequence may already be set
   * when binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any lookup in this class, so the fields the parent owns are set first. Without
    // it, the base activity's bound fields would stay null.
    super.bind(finder, target, source);
    // One reused local holds each found view between its lookup and the cast or listener
    // attachment that follows.
    View view;
    // findRequiredView throws when the id is absent from source. The quoted text names the field
    // and is put into that exception's message, so a failed binding can be traced to its field.
    view = finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'");
    // castView casts the plain View to the field's declared type, here TextView. A type mismatch
    // is reported with the same field description rather than as a bare cast error.
    target.tvWeight1 = finder.castView(view, R.id.tvWeight1, "field 'tvWeight1'");
    // Each field follows the same two-step pattern: look the view up as required, then cast it
    // into the target's field.
    view = finder.findRequiredView(source, R.id.tvWeight2, "field 'tvWeight2'");
    target.tvWeight2 = finder.castView(view, R.id.tvWeight2, "field 'tvWeight2'");
    view = finder.findRequiredView(source, R.id.tvWeight3, "field 'tvWeight3'");
    target.tvWeight3 = finder.castView(view, R.id.tvWeight3, "field 'tvWeight3'");
    // ivCompare is declared as an ImageView, unlike the surrounding TextViews, so the layout
    // element with this id must be an ImageView or a subclass.
    view = finder.findRequiredView(source, R.id.ivCompare, "field 'ivCompare'");
    target.ivCompare = finder.castView(view, R.id.ivCompare, "field 'ivCompare'");
    view = finder.findRequiredView(source, R.id.tvCompare, "field 'tvCompare'");
    target.tvCompare = finder.castView(view, R.id.tvCompare, "field 'tvCompare'");
    view = finder.findRequiredView(source, R.id.tvCompareDate, "field 'tvCompareDate'");
    target.tvCompareDate = finder.castView(view, R.id.tvCompareDate, "field 'tvCompareDate'");
    // tvTaskCount and tvTaskCount2 are separate views that the activity fills with the same count.
    // Both lookups are required, so both ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount'");
    target.tvTaskCount = finder.castView(view, R.id.tvTaskCount, "field 'tvTaskCount'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    view = finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvMarkCount = finder.castView(view, R.id.tvMarkCount, "field 'tvMarkCount'");
    view = finder.findRequiredView(source, R.id.tvEndCount, "field 'tvEndCount'");
    target.tvEndCount = finder.castView(view, R.id.tvEndCount, "field 'tvEndCount'");
    view = finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'");
    target.tvStudyTime = finder.castView(view, R.id.tvStudyTime, "field 'tvStudyTime'");
    // Three numbered study-time views follow the total. Each is a required lookup, so taking any
    // of them out of the layout makes bind throw.
    view = finder.findRequiredView(source, R.id.tvStudyTime1, "field 'tvStudyTime1'");
    target.tvStudyTime1 = finder.castView(view, R.id.tvStudyTime1, "field 'tvStudyTime1'");
    view = finder.findRequiredView(source, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    target.tvStudyTime2 = finder.castView(view, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    view = finder.findRequiredView(source, R.id.tvStudyTime3, "field 'tvStudyTime3'");
    target.tvStudyTime3 = finder.castView(view, R.id.tvStudyTime3, "field 'tvStudyTime3'");
    view = finder.findRequiredView(source, R.id.tvAnswerCount, "field 'tvAnswerCount'");
    target.tvAnswerCount = finder.castView(view, R.id.tvAnswerCount, "field 'tvAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvRedoCount, "field 'tvRedoCount'");
    target.tvRedoCount = finder.castView(view, R.id.tvRedoCount, "field 'tvRedoCount'");
    view = finder.findRequiredView(source, R.id.tvRightCount, "field 'tvRightCount'");
    target.tvRightCount = finder.castView(view, R.id.tvRightCount, "field 'tvRightCount'");
    view = finder.findRequiredView(source, R.id.tvErrorCount, "field 'tvErrorCount'");
    target.tvErrorCount = finder.castView(view, R.id.tvErrorCount, "field 'tvErrorCount'");
    view = finder.findRequiredView(source, R.id.tvRightRate, "field 'tvRightRate'");
    target.tvRightRate = finder.castView(view, R.id.tvRightRate, "field 'tvRightRate'");
    view = finder.findRequiredView(source, R.id.tvErrorRate, "field 'tvErrorRate'");
    target.tvErrorRate = finder.castView(view, R.id.tvErrorRate, "field 'tvErrorRate'");
    // The views ending in 2 repeat values shown elsewhere on the screen, but each needs its own id
    // and field.
    view = finder.findRequiredView(source, R.id.tvTaskCount2, "field 'tvTaskCount2'");
    target.tvTaskCount2 = finder.castView(view, R.id.tvTaskCount2, "field 'tvTaskCount2'");
    view = finder.findRequiredView(source, R.id.tvFinishCount2, "field 'tvFinishCount2'");
    target.tvFinishCount2 = finder.castView(view, R.id.tvFinishCount2, "field 'tvFinishCount2'");
    view = finder.findRequiredView(source, R.id.tvMarkCount2, "field 'tvMarkCount2'");
    target.tvMarkCount2 = finder.castView(view, R.id.tvMarkCount2, "field 'tvMarkCount2'");
    view = finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'");
    target.tvFinishRate = finder.castView(view, R.id.tvFinishRate, "field 'tvFinishRate'");
    view = finder.findRequiredView(source, R.id.tvPassStudentCount, "field 'tvPassStudentCount'");
    target.tvPassStudentCount = finder.castView(view, R.id.tvPassStudentCount, "field 'tvPassStudentCount'");
    // tablePaper is a TableLayout whose rows the activity clears and rebuilds on every data load.
    view = finder.findRequiredView(source, R.id.tablePaper, "field 'tablePaper'");
    target.tablePaper = finder.castView(view, R.id.tablePaper, "field 'tablePaper'");
    // progressView is cast to the circular progress widget type declared for it in the activity.
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progressView, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.tvFinishRate2, "field 'tvFinishRate2'");
    target.tvFinishRate2 = finder.castView(view, R.id.tvFinishRate2, "field 'tvFinishRate2'");
    // The description names both the field and onClick because this view is stored and also
    // clickable, so the message covers either use.
    view = finder.findRequiredView(source, R.id.llResultInfo, "field 'llResultInfo' and method 'onClick'");
    target.llResultInfo = finder.castView(view, R.id.llResultInfo, "field 'llResultInfo'");
    // The listener is set on the view just cast and only after the field assignment, so a failed
    // cast leaves no listener attached.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // doClick is reached only through the library's debouncing wrapper. The wrapper drops
        // further clicks on any debounced view until a re-enable task posted to the main thread
        // runs, which blocks rapid double taps.
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every click binding routes into this one onClick, which tells the views apart by
          // getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llResultInfo1, "field 'llResultInfo1'");
    target.llResultInfo1 = finder.castView(view, R.id.llResultInfo1, "field 'llResultInfo1'");
    view = finder.findRequiredView(source, R.id.llResultInfo2, "field 'llResultInfo2'");
    target.llResultInfo2 = finder.castView(view, R.id.llResultInfo2, "field 'llResultInfo2'");
    // llExamInfo pairs with llResultInfo as a two-tab switch. Both are stored so onClick can swap
    // their backgrounds and the visibility of their content sections.
    view = finder.findRequiredView(source, R.id.llExamInfo, "field 'llExamInfo' and method 'onClick'");
    target.llExamInfo = finder.castView(view, R.id.llExamInfo, "field 'llExamInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llExamInfo1 and llExamInfo2 get no listener; the tab clicks only show or hide them.
    view = finder.findRequiredView(source, R.id.llExamInfo1, "field 'llExamInfo1'");
    target.llExamInfo1 = finder.castView(view, R.id.llExamInfo1, "field 'llExamInfo1'");
    view = finder.findRequiredView(source, R.id.llExamInfo2, "field 'llExamInfo2'");
    target.llExamInfo2 = finder.castView(view, R.id.llExamInfo2, "field 'llExamInfo2'");
    // The redo-related views bound from here on are plain fields that the activity fills with text
    // after each load.
    view = finder.findRequiredView(source, R.id.tvRedoMarkCount, "field 'tvRedoMarkCount'");
    target.tvRedoMarkCount = finder.castView(view, R.id.tvRedoMarkCount, "field 'tvRedoMarkCount'");
    view = finder.findRequiredView(source, R.id.tvRedoNotMarkCount, "field 'tvRedoNotMarkCount'");
    target.tvRedoNotMarkCount = finder.castView(view, R.id.tvRedoNotMarkCount, "field 'tvRedoNotMarkCount'");
    view = finder.findRequiredView(source, R.id.tvRedoRightCount, "field 'tvRedoRightCount'");
    target.tvRedoRightCount = finder.castView(view, R.id.tvRedoRightCount, "field 'tvRedoRightCount'");
    view = finder.findRequiredView(source, R.id.tvRedoRightRate, "field 'tvRedoRightRate'");
    target.tvRedoRightRate = finder.castView(view, R.id.tvRedoRightRate, "field 'tvRedoRightRate'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvAnswerRate, "field 'tvAnswerRate'");
    target.tvAnswerRate = finder.castView(view, R.id.tvAnswerRate, "field 'tvAnswerRate'");
    view = finder.findRequiredView(source, R.id.tvQuestionAnswerCount, "field 'tvQuestionAnswerCount'");
    target.tvQuestionAnswerCount = finder.castView(view, R.id.tvQuestionAnswerCount, "field 'tvQuestionAnswerCount'");
    // These four views are bound in a fixed sequence, and the activity fills each from the getter
    // whose name matches its own.
    view = finder.findRequiredView(source, R.id.tvXzQuestionAnswerCount, "field 'tvXzQuestionAnswerCount'");
    target.tvXzQuestionAnswerCount = finder.castView(view, R.id.tvXzQuestionAnswerCount, "field 'tvXzQuestionAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvTkQuestionAnswerCount, "field 'tvTkQuestionAnswerCount'");
    target.tvTkQuestionAnswerCount = finder.castView(view, R.id.tvTkQuestionAnswerCount, "field 'tvTkQuestionAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvPdQuestionAnswerCount, "field 'tvPdQuestionAnswerCount'");
    target.tvPdQuestionAnswerCount = finder.castView(view, R.id.tvPdQuestionAnswerCount, "field 'tvPdQuestionAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvQtQuestionAnswerCount, "field 'tvQtQuestionAnswerCount'");
    target.tvQtQuestionAnswerCount = finder.castView(view, R.id.tvQtQuestionAnswerCount, "field 'tvQtQuestionAnswerCount'");
    // tableQuestion is another TableLayout that the activity rebuilds with one row per paper on
    // each load.
    view = finder.findRequiredView(source, R.id.tableQuestion, "field 'tableQuestion'");
    target.tableQuestion = finder.castView(view, R.id.tableQuestion, "field 'tableQuestion'");
    view = finder.findRequiredView(source, R.id.tvErrorCount2, "field 'tvErrorCount2'");
    target.tvErrorCount2 = finder.castView(view, R.id.tvErrorCount2, "field 'tvErrorCount2'");
    view = finder.findRequiredView(source, R.id.tvErrorRate2, "field 'tvErrorRate2'");
    target.tvErrorRate2 = finder.castView(view, R.id.tvErrorRate2, "field 'tvErrorRate2'");
    view = finder.findRequiredView(source, R.id.tvQuestionAnswerCount2, "field 'tvQuestionAnswerCount2'");
    target.tvQuestionAnswerCount2 = finder.castView(view, R.id.tvQuestionAnswerCount2, "field 'tvQuestionAnswerCount2'");
    view = finder.findRequiredView(source, R.id.tvQuestionRightCount, "field 'tvQuestionRightCount'");
    target.tvQuestionRightCount = finder.castView(view, R.id.tvQuestionRightCount, "field 'tvQuestionRightCount'");
    view = finder.findRequiredView(source, R.id.tvQuestionRightRate, "field 'tvQuestionRightRate'");
    target.tvQuestionRightRate = finder.castView(view, R.id.tvQuestionRightRate, "field 'tvQuestionRightRate'");
    view = finder.findRequiredView(source, R.id.tableError, "field 'tableError'");
    target.tableError = finder.castView(view, R.id.tableError, "field 'tableError'");
    // The layout id barChart is bound to the field named chart. The description uses the field
    // name, so errors point to the Java side rather than to the id.
    view = finder.findRequiredView(source, R.id.barChart, "field 'chart'");
    target.chart = finder.castView(view, R.id.barChart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.tvQuestionAnswerCount3, "field 'tvQuestionAnswerCount3'");
    target.tvQuestionAnswerCount3 = finder.castView(view, R.id.tvQuestionAnswerCount3, "field 'tvQuestionAnswerCount3'");
    view = finder.findRequiredView(source, R.id.tvQuestionMarkCount, "field 'tvQuestionMarkCount'");
    target.tvQuestionMarkCount = finder.castView(view, R.id.tvQuestionMarkCount, "field 'tvQuestionMarkCount'");
    view = finder.findRequiredView(source, R.id.tvQuestionRightCount2, "field 'tvQuestionRightCount2'");
    target.tvQuestionRightCount2 = finder.castView(view, R.id.tvQuestionRightCount2, "field 'tvQuestionRightCount2'");
    view = finder.findRequiredView(source, R.id.tvQuestionRightRate2, "field 'tvQuestionRightRate2'");
    target.tvQuestionRightRate2 = finder.castView(view, R.id.tvQuestionRightRate2, "field 'tvQuestionRightRate2'");
    view = finder.findRequiredView(source, R.id.tvQuestionErrorType, "field 'tvQuestionErrorType'");
    target.tvQuestionErrorType = finder.castView(view, R.id.tvQuestionErrorType, "field 'tvQuestionErrorType'");
    // From here the remaining count and rate views belong to the correction section that the
    // activity's setData4 fills.
    view = finder.findRequiredView(source, R.id.tvRedoCount2, "field 'tvRedoCount2'");
    target.tvRedoCount2 = finder.castView(view, R.id.tvRedoCount2, "field 'tvRedoCount2'");
    view = finder.findRequiredView(source, R.id.tvRedoRate, "field 'tvRedoRate'");
    target.tvRedoRate = finder.castView(view, R.id.tvRedoRate, "field 'tvRedoRate'");
    view = finder.findRequiredView(source, R.id.tvErrorCount3, "field 'tvErrorCount3'");
    target.tvErrorCount3 = finder.castView(view, R.id.tvErrorCount3, "field 'tvErrorCount3'");
    view = finder.findRequiredView(source, R.id.tvRedoCount3, "field 'tvRedoCount3'");
    target.tvRedoCount3 = finder.castView(view, R.id.tvRedoCount3, "field 'tvRedoCount3'");
    view = finder.findRequiredView(source, R.id.tvRedoRightCount2, "field 'tvRedoRightCount2'");
    target.tvRedoRightCount2 = finder.castView(view, R.id.tvRedoRightCount2, "field 'tvRedoRightCount2'");
    view = finder.findRequiredView(source, R.id.tvRedoRightRate2, "field 'tvRedoRightRate2'");
    target.tvRedoRightRate2 = finder.castView(view, R.id.tvRedoRightRate2, "field 'tvRedoRightRate2'");
    view = finder.findRequiredView(source, R.id.tvRedoCount4, "field 'tvRedoCount4'");
    target.tvRedoCount4 = finder.castView(view, R.id.tvRedoCount4, "field 'tvRedoCount4'");
    view = finder.findRequiredView(source, R.id.tvRedoNotCount, "field 'tvRedoNotCount'");
    target.tvRedoNotCount = finder.castView(view, R.id.tvRedoNotCount, "field 'tvRedoNotCount'");
    view = finder.findRequiredView(source, R.id.tvRedoRightCount3, "field 'tvRedoRightCount3'");
    target.tvRedoRightCount3 = finder.castView(view, R.id.tvRedoRightCount3, "field 'tvRedoRightCount3'");
    view = finder.findRequiredView(source, R.id.tvRedoRightRate3, "field 'tvRedoRightRate3'");
    target.tvRedoRightRate3 = finder.castView(view, R.id.tvRedoRightRate3, "field 'tvRedoRightRate3'");
    view = finder.findRequiredView(source, R.id.tableRedo, "field 'tableRedo'");
    target.tableRedo = finder.castView(view, R.id.tableRedo, "field 'tableRedo'");
    // svRight is the ScrollView that the activity scrolls to a right-hand section when a left item
    // is clicked.
    view = finder.findRequiredView(source, R.id.svRight, "field 'svRight'");
    target.svRight = finder.castView(view, R.id.svRight, "field 'svRight'");
    // Each left item is both stored and clickable. The activity needs the field to reset its
    // background and to highlight it.
    view = finder.findRequiredView(source, R.id.llLeftItem1, "field 'llLeftItem1' and method 'onClick'");
    target.llLeftItem1 = finder.castView(view, R.id.llLeftItem1, "field 'llLeftItem1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llLeftItem2 gets its own listener instance; only its id decides which right-hand section
    // onClick scrolls to.
    view = finder.findRequiredView(source, R.id.llLeftItem2, "field 'llLeftItem2' and method 'onClick'");
    target.llLeftItem2 = finder.castView(view, R.id.llLeftItem2, "field 'llLeftItem2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem3, "field 'llLeftItem3' and method 'onClick'");
    target.llLeftItem3 = finder.castView(view, R.id.llLeftItem3, "field 'llLeftItem3'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem4, "field 'llLeftItem4' and method 'onClick'");
    target.llLeftItem4 = finder.castView(view, R.id.llLeftItem4, "field 'llLeftItem4'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The right items get no listener. They serve only as scroll targets whose top offsets are
    // read when a left item is clicked.
    view = finder.findRequiredView(source, R.id.llRightItem1, "field 'llRightItem1'");
    target.llRightItem1 = finder.castView(view, R.id.llRightItem1, "field 'llRightItem1'");
    view = finder.findRequiredView(source, R.id.llRightItem2, "field 'llRightItem2'");
    target.llRightItem2 = finder.castView(view, R.id.llRightItem2, "field 'llRightItem2'");
    view = finder.findRequiredView(source, R.id.llRightItem3, "field 'llRightItem3'");
    target.llRightItem3 = finder.castView(view, R.id.llRightItem3, "field 'llRightItem3'");
    view = finder.findRequiredView(source, R.id.llRightItem4, "field 'llRightItem4'");
    target.llRightItem4 = finder.castView(view, R.id.llRightItem4, "field 'llRightItem4'");
    // ivPre is looked up only so a listener can be attached. No field is assigned, so unbind has
    // nothing to clear for it, and the description mentions only the method.
    view = finder.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivNext mirrors ivPre and reaches the same onClick, which branches on the id to move the date
    // range forward instead of back.
    view = finder.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The activity uses llChangeWeek and llChangeDate fields that it inherits rather than
    // declares, so this class only attaches their listeners.
    view = finder.findRequiredView(source, R.id.llChangeWeek, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llChangeDate switches the screen to single-day ranges in onClick. Like llChangeWeek, it gets
    // no field assignment here.
    view = finder.findRequiredView(source, R.id.llChangeDate, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each detail text view gets its own listener, although all of them lead to the same
    // detail-screen branch in onClick.
    view = finder.findRequiredView(source, R.id.tvDetail1, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDetail2, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDetail3, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // After this last listener is attached, every field and click handler declared for the screen
    // is in place, and onClick can be triggered.
    view = finder.findRequiredView(source, R.id.tvDetail4, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field this class assigned, so the activity holds no view references after
   * teardown. The parent's unbind runs first for the fields it owns. Views bound only for
   * listeners have no field to clear.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    // Once cleared, any access to these fields before a new bind throws a NullPointerException, so
    // code running after unbind must not touch them.
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvWeight3 = null;
    target.ivCompare = null;
    target.tvCompare = null;
    target.tvCompareDate = null;
    target.tvTaskCount = null;
    target.tvFinishCount = null;
    target.tvNotFinishCount = null;
    target.tvMarkCount = null;
    target.tvEndCount = null;
    target.tvStudyTime = null;
    target.tvStudyTime1 = null;
    target.tvStudyTime2 = null;
    target.tvStudyTime3 = null;
    target.tvAnswerCount = null;
    target.tvRedoCount = null;
    target.tvRightCount = null;
    target.tvErrorCount = null;
    target.tvRightRate = null;
    target.tvErrorRate = null;
    target.tvTaskCount2 = null;
    target.tvFinishCount2 = null;
    target.tvMarkCount2 = null;
    target.tvFinishRate = null;
    target.tvPassStudentCount = null;
    target.tablePaper = null;
    target.progressView = null;
    target.tvFinishRate2 = null;
    target.llResultInfo = null;
    target.llResultInfo1 = null;
    target.llResultInfo2 = null;
    target.llExamInfo = null;
    target.llExamInfo1 = null;
    target.llExamInfo2 = null;
    target.tvRedoMarkCount = null;
    target.tvRedoNotMarkCount = null;
    target.tvRedoRightCount = null;
    target.tvRedoRightRate = null;
    target.tvQuestionCount = null;
    target.tvAnswerRate = null;
    target.tvQuestionAnswerCount = null;
    target.tvXzQuestionAnswerCount = null;
    target.tvTkQuestionAnswerCount = null;
    target.tvPdQuestionAnswerCount = null;
    target.tvQtQuestionAnswerCount = null;
    target.tableQuestion = null;
    target.tvErrorCount2 = null;
    target.tvErrorRate2 = null;
    target.tvQuestionAnswerCount2 = null;
    target.tvQuestionRightCount = null;
    target.tvQuestionRightRate = null;
    target.tableError = null;
    target.chart = null;
    target.tvQuestionAnswerCount3 = null;
    target.tvQuestionMarkCount = null;
    target.tvQuestionRightCount2 = null;
    target.tvQuestionRightRate2 = null;
    target.tvQuestionErrorType = null;
    target.tvRedoCount2 = null;
    target.tvRedoRate = null;
    target.tvErrorCount3 = null;
    target.tvRedoCount3 = null;
    target.tvRedoRightCount2 = null;
    target.tvRedoRightRate2 = null;
    target.tvRedoCount4 = null;
    target.tvRedoNotCount = null;
    target.tvRedoRightCount3 = null;
    target.tvRedoRightRate3 = null;
    target.tableRedo = null;
    // svRight and the eight item layouts are cleared last, in the same order they were bound.
    target.svRight = null;
    target.llLeftItem1 = null;
    target.llLeftItem2 = null;
    target.llLeftItem3 = null;
    target.llLeftItem4 = null;
    target.llRightItem1 = null;
    target.llRightItem2 = null;
    target.llRightItem3 = null;
    // Clearing stops at the last stored field; ivPre, ivNext, the date toggles and the detail
    // views never had a field here.
    target.llRightItem4 = null;
  }
}
