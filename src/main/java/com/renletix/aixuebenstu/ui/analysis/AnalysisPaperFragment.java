/*
 * Shows a student's paper analysis for one subject, with a summary section and a weekly bar chart.
 * initView sets today as the summary end date and the current week as the chart range, then calls
 * getData. getData posts the summary range, fills the text fields and the paper grid, and then
 * always calls getChartData. getChartData posts the week range and turns each returned paper into
 * one bar. Tab taps go through changeDate, which restyles the tab row, updates one of the two date
 * ranges and reloads only the matching request.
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
import com.renletix.aixuebenstu.adapter.analysis.AnalysisPaperAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Analysis.AnalysisDetailData;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnalysisPaperFragment extends BaseFragment {
    /**
     * Summary range sent by getData as startTime/endTime; changeDate flags 0–3 set these and
     * initView starts them as an empty start and today's end.
     */
    String startDate;
    String endDate;
    /**
     * Chart range sent by getChartData; independent of the summary range and changed only by flags
     * 4 and 5, so reloading the summary keeps the last selected week.
     */
    String startWeekDate;
    String endWeekDate;
    /**
     * Read from the fragment arguments under the key "bundle" and sent with both requests.
     */
    String subjectCode;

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


    /**
     * Latest summary response; setData reads only this field, so it must be assigned before
     * setData runs.
     */
    AnalysisDetailData detailData;
    AnalysisPaperAdapter adapter;
    /**
     * The adapter holds this same list instance, so responses must be copied into it in place;
     * assigning a new list would leave the grid showing old rows.
     */
    List<Paper> dataList = new ArrayList<>();

    /**
     * One entry per chart paper, with x equal to that paper's index in chartPaperList.
     */
    ArrayList<BarEntry> barValueList = new ArrayList<>();
    /**
     * Both chart formatters convert an entry's x back to an index into this list, so it must stay
     * aligned with barValueList.
     */
    List<Paper> chartPaperList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis_paper;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments() must be non-null here; the subject code is read once and reused by every
        // request.
        subjectCode = getArguments().getString("bundle");
        adapter = new AnalysisPaperAdapter(getContext(), dataList);
        gvData.setAdapter(adapter);
        // Matches the state flag 0 produces in changeDate, so the first load equals tapping the
        // first date tab.
        startDate = "";
        endDate = CommonUtils.getToday();
        tvDate.setText(startDate + " - " + endDate);
        // Chart starts on the current week, the same range flag 4 selects.
        startWeekDate = StringUtil.dateToString(CommonUtils.getWeekStart());
        endWeekDate = StringUtil.dateToString(CommonUtils.getWeekEnd());
        // getData's success callback also calls getChartData, so this one call loads both the
        // summary and the chart.
        getData();
    }



    /**
     * Maps each tab id to a changeDate flag: the date tabs 1–4 give flags 0–3 and reload the
     * summary, while the week tabs 1–2 give flags 4–5 and reload only the chart.
     */
    @OnClick({R.id.tvChangeDate1, R.id.tvChangeDate2, R.id.tvChangeDate3, R.id.tvChangeDate4, R.id.tvChangeWeek1, R.id.tvChangeWeek2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvChangeDate1:
                changeDate((TextView) view, llChangeDate, 0, true);
                break;
            case R.id.tvChangeDate2:
                changeDate((TextView) view, llChangeDate, 1, true);
                break;
            case R.id.tvChangeDate3:
                changeDate((TextView) view, llChangeDate, 2, true);
                break;
            case R.id.tvChangeDate4:
                changeDate((TextView) view, llChangeDate, 3, true);
                break;
            case R.id.tvChangeWeek1:
                changeDate((TextView) view, llChangeWeek, 4, false);
                break;
            case R.id.tvChangeWeek2:
                changeDate((TextView) view, llChangeWeek, 5, false);
                break;
        }
    }

    /**
     * Highlights the tapped tab and resets its siblings, sets the date range chosen by flag and
     * issues the matching request; isLoad is true only for the summary tabs, whose range is shown
     * in tvDate.
     */
    private void changeDate(TextView view, LinearLayout llLayout, int flag, boolean isLoad) {
        // Every child of the tab row must be a TextView or the cast fails; each is reset to the
        // outlined orange style before the tapped one is filled.
        for (int i = 0; i < llLayout.getChildCount(); i++) {
            TextView tv = (TextView) llLayout.getChildAt(i);
            tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_rect_orange_line));
            tv.setTextColor(getContext().getResources().getColor(R.color.orange));
        }
        view.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rectcircle_orange_full_24));
        view.setTextColor(getContext().getResources().getColor(R.color.white));
        // Flag 0 keeps an empty start with today as the end, flag 1 uses yesterday for both ends,
        // and flags 2 and 3 use this week's and this month's bounds.
        if (flag == 0) {
            startDate = "";
            endDate = CommonUtils.getToday();
            getData();
        } else if (flag == 1) {
            startDate = CommonUtils.getYestoday();
            endDate = CommonUtils.getYestoday();
            getData();
        } else if (flag == 2) {
            startDate = StringUtil.dateToString(CommonUtils.getWeekStart());
            endDate = StringUtil.dateToString(CommonUtils.getWeekEnd());
            getData();
        } else if (flag == 3) {
            startDate = StringUtil.dateToString(CommonUtils.getMonthStart());
            endDate = StringUtil.dateToString(CommonUtils.getMonthEnd());
            getData();
        } else if (flag == 4) {
            startWeekDate = StringUtil.dateToString(CommonUtils.getWeekStart());
            endWeekDate = StringUtil.dateToString(CommonUtils.getWeekEnd());
            getChartData();
        }else if (flag == 5) {
            // Stepping back 7 days from now always lands in the previous week, so its week start
            // and end give last week's range.
            startWeekDate = StringUtil.dateToString(CommonUtils.getWeekStart(CommonUtils.addDay(new Date(), -7)));
            endWeekDate = StringUtil.dateToString(CommonUtils.getWeekEnd(CommonUtils.addDay(new Date(), -7)));
            getChartData();
        }
        // The week tabs have no range label, so only summary changes rewrite tvDate.
        if(isLoad){
            tvDate.setText(startDate+" - "+endDate);
        }
    }


    /**
     * Requests the summary for subjectCode over startDate–endDate; only the first page of six
     * papers is asked for, and that page fills the grid.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        params.put("pageSize", 6);
        params.put("pageIndex", 1);
        AppHttpClient.getHttpClient(getActivity()).post("/analysis/GetAnalysisDetailPaper", params, new HttpBaseHandler<AnalysisDetailData>(getActivity()) {
            @Override
            public BaseResult<AnalysisDetailData> getBaseResult(String response) {
                // The anonymous TypeReference keeps the generic type
                // BaseResult<AnalysisDetailData> so fastjson can build the nested data object.
                return JSON.parseObject(response, new TypeReference<BaseResult<AnalysisDetailData>>() {
                });
            }

            @Override
            public void onSuccess(AnalysisDetailData data, Header[] headers) {
                super.onSuccess(data, headers);
                // The list is cleared and refilled in place so the adapter, which shares this
                // instance, sees the new rows on notifyDataSetChanged.
                dataList.clear();
                dataList.addAll(data.getPaperData().getList());
                adapter.notifyDataSetChanged();
                detailData = data;
                // setData depends on detailData assigned just above; the chart is refreshed
                // afterwards with the current week range.
                setData();
                getChartData();
            }
        });
    }

    /**
     * Copies the summary strings from detailData into the header views; it must run after
     * detailData is set.
     */
    private void setData() {
        tvAllCount.setText(detailData.getInfo());
        tvInfo1.setText(detailData.getInfo1());
        tvInfo2.setText(detailData.getInfo2());
        tvInfo3.setText(detailData.getInfo3());
        tvInfo4.setText(detailData.getInfo4());
        tvLastScore.setText(detailData.getLastScore());
        tvScoreInfo.setText(detailData.getScoreInfo());

        // Each count is appended to a fixed label prefix, so the view shows the prefix directly
        // followed by the number.
        tvCount.setText("全部卷子" + detailData.getCount());
        tvCount1.setText("未交卷" + detailData.getCount1());
        tvCount2.setText("已交卷" + detailData.getCount2());
        tvCount3.setText("已结束" + detailData.getCount3());
    }

    /**
     * Requests up to ten papers for the selected week; each returned paper becomes one bar, in
     * response order.
     */
    private void getChartData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("startTime", startWeekDate);
        params.put("endTime", endWeekDate);
        params.put("pageSize", 10);
        params.put("pageIndex", 1);
        AppHttpClient.getHttpClient(getActivity()).post("/analysis/GetAnalysisDetailPaperWeek", params, new HttpBaseHandler<AnalysisDetailData>(getActivity()) {
            @Override
            public BaseResult<AnalysisDetailData> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<AnalysisDetailData>>() {
                });
            }

            @Override
            public void onSuccess(AnalysisDetailData data, Header[] headers) {
                super.onSuccess(data, headers);
                // Both lists are emptied before rebuilding so no bars from a previous week remain.
                barValueList.clear();
                chartPaperList.clear();
                // The field now points at the server's list; the formatters read the field each
                // time they draw, so they pick up this list.
                chartPaperList = data.getPaperData().getList();
                for (int i = 0; i < chartPaperList.size(); i++) {
                    float value;
                    // A score that StringUtil.isNotEmpty rejects is plotted as 0. Otherwise the
                    // string is parsed, for example "85" becomes a bar of height 85.0.
                    if (StringUtil.isNotEmpty(chartPaperList.get(i).getScore())) {
                        value = Float.parseFloat(chartPaperList.get(i).getScore());
                    } else {
                        value = 0;
                    }
                    // Using the loop index as x means paper i is drawn at x = i, which both
                    // formatters rely on.
                    barValueList.add(new BarEntry(i, value));
                }

                tvWeekCount.setText("周报" + data.getCount());
                // Appending "" makes the argument a String, so setText shows it as text; setText
                // with an int would be read as a resource id.
                tvWeekCount1.setText(data.getCount1() + "");
                tvWeekCount2.setText(data.getCount2() + "");

                // Axis and legend setup runs before the data is set, so the first draw already
                // uses the paper-name formatter.
                setBarChart();
                setBarChartData();
            }
        });
    }

    /**
     * Configures the chart's appearance and axes on every chart response. It plots scores on the
     * left axis starting at 0, shows paper names on the x axis and hides the right axis and the
     * legend.
     */
    private void setBarChart() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false); // scaling can now only be done on x- and y-axis separately
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // With granularity 1 the x labels fall only on whole numbers, and each of those is a valid
        // index into chartPaperList.
        xAxis.setGranularity(1f);
        // Asks for seven x labels, one per weekday slot; the library may adjust this to fit the
        // data.
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Truncates the axis value to an index; for example, value 2.0 shows the name of
                // the third paper.
                return chartPaperList.get((int) value).getPaperName();
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Scores start at 0, so an empty score drawn as 0 has no visible bar.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        // The legend styling above is kept, but the legend itself is hidden.
        l.setEnabled(false);
    }

    /**
     * Wraps barValueList in a single data set, installs a label formatter and hands the result to
     * the chart.
     */
    private void setBarChartData() {

        BarDataSet set1;
        set1 = new BarDataSet(barValueList, "");
        set1.setColor(getContext().getResources().getColor(R.color.newv_bar_select_color));
        set1.setDrawIcons(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Bars sit one unit apart, so a width of 0.9 leaves a 0.1 gap between neighbours.
        data.setBarWidth(0.9f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                // The entry's x is the paper index set in getChartData, so it selects the matching
                // paper.
                int i = (int) barEntry.getX();
                Paper paper = chartPaperList.get(i);
                // Papers with status 2 show their group rank and raw score string. Others show the
                // bar height, so a score of 85 shows as 85.0 followed by the score suffix.
                if (paper.getStatus() == 2) {
                    return "排名" + paper.getGroupRank() + "/" + paper.getScore() + "分";
                } else {
                    return barEntry.getY() + "分";
                }
            }
        });
        // setData replaces any earlier data, notifyDataSetChanged recomputes the axis ranges, and
        // invalidate redraws the chart with the new bars.
        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.invalidate();

    }

}
