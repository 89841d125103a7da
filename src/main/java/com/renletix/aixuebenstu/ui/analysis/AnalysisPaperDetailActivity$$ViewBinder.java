/*
 * Binds this detail screen's layout views into the activity's fields and sends clicks to the
 * activity's single onClick handler. bind lets the parent binder run first. It then looks up each
 * view by resource id, casts it to the field's declared type and stores it on the target. Twelve
 * of these views also get a debounced click listener that forwards to target.onClick(View), which
 * tells them apart by id. unbind clears the same fields after the parent's unbind. bind needs the
 * layout to be inflated already, because every lookup is required and fails when a view is absent.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.renletix.aixuebenstu.R;

/**
 * T may be the activity or any subclass of it. Extending the parent screen's binder lets the super
 * calls handle the fields declared higher up, so they are not repeated here.
 */
public class AnalysisPaperDetailActivity$$ViewBinder<T extends AnalysisPaperDetailActivity> extends com.renletix.aixuebenstu.ui.analysis.AnalysisBaseActivity$$ViewBinder<T> {
  /**
   * Each lookup here is required. If the layout lacks one of these ids, or holds a view of another
   * type under it, binding stops with an exception whose message includes the quoted description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent screen's bindings run before this screen's own. unbind keeps the same order.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each pair of lines finds a view, then casts and
    // assigns it, so the variable only holds the view currently being bound.
    View view;
    // The third argument is used only in the error message when the id is missing. It names the
    // field, so the failure points at the right binding.
    view = finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'");
    // castView checks the found view against the field's type (TextView here). If the layout uses
    // another widget for this id, it fails with the same description.
    target.tvWeight1 = finder.castView(view, R.id.tvWeight1, "field 'tvWeight1'");
    view = finder.findRequiredView(source, R.id.tvWeight2, "field 'tvWeight2'");
    target.tvWeight2 = finder.castView(view, R.id.tvWeight2, "field 'tvWeight2'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvItemCount1, "field 'tvItemCount1'");
    target.tvItemCount1 = finder.castView(view, R.id.tvItemCount1, "field 'tvItemCount1'");
    view = finder.findRequiredView(source, R.id.tvItemCount2, "field 'tvItemCount2'");
    target.tvItemCount2 = finder.castView(view, R.id.tvItemCount2, "field 'tvItemCount2'");
    view = finder.findRequiredView(source, R.id.tvItemCount3, "field 'tvItemCount3'");
    target.tvItemCount3 = finder.castView(view, R.id.tvItemCount3, "field 'tvItemCount3'");
    view = finder.findRequiredView(source, R.id.tvItemCount4, "field 'tvItemCount4'");
    target.tvItemCount4 = finder.castView(view, R.id.tvItemCount4, "field 'tvItemCount4'");
    view = finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'");
    target.tvStudyTime = finder.castView(view, R.id.tvStudyTime, "field 'tvStudyTime'");
    view = finder.findRequiredView(source, R.id.tvStudyTime1, "field 'tvStudyTime1'");
    target.tvStudyTime1 = finder.castView(view, R.id.tvStudyTime1, "field 'tvStudyTime1'");
    view = finder.findRequiredView(source, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    target.tvStudyTime2 = finder.castView(view, R.id.tvStudyTime2, "field 'tvStudyTime2'");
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
    // ivFinish is cast to ImageView, not TextView, because the cast target always follows the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.ivFinish, "field 'ivFinish'");
    target.ivFinish = finder.castView(view, R.id.ivFinish, "field 'ivFinish'");
    view = finder.findRequiredView(source, R.id.tvPaperScore, "field 'tvPaperScore'");
    target.tvPaperScore = finder.castView(view, R.id.tvPaperScore, "field 'tvPaperScore'");
    view = finder.findRequiredView(source, R.id.tvPaperTotalScore, "field 'tvPaperTotalScore'");
    target.tvPaperTotalScore = finder.castView(view, R.id.tvPaperTotalScore, "field 'tvPaperTotalScore'");
    // The description names both the field and the method because this view is stored on the
    // target and also gets a click listener below.
    view = finder.findRequiredView(source, R.id.llResultInfo, "field 'llResultInfo' and method 'onClick'");
    target.llResultInfo = finder.castView(view, R.id.llResultInfo, "field 'llResultInfo'");
    // The listener is attached to view while it still holds llResultInfo, so the later
    // reassignment of view leaves it in place. The debouncing listener drops a repeat click that
    // arrives before it re-enables itself, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the same onClick, and the activity picks the action by
          // p0.getId(). A clickable view added here therefore also needs a matching case there.
          target.onClick(p0);
        }
      });
    // llResultInfo1 and llResultInfo2 are plain fields. The activity shows or hides them when
    // llResultInfo or llExamInfo is tapped.
    view = finder.findRequiredView(source, R.id.llResultInfo1, "field 'llResultInfo1'");
    target.llResultInfo1 = finder.castView(view, R.id.llResultInfo1, "field 'llResultInfo1'");
    view = finder.findRequiredView(source, R.id.llResultInfo2, "field 'llResultInfo2'");
    target.llResultInfo2 = finder.castView(view, R.id.llResultInfo2, "field 'llResultInfo2'");
    // Like llResultInfo, llExamInfo is both stored and clickable. The activity's handler treats
    // the two as a pair of tabs.
    view = finder.findRequiredView(source, R.id.llExamInfo, "field 'llExamInfo' and method 'onClick'");
    target.llExamInfo = finder.castView(view, R.id.llExamInfo, "field 'llExamInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llExamInfo1, "field 'llExamInfo1'");
    target.llExamInfo1 = finder.castView(view, R.id.llExamInfo1, "field 'llExamInfo1'");
    view = finder.findRequiredView(source, R.id.llExamInfo2, "field 'llExamInfo2'");
    target.llExamInfo2 = finder.castView(view, R.id.llExamInfo2, "field 'llExamInfo2'");
    view = finder.findRequiredView(source, R.id.tvRedoMarkCount, "field 'tvRedoMarkCount'");
    target.tvRedoMarkCount = finder.castView(view, R.id.tvRedoMarkCount, "field 'tvRedoMarkCount'");
    view = finder.findRequiredView(source, R.id.tvRedoNotMarkCount, "field 'tvRedoNotMarkCount'");
    target.tvRedoNotMarkCount = finder.castView(view, R.id.tvRedoNotMarkCount, "field 'tvRedoNotMarkCount'");
    view = finder.findRequiredView(source, R.id.tvRedoRightCount, "field 'tvRedoRightCount'");
    target.tvRedoRightCount = finder.castView(view, R.id.tvRedoRightCount, "field 'tvRedoRightCount'");
    view = finder.findRequiredView(source, R.id.tvRedoRightRate, "field 'tvRedoRightRate'");
    target.tvRedoRightRate = finder.castView(view, R.id.tvRedoRightRate, "field 'tvRedoRightRate'");
    // llFinish and llNotFinish are the two panels the activity switches between by paper status.
    view = finder.findRequiredView(source, R.id.llFinish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.llFinish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.llNotFinish, "field 'llNotFinish'");
    target.llNotFinish = finder.castView(view, R.id.llNotFinish, "field 'llNotFinish'");
    view = finder.findRequiredView(source, R.id.tvFinishTime, "field 'tvFinishTime'");
    target.tvFinishTime = finder.castView(view, R.id.tvFinishTime, "field 'tvFinishTime'");
    view = finder.findRequiredView(source, R.id.tvMarkStatus, "field 'tvMarkStatus'");
    target.tvMarkStatus = finder.castView(view, R.id.tvMarkStatus, "field 'tvMarkStatus'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvGroupRank, "field 'tvGroupRank'");
    target.tvGroupRank = finder.castView(view, R.id.tvGroupRank, "field 'tvGroupRank'");
    view = finder.findRequiredView(source, R.id.tvGroupRightRate, "field 'tvGroupRightRate'");
    target.tvGroupRightRate = finder.castView(view, R.id.tvGroupRightRate, "field 'tvGroupRightRate'");
    view = finder.findRequiredView(source, R.id.tvGroupScore, "field 'tvGroupScore'");
    target.tvGroupScore = finder.castView(view, R.id.tvGroupScore, "field 'tvGroupScore'");
    view = finder.findRequiredView(source, R.id.tvScoreMsg, "field 'tvScoreMsg'");
    target.tvScoreMsg = finder.castView(view, R.id.tvScoreMsg, "field 'tvScoreMsg'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount2, "field 'tvQuestionCount2'");
    target.tvQuestionCount2 = finder.castView(view, R.id.tvQuestionCount2, "field 'tvQuestionCount2'");
    view = finder.findRequiredView(source, R.id.tvQuestionAnswerRate, "field 'tvQuestionAnswerRate'");
    target.tvQuestionAnswerRate = finder.castView(view, R.id.tvQuestionAnswerRate, "field 'tvQuestionAnswerRate'");
    view = finder.findRequiredView(source, R.id.tvQuestionAnswerCount2, "field 'tvQuestionAnswerCount2'");
    target.tvQuestionAnswerCount2 = finder.castView(view, R.id.tvQuestionAnswerCount2, "field 'tvQuestionAnswerCount2'");
    view = finder.findRequiredView(source, R.id.tvXzQuestionAnswerCount, "field 'tvXzQuestionAnswerCount'");
    target.tvXzQuestionAnswerCount = finder.castView(view, R.id.tvXzQuestionAnswerCount, "field 'tvXzQuestionAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvTkQuestionAnswerCount, "field 'tvTkQuestionAnswerCount'");
    target.tvTkQuestionAnswerCount = finder.castView(view, R.id.tvTkQuestionAnswerCount, "field 'tvTkQuestionAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvPdQuestionAnswerCount, "field 'tvPdQuestionAnswerCount'");
    target.tvPdQuestionAnswerCount = finder.castView(view, R.id.tvPdQuestionAnswerCount, "field 'tvPdQuestionAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvQtQuestionAnswerCount, "field 'tvQtQuestionAnswerCount'");
    target.tvQtQuestionAnswerCount = finder.castView(view, R.id.tvQtQuestionAnswerCount, "field 'tvQtQuestionAnswerCount'");
    // tableQuestion, tableError and tableRedo are TableLayouts that the activity empties and
    // refills with rows on each detail load.
    view = finder.findRequiredView(source, R.id.tableQuestion, "field 'tableQuestion'");
    target.tableQuestion = finder.castView(view, R.id.tableQuestion, "field 'tableQuestion'");
    view = finder.findRequiredView(source, R.id.tvErrorCount2, "field 'tvErrorCount2'");
    target.tvErrorCount2 = finder.castView(view, R.id.tvErrorCount2, "field 'tvErrorCount2'");
    view = finder.findRequiredView(source, R.id.tvErrorRate2, "field 'tvErrorRate2'");
    target.tvErrorRate2 = finder.castView(view, R.id.tvErrorRate2, "field 'tvErrorRate2'");
    view = finder.findRequiredView(source, R.id.tvQuestionAnswerCount3, "field 'tvQuestionAnswerCount3'");
    target.tvQuestionAnswerCount3 = finder.castView(view, R.id.tvQuestionAnswerCount3, "field 'tvQuestionAnswerCount3'");
    view = finder.findRequiredView(source, R.id.tvQuestionRightCount, "field 'tvQuestionRightCount'");
    target.tvQuestionRightCount = finder.castView(view, R.id.tvQuestionRightCount, "field 'tvQuestionRightCount'");
    view = finder.findRequiredView(source, R.id.tvQuestionRightRate, "field 'tvQuestionRightRate'");
    target.tvQuestionRightRate = finder.castView(view, R.id.tvQuestionRightRate, "field 'tvQuestionRightRate'");
    view = finder.findRequiredView(source, R.id.tableError, "field 'tableError'");
    target.tableError = finder.castView(view, R.id.tableError, "field 'tableError'");
    // The field is named chart but is bound from R.id.barChart, so renaming either side has to
    // keep this pairing.
    view = finder.findRequiredView(source, R.id.barChart, "field 'chart'");
    target.chart = finder.castView(view, R.id.barChart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.tvQuestionAnswerCount4, "field 'tvQuestionAnswerCount4'");
    target.tvQuestionAnswerCount4 = finder.castView(view, R.id.tvQuestionAnswerCount4, "field 'tvQuestionAnswerCount4'");
    view = finder.findRequiredView(source, R.id.tvQuestionMarkCount2, "field 'tvQuestionMarkCount2'");
    target.tvQuestionMarkCount2 = finder.castView(view, R.id.tvQuestionMarkCount2, "field 'tvQuestionMarkCount2'");
    view = finder.findRequiredView(source, R.id.tvQuestionRightCount2, "field 'tvQuestionRightCount2'");
    target.tvQuestionRightCount2 = finder.castView(view, R.id.tvQuestionRightCount2, "field 'tvQuestionRightCount2'");
    view = finder.findRequiredView(source, R.id.tvQuestionRightRate2, "field 'tvQuestionRightRate2'");
    target.tvQuestionRightRate2 = finder.castView(view, R.id.tvQuestionRightRate2, "field 'tvQuestionRightRate2'");
    view = finder.findRequiredView(source, R.id.tvQuestionErrorType, "field 'tvQuestionErrorType'");
    target.tvQuestionErrorType = finder.castView(view, R.id.tvQuestionErrorType, "field 'tvQuestionErrorType'");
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
    // tvRedoDetail is both a field, whose visibility the activity toggles, and a click target.
    view = finder.findRequiredView(source, R.id.tvRedoDetail, "field 'tvRedoDetail' and method 'onClick'");
    target.tvRedoDetail = finder.castView(view, R.id.tvRedoDetail, "field 'tvRedoDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // svRight is the scroll view that the left-side items scroll to their matching section.
    view = finder.findRequiredView(source, R.id.svRight, "field 'svRight'");
    target.svRight = finder.castView(view, R.id.svRight, "field 'svRight'");
    // Each of the four left items gets both a field and a listener. The fields are needed because
    // the activity recolours all four on every tap.
    view = finder.findRequiredView(source, R.id.llLeftItem1, "field 'llLeftItem1' and method 'onClick'");
    target.llLeftItem1 = finder.castView(view, R.id.llLeftItem1, "field 'llLeftItem1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem2, "field 'llLeftItem2' and method 'onClick'");
    target.llLeftItem2 = finder.castView(view, R.id.llLeftItem2, "field 'llLeftItem2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem3, "field 'llLeftItem3' and method 'onClick'");
    target.llLeftItem3 = finder.castView(view, R.id.llLeftItem3, "field 'llLeftItem3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLeftItem4, "field 'llLeftItem4' and method 'onClick'");
    target.llLeftItem4 = finder.castView(view, R.id.llLeftItem4, "field 'llLeftItem4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The right-hand sections get fields but no listeners, because they only serve as scroll
    // targets for the left items.
    view = finder.findRequiredView(source, R.id.llRightItem1, "field 'llRightItem1'");
    target.llRightItem1 = finder.castView(view, R.id.llRightItem1, "field 'llRightItem1'");
    view = finder.findRequiredView(source, R.id.llRightItem2, "field 'llRightItem2'");
    target.llRightItem2 = finder.castView(view, R.id.llRightItem2, "field 'llRightItem2'");
    view = finder.findRequiredView(source, R.id.llRightItem3, "field 'llRightItem3'");
    target.llRightItem3 = finder.castView(view, R.id.llRightItem3, "field 'llRightItem3'");
    view = finder.findRequiredView(source, R.id.llRightItem4, "field 'llRightItem4'");
    target.llRightItem4 = finder.castView(view, R.id.llRightItem4, "field 'llRightItem4'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    // ivPre, ivNext, llChangeWeek, llChangeDate and tvDetail1 are bound for clicks only, and this
    // binder stores no field for them. Their clicks reach the activity solely through the id
    // switch in onClick.
    view = finder.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Each click-only view gets its own listener instance, and all of them call the same handler.
    view = finder.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // llChangeWeek and llChangeDate switch the activity between week and single-day ranges.
    view = finder.findRequiredView(source, R.id.llChangeWeek, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llChangeDate, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This is the last lookup. Once bind returns, every field above is non-null and every listed
    // click target is wired.
    view = finder.findRequiredView(source, R.id.tvDetail1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the references that bind set, so the activity no longer points at these views.
   */
  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, then this class's, in the same order as bind.
    super.unbind(target);

    // Each field assigned in bind is set back to null here, so a field added to bind needs a
    // matching line. Any code that touches these fields after unbind must expect null.
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvEndTime = null;
    target.tvItemCount1 = null;
    target.tvItemCount2 = null;
    target.tvItemCount3 = null;
    target.tvItemCount4 = null;
    target.tvStudyTime = null;
    target.tvStudyTime1 = null;
    target.tvStudyTime2 = null;
    target.tvAnswerCount = null;
    target.tvRedoCount = null;
    target.tvRightCount = null;
    target.tvErrorCount = null;
    target.tvRightRate = null;
    target.tvErrorRate = null;
    target.ivFinish = null;
    target.tvPaperScore = null;
    target.tvPaperTotalScore = null;
    // Only the fields are cleared here. The click listeners set in bind stay on the views
    // themselves.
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
    target.llFinish = null;
    target.llNotFinish = null;
    target.tvFinishTime = null;
    target.tvMarkStatus = null;
    target.tvScore = null;
    target.tvGroupRank = null;
    target.tvGroupRightRate = null;
    target.tvGroupScore = null;
    target.tvScoreMsg = null;
    target.tvQuestionCount2 = null;
    target.tvQuestionAnswerRate = null;
    target.tvQuestionAnswerCount2 = null;
    target.tvXzQuestionAnswerCount = null;
    target.tvTkQuestionAnswerCount = null;
    target.tvPdQuestionAnswerCount = null;
    target.tvQtQuestionAnswerCount = null;
    target.tableQuestion = null;
    target.tvErrorCount2 = null;
    target.tvErrorRate2 = null;
    target.tvQuestionAnswerCount3 = null;
    target.tvQuestionRightCount = null;
    target.tvQuestionRightRate = null;
    target.tableError = null;
    // The chart is cleared under its field name, not under its resource id.
    target.chart = null;
    target.tvQuestionAnswerCount4 = null;
    target.tvQuestionMarkCount2 = null;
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
    target.tvRedoDetail = null;
    target.svRight = null;
    target.llLeftItem1 = null;
    target.llLeftItem2 = null;
    target.llLeftItem3 = null;
    target.llLeftItem4 = null;
    target.llRightItem1 = null;
    target.llRightItem2 = null;
    target.llRightItem3 = null;
    target.llRightItem4 = null;
    // llTab is the last field bound and the last cleared, which keeps the two lists in the same
    // order.
    target.llTab = null;
  }
}
