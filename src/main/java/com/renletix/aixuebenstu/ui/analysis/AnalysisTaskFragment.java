/*
 * Analysis screen for one subject. It shows a task summary for a chosen date range and a bar chart
 * of per-task watch time for a chosen week. Two independent ranges are kept: startDate/endDate
 * feed getData, and startWeekDate/endWeekDate feed getChartData. Tapping an option in either row
 * restyles that row and reloads its data through changeDate. A successful summary load refreshes
 * the grid and the text fields and then also reloads the chart. Each chart load rebuilds
 * barValueList and chartPaperList, which the axis and bar label formatters later read by index.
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

public class AnalysisTaskFragment extends BaseFragment {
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
     * The adapter holds this same list instance, so refreshes must clear and refill it in place.
     * Replacing the list would leave the adapter showing stale data.
     */
    List<Task> dataList = new ArrayList<>();
    AnalysisTaskAdapter adapter;
    /**
     * Holds the most recent summary response. setData reads from it, so it must be assigned before
     * setData runs.
     */
    AnalysisDetailData detailData;
    String subjectCode;
    /**
     * Range for the summary request. An empty startDate with today as endDate is the first date
     * option, which is also the initial state set in initView.
     */
    String startDate, endDate;
    /**
     * Range for the chart request. It changes only through the week options and is not affected by
     * the date options.
     */
    String startWeekDate, endWeekDate;
    /**
     * Chart points rebuilt on each chart response. Each entry's x value is its index into
     * chartPaperList.
     */
    ArrayList<BarEntry> barValueList = new ArrayList<BarEntry>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The subject code comes from the argument stored under "bundle". The fragment must be
        // created with an arguments Bundle, or getArguments() returns null here.
        subjectCode= getArguments().getString("bundle");
        adapter=new AnalysisTaskAdapter(getContext(),dataList);
        gvData.setAdapter(adapter);
        // Sets the same state the first date option (time 0) sets, so the screen opens on that
        // choice. tvDate then reads " - " followed by today.
        startDate="";
        endDate= CommonUtils.getToday();
        tvDate.setText(startDate+" - "+endDate);
        // The chart starts on the current week, which is the same range as week option time 4.
        startWeekDate= StringUtil.dateToString(CommonUtils.getWeekStart());
        endWeekDate=StringUtil.dateToString(CommonUtils.getWeekEnd());
        // Only one request is started here, because a successful getData also calls getChartData.
        getData();
    }

    @OnClick({R.id.tvChangeDate1, R.id.tvChangeDate2, R.id.tvChangeDate3, R.id.tvChangeDate4
            ,R.id.tvChangeWeek1,R.id.tvChangeWeek2})
    public void onClick(View v) {
        // Maps each option view to a code for changeDate. The four date options pass 0 to 3 with
        // isDetail true. The two week options pass 4 and 5 with isDetail false. For example,
        // tapping tvChangeDate3 gives time 2, the current week's start and end, and a new summary
        // load.
        switch (v.getId()){
            case R.id.tvChangeDate1:
                changeDate((TextView)v,llChangeDate,0,true);
                break;
            case R.id.tvChangeDate2:
                changeDate((TextView)v,llChangeDate,1,true);
                break;
            case R.id.tvChangeDate3:
                changeDate((TextView)v,llChangeDate,2,true);
                break;
            case R.id.tvChangeDate4:
                changeDate((TextView)v,llChangeDate,3,true);
                break;
            case R.id.tvChangeWeek1:
                changeDate((TextView)v,llChangeWeek,4,false);
                break;
            case R.id.tvChangeWeek2:
                changeDate((TextView)v,llChangeWeek,5,false);
                break;
        }
    }

    /**
     * Restyles the row, sets one of the two date ranges according to time, and starts the matching
     * request. Every child of llView is cast to TextView, so each row may contain only TextViews.
     */
    private void changeDate(TextView tv,LinearLayout llView,int time, boolean isDetail) {
        for (int i=0;i<llView.getChildCount();i++){
            TextView textView= (TextView) llView.getChildAt(i);
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_rect_orange_line));
            textView.setTextColor(getContext().getResources().getColor(R.color.orange));
        }
        tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rectcircle_orange_full_24));
        tv.setTextColor(getContext().getResources().getColor(R.color.white));

        // Codes 0 to 3 change startDate/endDate and reload the summary, while codes 4 and 5 change
        // the week range and reload only the chart. Any other value only restyles the row.
        if (time == 0) {
            startDate="";
            endDate=CommonUtils.getToday();
            getData();
        } else if (time == 1) {
            startDate=CommonUtils.getYestoday();
            endDate=CommonUtils.getYestoday();
            getData();
        } else if (time == 2) {
            startDate=StringUtil.dateToString(CommonUtils.getWeekStart());
            endDate=StringUtil.dateToString(CommonUtils.getWeekEnd());
            getData();
        } else if (time == 3) {
            startDate=StringUtil.dateToString(CommonUtils.getMonthStart());
            endDate=StringUtil.dateToString(CommonUtils.getMonthEnd());
            getData();
        }else if (time == 4) {
            startWeekDate=StringUtil.dateToString(CommonUtils.getWeekStart());
            endWeekDate=StringUtil.dateToString(CommonUtils.getWeekEnd());
            getChartData();
        }else if (time == 5) {
            // The previous week: start and end are taken from the week containing
            // CommonUtils.addDay(new Date(), -7) rather than from now.
            startWeekDate=StringUtil.dateToString(CommonUtils.getWeekStart(CommonUtils.addDay(new Date(),-7)));
            endWeekDate=StringUtil.dateToString(CommonUtils.getWeekEnd(CommonUtils.addDay(new Date(),-7)));
            getChartData();
        }
        // Only the date options update the range label. The week options leave tvDate unchanged.
        if(isDetail) {
            tvDate.setText(startDate + " - " + endDate);
        }
    }

    /**
     * Requests the summary for startDate/endDate, asking for page 1 with a page size of 6. The
     * task list that comes back fills the grid.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageSize", 6);
        params.put("pageIndex", 1);
        AppHttpClient.getHttpClient(getActivity()).post("/analysis/GetAnalysisDetailTask", params, new HttpBaseHandler<AnalysisDetailData>(getActivity()) {
            @Override
            public BaseResult<AnalysisDetailData> getBaseResult(String responseString) {
                // The TypeReference keeps the generic argument, so fastjson builds the nested data
                // as AnalysisDetailData and not as a plain map.
                BaseResult<AnalysisDetailData> baseResult = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<AnalysisDetailData>>() {
                        });
                return baseResult;
            }

            @Override
            public void onSuccess(AnalysisDetailData data, Header[] headers) {
                super.onSuccess(data, headers);
                // Refills the shared list in place and then notifies the adapter, so the grid
                // redraws from the new contents.
                dataList.clear();
                dataList.addAll(data.getTaskData().getList());
                adapter.notifyDataSetChanged();
                // Order matters here: detailData is stored before setData reads it, and the chart
                // reload comes last. Every summary refresh therefore also refreshes the chart for
                // the current week range.
                detailData=data;
                setData();
                getChartData();
            }
        });
    }

    private void setData() {
        tvAllCount.setText(detailData.getInfo());
        tvInfo1.setText(detailData.getInfo1());
        tvInfo2.setText(detailData.getInfo2());
        tvInfo3.setText(detailData.getInfo3());
        tvInfo4.setText(detailData.getInfo4());
        tvLastScore.setText(detailData.getLastScore());
        tvScoreInfo.setText(detailData.getScoreInfo());
        // Each count is shown after a Chinese label: all tasks, not finished, in progress, and
        // finished.
        tvCount.setText("全部任务"+detailData.getCount());
        tvCount1.setText("未完成"+detailData.getCount1());
        tvCount2.setText("进行中"+detailData.getCount2());
        tvCount3.setText("已完成"+detailData.getCount3());
    }

    /**
     * Requests per-task data for startWeekDate/endWeekDate, asking for page 1 with a page size of
     * 10. The response is turned into one bar per task.
     */
    private void getChartData() {
        RequestParams params=new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("startDate", startWeekDate);
        params.put("endDate", endWeekDate);
        params.put("pageSize", 10);
        params.put("pageIndex", 1);
        AppHttpClient.getHttpClient(getActivity()).post("/analysis/GetAnalysisDetailTaskWeek", params, new HttpBaseHandler<AnalysisDetailData>(getActivity()) {
            @Override
            public BaseResult<AnalysisDetailData> getBaseResult(String responseString) {
                BaseResult<AnalysisDetailData> baseResult = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<AnalysisDetailData>>() {
                        });
                return baseResult;
            }

            @Override
            public void onSuccess(AnalysisDetailData data, Header[] headers) {
                super.onSuccess(data, headers);
                // Both lists are reset so bars from the previous week do not remain.
                // chartPaperList is then replaced by the response list, which must stay in the
                // same order as barValueList because the formatters look up names and labels by
                // bar index.
                barValueList.clear();
                chartPaperList.clear();
                chartPaperList=data.getTaskData().getList();
                for (int i = 0; i < chartPaperList.size(); i++) {
                    // watch time in whole minutes
                    float studyScal = chartPaperList.get(i).getWatchTime()/ 60L;
                    // Bar i sits at x = i. This lets the axis and value formatters cast x back to
                    // an index into chartPaperList.
                    barValueList.add(new BarEntry(i, studyScal));
                }
                tvWeekCount.setText("周报"+data.getCount());
                tvWeekCount1.setText(data.getCount1()+"");
                tvWeekCount2.setText(data.getCount2()+"");

                // The chart is reconfigured and its data replaced on every response, not only the
                // first one.
                setBarChart(); //创建
                setBarChartData();
            }
        });
    }

    /**
     * Sets the chart's look: no description, no pinch zoom, x labels at the bottom, a left axis
     * starting at zero, no right axis, and no legend.
     */
    private void setBarChart() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x labels on whole values, so each label falls on a bar index
        // rather than between two bars.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The x label is the task name at the bar's index, truncated from the float axis
                // value.
                return chartPaperList.get((int) value).getName();
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Fixing the minimum at 0 means the bars start from the axis even when every value is
        // large. setSpaceTop leaves 15% headroom above the tallest bar.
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
        l.setEnabled(false);
    }
    /**
     * Task list for the current chart. It is written by the chart response handler and read later
     * by both formatters, so it must not change between setData and drawing without a rebuild.
     */
    List<Task> chartPaperList=new ArrayList<>();
    /**
     * Wraps barValueList in a single unnamed data set and gives it to the chart.
     * notifyDataSetChanged and invalidate then make the chart recompute and redraw with the new
     * entries.
     */
    private void setBarChartData() {
        BarDataSet set1;
        set1 = new BarDataSet(barValueList, "");
        set1.setColor(getContext().getResources().getColor(R.color.newv_bar_select_color));
        set1.setDrawIcons(false);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // With bars one x unit apart, a width of 0.9 leaves a gap of 0.1 between neighbouring
        // bars.
        data.setBarWidth(0.9f);
        // The label above each bar is the task's watch time string, not the minute value stored as
        // the bar height.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                int index= (int) barEntry.getX();
                return chartPaperList.get(index).getWatchTimeStr();
            }
        });
        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
