/*
 * Binds the texts, both pie charts and the background container of an analysis summary cell to the
 * ViewHolder fields, and clears them on unbind so the holder releases the cell's views.
 */
package com.renletix.aixuebenstu.adapter.analysis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.renletix.aixuebenstu.R;

public class AnalysisItemAdapter$ViewHolder$$ViewBinder<T extends AnalysisItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the layout lacks one of these ids, or the view is not of the type
   * cast to here, binding stops with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.<TextView>castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.<TextView>castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.<TextView>castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.pieChart1, "field 'pieChart1'");
    target.pieChart1 = finder.<PieChart>castView(view, R.id.pieChart1, "field 'pieChart1'");
    view = finder.findRequiredView(source, R.id.pieChart2, "field 'pieChart2'");
    target.pieChart2 = finder.<PieChart>castView(view, R.id.pieChart2, "field 'pieChart2'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    target.llBg = finder.<LinearLayout>castView(view, R.id.llBg, "field 'llBg'");
  }

  /**
   * Both charts are released as well, so a holder kept past its cell does not hold on to the chart
   * views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
    target.tvUnit = null;
    target.tvInfo = null;
    target.pieChart1 = null;
    target.pieChart2 = null;
    target.llBg = null;
  }
}
