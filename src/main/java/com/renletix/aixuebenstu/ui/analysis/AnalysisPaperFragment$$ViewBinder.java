/*
 * Binds the fragment's layout views to its fields and wires six of those views to its click
 * handler. The binder's bind method looks up each view by resource id and casts it to the field's
 * type. It stores the view on the target. For the four date tabs and two week tabs, it also
 * attaches a click listener that forwards to target.onClick. Its unbind method nulls the same 25
 * fields, so the fragment holds no view references once its view is gone.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;

/**
 * A {@link ButterKnife.ViewBinder} for {@link AnalysisPaperFragment}.
 */
public class AnalysisPaperFragment$$ViewBinder<T extends AnalysisPaperFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field in the error Butter Knife raises when the id is
        // absent or the view has the wrong type; findRequiredView and castView both receive it for
        // that reason.
        target.tvAllCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAllCount, "field 'tvAllCount'"),R.id.tvAllCount, "field 'tvAllCount'");
        target.tvInfo1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo1, "field 'tvInfo1'"),R.id.tvInfo1, "field 'tvInfo1'");
        target.tvInfo2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo2, "field 'tvInfo2'"),R.id.tvInfo2, "field 'tvInfo2'");
        target.tvInfo3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo3, "field 'tvInfo3'"),R.id.tvInfo3, "field 'tvInfo3'");
        target.tvInfo4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo4, "field 'tvInfo4'"),R.id.tvInfo4, "field 'tvInfo4'");
        target.tvLastScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLastScore, "field 'tvLastScore'"),R.id.tvLastScore, "field 'tvLastScore'");
        target.tvScoreInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScoreInfo, "field 'tvScoreInfo'"),R.id.tvScoreInfo, "field 'tvScoreInfo'");
        target.llChangeDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llChangeDate, "field 'llChangeDate'"),R.id.llChangeDate, "field 'llChangeDate'");
        // Views that also get a listener use a description naming both the field and onClick, so a
        // missing view reports both bindings that depend on it.
        View view = (View) finder.findRequiredView(source, R.id.tvChangeDate1, "field 'tvChangeDate1' and method 'onClick'");
        target.tvChangeDate1 = (TextView) finder.castView(view, R.id.tvChangeDate1,"field 'tvChangeDate1'");
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
        // on a tab does not fire two changeDate requests back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // Every tab routes to the same onClick, which tells them apart by view.getId().
                target.onClick(v);
            }
        });

        // The local view variable is reused for each clickable view; each listener receives the
        // clicked view as v and does not read this variable.
        view = (View) finder.findRequiredView(source, R.id.tvChangeDate2, "field 'tvChangeDate2' and method 'onClick'");
        target.tvChangeDate2 = (TextView) finder.castView(view, R.id.tvChangeDate2,"field 'tvChangeDate2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tvChangeDate3, "field 'tvChangeDate3' and method 'onClick'");
        target.tvChangeDate3 = (TextView) finder.castView(view, R.id.tvChangeDate3, "field 'tvChangeDate3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tvChangeDate4, "field 'tvChangeDate4' and method 'onClick'");
        target.tvChangeDate4 = (TextView) finder.castView(view, R.id.tvChangeDate4, "field 'tvChangeDate4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });

        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"),R.id.tvDate, "field 'tvDate'");
        target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"),R.id.tvCount, "field 'tvCount'");
        target.tvCount1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount1, "field 'tvCount1'"),R.id.tvCount1, "field 'tvCount1'");
        target.tvCount2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount2, "field 'tvCount2'"),R.id.tvCount2, "field 'tvCount2'");
        target.tvCount3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount3, "field 'tvCount3'"),R.id.tvCount3, "field 'tvCount3'");
        target.gvData = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gvData, "field 'gvData'"),R.id.gvData, "field 'gvData'");
        target.tvWeekCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWeekCount, "field 'tvWeekCount'"),R.id.tvWeekCount, "field 'tvWeekCount'");
        target.tvWeekCount1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWeekCount1, "field 'tvWeekCount1'"),R.id.tvWeekCount1, "field 'tvWeekCount1'");
        target.tvWeekCount2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWeekCount2, "field 'tvWeekCount2'"),R.id.tvWeekCount2, "field 'tvWeekCount2'");
        target.llChangeWeek = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llChangeWeek, "field 'llChangeWeek'"),R.id.llChangeWeek, "field 'llChangeWeek'");
        // The week tabs sit in llChangeWeek rather than llChangeDate, and changeDate resets
        // styling only within the layout it is given, so the two tab groups keep separate
        // selections.
        view = (View) finder.findRequiredView(source, R.id.tvChangeWeek1, "field 'tvChangeWeek1' and method 'onClick'");
        target.tvChangeWeek1 = (TextView) finder.castView(view, R.id.tvChangeWeek1, "field 'tvChangeWeek1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tvChangeWeek2, "field 'tvChangeWeek2' and method 'onClick'");
        target.tvChangeWeek2 = (TextView) finder.castView(view, R.id.tvChangeWeek2, "field 'tvChangeWeek2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });

        // The layout id is barChart while the field is named chart; both the id and the
        // description must change together if either is renamed.
        target.chart = (BarChart) finder.castView((View) finder.findRequiredView(source, R.id.barChart, "field 'chart'"),R.id.barChart, "field 'chart'");
    }

    @Override
    public void unbind(T target) {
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
