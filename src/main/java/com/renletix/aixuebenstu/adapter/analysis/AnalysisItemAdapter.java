/*
 * Fills a list of analysis cards, each showing a name, a count with its unit, a note, and one or
 * two pie charts over a background colour chosen from the card's position. getView reuses cells
 * through a ButterKnife-bound ViewHolder. For each chart it calls setChart to style it and then
 * setData to load its entries, in that order. The second chart is filled only when the item has a
 * second title. The inflater, context and item lookup come from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.analysis;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.Analysis.AnalysisData;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学业分析Adapter
 */

public class AnalysisItemAdapter extends BaseListAdapter<AnalysisData> {

    public AnalysisItemAdapter(Context context, List<AnalysisData> dataList) {

        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.analysis_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AnalysisData item = getItem(position);

        holder.tvName.setText(item.getName());
        // Concatenating with an empty string passes text; a bare int given to setText would be
        // read as a string resource id.
        holder.tvCount.setText("" + item.getCount());
        holder.tvUnit.setText(item.getUnit());
        holder.tvInfo.setText(item.getInfo());

        setChart(item.getChartTitle1(), holder.pieChart1);
        setData("", item.GetPirEntryList1(), holder.pieChart1);

        // Using INVISIBLE rather than GONE keeps the space the second chart takes, so the card's
        // layout does not shift when it has only one chart.
        if (StringUtil.isNotEmpty(item.getChartTitle2())) {
            setChart(item.getChartTitle2(), holder.pieChart2);
            setData("", item.GetPirEntryList2(), holder.pieChart2);
            holder.pieChart2.setVisibility(View.VISIBLE);
        }
        else
            holder.pieChart2.setVisibility(View.INVISIBLE);

        // Backgrounds cycle every five rows: remainder 0 is green, 1 main colour, 2 red, 3 orange
        // and 4 yellow. For example, position 7 leaves remainder 2 and gets red.
        if (position % 5 == 1) {
            holder.llBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor_24));
        } else if (position % 5 == 2) {
            holder.llBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_red_24));
        } else if (position % 5 == 3) {
            holder.llBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_orange_full_24));
        } else if (position % 5 == 4) {
            holder.llBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_yellow_24));
        } else {
            holder.llBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_green_24));
        }

        return convertView;
    }

    /**
     * Styles a chart as a donut with the title in its hole and a vertical legend at the top right,
     * outside the chart. Every bind calls this, so the 1400 ms Y-axis reveal animation replays
     * each time a card is shown.
     */
    private void setChart(String chartTitle, PieChart pieChart) {
        // Slices are sized as percentages of the total, but their labels still show raw values
        // because of the formatter set in setData.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterText(chartTitle);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);

        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        l.setForm(Legend.LegendForm.CIRCLE);

        // This later call sets the final hole radius to 70, replacing the 58 set above.
        pieChart.setHoleRadius(70);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(8f);
    }

    /**
     * Builds one data set from the entries, colours the slices from several library palettes
     * joined end to end, places value labels outside the slices, and loads the result into the
     * chart. The chartTitle argument becomes the data set label and is empty at both call sites.
     */
    private void setData(String chartTitle, List<PieEntry> pieEntryList, PieChart pieChart) {

        PieDataSet dataSet = new PieDataSet(pieEntryList, chartTitle);

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        dataSet.setValueLineVariableLength(true);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // Overriding getPieLabel makes each slice label show the entry's own value, for example
        // 12.0, instead of its percentage.
        data.setValueFormatter(new PercentFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                return "" + pieEntry.getValue();
            }
        });
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // Requests a redraw; because the highlight was cleared just above, a recycled chart shows
        // no slice still selected from an earlier tap.
        pieChart.invalidate();
    }

    /**
     * Holds the card's widgets, looked up once per inflated view.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvUnit)
        TextView tvUnit;
        @Bind(R.id.tvInfo)
        TextView tvInfo;
        @Bind(R.id.pieChart1)
        PieChart pieChart1;
        @Bind(R.id.pieChart2)
        PieChart pieChart2;
        @Bind(R.id.llBg)
        LinearLayout llBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
