/*
 * Connects AnalysisTaskFragment's annotated fields to the views of an inflated layout and links
 * six of those views to its onClick handler. bind looks up each view by resource id in the source,
 * casts it to the field's declared type and stores it on the target. The date and week option
 * views also get a click listener that forwards to target.onClick. unbind clears every field that
 * bind set, so bind must run first, and unbind should run when the views are torn down.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * Binder for one fragment type. It adds nothing beyond what ButterKnife.ViewBinder requires, so
 * any field or click id added to or removed from the fragment must also be added to or removed
 * from both bind and unbind.
 */
public class AnalysisTaskFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.analysis.AnalysisTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from the source. The quoted text
    // only names the field in that error message, and castView uses the same text if the view has
    // a different type from the field.
    view = finder.findRequiredView(source, R.id.tvAllCount, "field 'tvAllCount'");
    target.tvAllCount = finder.castView(view, R.id.tvAllCount, "field 'tvAllCount'");
    view = finder.findRequiredView(source, R.id.tvInfo1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tvInfo1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tvInfo2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tvInfo2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.tvInfo3, "field 'tvInfo3'");
    target.tvInfo3 = finder.castView(view, R.id.tvInfo3, "field 'tvInfo3'");
    view = finder.findRequiredView(source, R.id.tvInfo4, "field 'tvInfo4'");
    target.tvInfo4 = finder.castView(view, R.id.tvInfo4, "field 'tvInfo4'");
    view = finder.findRequiredView(source, R.id.tvLastScore, "field 'tvLastScore'");
    target.tvLastScore = finder.castView(view, R.id.tvLastScore, "field 'tvLastScore'");
    view = finder.findRequiredView(source, R.id.tvScoreInfo, "field 'tvScoreInfo'");
    target.tvScoreInfo = finder.castView(view, R.id.tvScoreInfo, "field 'tvScoreInfo'");
    view = finder.findRequiredView(source, R.id.llChangeDate, "field 'llChangeDate'");
    target.llChangeDate = finder.castView(view, R.id.llChangeDate, "field 'llChangeDate'");
    view = finder.findRequiredView(source, R.id.tvChangeDate1, "field 'tvChangeDate1' and method 'onClick'");
    target.tvChangeDate1 = finder.castView(view, R.id.tvChangeDate1, "field 'tvChangeDate1'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. As a result, quick double taps on the option views cause one onClick call and one
    // request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChangeDate2, "field 'tvChangeDate2' and method 'onClick'");
    target.tvChangeDate2 = finder.castView(view, R.id.tvChangeDate2, "field 'tvChangeDate2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChangeDate3, "field 'tvChangeDate3' and method 'onClick'");
    target.tvChangeDate3 = finder.castView(view, R.id.tvChangeDate3, "field 'tvChangeDate3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChangeDate4, "field 'tvChangeDate4' and method 'onClick'");
    target.tvChangeDate4 = finder.castView(view, R.id.tvChangeDate4, "field 'tvChangeDate4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvCount1, "field 'tvCount1'");
    target.tvCount1 = finder.castView(view, R.id.tvCount1, "field 'tvCount1'");
    view = finder.findRequiredView(source, R.id.tvCount2, "field 'tvCount2'");
    target.tvCount2 = finder.castView(view, R.id.tvCount2, "field 'tvCount2'");
    view = finder.findRequiredView(source, R.id.tvCount3, "field 'tvCount3'");
    target.tvCount3 = finder.castView(view, R.id.tvCount3, "field 'tvCount3'");
    view = finder.findRequiredView(source, R.id.gvData, "field 'gvData'");
    target.gvData = finder.castView(view, R.id.gvData, "field 'gvData'");
    view = finder.findRequiredView(source, R.id.tvWeekCount, "field 'tvWeekCount'");
    target.tvWeekCount = finder.castView(view, R.id.tvWeekCount, "field 'tvWeekCount'");
    view = finder.findRequiredView(source, R.id.tvWeekCount1, "field 'tvWeekCount1'");
    target.tvWeekCount1 = finder.castView(view, R.id.tvWeekCount1, "field 'tvWeekCount1'");
    view = finder.findRequiredView(source, R.id.tvWeekCount2, "field 'tvWeekCount2'");
    target.tvWeekCount2 = finder.castView(view, R.id.tvWeekCount2, "field 'tvWeekCount2'");
    view = finder.findRequiredView(source, R.id.llChangeWeek, "field 'llChangeWeek'");
    target.llChangeWeek = finder.castView(view, R.id.llChangeWeek, "field 'llChangeWeek'");
    view = finder.findRequiredView(source, R.id.tvChangeWeek1, "field 'tvChangeWeek1' and method 'onClick'");
    target.tvChangeWeek1 = finder.castView(view, R.id.tvChangeWeek1, "field 'tvChangeWeek1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChangeWeek2, "field 'tvChangeWeek2' and method 'onClick'");
    target.tvChangeWeek2 = finder.castView(view, R.id.tvChangeWeek2, "field 'tvChangeWeek2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id barChart is bound to the field named chart. If either the id or the field is
    // renamed, this lookup, the cast and the unbind line must change together.
    view = finder.findRequiredView(source, R.id.barChart, "field 'chart'");
    target.chart = finder.castView(view, R.id.barChart, "field 'chart'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all 25 view fields releases the fragment's references to the view tree. After this,
    // any code that still runs, such as a late network callback, sees null fields.
    target.tvAllCount = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
    target.tvInfo4 = null;
    target.tvLastScore = null;
    target.tvScoreInfo = null;
    target.llChangeDate = null;
    target.tvChangeDate1 = null;
    target.tvChangeDate2 = null;
    target.tvChangeDate3 = null;
    target.tvChangeDate4 = null;
    target.tvDate = null;
    target.tvCount = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tvCount3 = null;
    target.gvData = null;
    target.tvWeekCount = null;
    target.tvWeekCount1 = null;
    target.tvWeekCount2 = null;
    target.llChangeWeek = null;
    target.tvChangeWeek1 = null;
    target.tvChangeWeek2 = null;
    target.chart = null;
  }
}
