/*
 * Shows a subject's task analysis: summary texts and a grid of tasks for a chosen date range, plus
 * a bar chart of tasks for a chosen week. initView reads the subject code, sets both ranges and
 * calls getData; its success handler fills the grid and texts, then calls getChartData, whose
 * success handler rebuilds the chart. The range buttons go through onClick to changeDate, which
 * updates the range fields before requesting again, so each request reads the range last chosen.
 * The chart and its two formatters share chartPaperList and barValueList by index.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.analysis.AnalysisTaskAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Analysis.AnalysisDetailData;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 智学详情
 */

public class AnalysisHomeworkFragment extends BaseFragment {
    /**
     * Subject code sent with both requests; set once in initView from the arguments.
     */
    String subjectCode;
    /**
     * Range for the detail request; the 'all' choice uses an empty start with end set to today.
     */
    String startDate;
    String endDate;
    /**
     * Range for the week chart request, kept apart from startDate and endDate so choosing a detail
     * range leaves the chart's week unchanged.
     */
    String startWeekDate;
    String endWeekDate;
    @Bind(R.id.tvAllCount)
    TextView tvAllCount;
    @Bind(R.id.tvInfo1)
    TextView tvInfo1;
    @Bind(R.id.tvInfo2)
    TextView tvInfo2;
    @Bind(R.id.tvInfo3)
    TextView tvInfo3;
    @Bind(R.id.tvInfo4)
    TextView tvInfo4;
    @Bind(R.id.tvLastScore)
    TextView tvLastScore;
    @Bind(R.id.tvScoreInfo)
    TextView tvScoreInfo;
    @Bind(R.id.llChangeDate)
    LinearLayout llChangeDate;
    @Bind(R.id.tvChangeDate1)
    TextView tvChangeDate1;
    @Bind(R.id.tvChangeDate2)
    TextView tvChangeDate2;
    @Bind(R.id.tvChangeDate3)
    TextView tvChangeDate3;
    @Bind(R.id.tvChangeDate4)
    TextView tvChangeDate4;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvCount1)
    TextView tvCount1;
    @Bind(R.id.tvCount2)
    TextView tvCount2;
    @Bind(R.id.tvCount3)
    TextView tvCount3;
    @Bind(R.id.gvData)
    NoScrollGridView gvData;
    @Bind(R.id.tvWeekCount)
    TextView tvWeekCount;
    @Bind(R.id.tvWeekCount1)
    TextView tvWeekCount1;
    @Bind(R.id.tvWeekCount2)
    TextView tvWeekCount2;
    @Bind(R.id.llChangeWeek)
    LinearLayout llChangeWeek;
    @Bind(R.id.tvChangeWeek1)
    TextView tvChangeWeek1;
    @Bind(R.id.tvChangeWeek2)
    TextView tvChangeWeek2;
    @Bind(R.id.barChart)
    BarChart chart;

    AnalysisTaskAdapter adapter;
    /**
     * Owned here and passed to the adapter, which reads it directly; it is updated in place and
     * then followed by notifyDataSetChanged.
     */
    List<Task> dataList = new ArrayList<>();
    /**
     * Last detail response; setData reads it, so it must be assigned before setData runs.
     */
    AnalysisDetailData detailData;

    /**
     * Bar entries whose x is the task's index in chartPaperList, which both chart formatters rely
     * on.
     */
    ArrayList<BarEntry> barValueList = new ArrayList<>();
    List<Task> chartPaperList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments must be non-null and carry the code under the key bundle.
        subjectCode = getArguments().getString("bundle");
        adapter = new AnalysisTaskAdapter(getContext(), dataList);
        gvData.setAdapter(adapter);

        // The same values changeDate sets for type 0, so the first load matches the 'all' button;
        // the label reads " - " followed by today.
        startDate = "";
        endDate = CommonUtils.getToday();
        tvDate.setText(startDate + " - " + endDate);

        // The chart starts on the current week, as with type 4; this is set before getData because
        // its success calls getChartData.
        startWeekDate = StringUtil.dateToString(CommonUtils.getWeekStart());
        endWeekDate = StringUtil.dateToString(CommonUtils.getWeekEnd());

        getData();
    }

    /**
     * Each button maps to a type code for changeDate: 0 to 3 change the detail range inside
     * llChangeDate, and 4 and 5 change the chart week inside llChangeWeek.
     */
    @OnClick({R.id.tvChangeDate1, R.id.tvChangeDate2, R.id.tvChangeDate3, R.id.tvChangeDate4, R.id.tvChangeWeek1, R.id.tvChangeWeek2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChangeDate1:
                changeDate((TextView) v, llChangeDate, 0, true);
                break;
            case R.id.tvChangeDate2:
                changeDate((TextView) v, llChangeDate, 1, true);
                break;
            case R.id.tvChangeDate3:
                changeDate((TextView) v, llChangeDate, 2, true);
                break;
            case R.id.tvChangeDate4:
                changeDate((TextView) v, llChangeDate, 3, true);
                break;
            case R.id.tvChangeWeek1:
                changeDate((TextView) v, llChangeWeek, 4, false);
                break;
            case R.id.tvChangeWeek2:
                changeDate((TextView) v, llChangeWeek, 5, false);
                break;
            default:
                break;
        }
    }

    /**
     * Restyles the group so only tv is highlighted, sets the range for type, then sends the
     * matching request; isAll says whether the shown range label must change. Every child of ll is
     * cast to TextView, so the groups may hold only text views.
     */
    private void changeDate(TextView tv, LinearLayout ll, int type, boolean isAll) {
        //设置样式
        for (int i = 0; i < ll.getChildCount(); i++) {
            TextView currentTv = (TextView) ll.getChildAt(i);
            currentTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_rect_orange_line));
            currentTv.setTextColor(getContext().getResources().getColor(R.color.orange));
        }
        tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rectcircle_orange_full_24));
        tv.setTextColor(getContext().getResources().getColor(R.color.white));

        //赋值查询日期
        if (type == 0) {             //全部
            startDate = "";
            endDate = CommonUtils.getToday();
            getData();
        } else if (type == 1) {      //昨天
            startDate = CommonUtils.getYestoday();
            endDate = CommonUtils.getYestoday();
            getData();
        } else if (type == 2) {      //本周
            startDate = StringUtil.dateToString(CommonUtils.getWeekStart());
            endDate = StringUtil.dateToString(CommonUtils.getWeekEnd());
            getData();
        } else if (type == 3) {      //本月
            startDate = StringUtil.dateToString(CommonUtils.getMonthStart());
            endDate = StringUtil.dateToString(CommonUtils.getMonthEnd());
            getData();
        } else if (type == 4) {
            startWeekDate = StringUtil.dateToString(CommonUtils.getWeekStart());
            endWeekDate = StringUtil.dateToString(CommonUtils.getWeekEnd());
            getChartData();
        } else if (type == 5) {
            // Previous week: take the date seven days back and use the bounds of the week holding
            // it, so from a Wednesday this yields the week of the prior Wednesday.
            startWeekDate = StringUtil.dateToString(CommonUtils.getWeekStart(CommonUtils.addDay(new Date(), -7)));
            endWeekDate = StringUtil.dateToString(CommonUtils.getWeekEnd(CommonUtils.addDay(new Date(), -7)));
            getChartData();
        }

        // Week choices leave tvDate alone because it labels the detail range only.
        if (isAll) {
            tvDate.setText(startDate + " - " + endDate);
        }
    }

    /**
     * Requests page 1 with size 6 of tasks for the subject and current detail range. Success also
     * triggers getChartData, so each detail change reloads the chart with the unchanged week
     * range.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageSize", 6);
        params.put("pageIndex", 1);
        AppHttpClient.getHttpClient(getActivity())
                .post("/analysis/GetAnalysisDetailTask", params, new HttpBaseHandler<AnalysisDetailData>(getActivity()) {
                    @Override
                    public BaseResult<AnalysisDetailData> getBaseResult(String data) {
                        // The TypeReference subclass keeps the generic argument at run time, so
                        // fastjson can build AnalysisDetailData inside BaseResult.
                        BaseResult<AnalysisDetailData> res = JSON.parseObject(data, new TypeReference<BaseResult<AnalysisDetailData>>() {
                        });
                        return res;
                    }

                    @Override
                    public void onSuccess(AnalysisDetailData data, Header[] headers) {
                        // The base handler runs first; the grid list is then replaced in place so
                        // the adapter keeps the same list object.
                        super.onSuccess(data, headers);
                        dataList.clear();
                        dataList.addAll(data.getTaskData().getList());
                        adapter.notifyDataSetChanged();

                        detailData = data;
                        setData();
                        getChartData();
                    }
                });
    }

    /**
     * Copies the text fields of detailData into the views; the four count labels put a fixed
     * prefix before the value.
     */
    private void setData() {
        tvAllCount.setText(detailData.getInfo());
        tvInfo1.setText(detailData.getInfo1());
        tvInfo2.setText(detailData.getInfo2());
        tvInfo3.setText(detailData.getInfo3());
        tvInfo4.setText(detailData.getInfo4());
        tvLastScore.setText(detailData.getLastScore());
        tvScoreInfo.setText(detailData.getScoreInfo());
        tvCount.setText("全部任务" + detailData.getCount());
        tvCount1.setText("未完成" + detailData.getCount1());
        tvCount2.setText("进行中" + detailData.getCount2());
        tvCount3.setText("已完成" + detailData.getCount3());
    }

    /**
     * Same request shape as getData, but with the week range, page size 10 and a separate
     * endpoint.
     */
    private void getChartData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("startDate", startWeekDate);
        params.put("endDate", endWeekDate);
        params.put("pageSize", 10);
        params.put("pageIndex", 1);
        AppHttpClient.getHttpClient(getActivity())
                .post("/analysis/GetAnalysisDetailTaskWeek", params, new HttpBaseHandler<AnalysisDetailData>(getActivity()) {
                    @Override
                    public BaseResult<AnalysisDetailData> getBaseResult(String data) {
                        BaseResult<AnalysisDetailData> res = JSON.parseObject(data, new TypeReference<BaseResult<AnalysisDetailData>>() {
                        });
                        return res;
                    }

                    @Override
                    public void onSuccess(AnalysisDetailData data, Header[] headers) {
                        super.onSuccess(data, headers);
                        // Both lists are emptied before rebuilding; chartPaperList is then
                        // replaced by the response's list, which the formatters read from then on.
                        barValueList.clear();
                        chartPaperList.clear();
                        chartPaperList = data.getTaskData().getList();
                        for (int i = 0; i < chartPaperList.size(); i++) {
                            float value;
                            // Watch time divided by a long 60; for an integral watch time this
                            // truncates, so 150 becomes 2.0.
                            value = (float) (chartPaperList.get(i).getWatchTime() / 60L);
                            barValueList.add(new BarEntry(i, value));
                        }
                        tvWeekCount.setText("周报" + data.getCount());
                        tvWeekCount1.setText(data.getCount1() + "");
                        tvWeekCount2.setText(data.getCount2() + "");

                        // Axis setup runs before the data is set, so the formatters are in place
                        // when the chart redraws.
                        setBarChart();
                        setBarChartData();
                    }
                });
    }

    /**
     * Reapplied on every chart response; it changes only appearance and labels, not the data.
     */
    private void setBarChart() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // Values are drawn on bars only while the visible entry count stays under 60; a page size
        // of 10 is requested.
        chart.setMaxVisibleValueCount(60);

        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, which are the task indices the formatter
        // looks up.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int i = (int) value;
                // The axis value is used as an index into chartPaperList, so only x values that
                // are valid indices may be labelled.
                return chartPaperList.get(i).getName();
            }
        });

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setLabelCount(8, false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        // Pins the axis floor at 0 so every bar height is measured from the same base.
        axisLeft.setAxisMinimum(0f);

        chart.getAxisRight().setEnabled(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // The styling above is set, but the legend is then hidden.
        l.setEnabled(false);
    }

    private void setBarChartData() {
        // A new data set is built over barValueList on each call; its empty label goes with the
        // hidden legend.
        BarDataSet barDataSet = new BarDataSet(barValueList, "");
        barDataSet.setColor(getContext().getResources().getColor(R.color.newv_bar_select_color));

        barDataSet.setDrawIcons(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // With bars one x unit apart, a width of 0.9 leaves a 0.1 gap between neighbouring bars.
        data.setBarWidth(0.9f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                // Labels each bar with the task's formatted watch time instead of the plotted
                // number, finding the task by the entry's x index.
                int i = (int) barEntry.getX();
                return chartPaperList.get(i).getWatchTimeStr();
            }
        });

        chart.setData(data);
        // notifyDataSetChanged recomputes the axis ranges for the new data, and invalidate redraws
        // the chart.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
