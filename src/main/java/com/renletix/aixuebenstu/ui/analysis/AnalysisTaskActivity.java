/*
 * Shows a student's task study report for one subject over a chosen week or day. Each load posts
 * the subject code and the current start and end dates to /analysis/GetAnalysisTask; the parsed
 * AnalysisTaskData is stored in analysisTaskData and then five sections are filled in order
 * (summary counters, task table, course table, resource table, exam table and bar chart, results
 * table). The subject code, the week/day mode `type` and the two range dates are inherited state
 * that onClick, selectSubject and onItemSelected change before calling getData again. Left-side
 * items scroll the right-hand ScrollView to matching sections, and two tab headers swap which
 * detail panels are visible.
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
import com.renletix.aixuebenstu.model.Analysis.AnalysisTaskData;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskCourse;
import com.renletix.aixuebenstu.model.task.TaskResource;
import com.renletix.aixuebenstu.ui.widget.newv.MyMarkerView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.progress.CircleProgressView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

/**
 * Also listens for spinner selection: picking a subject from the adapter replaces subjectCode and
 * reloads, just as selectSubject does.
 */
public class AnalysisTaskActivity extends AnalysisBaseActivity implements AdapterView.OnItemSelectedListener {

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

    @Bind(R.id.tvTaskCount)
    TextView tvTaskCount;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvEndCount)
    TextView tvEndCount;

    @Bind(R.id.tvStudyTime)
    TextView tvStudyTime;
    @Bind(R.id.tvCourseTime)
    TextView tvCourseTime;
    @Bind(R.id.tvResourceTime)
    TextView tvResourceTime;
    @Bind(R.id.tvExamTime)
    TextView tvExamTime;
    @Bind(R.id.tvResultCount)
    TextView tvResultCount;

    @Bind(R.id.tvExamAnswerCount)
    TextView tvExamAnswerCount;
    @Bind(R.id.tvQuestionCount)
    TextView tvQuestionCount;
    @Bind(R.id.tvFeedbackCount)
    TextView tvFeedbackCount;
    @Bind(R.id.tvNoteCount)
    TextView tvNoteCount;
    @Bind(R.id.tvDiscussCount)
    TextView tvDiscussCount;

    @Bind(R.id.tvTaskCount2)
    TextView tvTaskCount2;
    @Bind(R.id.tvFinishCount2)
    TextView tvFinishCount2;
    @Bind(R.id.tvStudyCount2)
    TextView tvStudyCount2;

    @Bind(R.id.tvFinishRate)
    TextView tvFinishRate;
    @Bind(R.id.tvStudyTime2)
    TextView tvStudyTime2;
    @Bind(R.id.tvPassStudentCount)
    TextView tvPassStudentCount;

    @Bind(R.id.tableTask)
    TableLayout tableTask;
    @Bind(R.id.tableCourse)
    TableLayout tableCourse;
    @Bind(R.id.tableExam)
    TableLayout tableExam;
    @Bind(R.id.tableResult)
    TableLayout tableResult;
    @Bind(R.id.tableResource)
    TableLayout tableResource;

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

    @Bind(R.id.tvExamRightCount)
    TextView tvExamRightCount;
    @Bind(R.id.tvExamErrorCount)
    TextView tvExamErrorCount;
    @Bind(R.id.tvExamRightRate)
    TextView tvExamRightRate;
    @Bind(R.id.tvExamErrorRate)
    TextView tvExamErrorRate;

    @Bind(R.id.tvTaskCourseCount)
    TextView tvTaskCourseCount;
    @Bind(R.id.tvWatchRate)
    TextView tvWatchRate;
    @Bind(R.id.tvWatchCourseCount)
    TextView tvWatchCourseCount;
    @Bind(R.id.tvWatchCourseFinishCount)
    TextView tvWatchCourseFinishCount;
    @Bind(R.id.tvWatchCourseTime)
    TextView tvWatchCourseTime;

    @Bind(R.id.tvTaskResourceCount)
    TextView tvTaskResourceCount;
    @Bind(R.id.tvTaskEBookCounnt)
    TextView tvTaskEBookCounnt;
    @Bind(R.id.tvWatchResourceRate)
    TextView tvWatchResourceRate;
    @Bind(R.id.tvWatchResourceCount)
    TextView tvWatchResourceCount;
    @Bind(R.id.tvWatchEBookCount)
    TextView tvWatchEBookCount;

    @Bind(R.id.tvExamAnswerCount2)
    TextView tvExamAnswerCount2;
    @Bind(R.id.tvExamAnswerRate)
    TextView tvExamAnswerRate;
    @Bind(R.id.tvExamAnswerCount3)
    TextView tvExamAnswerCount3;
    @Bind(R.id.tvExamAnswerRightCount)
    TextView tvExamAnswerRightCount;
    @Bind(R.id.tvExamAnswerRightRate)
    TextView tvExamAnswerRightRate;

    @Bind(R.id.tvExamAnswerCount4)
    TextView tvExamAnswerCount4;
    @Bind(R.id.tvExamAnswerMarkCount)
    TextView tvExamAnswerMarkCount;
    @Bind(R.id.tvExamAnswerRightCount2)
    TextView tvExamAnswerRightCount2;
    @Bind(R.id.tvExamAnswerRightRate2)
    TextView tvExamAnswerRightRate2;
    @Bind(R.id.barChart)
    BarChart chart;

    @Bind(R.id.tvResultCount2)
    TextView tvResultCount2;
    @Bind(R.id.tvResultCount3)
    TextView tvResultCount3;
    @Bind(R.id.tvQuestionCount2)
    TextView tvQuestionCount2;
    @Bind(R.id.tvFeedbackCount2)
    TextView tvFeedbackCount2;
    @Bind(R.id.tvNoteCount2)
    TextView tvNoteCount2;
    @Bind(R.id.tvDiscussCount2)
    TextView tvDiscussCount2;
    @Bind(R.id.tvQuestionCount3)
    TextView tvQuestionCount3;
    @Bind(R.id.tvFeedbackCount3)
    TextView tvFeedbackCount3;
    @Bind(R.id.tvAnswerQuestionCount)
    TextView tvAnswerQuestionCount;
    @Bind(R.id.tvAnswerFeedbackCount)
    TextView tvAnswerFeedbackCount;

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
    @Bind(R.id.llLeftItem5)
    LinearLayout llLeftItem5;

    @Bind(R.id.llRightItem1)
    LinearLayout llRightItem1;
    @Bind(R.id.llRightItem2)
    LinearLayout llRightItem2;
    @Bind(R.id.llRightItem3)
    LinearLayout llRightItem3;
    @Bind(R.id.llRightItem4)
    LinearLayout llRightItem4;
    @Bind(R.id.llRightItem5)
    LinearLayout llRightItem5;

    /**
     * Stays null until the first successful response and is replaced whole on every later one. The
     * setData/setTable methods read it without a null check, so they are only called from
     * onSuccess after it is assigned.
     */
    AnalysisTaskData analysisTaskData;

    /**
     * Starts the screen without extras; the subject and period it first shows come from the fields
     * the base class initializes.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, AnalysisTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_task;
    }

    /**
     * Base setup runs first so tvTitle, declared on the base class, is bound before its text is
     * set.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText("任务学情报告");
    }

    /**
     * After base initialization has set up subject and dates, the first request is sent right away
     * with those values.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getData();
    }

    /**
     * Called by the base class when the user changes subject; the code is stored before getData so
     * the request uses the new subject.
     */
    @Override
    protected void selectSubject(Subject subject) {
        this.subjectCode = subject.getSubjectCode();
        getData();
    }

    /**
     * One handler for every clickable id bound on this screen, told apart by view id. Clicks that
     * change the period restyle or recompute the dates, call changeDate and then reload. The left
     * items only scroll, and the two tab headers only toggle panel visibility.
     */
    @OnClick({R.id.ivNext, R.id.ivPre, R.id.llLeftItem1, R.id.llLeftItem2, R.id.llLeftItem3, R.id.llLeftItem4, R.id.llLeftItem5
            , R.id.tvDetail1, R.id.tvDetail2, R.id.tvDetail3, R.id.tvDetail4, R.id.tvDetail5, R.id.llChangeWeek, R.id.llChangeDate
            , R.id.llResultInfo, R.id.llExamInfo})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivPre:
                // type 1 means week mode. Both ends move back 7 days and then go through
                // getWeekStart/getWeekEnd, so the range is recomputed from the shifted date rather
                // than only offset.
                if(type == 1){
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, -7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, -7));
                }else{
                    // Any other type is day mode, where llChangeDate sets both ends to the same
                    // day. Moving each by one day keeps them equal, for example today/today
                    // becomes yesterday/yesterday.
                    startWeekDate = CommonUtils.addDay(startWeekDate, -1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, -1);
                }
                // changeDate runs before getData so the base class can react to the new range
                // before the request built from the same fields is sent.
                changeDate();
                getData();
                break;
            case R.id.ivNext:
                // Mirror of the ivPre branch, moving 7 days forward in week mode and 1 day forward
                // in day mode.
                if(type == 1){
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, 7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, 7));
                }else{
                    startWeekDate = CommonUtils.addDay(startWeekDate, 1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, 1);
                }
                changeDate();
                getData();
                break;
            // changePosition first resets all five left items to the main colour. Only afterwards
            // is the tapped one set to yellow; reversing the two steps would erase the new
            // highlight.
            case R.id.llLeftItem1:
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
            case R.id.llLeftItem5:
                changePosition(llRightItem5);
                llLeftItem5.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
                break;
            case R.id.tvDetail1:
            case R.id.tvDetail2:
            case R.id.tvDetail3:
            case R.id.tvDetail4:
            case R.id.tvDetail5:
                // data not loaded yet, or no tasks in the selected period
                if(analysisTaskData == null || analysisTaskData.getTaskCount() == 0){
                    CommonUtils.showToast("当前时间段无任务");
                    return;
                }
                // The detail screen receives the same range that produced the loaded data, unless
                // the user has changed the range since and the reload has not yet returned.
                AnalysisTaskDetailActivity.actionStart(this, startWeekDate, endWeekDate);
                break;
            // Switches to day mode on today: type 2 with both dates set to now, the day button
            // drawn filled and the week button outlined, then reload.
            case R.id.llChangeDate:
                type = 2;
                startWeekDate = new Date();
                endWeekDate = new Date();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.white));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeDate.setTextColor(getResources().getColor(R.color.analysis_item_title));
                changeDate();
                getData();
                break;
            // Switches to week mode on the current week from getWeekStart()/getWeekEnd(), swaps
            // the button styles the other way, then reloads.
            case R.id.llChangeWeek:
                type = 1;
                startWeekDate = CommonUtils.getWeekStart();
                endWeekDate = CommonUtils.getWeekEnd();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.analysis_item_title));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeDate.setTextColor(getResources().getColor(R.color.white));
                changeDate();
                getData();
                break;
            // The result and exam headers act as two tabs. Each shows its own Info1/Info2 panels,
            // hides the other pair and moves the title background, without fetching anything.
            case R.id.llResultInfo:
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
        }
    }

    /**
     * getTop is measured within the item's parent, so scrolling svRight to that y brings the item
     * to the top of the view when the items sit directly in the scroll view's content layout.
     * Reaching the end of the content stops the scroll early for the last sections.
     */
    private void changePosition(LinearLayout llItem){
        llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem4.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem5.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        int y = llItem.getTop();
        svRight.smoothScrollTo(0, y);
    }

    /**
     * Builds the request from the inherited subjectCode and range dates each time it is called, so
     * callers must update those fields first. Nothing is shown or cleared until a successful
     * response arrives.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("StartDate", StringUtil.dateToString(startWeekDate));
        params.put("EndDate", StringUtil.dateToString(endWeekDate));
        // BaseHandler parses the body with getBaseResult and hands the payload to onSuccess when
        // the request succeeds.
        httpClient.post("/analysis/GetAnalysisTask", params, new BaseActivity.BaseHandler<AnalysisTaskData>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                // The anonymous TypeReference subclass keeps the generic argument AnalysisTaskData
                // at run time, which fastjson needs to build the inner data object instead of a
                // plain map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<AnalysisTaskData>>() {
                });
            }

            // Adds nothing beyond the base handler's finish step.
            @Override
            public void onFinish() {
                super.onFinish();
            }

            // The data is stored first because every setter reads the field. The chart is
            // configured by setBarChart before setBarChartData supplies entries and groups the
            // bars, since grouping depends on the bar width set on the loaded data.
            @Override
            public void onSuccess(AnalysisTaskData data, Header[] headers) {
                analysisTaskData = data;
                setData1();
                setTable1();
                setData2();
                setTable2();
                setData3();
                setTable3();
                setData4();
                setTable4();
                setData5();
                setTable5();
                setBarChart();
                setBarChartData();
            }
        });
    }

    /**
     * Fills the summary counters. The comparison label reads "上周" in week mode and "昨天" otherwise,
     * matching the period the previous-rate value is compared against.
     */
    public void setData1(){
        if(type == 1) {
            tvCompareDate.setText("上周");
        }else{
            tvCompareDate.setText("昨天");
        }
        // dvalue is the current finish rate minus the previous one. For 80 and 65 it is 15, giving
        // "完成率上升15%" in red. For 60 and 75 it is -15, giving "完成率下降15%" in green through Math.abs.
        // A difference of 0 takes the else branch, showing the decline icon and "下降0%".
        int dvalue = analysisTaskData.getFinishRate()-analysisTaskData.getpFinishRate();
        if(dvalue > 0){
            ivCompare.setImageDrawable(getResources().getDrawable(R.drawable.analysis_tips_ss));
            tvCompare.setText("完成率上升"+dvalue+"%");
            tvCompare.setTextColor(getResources().getColor(R.color.red));
        }else{
            ivCompare.setImageDrawable(getResources().getDrawable(R.drawable.analysis_tips_xj));
            tvCompare.setText("完成率下降"+Math.abs(dvalue)+"%");
            tvCompare.setTextColor(getResources().getColor(R.color.analysis_item_text_green));
        }
        // The three weight values are handed to the base class's setTextViewWeight together with
        // their TextViews.
        setTextViewWeight(tvWeight1, analysisTaskData.getWeight1());
        setTextViewWeight(tvWeight2, analysisTaskData.getWeight2());
        setTextViewWeight(tvWeight3, analysisTaskData.getWeight3());
        // Some counters appear in two views with different formats: the first has the "个" suffix
        // or no suffix, the second holds the bare number, so each value change has to reach both
        // places.
        tvTaskCount.setText(""+analysisTaskData.getTaskCount());
        tvTaskCount2.setText(""+analysisTaskData.getTaskCount());
        tvFinishCount.setText(analysisTaskData.getFinishCount()+"个");
        tvFinishCount2.setText(""+analysisTaskData.getFinishCount());
        tvNotFinishCount.setText(analysisTaskData.getNotFinishCount()+"个");
        tvStudyCount.setText(analysisTaskData.getStudyCount()+"个");
        tvStudyCount2.setText(""+analysisTaskData.getStudyCount());
        tvEndCount.setText(analysisTaskData.getEndCount()+"个");
        tvStudyTime.setText(""+analysisTaskData.getStudyTime());
        tvStudyTime2.setText(""+analysisTaskData.getStudyTime());
        tvPassStudentCount.setText(""+analysisTaskData.getPassStudentCount());
        tvCourseTime.setText(""+analysisTaskData.getCourseTime());
        tvExamTime.setText(""+analysisTaskData.getExamTime());
        tvResourceTime.setText(""+analysisTaskData.getResourceTime());
        tvResultCount.setText(""+analysisTaskData.getResultCount());
        tvExamAnswerCount.setText(""+analysisTaskData.getExamAnswerCount());
        tvQuestionCount.setText("个人提问 "+analysisTaskData.getQuestionCount());
        tvNoteCount.setText("学习笔记 "+analysisTaskData.getNoteCount());
        tvFeedbackCount.setText("任务反馈 "+analysisTaskData.getFeedbackCount());
        tvDiscussCount.setText("参与讨论 "+analysisTaskData.getDiscussCount());
        tvFinishRate.setText(analysisTaskData.getFinishRate()+"%");
        tvFinishRate2.setText(analysisTaskData.getFinishRate()+"%");
        tvExamRightCount.setText("正确数 "+analysisTaskData.getExamAnswerRightCount());
        tvExamErrorCount.setText("错题数 "+analysisTaskData.getExamAnswerErrorCount());
        tvExamRightRate.setText("正确率 "+analysisTaskData.getExamAnswerRightRate());
        tvExamErrorRate.setText("错误率 "+analysisTaskData.getExamAnswerErrorRate());
        // The progress ring is reset to 0 and animated up to the finish rate on every load, so a
        // reload always replays the animation from empty.
        progressView.setStartProgress(0);
        progressView.setEndProgress(analysisTaskData.getFinishRate());
        progressView.startProgressAnimation();
    }

    /**
     * removeAllViews comes first so that a reload replaces the table instead of appending a second
     * header and duplicate rows. Each column is tagged "f", "c" or "l" by its position (first,
     * middle, last), and the base class's setTableHeadRow receives that tag.
     */
    public void setTable1(){
        tableTask.removeAllViews();
        TableRow headRow = new TableRow(this);
        setTableHeadRow(headRow, "任务名称","f");
        setTableHeadRow(headRow, "微课","c");
        setTableHeadRow(headRow, "资源","c");
        setTableHeadRow(headRow, "电子书","c");
        setTableHeadRow(headRow, "测练题","c");
        setTableHeadRow(headRow, "学习时长","c");
        setTableHeadRow(headRow, "学习状态","l");
        tableTask.addView(headRow);
        // One row per task, with counts taken from the sizes of its course, resource and ebook
        // lists. The lists are read without a null check, so each task must have all three.
        for (int i = 0; i < analysisTaskData.getTaskList().size(); i++) {
            Task task = analysisTaskData.getTaskList().get(i);
            TableRow row = new TableRow(this);
            setTableDataRow(row, task.getName(), true);
            setTableDataRow(row, task.getCourseList().size()+"", false);
            setTableDataRow(row, task.getResourceList().size()+"", false);
            setTableDataRow(row, task.getEbookList().size()+"", false);
            setTableDataRow(row, task.getExamCount()+"", false);
            setTableDataRow(row, task.getWatchTimeStr(), false);
            // Status is chosen in order: finished wins, then an end time already past shows the
            // not-finished icon, else the in-progress icon. An unfinished task whose end time is
            // before now therefore shows not finished, and one ending later shows in progress.
            if(task.isFinish()){
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_task_finish));
            }else if(task.getEndTime().before(new Date())){
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_task_notfinish));
            }else{
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_task_study));
            }
            tableTask.addView(row);
        }
    }

    /**
     * Course summary; the watch time is set as it comes from the data, with no number-to-text
     * conversion.
     */
    private void setData2(){
        tvTaskCourseCount.setText(""+analysisTaskData.getTaskCouseCount());
        tvWatchCourseCount.setText(""+analysisTaskData.getWatchCourseCount());
        tvWatchCourseFinishCount.setText(""+analysisTaskData.getWatchCourseFinishCount());
        tvWatchRate.setText("观看率 "+analysisTaskData.getWatchRate());
        tvWatchCourseTime.setText(analysisTaskData.getWatchTime());
    }

    /**
     * Flattens courses across tasks in task order, one row per course under a single header. A
     * task with no courses adds no rows.
     */
    private void setTable2(){
        tableCourse.removeAllViews();
        TableRow headRow = new TableRow(this);
        setTableHeadRow(headRow, "视频名称","f");
        setTableHeadRow(headRow, "所属任务","c");
        setTableHeadRow(headRow, "视频时长","c");
        setTableHeadRow(headRow, "观看时长","c");
        setTableHeadRow(headRow, "状态","l");
        tableCourse.addView(headRow);
        for (int i = 0; i < analysisTaskData.getTaskList().size(); i++) {
            Task task = analysisTaskData.getTaskList().get(i);
            for (int j = 0; j < task.getCourseList().size(); j++) {
                TaskCourse course = task.getCourseList().get(j);
                TableRow row = new TableRow(this);
                setTableDataRow(row, course.getName(), true);
                setTableDataRow(row, course.getTaskName(),false);
                setTableDataRow(row, course.getTimeStr(),false);
                setTableDataRow(row, course.getWatchTimeStr(),false);
                // A watch count above zero is enough to show the watched icon, whatever the watch
                // time.
                if(course.getWatchCount()>0) {
                    setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_course_watch_finish));
                }else{
                    setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_course_watch));
                }
                tableCourse.addView(row);
            }
        }
    }

    /**
     * Resource and ebook summary counters; the ebook view's field name is used as it stands.
     */
    private void setData3(){
        tvTaskResourceCount.setText(""+analysisTaskData.getTaskResourceCount());
        tvTaskEBookCounnt.setText(""+analysisTaskData.getTaskEBookCount());
        tvWatchResourceRate.setText("查看率 "+analysisTaskData.getWatchResourceRate());
        tvWatchResourceCount.setText(""+analysisTaskData.getWatchResourceCount());
        tvWatchEBookCount.setText(""+analysisTaskData.getWatchEbookCount());
    }

    /**
     * For each task, its resources are listed before its ebooks, and the type column holds the
     * literal "资源" or "电子书". Both kinds get the same status icon regardless of whether they were
     * viewed.
     */
    private void setTable3(){
        tableResource.removeAllViews();
        TableRow headRow = new TableRow(this);
        setTableHeadRow(headRow, "资源名称","f");
        setTableHeadRow(headRow, "所属任务","c");
        setTableHeadRow(headRow, "类型","c");
        setTableHeadRow(headRow, "状态","l");
        tableResource.addView(headRow);
        for (int i = 0; i < analysisTaskData.getTaskList().size(); i++) {
            Task task = analysisTaskData.getTaskList().get(i);
            for (int j = 0; j < task.getResourceList().size(); j++) {
                TaskResource taskResource = task.getResourceList().get(j);
                TableRow row = new TableRow(this);
                setTableDataRow(row, taskResource.getName(), true);
                setTableDataRow(row, taskResource.getTaskName(), false);
                setTableDataRow(row, "资源", false);
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_course_watch));
                tableResource.addView(row);
            }
            for (int j = 0; j < task.getEbookList().size(); j++) {
                LessonEbook ebook = task.getEbookList().get(j);
                TableRow row = new TableRow(this);
                setTableDataRow(row, ebook.getEbookName(), true);
                setTableDataRow(row, ebook.getTaskName(), false);
                setTableDataRow(row, "电子书", false);
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_course_watch));
                tableResource.addView(row);
            }
        }
    }

    /**
     * Sets chart appearance only, without data, and runs again on every load, which applies the
     * same settings again. The right axis is disabled and the left axis starts at 0, so bar
     * heights are counts measured from zero.
     */
    private void setBarChart(){
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        // MPAndroidChart draws value labels only while fewer than this many entries are visible;
        // with 5 sets of 2 bars there are 10, so labels always show.
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with two centred labels places one label in the middle of each bar group.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(2);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The label position is truncated to an int: the first group's centre, 0.5, gives
                // 0 and "客观题". The second, 1.5, gives 1 and "主观题". Any other position would also
                // fall into the else branch.
                if((int)value == 0){
                    return "客观题";
                }else {
                    return "主观题";
                }
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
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

    /**
     * Builds five series (total, answered, unanswered, correct, wrong), each with one bar per
     * question type, so the chart shows two groups of five bars.
     */
    private void setBarChartData(){
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(getBarValueList(0, "总题数", R.color.analysis_chart_color1));
        dataSets.add(getBarValueList(1, "答题数", R.color.analysis_chart_color2));
        dataSets.add(getBarValueList(2, "未答题", R.color.analysis_chart_color3));
        dataSets.add(getBarValueList(3, "正确数", R.color.analysis_chart_color4));
        dataSets.add(getBarValueList(4, "错误数", R.color.analysis_chart_color5));
        BarData data = new BarData(dataSets);


        data.setValueTextSize(10f);
        // Bar labels show the value truncated to an int, so 12.0 prints as "12" and 12.9 also
        // prints as "12".
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                float x = barEntry.getX();
                float y = barEntry.getY();
                return String.valueOf((int)y);
            }
        });

        // notifyDataSetChanged lets the chart recompute its bounds for the new data before the
        // bars are resized and grouped below.
        chart.setData(data);
        chart.notifyDataSetChanged();

        // Group width is 5 × (barWidth + barSpace) + groupSpace = 5 × 0.18 + 0.1 = 1.0. With the
        // axis starting at 0, the groups span [0,1] and [1,2], which is why the maximum is width ×
        // 2 and the label centres land at 0.5 and 1.5.
        float groupSpace = 0.1f;
        float barSpace = 0.08f;
        float barWidth = 0.1f;
        chart.getBarData().setBarWidth(barWidth);
        chart.getXAxis().setAxisMinimum(0);
        // two groups: objective and subjective questions
        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * 2);
        // groupBars repositions every entry from x = 0, replacing the x values 0 and 1 set in
        // getBarValueList. It has to follow setBarWidth, because the positions depend on the
        // width.
        chart.groupBars(0, groupSpace, barSpace);
        chart.invalidate();
    }

    /**
     * Entry x=0 takes item `index` of chartDataList1 and x=1 item `index` of chartDataList2, so
     * both lists need at least five items or the lookup for index 4 throws.
     */
    private BarDataSet getBarValueList(int index, String label, int colorId){
        ArrayList<BarEntry> list = new ArrayList<>();
        list.add(new BarEntry(0, analysisTaskData.getChartDataList1().get(index).getValue()));
        list.add(new BarEntry(1, analysisTaskData.getChartDataList2().get(index).getValue()));
        BarDataSet set = new BarDataSet(list, label);
        set.setColor(getResources().getColor(colorId));
        set.setDrawIcons(false);
        return set;
    }

    /**
     * The answered-question count fills three views and the correct count and rate two each, all
     * from the same fields.
     */
    private void setData4(){
        tvExamAnswerCount2.setText(""+analysisTaskData.getExamAnswerCount());
        tvExamAnswerCount3.setText(""+analysisTaskData.getExamAnswerCount());
        tvExamAnswerCount4.setText(""+analysisTaskData.getExamAnswerCount());
        tvExamAnswerRate.setText("答题率 "+analysisTaskData.getExamAnswerRate());
        tvExamAnswerRightCount.setText(""+analysisTaskData.getExamAnswerRightCount());
        tvExamAnswerRightCount2.setText(""+analysisTaskData.getExamAnswerRightCount());
        tvExamAnswerRightRate.setText(""+analysisTaskData.getExamAnswerRightRate());
        tvExamAnswerRightRate2.setText(""+analysisTaskData.getExamAnswerRightRate());
        tvExamAnswerMarkCount.setText(""+analysisTaskData.getExamAnswerMarkCount());
    }

    /**
     * Exam table: the three-argument setTableHeadRow adds a second caption line under each header.
     * Unlike the other tables, the task name is the last column, and that cell is the one given
     * the true flag.
     */
    private void setTable4(){
        tableExam.removeAllViews();
        TableRow headRow = new TableRow(this);
        setTableHeadRow(headRow, "题目数量", "客观题/主观题", "f");
        setTableHeadRow(headRow, "客观题", "答对/答错", "c");
        setTableHeadRow(headRow, "主观题", "答对/答错", "c");
        setTableHeadRow(headRow, "正确率", "", "c");
        setTableHeadRow(headRow, "所属任务", "", "l");
        tableExam.addView(headRow);
        for (int i = 0; i < analysisTaskData.getTaskList().size(); i++) {
            Task task = analysisTaskData.getTaskList().get(i);
            TableRow row = new TableRow(this);
            // The exam fields are passed as-is with no added "", unlike the counts in the other
            // tables.
            setTableDataRow(row, task.getExamQuestionCount(), false);
            setTableDataRow(row, task.getExamChoiceQuestionCount(), false);
            setTableDataRow(row, task.getExamOtherQuestionCount(),false);
            setTableDataRow(row, task.getExamAnswerRate(), false);
            setTableDataRow(row, task.getName(), true);
            tableExam.addView(row);
        }
    }

    /**
     * Result summary: the question and feedback counts each fill two views, each paired with its
     * answered count.
     */
    public void setData5(){
        tvResultCount2.setText(""+analysisTaskData.getResultCount());
        tvResultCount3.setText(""+analysisTaskData.getResultCount());
        tvQuestionCount2.setText(""+analysisTaskData.getQuestionCount());
        tvNoteCount2.setText(""+analysisTaskData.getNoteCount());
        tvFeedbackCount2.setText(""+analysisTaskData.getFeedbackCount());
        tvDiscussCount2.setText(""+analysisTaskData.getDiscussCount());
        tvQuestionCount3.setText(""+analysisTaskData.getQuestionCount());
        tvAnswerQuestionCount.setText(""+analysisTaskData.getAnswerQuestionCount());
        tvFeedbackCount3.setText(""+analysisTaskData.getFeedbackCount());
        tvAnswerFeedbackCount.setText(""+analysisTaskData.getAnswerFeedbackCount());
    }

    /**
     * One row per task. Question and feedback cells read "asked / answered" and "feedback /
     * replied", so 3 and 1 give "3 / 1".
     */
    public void setTable5(){
        tableResult.removeAllViews();
        TableRow headRow = new TableRow(this);
        setTableHeadRow(headRow, "所属任务", "f");
        setTableHeadRow(headRow, "提问/解答", "c");
        setTableHeadRow(headRow, "反馈/回复", "c");
        setTableHeadRow(headRow, "笔记", "c");
        setTableHeadRow(headRow, "问题讨论", "l");
        tableResult.addView(headRow);
        for (int i = 0; i < analysisTaskData.getTaskList().size(); i++) {
            Task task = analysisTaskData.getTaskList().get(i);
            TableRow row = new TableRow(this);
            setTableDataRow(row, task.getName(), true);
            setTableDataRow(row, task.getQuestionCount()+" / "+task.getAnswerQuestionCount(), false);
            setTableDataRow(row, task.getFeedbackCount()+" / "+task.getAnswerFeedbackCount(), false);
            setTableDataRow(row, task.getNoteCount()+"", false);
            setTableDataRow(row, task.getQuestionCommentCount()+"", false);
            tableResult.addView(row);
        }
    }

    /**
     * The selected adapter item is cast to Subject, and any other item type fails the cast. The
     * reload uses the current range.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Subject subject = (Subject) parent.getAdapter().getItem(position);
        subjectCode = subject.getSubjectCode();
        getData();
    }

    /**
     * No selection leaves the current subject and data unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Registers with ProjectApp on every resume, not just once. Removal only happens in onDestroy,
     * so resumes and removals are not paired one to one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
