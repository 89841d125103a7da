/*
 * Shows a paper report for one subject over either a week or a single day. getData posts the
 * subject code and date range to the server and stores the parsed AnalysisPaperData in
 * analysisTaskData. It then refreshes every section from that one object: summary counts,
 * per-paper tables, a grouped bar chart and correction figures. Date arrows, the week/day toggle
 * and subject selection change the inherited range or subjectCode and then call getData again. Tab
 * and left-menu clicks only change visibility, highlighting and scroll position, without
 * reloading.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Analysis.AnalysisChartData;
import com.renletix.aixuebenstu.model.Analysis.AnalysisPaperData;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.widget.newv.MyMarkerView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.progress.CircleProgressView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

//卷子学情报告页面
public class AnalysisPaperActivity extends AnalysisBaseActivity implements android.widget.AdapterView.OnItemSelectedListener {

    /**
     * Fields marked with Bind are filled by the companion binder and set to null by its unbind, so
     * they are usable only between those two calls.
     */
    @Bind(R.id.tvWeight1)
    TextView tvWeight1;
    @Bind(R.id.tvWeight2)
    TextView tvWeight2;
    @Bind(R.id.tvWeight3)
    TextView tvWeight3;
    @Bind(R.id.ivCompare)
    ImageView ivCompare;
    @Bind(R.id.tvCompare)
    TextView tvCompare;
    @Bind(R.id.tvCompareDate)
    TextView tvCompareDate;
    /**
     * Holds the latest server result and stays null until the first successful request. Every
     * setData and setTable method dereferences it without a check, so they must run only after
     * onSuccess has assigned it.
     */
    AnalysisPaperData analysisTaskData;
    @Bind(R.id.tvTaskCount)
    TextView tvTaskCount;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvMarkCount)
    TextView tvMarkCount;
    @Bind(R.id.tvEndCount)
    TextView tvEndCount;
    @Bind(R.id.tvStudyTime)
    TextView tvStudyTime;
    @Bind(R.id.tvStudyTime1)
    TextView tvStudyTime1;
    @Bind(R.id.tvStudyTime2)
    TextView tvStudyTime2;
    @Bind(R.id.tvStudyTime3)
    TextView tvStudyTime3;
    @Bind(R.id.tvAnswerCount)
    TextView tvAnswerCount;
    @Bind(R.id.tvRedoCount)
    TextView tvRedoCount;
    @Bind(R.id.tvRightCount)
    TextView tvRightCount;
    @Bind(R.id.tvErrorCount)
    TextView tvErrorCount;
    @Bind(R.id.tvRightRate)
    TextView tvRightRate;
    @Bind(R.id.tvErrorRate)
    TextView tvErrorRate;
    @Bind(R.id.tvTaskCount2)
    TextView tvTaskCount2;
    @Bind(R.id.tvFinishCount2)
    TextView tvFinishCount2;
    @Bind(R.id.tvMarkCount2)
    TextView tvMarkCount2;
    @Bind(R.id.tvFinishRate)
    TextView tvFinishRate;
    @Bind(R.id.tvPassStudentCount)
    TextView tvPassStudentCount;
    /**
     * Emptied and refilled by setTable1 on every successful load.
     */
    @Bind(R.id.tablePaper)
    TableLayout tablePaper;
    @Bind(R.id.progressView)
    CircleProgressView progressView;
    @Bind(R.id.tvFinishRate2)
    TextView tvFinishRate2;
    @Bind(R.id.llResultInfo)
    LinearLayout llResultInfo;
    @Bind(R.id.llResultInfo1)
    LinearLayout llResultInfo1;
    @Bind(R.id.llResultInfo2)
    LinearLayout llResultInfo2;
    @Bind(R.id.llExamInfo)
    LinearLayout llExamInfo;
    @Bind(R.id.llExamInfo1)
    LinearLayout llExamInfo1;
    @Bind(R.id.llExamInfo2)
    LinearLayout llExamInfo2;
    @Bind(R.id.tvRedoMarkCount)
    TextView tvRedoMarkCount;
    @Bind(R.id.tvRedoNotMarkCount)
    TextView tvRedoNotMarkCount;
    @Bind(R.id.tvRedoRightCount)
    TextView tvRedoRightCount;
    @Bind(R.id.tvRedoRightRate)
    TextView tvRedoRightRate;
    @Bind(R.id.tvQuestionCount)
    TextView tvQuestionCount;
    @Bind(R.id.tvAnswerRate)
    TextView tvAnswerRate;
    @Bind(R.id.tvQuestionAnswerCount)
    TextView tvQuestionAnswerCount;
    @Bind(R.id.tvXzQuestionAnswerCount)
    TextView tvXzQuestionAnswerCount;
    @Bind(R.id.tvTkQuestionAnswerCount)
    TextView tvTkQuestionAnswerCount;
    @Bind(R.id.tvPdQuestionAnswerCount)
    TextView tvPdQuestionAnswerCount;
    @Bind(R.id.tvQtQuestionAnswerCount)
    TextView tvQtQuestionAnswerCount;
    @Bind(R.id.tableQuestion)
    TableLayout tableQuestion;
    @Bind(R.id.tvErrorCount2)
    TextView tvErrorCount2;
    @Bind(R.id.tvErrorRate2)
    TextView tvErrorRate2;
    @Bind(R.id.tvQuestionAnswerCount2)
    TextView tvQuestionAnswerCount2;
    @Bind(R.id.tvQuestionRightCount)
    TextView tvQuestionRightCount;
    @Bind(R.id.tvQuestionRightRate)
    TextView tvQuestionRightRate;
    @Bind(R.id.tableError)
    TableLayout tableError;
    /**
     * Configured by setBarChart and then filled by setBarChartData; both are called only from
     * onSuccess, in that order.
     */
    @Bind(R.id.barChart)
    BarChart chart;
    @Bind(R.id.tvQuestionAnswerCount3)
    TextView tvQuestionAnswerCount3;
    @Bind(R.id.tvQuestionMarkCount)
    TextView tvQuestionMarkCount;
    @Bind(R.id.tvQuestionRightCount2)
    TextView tvQuestionRightCount2;
    @Bind(R.id.tvQuestionRightRate2)
    TextView tvQuestionRightRate2;
    @Bind(R.id.tvQuestionErrorType)
    TextView tvQuestionErrorType;
    @Bind(R.id.tvRedoCount2)
    TextView tvRedoCount2;
    @Bind(R.id.tvRedoRate)
    TextView tvRedoRate;
    @Bind(R.id.tvErrorCount3)
    TextView tvErrorCount3;
    @Bind(R.id.tvRedoCount3)
    TextView tvRedoCount3;
    @Bind(R.id.tvRedoRightCount2)
    TextView tvRedoRightCount2;
    @Bind(R.id.tvRedoRightRate2)
    TextView tvRedoRightRate2;
    @Bind(R.id.tvRedoCount4)
    TextView tvRedoCount4;
    @Bind(R.id.tvRedoNotCount)
    TextView tvRedoNotCount;
    @Bind(R.id.tvRedoRightCount3)
    TextView tvRedoRightCount3;
    @Bind(R.id.tvRedoRightRate3)
    TextView tvRedoRightRate3;
    @Bind(R.id.tableRedo)
    TableLayout tableRedo;
    /**
     * Scrolled by changePosition when a left item is clicked.
     */
    @Bind(R.id.svRight)
    ScrollView svRight;
    @Bind(R.id.llLeftItem1)
    LinearLayout llLeftItem1;
    @Bind(R.id.llLeftItem2)
    LinearLayout llLeftItem2;
    @Bind(R.id.llLeftItem3)
    LinearLayout llLeftItem3;
    @Bind(R.id.llLeftItem4)
    LinearLayout llLeftItem4;
    /**
     * Scroll targets: the top offset of each right item is read when its left counterpart is
     * clicked.
     */
    @Bind(R.id.llRightItem1)
    LinearLayout llRightItem1;
    @Bind(R.id.llRightItem2)
    LinearLayout llRightItem2;
    @Bind(R.id.llRightItem3)
    LinearLayout llRightItem3;
    @Bind(R.id.llRightItem4)
    LinearLayout llRightItem4;

    /**
     * Launches the screen with no extras, so the first request uses whatever subjectCode and dates
     * the activity holds when it starts.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AnalysisPaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base setup runs before the inherited title view's text is set.
        super.initView(savedInstanceState);

        tvTitle.setText("卷子学情报告");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fetches the report once on start, using the current subjectCode and the date range held
        // in inherited fields.
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_paper;
    }

    @Override
    protected void selectSubject(Subject subject) {
        // A subject change keeps the current date range and only swaps the code before reloading.
        subjectCode = subject.getSubjectCode();
        getData();
    }

    @OnClick({R.id.ivNext, R.id.ivPre, R.id.llResultInfo, R.id.llExamInfo,
            R.id.llLeftItem1, R.id.llLeftItem2, R.id.llLeftItem3, R.id.llLeftItem4,
            R.id.tvDetail1, R.id.tvDetail2, R.id.tvDetail3, R.id.tvDetail4,
            R.id.llChangeWeek, R.id.llChangeDate})
    public void onClick(View view) {
        // One handler serves every click binding. The view id selects the branch, and an id
        // without a case does nothing.
        switch (view.getId()) {
            case R.id.ivNext:
                // type 1 is the week mode set by llChangeWeek: both ends move by seven days and
                // are snapped onto week boundaries with getWeekStart and getWeekEnd. In day mode
                // (type 2, set by llChangeDate), both ends move by one day, so a range starting
                // and ending on the same date keeps that shape.
                if (type == 1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, 7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, 7));
                } else {
                    startWeekDate = CommonUtils.addDay(startWeekDate, 1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, 1);
                }
                // changeDate is called with the new dates first, and getData then sends those same
                // dates to the server.
                changeDate();
                getData();
                break;
            case R.id.ivPre:
                // Mirrors ivNext with negative offsets: seven days back in week mode, one day back
                // otherwise.
                if (type == 1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, -7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, -7));
                } else {
                    startWeekDate = CommonUtils.addDay(startWeekDate, -1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, -1);
                }
                changeDate();
                getData();
                break;
            case R.id.llChangeWeek:
                // Switching to week mode resets the range to the current week instead of keeping
                // the dates shown before.
                type = 1;
                startWeekDate = CommonUtils.getWeekStart();
                endWeekDate = CommonUtils.getWeekEnd();
                // The selected toggle gets the filled background and title-coloured text, and the
                // other gets the outlined background and white text. llChangeDate applies the
                // reverse.
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.analysis_item_title));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeDate.setTextColor(getResources().getColor(R.color.white));
                changeDate();
                getData();
                break;
            case R.id.llChangeDate:
                type = 2;
                // Day mode uses the current date for both start and end, giving a one-day range.
                startWeekDate = new Date();
                endWeekDate = new Date();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.white));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeDate.setTextColor(getResources().getColor(R.color.analysis_item_title));
                changeDate();
                getData();
                break;
            case R.id.llResultInfo:
                // Result tab: highlights llResultInfo, clears llExamInfo's background and shows
                // only the result sections. No reload happens, because both tabs' sections are
                // filled from the already loaded data.
                llResultInfo.setBackground(getResources().getDrawable(R.drawable.analysis_title1_bg));
                llExamInfo.setBackground(null);
                llResultInfo1.setVisibility(View.VISIBLE);
                llResultInfo2.setVisibility(View.VISIBLE);
                llExamInfo1.setVisibility(View.GONE);
                llExamInfo2.setVisibility(View.GONE);
                break;
            case R.id.llExamInfo:
                llResultInfo.setBackground(null);
                llExamInfo.setBackground(getResources().getDrawable(R.drawable.analysis_title1_bg));
                llResultInfo1.setVisibility(View.GONE);
                llResultInfo2.setVisibility(View.GONE);
                llExamInfo1.setVisibility(View.VISIBLE);
                llExamInfo2.setVisibility(View.VISIBLE);
                break;
            case R.id.llLeftItem1:
                // changePosition resets all four left items to the default colour, so the
                // highlight has to be applied after it or it would be overwritten.
                changePosition(llRightItem1);
                llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
                break;
            case R.id.llLeftItem2:
                changePosition(llRightItem2);
                llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
                break;
            case R.id.llLeftItem3:
                changePosition(llRightItem3);
                llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
                break;
            case R.id.llLeftItem4:
                changePosition(llRightItem4);
                llLeftItem4.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
                break;
            case R.id.tvDetail1:
            case R.id.tvDetail2:
            case R.id.tvDetail3:
            case R.id.tvDetail4:
            case R.id.tvDetail5:
                // The detail screen opens only when a report has loaded and contains at least one
                // paper. Otherwise a toast says there are no papers in the range and the method
                // returns. For example, before the first response analysisTaskData is null, so the
                // toast appears.
                if (analysisTaskData == null || analysisTaskData.getPaperCount() == 0) {
                    CommonUtils.showToast("当前时间段无卷子");
                    return;
                }
                // Passes the current range so the detail screen covers the same dates as this
                // report.
                AnalysisPaperDetailActivity.actionStart(this, startWeekDate, endWeekDate);
                break;
        }
    }

    //切换位置
    private void changePosition(LinearLayout linearLayout) {
        // All four left items go back to the base colour; the caller then colours the clicked one.
        llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem4.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        // getTop gives the item's offset within its parent view, and that value is passed straight
        // to smoothScrollTo as the vertical target.
        int top = linearLayout.getTop();
        svRight.smoothScrollTo(0, top);
    }


    private void getData() {
        // Builds form parameters: subjectCode plus both range ends, converted to text by
        // StringUtil.dateToString.
        RequestParams requestParams = new RequestParams();
        requestParams.put("subjectCode", subjectCode);
        requestParams.put("StartTime", StringUtil.dateToString(startWeekDate));
        requestParams.put("EndTime", StringUtil.dateToString(endWeekDate));
        // Each call sends a new request, and every response writes into the same activity field,
        // so whichever response arrives last decides what is shown.
        httpClient.post("/analysis/GetAnalysisPaper", requestParams, new BaseActivity.BaseHandler<AnalysisPaperData>() {
            @Override
            public BaseResult getBaseResult(String data) {
                // fastjson needs the anonymous TypeReference subclass to keep the generic
                // AnalysisPaperData type, so the payload is parsed into that class rather than
                // into a generic map.
                return JSON.parseObject(data, new TypeReference<BaseResult<AnalysisPaperData>>() {
                });
            }

            @Override
            public void onSuccess(AnalysisPaperData analysisTaskData, Header[] headers) {
                // The result is stored before any setter runs because every setter reads the
                // field, not this parameter.
                AnalysisPaperActivity.this.analysisTaskData = analysisTaskData;
                // Sections are filled in page order. setBarChart configures the axes and legend
                // before setBarChartData attaches data and groups the bars.
                setData1();
                setTable1();
                setData2();
                setTable2();
                setData3();
                setTable3();
                setData4();
                setTable4();
                setBarChart();
                setBarChartData();
            }

            @Override
            public void onFinish() {
                // Nothing is added on finish beyond the base behaviour.
                super.onFinish();
            }
        });
    }

    public void setData1() {
        // The comparison label reads last week in week mode and yesterday otherwise.
        if (type == 1) {
            tvCompareDate.setText("上周");
        } else {
            tvCompareDate.setText("昨天");
        }
        // Change in completion rate against the previous period, in whole percentage points. For
        // example, 80 and 65 give 15, shown in red as a rise of 15%. 60 and 75 give -15, shown in
        // green as a fall of 15% via Math.abs. A difference of 0 takes the else branch and shows
        // the fall icon with 0%.
        int compare = analysisTaskData.getFinishRate() - analysisTaskData.getpFinishRate();
        if (compare > 0) {
            ivCompare.setImageDrawable(getResources().getDrawable(R.drawable.analysis_tips_ss));
            tvCompare.setText("完成率上升" + compare + "%");
            tvCompare.setTextColor(getResources().getColor(R.color.red));
        } else {
            ivCompare.setImageDrawable(getResources().getDrawable(R.drawable.analysis_tips_xj));
            tvCompare.setText("完成率下降" + Math.abs(compare) + "%");
            tvCompare.setTextColor(getResources().getColor(R.color.analysis_item_text_green));
        }
        setTextViewWeight(tvWeight1, analysisTaskData.getWeight1());
        setTextViewWeight(tvWeight2, analysisTaskData.getWeight2());
        setTextViewWeight(tvWeight3, analysisTaskData.getWeight3());
        // For each pair of views, one gets the count with a sheet suffix and the other gets the
        // bare number.
        tvTaskCount.setText(analysisTaskData.getPaperCount() + "");
        tvTaskCount2.setText(analysisTaskData.getPaperCount() + "");
        tvFinishCount.setText(analysisTaskData.getFinishCount() + "张");
        tvFinishCount2.setText(analysisTaskData.getFinishCount() + "");
        tvNotFinishCount.setText(analysisTaskData.getNotFinishCount() + "张");
        tvMarkCount.setText(analysisTaskData.getMarkCount() + "张");
        tvMarkCount2.setText(analysisTaskData.getMarkCount() + "");
        tvEndCount.setText(analysisTaskData.getEndCount() + "张");
        // Appending an empty string makes text whether the getter returns a number or a string. An
        // int passed directly to setText would be treated as a string resource id.
        tvStudyTime.setText(analysisTaskData.getStudyTime() + "");
        tvStudyTime1.setText(analysisTaskData.getStudyTime1() + "");
        tvStudyTime2.setText(analysisTaskData.getStudyTime2() + "");
        tvStudyTime3.setText(analysisTaskData.getStudyTime3() + "");
        tvAnswerCount.setText(analysisTaskData.getAnswerCount() + "");
        tvRedoCount.setText(analysisTaskData.getRedoCount() + "");
        tvRightCount.setText("正确数 " + analysisTaskData.getRightCount());
        tvErrorCount.setText("错题数 " + analysisTaskData.getErrorCount());
        tvRightRate.setText("正确率 " + analysisTaskData.getRightRate());
        tvErrorRate.setText("错误率 " + analysisTaskData.getErrorRate());
        tvFinishRate.setText(analysisTaskData.getFinishRate() + "%");
        tvFinishRate2.setText(analysisTaskData.getFinishRate() + "%");
        tvRedoMarkCount.setText("已批阅 " + analysisTaskData.getRedoMarkCount());
        tvRedoNotMarkCount.setText("待批阅 " + analysisTaskData.getRedoNotMarkCount());
        tvRedoRightCount.setText("正确数 " + analysisTaskData.getRedoRightCount());
        tvRedoRightRate.setText("正确率 " + analysisTaskData.getRedoRightRate());
        tvPassStudentCount.setText(analysisTaskData.getBestPaperCount() + "");
        // Progress restarts at 0 on every load, so the ring animates up to the completion rate
        // each time data arrives.
        progressView.setStartProgress(0);
        progressView.setEndProgress(analysisTaskData.getFinishRate());
        progressView.startProgressAnimation();
    }

    public void setTable1() {
        // Old rows are removed first so that a reload does not append a second copy of the table.
        tablePaper.removeAllViews();
        TableRow tableRow = new TableRow(this);
        // The header cells pass f for the first column, l for the last and c for those between,
        // telling the inherited helper each cell's position.
        setTableHeadRow(tableRow, "卷子名称", "f");
        setTableHeadRow(tableRow, "答对/答题", "c");
        setTableHeadRow(tableRow, "正确率", "c");
        setTableHeadRow(tableRow, "得分/总分", "c");
        setTableHeadRow(tableRow, "排名", "c");
        setTableHeadRow(tableRow, "答题时长", "c");
        setTableHeadRow(tableRow, "批阅", "l");
        tablePaper.addView(tableRow);
        for (int i = 0; i < analysisTaskData.getPaperList().size(); i++) {
            Paper paper = analysisTaskData.getPaperList().get(i);
            tableRow = new TableRow(this);
            // true marks the paper-name column; every other data cell passes false.
            setTableDataRow(tableRow, paper.getPaperName(), true);
            setTableDataRow(tableRow, paper.getRightCount() + "/" + paper.getAnswerCount(), false);
            setTableDataRow(tableRow, paper.getRightRate() + "", false);
            setTableDataRow(tableRow, paper.getScore() + "/" + paper.getTotalScore(), false);
            // A group rank of 0 is shown as an empty cell instead of 0.
            setTableDataRow(tableRow, paper.getGroupRank() == 0 ? "" : paper.getGroupRank() + "", false);
            setTableDataRow(tableRow, paper.getAnswerTimeStr() + "", false);
            // Status 2 shows the marked icon; any other status shows the not-marked icon.
            if (paper.getStatus() == 2) {
                setTableImgRow(tableRow, getResources().getDrawable(R.drawable.analysis_paper_mark));
            } else {
                setTableImgRow(tableRow, getResources().getDrawable(R.drawable.analysis_paper_not_mark));
            }
            tablePaper.addView(tableRow);
        }
    }

    private void setData2() {
        tvQuestionCount.setText(analysisTaskData.getQuestionCount() + "");
        tvAnswerRate.setText("答题率" + analysisTaskData.getQuestionAnswerRate());
        tvQuestionAnswerCount.setText(analysisTaskData.getQuestionAnswerCount() + "");
        tvXzQuestionAnswerCount.setText(analysisTaskData.getXzQuestionAnswerCount() + "");
        tvTkQuestionAnswerCount.setText(analysisTaskData.getTkQuestionAnswerCount() + "");
        tvPdQuestionAnswerCount.setText(analysisTaskData.getPdQuestionAnswerCount() + "");
        tvQtQuestionAnswerCount.setText(analysisTaskData.getQtQuestionAnswerCount() + "");
    }

    private void setTable2() {
        tableQuestion.removeAllViews();
        TableRow tableRow = new TableRow(this);
        // This header variant takes a second line of text. The four type columns carry
        // answered/total as that subtitle.
        setTableHeadRow(tableRow, "卷子名称", "", "f");
        setTableHeadRow(tableRow, "题目总数", "", "c");
        setTableHeadRow(tableRow, "选择题", "你答/共", "c");
        setTableHeadRow(tableRow, "填空题", "你答/共", "c");
        setTableHeadRow(tableRow, "判断题", "你答/共", "c");
        setTableHeadRow(tableRow, "其他题", "你答/共", "c");
        setTableHeadRow(tableRow, "答题率", "", "l");
        tableQuestion.addView(tableRow);
        for (int i = 0; i < analysisTaskData.getPaperList().size(); i++) {
            Paper paper = analysisTaskData.getPaperList().get(i);
            tableRow = new TableRow(this);
            setTableDataRow(tableRow, paper.getPaperName(), true);
            setTableDataRow(tableRow, paper.getItemTotalCount() + "", false);
            // The numbered getters 1 to 4 line up with the type columns in header order: choice,
            // fill-in, true/false and other.
            setTableDataRow(tableRow, paper.getAnswerCount1() + "/" + paper.getItemCount1(), false);
            setTableDataRow(tableRow, paper.getAnswerCount2() + "/" + paper.getItemCount2(), false);
            setTableDataRow(tableRow, paper.getAnswerCount3() + "/" + paper.getItemCount3(), false);
            setTableDataRow(tableRow, paper.getAnswerCount4() + "/" + paper.getItemCount4(), false);
            setTableDataRow(tableRow, paper.getAnswerRate(), false);
            tableQuestion.addView(tableRow);
        }
    }

    private void setData3() {
        // Several views here repeat values already shown by setData1, such as the error, right and
        // answer counts, in this section's own views.
        tvErrorCount2.setText(analysisTaskData.getErrorCount() + "");
        tvErrorRate2.setText("错误率" + analysisTaskData.getErrorRate());
        tvQuestionAnswerCount2.setText(analysisTaskData.getQuestionAnswerCount() + "");
        tvQuestionRightCount.setText(analysisTaskData.getRightCount() + "");
        tvQuestionRightRate.setText(analysisTaskData.getRightRate() + "");
        tvQuestionAnswerCount3.setText(analysisTaskData.getAnswerCount() + "");
        tvQuestionMarkCount.setText(analysisTaskData.getQuestionAnswerMarkCount() + "");
        tvQuestionRightCount2.setText(analysisTaskData.getRightCount() + "");
        tvQuestionRightRate2.setText(analysisTaskData.getRightRate() + "");
        tvQuestionErrorType.setText(analysisTaskData.getQuestionErrorType());
    }

    private void setTable3() {
        tableError.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "卷子名称", "", "f");
        setTableHeadRow(tableRow, "错题", "", "c");
        setTableHeadRow(tableRow, "选择题", "错/答/得分", "c");
        setTableHeadRow(tableRow, "填空题", "错/答/得分", "c");
        setTableHeadRow(tableRow, "判断题", "错/答/得分", "c");
        setTableHeadRow(tableRow, "其他题", "错/答/得分", "l");
        tableError.addView(tableRow);
        for (int i = 0; i < analysisTaskData.getPaperList().size(); i++) {
            Paper paper = analysisTaskData.getPaperList().get(i);
            tableRow = new TableRow(this);
            setTableDataRow(tableRow, paper.getPaperName(), true);
            setTableDataRow(tableRow, paper.getErrorCount() + "", false);
            // Each cell joins the error count, answer count and score for one question type with
            // slashes, for example 2/10/16.
            setTableDataRow(tableRow, paper.getErrorCount1() + "/" + paper.getAnswerCount1() + "/" + paper.getScore1(), false);
            setTableDataRow(tableRow, paper.getErrorCount2() + "/" + paper.getAnswerCount2() + "/" + paper.getScore2(), false);
            setTableDataRow(tableRow, paper.getErrorCount3() + "/" + paper.getAnswerCount3() + "/" + paper.getScore3(), false);
            setTableDataRow(tableRow, paper.getErrorCount4() + "/" + paper.getAnswerCount4() + "/" + paper.getScore4(), false);
            tableError.addView(tableRow);
        }
    }

    private void setBarChart() {
        // Bar shadows and the grid background are turned off and pinch zoom is disabled, so the
        // chart draws only bars, axes and labels.
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // Values are drawn only while fewer than 60 entries are visible. Five sets of four bars
        // make 20, so every value label shows.
        chart.setMaxVisibleValueCount(60);

        chart.setPinchZoom(false);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        // The marker is tied to the chart so that its popup is positioned within the chart's
        // bounds.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole x steps, one per group.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);
        // Labels are centred between positions, which puts each label under the middle of its bar
        // group once groupBars has run.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String value1 = "";
                // x values 0 to 3 map to the four question types; any other value yields an empty
                // label.
                if ((int) value == 0) {
                    value1 = "选择题";
                } else if ((int) value == 1) {
                    value1 = "填空题";
                } else if ((int) value == 2) {
                    value1 = "判断题";
                } else if ((int) value == 3) {
                    value1 = "其他题";
                }
                return value1;
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The y axis starts at zero and leaves 15% extra room above the tallest bar for value
        // labels.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();

        // Only the left axis shows y labels.
        rightAxis.setEnabled(false);
        Legend l = chart.getLegend();
        // The legend sits above the chart, horizontally centred, with one square per data set.
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(12f);
        l.setTextSize(14f);
        l.setXEntrySpace(8f);
        l.setEnabled(true);
    }


    private void setBarChartData() {
        // Five data sets, one per measure (total, answered, unanswered, right and wrong), each
        // holding four bars for the question types.
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(getBarValueList(0, "总题数", R.color.analysis_chart_color1));
        barDataSets.add(getBarValueList(1, "答题数", R.color.analysis_chart_color2));
        barDataSets.add(getBarValueList(2, "未答题", R.color.analysis_chart_color3));
        barDataSets.add(getBarValueList(3, "正确数", R.color.analysis_chart_color4));
        barDataSets.add(getBarValueList(4, "错误数", R.color.analysis_chart_color5));
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        // Bar labels show the y value truncated to an integer, so 7.0 prints as 7.
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                return String.valueOf((int) barEntry.getY());
            }
        });
        // Data must be attached before the width and grouping calls, because both act on
        // chart.getBarData().
        chart.setData(barData);
        chart.notifyDataSetChanged();
        float groupSpace = 0.08f;
        float barWidth = 0.1f;

        float groupCount = 4;

        // Bar width is set before getGroupWidth, which multiplies by it.
        chart.getBarData().setBarWidth(barWidth);

        chart.getXAxis().setAxisMinimum(0);
        // groupBars reads its second argument as group space and its third as bar space, and
        // getGroupWidth takes the same order, so here group space is 0.1 and bar space is 0.08.
        // With five sets, each group is 5 × (0.1 + 0.08) + 0.1 = 1.0 wide, so the axis spans 0 to
        // 4 with one unit per question type.
        chart.getXAxis().setAxisMaximum(chart.getBarData().getGroupWidth(barWidth, groupSpace) * groupCount);
        // Grouping from x = 0 places each set's bars side by side within each unit, replacing the
        // raw x positions 0 to 3.
        chart.groupBars(0, barWidth, groupSpace);
        chart.invalidate();

    }

    private BarDataSet getBarValueList(int i, String vName, int color) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // Set i takes element i from each of the four chart lists, so every list needs at least
        // five elements. List k supplies the bar at x = k - 1.
        barEntries.add(new BarEntry(0, analysisTaskData.getChartDataList1().get(i).getValue()));
        barEntries.add(new BarEntry(1, analysisTaskData.getChartDataList2().get(i).getValue()));
        barEntries.add(new BarEntry(2, analysisTaskData.getChartDataList3().get(i).getValue()));
        barEntries.add(new BarEntry(3, analysisTaskData.getChartDataList4().get(i).getValue()));
        BarDataSet set1 = new BarDataSet(barEntries, vName);
        // The color argument is a resource id, resolved here to an actual colour value.
        set1.setColor(getResources().getColor(color));
        set1.setDrawIcons(false);
        return set1;
    }

    private void setData4() {
        // Correction figures: the redo count fills three views, and the redo right count and rate
        // fill two each.
        tvRedoCount2.setText(analysisTaskData.getRedoCount() + "");
        tvRedoRate.setText("订正率" + analysisTaskData.getRedoRate());
        tvErrorCount3.setText(analysisTaskData.getErrorCount() + "");
        tvRedoCount3.setText(analysisTaskData.getRedoCount() + "");
        tvRedoRightCount2.setText(analysisTaskData.getRedoRightCount() + "");
        tvRedoRightRate2.setText(analysisTaskData.getRedoRightRate() + "");
        tvRedoCount4.setText(analysisTaskData.getRedoCount() + "");
        tvRedoNotCount.setText(analysisTaskData.getRedoNotCount() + "");
        tvRedoRightCount3.setText(analysisTaskData.getRedoRightCount() + "");
        tvRedoRightRate3.setText(analysisTaskData.getRedoRightRate() + "");
    }

    private void setTable4() {
        // Cleared before rebuilding, as in the other tables, so a reload replaces the rows instead
        // of adding to them.
        tableRedo.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "卷子名称", "", "f");
        setTableHeadRow(tableRow, "我的错题", "", "c");
        setTableHeadRow(tableRow, "选择题", "订正/答错", "c");
        setTableHeadRow(tableRow, "填空题", "订正/答错", "c");
        setTableHeadRow(tableRow, "判断题", "订正/答错", "c");
        setTableHeadRow(tableRow, "其他题", "订正/答错", "l");
        tableRedo.addView(tableRow);
        for (int i = 0; i < analysisTaskData.getPaperList().size(); i++) {
            Paper paper = analysisTaskData.getPaperList().get(i);
            tableRow = new TableRow(this);
            setTableDataRow(tableRow, paper.getPaperName(), true);
            setTableDataRow(tableRow, paper.getErrorCount() + "", false);
            // Each cell shows corrected/wrong for one question type, for example 3/5.
            setTableDataRow(tableRow, paper.getRedoCount1() + "/" + paper.getErrorCount1(), false);
            setTableDataRow(tableRow, paper.getRedoCount2() + "/" + paper.getErrorCount2(), false);
            setTableDataRow(tableRow, paper.getRedoCount3() + "/" + paper.getErrorCount3(), false);
            setTableDataRow(tableRow, paper.getRedoCount4() + "/" + paper.getErrorCount4(), false);
            tableRedo.addView(tableRow);
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long selectedId) {
        // The adapter's items must be Subject objects, or this cast throws.
        Subject subject = (Subject) parent.getAdapter().getItem(position);
        // Reloads in the same way as selectSubject, keeping the current date range.
        subjectCode = subject.getSubjectCode();
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to ProjectApp on each resume and removed when it is destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
