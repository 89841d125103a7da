/*
 * Shows a student's lesson-progress report for one subject over a week or a single day, filled in
 * from one network call. getData posts the subject code and date range, and on success stores the
 * reply in analysisTaskData. It then runs a fixed chain of fill methods that set the summary text
 * views, rebuild five tables, recreate two tab strips and configure and fill two grouped bar
 * charts. Three pieces of state drive the screen: type with its start and end dates (week or day
 * range), lesson (the lesson whose items the progress table shows) and selectItemType (exam or
 * test panel). Clicks change the range and refetch, switch visible panels, or scroll the
 * right-hand pane to a section.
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
import com.renletix.aixuebenstu.model.Analysis.AnalysisLessonData;
import com.renletix.aixuebenstu.model.Analysis.LessonAllResource;
import com.renletix.aixuebenstu.model.Analysis.LessonErrorAnalysis;
import com.renletix.aixuebenstu.model.Analysis.LessonTabItemType;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonCourse;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.widget.newv.LessonItemTypeView;
import com.renletix.aixuebenstu.ui.widget.newv.LessonItemView2;
import com.renletix.aixuebenstu.ui.widget.newv.MyMarkerView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.progress.CircleProgressView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also listens for spinner selections, so picking a subject there refetches the same way
 * selectSubject does.
 */
public class AnalysisLessonActivity extends AnalysisBaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Grouped bar chart for the exam tab (selectItemType 1): four question-type groups fed from
     * chart data lists 1 to 4.
     */
    @Bind(R.id.barChart)
    BarChart chart;

    /**
     * Grouped bar chart for the test tab (selectItemType 2): three question-type groups fed from
     * chart data lists 5 to 7. Only one of the two charts is made visible, and only by the
     * type-tab click handler.
     */
    @Bind(R.id.barChart2)
    BarChart chart2;

    /**
     * Lesson whose item list setTable4 renders. It is set to the first lesson on each load that
     * has one, and to the tapped lesson on a tab click; it stays null until data with at least one
     * lesson arrives.
     */
    private Lesson lesson;
    @Bind(R.id.llLesson)
    LinearLayout llLesson;

    @Bind(R.id.tvCompare)
    TextView tvCompare;

    @Bind(R.id.ivCompare)
    ImageView ivCompare;
    /**
     * Shows which period the completion change is measured against; setData1 picks the text from
     * type.
     */
    @Bind(R.id.tvCompareDate)
    TextView tvCompareDate;
    /**
     * Tab header for the result panel; it pairs with llExamInfo, and onClick swaps their
     * backgrounds and the visibility of the panels below.
     */
    @Bind(R.id.llResultInfo)
    LinearLayout llResultInfo;
    @Bind(R.id.llExamInfo)
    LinearLayout llExamInfo;
    @Bind(R.id.llResultInfo1)
    LinearLayout llResultInfo1;
    @Bind(R.id.llExamInfo1)
    LinearLayout llExamInfo1;
    @Bind(R.id.llExamInfo2)
    LinearLayout llExamInfo2;
    /**
     * Container that initTabControlView2 empties and refills with a new exam/test tab strip on
     * every load.
     */
    @Bind(R.id.llItemType)
    LinearLayout llItemType;
    /**
     * Right-hand scroll pane; changePosition scrolls it to the section that pairs with a tapped
     * left item.
     */
    @Bind(R.id.svRight)
    ScrollView svRight;
    /**
     * Left items 1 to 5 pair by number with right items 1 to 5: tapping left item n scrolls to
     * right item n and highlights left item n.
     */
    @Bind(R.id.llLeftItem1)
    LinearLayout llLeftItem1;
    @Bind(R.id.llRightItem1)
    LinearLayout llRightItem1;
    @Bind(R.id.llLeftItem2)
    LinearLayout llLeftItem2;
    @Bind(R.id.llRightItem2)
    LinearLayout llRightItem2;
    @Bind(R.id.llLeftItem3)
    LinearLayout llLeftItem3;
    @Bind(R.id.llRightItem3)
    LinearLayout llRightItem3;
    @Bind(R.id.llLeftItem4)
    LinearLayout llLeftItem4;
    @Bind(R.id.llRightItem4)
    LinearLayout llRightItem4;
    @Bind(R.id.llLeftItem5)
    LinearLayout llLeftItem5;
    @Bind(R.id.llRightItem5)
    LinearLayout llRightItem5;
    /**
     * Selected type tab, 1 for exams and 2 for tests. It is not reset on reload, so a refetch
     * keeps showing the tab the user last picked.
     */
    private int selectItemType = 1;
    /**
     * Three weight labels, each filled through setTextViewWeight with the matching weight from the
     * response.
     */
    @Bind(R.id.tvWeight1)
    TextView tvWeight1;
    @Bind(R.id.tvWeight2)
    TextView tvWeight2;
    @Bind(R.id.tvWeight3)
    TextView tvWeight3;
    /**
     * Ring that animates from 0 up to the finish rate each time data loads.
     */
    @Bind(R.id.progressView)
    CircleProgressView progressView;
    /**
     * Table of video rows, rebuilt by setTable2.
     */
    @Bind(R.id.tableCourse)
    TableLayout tableCourse;
    /**
     * Table of per-item progress for the selected lesson, rebuilt by setTable4.
     */
    @Bind(R.id.tableExam)
    TableLayout tableExam;
    /**
     * Table with one row per lesson, rebuilt by setTable1.
     */
    @Bind(R.id.tableLesson)
    TableLayout tableLesson;
    /**
     * Table of resource rows, rebuilt by setTable3.
     */
    @Bind(R.id.tableResource)
    TableLayout tableResource;
    /**
     * Shared by the exam and test error tables; whichever of setTableExam5 or setTableTest5 runs
     * last clears it and leaves its own columns.
     */
    @Bind(R.id.tableResult)
    TableLayout tableResult;
    @Bind(R.id.tvEndCount)
    TextView tvEndCount;
    @Bind(R.id.tvExamAnswerCount)
    TextView tvExamAnswerCount;
    @Bind(R.id.tvExamAnswerCount2)
    TextView tvExamAnswerCount2;
    @Bind(R.id.tvExamAnswerMarkCount)
    TextView tvExamAnswerMarkCount;
    @Bind(R.id.tvExamAnswerMsg)
    TextView tvExamAnswerMsg;
    @Bind(R.id.tvExamAnswerRightCount2)
    TextView tvExamAnswerRightCount2;
    @Bind(R.id.tvExamAnswerRightCount3)
    TextView tvExamAnswerRightCount3;
    @Bind(R.id.tvExamAnswerRightRate2)
    TextView tvExamAnswerRightRate2;
    @Bind(R.id.tvExamAnswerRightRate3)
    TextView tvExamAnswerRightRate3;
    @Bind(R.id.tvExamErrorCount)
    TextView tvExamErrorCount;
    @Bind(R.id.tvExamErrorRate)
    TextView tvExamErrorRate;
    @Bind(R.id.tvExamRightCount)
    TextView tvExamRightCount;
    @Bind(R.id.tvExamRightRate)
    TextView tvExamRightRate;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvFinishCount2)
    TextView tvFinishCount2;
    @Bind(R.id.tvFinishItemCount)
    TextView tvFinishItemCount;
    @Bind(R.id.tvFinishItemCount1)
    TextView tvFinishItemCount1;
    @Bind(R.id.tvFinishItemCount2)
    TextView tvFinishItemCount2;
    @Bind(R.id.tvFinishItemCount3)
    TextView tvFinishItemCount3;
    @Bind(R.id.tvFinishItemRate)
    TextView tvFinishItemRate;
    @Bind(R.id.tvFinishRate)
    TextView tvFinishRate;
    @Bind(R.id.tvFinishRate2)
    TextView tvFinishRate2;
    @Bind(R.id.tvItemCount1)
    TextView tvItemCount1;
    @Bind(R.id.tvItemCount2)
    TextView tvItemCount2;
    @Bind(R.id.tvItemCount3)
    TextView tvItemCount3;
    @Bind(R.id.tvItemRate1)
    TextView tvItemRate1;
    @Bind(R.id.tvItemRate2)
    TextView tvItemRate2;
    @Bind(R.id.tvItemRate3)
    TextView tvItemRate3;
    @Bind(R.id.tvItemTypeName)
    TextView tvItemTypeName;
    @Bind(R.id.tvLessonCount)
    TextView tvLessonCount;
    @Bind(R.id.tvLessonCount2)
    TextView tvLessonCount2;
    @Bind(R.id.tvLessonErrorCount)
    TextView tvLessonErrorCount;
    @Bind(R.id.tvLessonExamErrorCount)
    TextView tvLessonExamErrorCount;
    @Bind(R.id.tvLessonExamErrorRate)
    TextView tvLessonExamErrorRate;
    @Bind(R.id.tvLessonItemCount)
    TextView tvLessonItemCount;
    @Bind(R.id.tvLessonItemName)
    TextView tvLessonItemName;
    @Bind(R.id.tvLessonTestErrorCount)
    TextView tvLessonTestErrorCount;
    @Bind(R.id.tvLessonTestErrorRate)
    TextView tvLessonTestErrorRate;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvQuestionErrorType)
    TextView tvQuestionErrorType;
    @Bind(R.id.tvQuestionErrorTypeTip)
    TextView tvQuestionErrorTypeTip;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvStudyCount2)
    TextView tvStudyCount2;
    @Bind(R.id.tvStudyItemCount)
    TextView tvStudyItemCount;
    @Bind(R.id.tvStudyTime)
    TextView tvStudyTime;
    @Bind(R.id.tvStudyTime1)
    TextView tvStudyTime1;
    @Bind(R.id.tvStudyTime2)
    TextView tvStudyTime2;
    @Bind(R.id.tvStudyTime3)
    TextView tvStudyTime3;
    @Bind(R.id.tvTaskCourseCount)
    TextView tvTaskCourseCount;
    @Bind(R.id.tvTaskEBookCounnt)
    TextView tvTaskEBookCounnt;
    @Bind(R.id.tvTaskMindMapCount)
    TextView tvTaskMindMapCount;
    @Bind(R.id.tvTaskResourceCount)
    TextView tvTaskResourceCount;
    @Bind(R.id.tvWatchCourseCount)
    TextView tvWatchCourseCount;
    @Bind(R.id.tvWatchCourseFinishCount)
    TextView tvWatchCourseFinishCount;
    @Bind(R.id.tvWatchCourseTime)
    TextView tvWatchCourseTime;
    @Bind(R.id.tvWatchEBookCount)
    TextView tvWatchEBookCount;
    @Bind(R.id.tvWatchMindMapCount)
    TextView tvWatchMindMapCount;
    @Bind(R.id.tvWatchRate)
    TextView tvWatchRate;
    @Bind(R.id.tvWatchResourceCount)
    TextView tvWatchResourceCount;
    @Bind(R.id.tvWatchResourceRate)
    TextView tvWatchResourceRate;

    /**
     * Starts the screen with no extras; the date range and subject come from the state the
     * activity sets up itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AnalysisLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base class call runs first so tvTitle is bound before its text is set.
        super.initView(savedInstanceState);
        tvTitle.setText("学程学情报告");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First fetch, using whatever subject and range are set when the activity is created.
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_lesson;
    }

    @Override
    protected void selectSubject(Subject subject) {
        // A subject change keeps the current date range and refetches only the data.
        subjectCode = subject.getSubjectCode();
        getData();
    }

    @OnClick({R.id.ivPre, R.id.ivNext, R.id.llResultInfo, R.id.llExamInfo, R.id.llLeftItem1,
            R.id.llLeftItem2, R.id.llLeftItem3, R.id.llLeftItem4, R.id.llLeftItem5,R.id.tvDetail1,R.id.tvDetail2,R.id.tvDetail3,R.id.tvDetail4,R.id.tvDetail5,R.id.llChangeWeek,R.id.llChangeDate})
    public void onClick(View view) {
        // Range buttons set type and the dates, call changeDate, then refetch. Panel and left-item
        // cases only change views, and detail links open another screen.
        switch (view.getId()) {
            // Week mode: type 1, with the range set to the current week's start and end as
            // CommonUtils defines them. The selected pill gets the white filled background with
            // the title color, and the other gets the outline with white text.
            case R.id.llChangeWeek:
                type=1;
                startWeekDate = CommonUtils.getWeekStart();
                endWeekDate = CommonUtils.getWeekEnd();
                llChangeWeek.setBackground(this.getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeWeek.setTextColor(this.getResources().getColor(R.color.analysis_item_title));
                llChangeDate.setBackground(this.getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeDate.setTextColor(this.getResources().getColor(R.color.white));
                changeDate();
                getData();
                break;
            // Day mode: type 2, with both ends set to the current moment, so the range covers one
            // day once formatted by StringUtil.dateToString.
            case R.id.llChangeDate:
                type=2;
                startWeekDate = new Date();
                endWeekDate = new Date();
                llChangeWeek.setBackground(this.getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeWeek.setTextColor(this.getResources().getColor(R.color.white));
                llChangeDate.setBackground(this.getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeDate.setTextColor(this.getResources().getColor(R.color.analysis_item_title));
                changeDate();
                getData();
                break;
            // Steps the range back one period. In week mode it moves 7 days and snaps each end to
            // its own week's start or end, so the range stays a whole week; in day mode both ends
            // move back one day.
            case R.id.ivPre:
                if(type==1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, -7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, -7));
                }
                else{
                    startWeekDate = CommonUtils.addDay(startWeekDate, -1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, -1);
                }
                changeDate();
                getData();
                break;
            // Mirror of ivPre that moves forward: 7 days snapped to week bounds in week mode, one
            // day in day mode.
            case R.id.ivNext:
                if(type==1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, 7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, 7));
                }
                else{
                    startWeekDate = CommonUtils.addDay(startWeekDate, 1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, 1);
                }
                changeDate();
                getData();
                break;
            // Result panel shown: one body panel visible, both exam panels hidden, and only this
            // header keeps the highlight background.
            case R.id.llResultInfo:
                llResultInfo.setBackground(getResources().getDrawable(R.drawable.analysis_title1_bg));
                llExamInfo.setBackground(null);
                llResultInfo1.setVisibility(View.VISIBLE);
                llExamInfo1.setVisibility(View.GONE);
                llExamInfo2.setVisibility(View.GONE);
                break;
            // Exam panel shown: both exam body panels visible, the result panel hidden, and the
            // highlight moves to this header.
            case R.id.llExamInfo:
                llResultInfo.setBackground(null);
                llExamInfo.setBackground(getResources().getDrawable(R.drawable.analysis_title1_bg));
                llResultInfo1.setVisibility(View.GONE);
                llExamInfo1.setVisibility(View.VISIBLE);
                llExamInfo2.setVisibility(View.VISIBLE);
                break;
            // changePosition resets all five left items to the main color before this case paints
            // its own item yellow; swapping the two lines would erase the highlight at once.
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
            // All five detail links open the same detail screen with the current range. Nothing
            // happens before the first successful load, and a toast replaces navigation when the
            // range has zero lessons.
            case R.id.tvDetail1:
            case R.id.tvDetail2:
            case R.id.tvDetail3:
            case R.id.tvDetail4:
            case R.id.tvDetail5:
                if(analysisTaskData==null) {
                    return;
                }
                if(analysisTaskData.getLessonCount()==0) {
                    CommonUtils.showToast("当前时间段无学程");
                    return;
                }
                AnalysisLessonDetailActivity.actionStart(this,startWeekDate,endWeekDate);
                break;
        }
    }

    /**
     * Clears the highlight on every left item, leaving the caller to paint the tapped one, then
     * scrolls the right pane so the target's top edge reaches the top of the view.
     */
    private void changePosition(LinearLayout tagView) {
        llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem4.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem5.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        // getTop is measured within the target's parent, so this offset equals a scroll position
        // only when that parent is the scroll view's content.
        int top = tagView.getTop();
        svRight.smoothScrollTo(0, top);
    }


    /**
     * Each call sends a new request with the current subject code and both range ends formatted as
     * strings; the screen only changes when a success arrives.
     */
    private void getData() {
        RequestParams p = new RequestParams();
        p.put("subjectCode", subjectCode);
        p.put("StartDate", StringUtil.dateToString(startWeekDate));
        p.put("EndDate", StringUtil.dateToString(endWeekDate));
        httpClient.post("/analysis/GetAnalysisLesson", p, new BaseActivity.BaseHandler<AnalysisLessonData>() {

            // The TypeReference keeps the generic argument, so fastjson builds the data field as
            // an AnalysisLessonData rather than a plain JSON map.
            @Override
            public BaseResult getBaseResult(String result) {
                return JSON.parseObject(result,
                        new TypeReference<BaseResult<AnalysisLessonData>>() {
                        });
            }

            @Override
            public void onSuccess(AnalysisLessonData data, Header[] headers) {
                // Stored first because every fill method below reads analysisTaskData rather than
                // taking the data as a parameter.
                analysisTaskData = data;
                // Order matters: setData4 and initTabControlView (which calls setTable4) follow
                // the first three blocks, setData5 precedes the type tabs, and each chart is
                // configured before its data is set and grouped.
                setData1();
                setTable1();
                setData2();
                setTable2();
                setData3();
                setTable3();
                setData4();
                initTabControlView();
                setData5();
                initTabControlView2();
                ///初始化柱状图
                setBarChart();
                setBarChartData();
                setBarChart2();
                setBarChartData2();
            }

            @Override
            public void onFinish() {
                // Adds nothing beyond the base handler's finish handling.
                super.onFinish();
            }
        });
    }

    /**
     * Latest successful response; null until the first load, which the detail-link case checks
     * for, and replaced whole on each success.
     */
    AnalysisLessonData analysisTaskData;




    /**
     * Fills the summary block: the comparison line, the weights, the counts with their unit
     * suffixes, the rates and the progress ring.
     */
    public void setData1() {
        if (type == 1)
            tvCompareDate.setText("上周");
        else
            tvCompareDate.setText("昨天");
        // Change in completion rate against the previous period; for example 80 now and 65 before
        // gives 15, shown as a rise in red.
        int var = analysisTaskData.getFinishRate() - analysisTaskData.getpFinishRate();
        if (var > 0) {
            ivCompare.setImageDrawable(getResources().getDrawable(R.drawable.analysis_tips_ss));
            tvCompare.setText("完成率上升" + var + "%");
            tvCompare.setTextColor(getResources().getColor(R.color.red));
        } else {
            ivCompare.setImageDrawable(getResources().getDrawable(R.drawable.analysis_tips_xj));
            tvCompare.setText("完成率下降" + Math.abs(var) + "%");
            tvCompare.setTextColor(getResources().getColor(R.color.analysis_item_text_green));
        }
        setTextViewWeight(tvWeight1,analysisTaskData.getWeight1());
        setTextViewWeight(tvWeight2,analysisTaskData.getWeight2());
        setTextViewWeight(tvWeight3,analysisTaskData.getWeight3());

        tvLessonCount.setText(analysisTaskData.getLessonCount() + "");
        tvLessonCount2.setText(analysisTaskData.getLessonCount() + "");
        tvFinishCount.setText(analysisTaskData.getFinishCount() + "个");
        tvNotFinishCount.setText(analysisTaskData.getNotFinishCount() + "个");
        tvStudyCount.setText(analysisTaskData.getStudyCount() + "个");
        tvEndCount.setText(analysisTaskData.getEndCount()+ "个");
        tvStudyTime.setText(analysisTaskData.getStudyTime() + "");
        tvStudyTime1.setText(analysisTaskData.getStudyTime1()+"");
        tvStudyTime2.setText(analysisTaskData.getStudyTime2()+"");
        tvStudyTime3.setText(analysisTaskData.getStudyTime3()+"");
        tvStudyItemCount.setText(analysisTaskData.getStudyItemCount() + " 节");
        tvItemCount1.setText(analysisTaskData.getStudyItemCount1()+"");
        tvItemCount2.setText(analysisTaskData.getStudyItemCount2()+"");
        tvItemCount3.setText(analysisTaskData.getStudyItemCount3()+"");
        tvItemRate1.setText("完成率 " + analysisTaskData.getStudyItemRate1());
        tvItemRate2.setText("完成率 " + analysisTaskData.getStudyItemRate2());
        tvItemRate3.setText("完成率 " + analysisTaskData.getStudyItemRate3());
        tvLessonErrorCount.setText(analysisTaskData.getExamErrorCount() + " 题");
        tvFinishCount2.setText(analysisTaskData.getFinishCount()+"");
        tvStudyCount2.setText(analysisTaskData.getStudyCount()+"");
        tvFinishRate.setText(analysisTaskData.getFinishRate() + "%");
        tvFinishRate2.setText(analysisTaskData.getFinishRate() + "%");
        tvExamRightCount.setText("正确数 " + analysisTaskData.getExamRightCount());
        tvExamErrorCount.setText("错题数 " + analysisTaskData.getExamErrorCount());
        tvExamRightRate.setText("正确率 " + analysisTaskData.getExamRightRate());
        tvExamErrorRate.setText("错误率 " + analysisTaskData.getExamErrorRate());

        // Starting from 0 each time means every reload replays the ring animation up to the new
        // finish rate.
        progressView.setStartProgress(0);
        progressView.setEndProgress(analysisTaskData.getFinishRate());
        progressView.startProgressAnimation();
    }


    /**
     * Rebuilds the lesson table: a header row, then one row per lesson with finished/total counts
     * for three item groups, study time and a status icon. An empty lesson list leaves only the
     * header.
     */
    public void setTable1() {
        tableLesson.removeAllViews();
        TableRow infoRow = new TableRow(this);
        // As every table here uses it, the last header argument is "f" for the first column, "l"
        // for the last and "c" for those between; the three-argument form adds a sub-caption.
        setTableHeadRow(infoRow, "学程名称", "", "f");
        setTableHeadRow(infoRow, "内容环节", "完成/节数","c");
        setTableHeadRow(infoRow, "互动环节", "完成/节数", "c");
        setTableHeadRow(infoRow, "游戏环节", "完成/节数", "c");
        setTableHeadRow(infoRow, "学习时长", "", "c");
        setTableHeadRow(infoRow, "学习状态", "", "l");
        tableLesson.addView(infoRow);
        for (int i = 0; i < analysisTaskData.getLessonList().size(); i++) {
            Lesson item = analysisTaskData.getLessonList().get(i);
            TableRow row = new TableRow(this);
            setTableDataRow(row, item.getName(), true);
            setTableDataRow(row, item.getFinishItemCount1() + "/" + item.getItemCount1(), false);
            setTableDataRow(row, item.getFinishItemCount2() + "/" + item.getItemCount2(), false);
            setTableDataRow(row, item.getFinishItemCount3() + "/" + item.getItemCount3(), false);
            setTableDataRow(row, item.getStudyTime() + "", false);
            // Status 2 gets the finished icon; any other status gets the in-progress icon.
            if (item.getStatus() == 2) {
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_task_finish));
            } else {
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_task_study));
            }
            tableLesson.addView(row);
        }
    }

    /**
     * Fills the video counts and watch rate; the watch time goes straight into setText with no
     * suffix added.
     */
    private void setData2() {
        tvTaskCourseCount.setText(analysisTaskData.getCourseCount() + "");
        tvWatchCourseCount.setText(analysisTaskData.getWatchCourseCount() + "");
        tvWatchCourseFinishCount.setText(analysisTaskData.getWatchFinishCourseCount()+ "");
        tvWatchRate.setText("观看率 " + analysisTaskData.getWatchCourseRate());
        tvWatchCourseTime.setText(analysisTaskData.getWatchCourseTime());
    }

    /**
     * Rebuilds the video table with the two-argument header form; each row's icon depends on
     * isFinish.
     */
    private void setTable2() {
        tableCourse.removeAllViews();
        TableRow infoRow = new TableRow(this);
        setTableHeadRow(infoRow, "视频名称", "f");
        setTableHeadRow(infoRow, "所属学程", "c");
        setTableHeadRow(infoRow, "视频时长", "c");
        setTableHeadRow(infoRow, "观看时长", "c");
        setTableHeadRow(infoRow, "状态", "l");
        tableCourse.addView(infoRow);
        for (int i = 0; i < analysisTaskData.getLessonCourseList().size(); i++) {
            LessonCourse item = analysisTaskData.getLessonCourseList().get(i);
            TableRow row = new TableRow(this);
            setTableDataRow(row, item.getCourseName(), true);
            setTableDataRow(row, item.getLessonName(), false);
            setTableDataRow(row, item.getTimeStr(), false);
            setTableDataRow(row, item.getStudyTimeStr(), false);
            if (item.isFinish()) {
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_course_watch_finish));
            } else {
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_course_watch));
            }
            tableCourse.addView(row);
        }

    }

    /**
     * Fills the resource, e-book and mind-map counts, set and viewed, plus the view rate.
     */
    private void setData3() {
        tvTaskResourceCount.setText(analysisTaskData.getResourceCount() + "");
        tvTaskEBookCounnt.setText(analysisTaskData.geteBookCount()+ "");
        tvTaskMindMapCount.setText(analysisTaskData.getMindMapCount()+ "");
        tvWatchResourceRate.setText("查看率 " + analysisTaskData.getWatchResourceRate());
        tvWatchResourceCount.setText(analysisTaskData.getWatchResourceCount() + "");
        tvWatchEBookCount.setText(analysisTaskData.getWatchEBookCount() + "");
        tvWatchMindMapCount.setText(analysisTaskData.getWatchMindMapCount() + "");
    }

    /**
     * Rebuilds the resource table: name, owning lesson, type text and a viewed or not-viewed icon.
     */
    private void setTable3() {
        tableResource.removeAllViews();
        TableRow infoRow = new TableRow(this);
        setTableHeadRow(infoRow, "资源名称", "f");
        setTableHeadRow(infoRow, "所属学程", "c");
        setTableHeadRow(infoRow, "类型", "c");
        setTableHeadRow(infoRow, "状态", "l");
        tableResource.addView(infoRow);
        for (int i = 0; i < analysisTaskData.getAllResourceList().size(); i++) {
            LessonAllResource item = analysisTaskData.getAllResourceList().get(i);
            TableRow row = new TableRow(this);
            setTableDataRow(row, item.getName(), true);
            setTableDataRow(row, item.getLessonName(), false);
            setTableDataRow(row, item.getType(), false);
            if (item.isFinish()) {
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_course_watch_finish));
            } else {
                setTableImgRow(row, getResources().getDrawable(R.drawable.analysis_course_watch));
            }
            tableResource.addView(row);
        }
    }


    ///柱状图

    ///初始化chart1
    private void setBarChart() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        // Values are drawn on bars only while fewer than 60 entries are visible; this chart holds
        // 5 sets of 4 entries, 20 in all, so labels stay on.
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        ///设置气泡提示
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with centered labels puts one label under each group, with groups set to
        // one unit wide in setBarChartData.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);
        xAxis.setCenterAxisLabels(true);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Labels sit at group centers such as 0.5 or 1.5, and the int cast truncates them
                // to 0 or 1, the group index. Any index outside 0 to 3 gets an empty label.
                int pos = (int) value;
                String str = "";
                if (pos == 0) {
                    str = "选择题";
                } else if (pos == 1) {
                    str = "填空题";
                } else if (pos == 2) {
                    str = "判断题";
                } else if (pos == 3) {
                    str = "其他题";
                }
                return str;
            }
        });

        // The left axis starts at zero with 15% headroom above the tallest bar; the right axis is
        // hidden so values show only once.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        ///设置图例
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
     * Builds five series, one per measure. Each series takes the same index from every one of
     * chart data lists 1 to 4, so each list needs at least five entries or get throws.
     */
    private void setBarChartData() {
        ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
        BarDataSet  set=getBarValueList(0,"总题数",R.color.analysis_chart_color1,1);
        sets.add(set);
        set=getBarValueList(1,"答题数", R.color.analysis_chart_color2,1);
        sets.add(set);
        set=getBarValueList(2,"未答题", R.color.analysis_chart_color3,1);
        sets.add(set);
        set=getBarValueList(3,"正确数", R.color.analysis_chart_color4,1);
        sets.add(set);
        set=getBarValueList(4,"错误数",R.color.analysis_chart_color5,1);
        sets.add(set);
        BarData data = new BarData(sets);
        data.setValueTextSize(10);
        // The label is the bar's y value cut to a whole number, so 7.9 shows as 7; the x value is
        // read but not used.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                float val = barEntry.getX();
                float val1=(int)barEntry.getY();
                return String.valueOf((int)val1);
            }
        });
        // setData must come first, since getBarData returns the data just set, and the bar width
        // must be set before groupBars, which places bars using it.
        chart.setData(data);
        chart.notifyDataSetChanged();
        float groupSpace = 0.1f;
        float barSpace = 0.08f;
        chart.getBarData().setBarWidth(0.1f);
        chart.getXAxis().setAxisMinimum(0);
        // Group width is 5 × (0.1 bar + 0.08 space) + 0.1 group space = 1.0, so four groups span x
        // from 0 to 4 and group i covers i to i+1.
        chart.getXAxis().setAxisMaximum(0 +chart.getBarData().getGroupWidth(groupSpace, barSpace) * 4);
        // Moves each series' bars side by side from x 0; entries with x 0 to 3 land in groups 0 to
        // 3.
        chart.groupBars(0, groupSpace, barSpace);
        chart.invalidate();
    }


    ///初始化chart2
    private void setBarChart2() {
        // Same setup as setBarChart but for chart2, with three label slots.
        chart2.setDrawBarShadow(false);
        chart2.setDrawValueAboveBar(true);
        chart2.getDescription().setEnabled(false);
        chart2.setMaxVisibleValueCount(60);
        chart2.setPinchZoom(false);
        chart2.setDrawBarShadow(false);
        chart2.setDrawGridBackground(false);
        ///设置气泡提示
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart2); // For bounds control
        chart2.setMarker(mv); // Set the marker to the chart


        XAxis xAxis = chart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setCenterAxisLabels(true);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Same truncation as chart one: a centered label at 2.5 maps to index 2. Indexes
                // outside 0 to 2 get an empty label.
                int pos = (int) value;
                String str = "";
                if (pos == 0) {
                    str = "选择题";
                } else if (pos == 1) {
                    str = "判断题";
                } else if (pos == 2) {
                    str = "主观题";
                }
                return str;
            }
        });

        YAxis leftAxis = chart2.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart2.getAxisRight();
        rightAxis.setEnabled(false);


        ///设置图例
        Legend l = chart2.getLegend();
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
     * Same five series as setBarChartData, built from chart data lists 5 to 7 for the test chart.
     */
    private void setBarChartData2() {
        ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
        BarDataSet  set=getBarValueList(0,"总题数",R.color.analysis_chart_color1,2);
        sets.add(set);
        set=getBarValueList(1,"答题数", R.color.analysis_chart_color2,2);
        sets.add(set);
        set=getBarValueList(2,"未答题", R.color.analysis_chart_color3,2);
        sets.add(set);
        set=getBarValueList(3,"正确数", R.color.analysis_chart_color4,2);
        sets.add(set);
        set=getBarValueList(4,"错误数",R.color.analysis_chart_color5,2);
        sets.add(set);
        BarData data = new BarData(sets);
        data.setValueTextSize(10);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                float val = barEntry.getX();
                float val1=(int)barEntry.getY();
                return String.valueOf((int)val1);
            }
        });
        chart2.setData(data);
        chart2.notifyDataSetChanged();
        float groupSpace = 0.1f;
        float barSpace = 0.08f;
        chart2.getBarData().setBarWidth(0.1f);
        chart2.getXAxis().setAxisMinimum(0);
        // Group width is again 1.0, since the spacing and five series match chart one, so three
        // groups span x from 0 to 3.
        chart2.getXAxis().setAxisMaximum(0 +chart2.getBarData().getGroupWidth(groupSpace, barSpace) * 3);
        chart2.groupBars(0, groupSpace, barSpace);
        chart2.invalidate();
    }

    /**
     * Makes one bar series: index picks the measure in each chart data list, name is the legend
     * text and col a color resource id. The parameter type shadows the activity's week/day field,
     * so inside this method type means which chart, not the range mode.
     */
    private BarDataSet getBarValueList(int index, String name, int col,int type) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        // Type 1 gives four entries at x 0 to 3 from lists 1 to 4; any other value gives three
        // entries at x 0 to 2 from lists 5 to 7.
        if(type==1) {
            values.add(new BarEntry(0, analysisTaskData.getChartDataList1().get(index).getValue()));
            values.add(new BarEntry(1, analysisTaskData.getChartDataList2().get(index).getValue()));
            values.add(new BarEntry(2, analysisTaskData.getChartDataList3().get(index).getValue()));
            values.add(new BarEntry(3, analysisTaskData.getChartDataList4().get(index).getValue()));
        }
        else{
            values.add(new BarEntry(0, analysisTaskData.getChartDataList5().get(index).getValue()));
            values.add(new BarEntry(1, analysisTaskData.getChartDataList6().get(index).getValue()));
            values.add(new BarEntry(2, analysisTaskData.getChartDataList7().get(index).getValue()));
        }
        BarDataSet d = new BarDataSet(values, name);
        d.setColor(getResources().getColor(col));
        d.setDrawIcons(false);
        return d;
    }

///数据4
    private void setData4() {
        // Fills the item totals: the overall count, the finish rate and the finished counts for
        // the three item groups.
        tvLessonItemCount.setText(analysisTaskData.getItemCount()+"");
        tvFinishItemRate.setText("完成率 "+analysisTaskData.getFinishItemRate());
        tvFinishItemCount.setText(analysisTaskData.getFinishItemCount()+"");
        tvFinishItemCount1.setText(analysisTaskData.getFinishItemCount1()+"");
        tvFinishItemCount2.setText(analysisTaskData.getFinishItemCount2()+"");
        tvFinishItemCount3.setText(analysisTaskData.getFinishItemCount3()+"");
    }

    /**
     * Lesson tab strip, replaced on every load.
     */
    private LessonItemView2 tabView;

    /**
     * Rebuilds the lesson tab strip with the first tab selected. A tab click stores that lesson
     * and rebuilds the progress table.
     */
    private void initTabControlView() {
        llLesson.removeAllViews();
        tabView = new LessonItemView2(this, analysisTaskData.getLessonList(), 0, true,new LessonItemView2.ITabClickListener() {
            @Override
            public void onClick(Lesson item) {
                 lesson=item;
                 setTable4();
            }
        });
        llLesson.addView(tabView);
        // With an empty lesson list, lesson keeps its old value and tableExam keeps whatever it
        // last showed.
        if(analysisTaskData.getLessonList().size()>0){
            lesson=analysisTaskData.getLessonList().get(0);
            setTable4();
        }
    }

    /**
     * Rebuilds the progress table for lesson: a header with one column per item numbered from 1
     * and a single data row under it. The first cell holds the lesson's finish rate and total
     * time.
     */
    private void setTable4() {
        tableExam.removeAllViews();
        TableRow infoRow = new TableRow(this);
        setTableHeadRow(infoRow, "学习进度", "", "f");
        for(int i=0;i<lesson.getItemList().size();i++) {
            LessonItem item = lesson.getItemList().get(i);
            // The last item gets "l", so a lesson with three items gives column tags f, c, c, l.
            setTableHeadRow(infoRow, (i+1)+"、"+item.getItemTypeName(), item.getName(), (i == lesson.getItemList().size() - 1) ? "l" : "c");
        }
        tableExam.addView(infoRow);
        TableRow infoRow1 = new TableRow(this);
        ///总进度
        setTableDataRow(infoRow1,lesson.getFinishRate(),"总时长："+lesson.getStudyTime(),-1);
        ///具体项目进度
        for(int i=0;i<lesson.getItemList().size();i++) {
            LessonItem item = lesson.getItemList().get(i);
            String statusStr="";
            // Status 0 and 1 have their own labels; any other value, not only 2, counts as
            // finished.
            if(item.getStatus()==0){
                statusStr="未参与";
            }else if(item.getStatus()==1){
                statusStr="学习中";
            }else{
                statusStr="已完成";
            }
            // The study-time sub-line is left blank when the item has no study time string.
            setTableDataRow(infoRow1,statusStr,StringUtil.isEmpty(item.getStudyTimeStr())?"":"学习时长："+item.getStudyTimeStr(),item.getStatus());
        }
        tableExam.addView(infoRow1);
    }

    ///数据5
    public void setData5(){
        // Fills the exam and test error counts and rates shown above the type tabs.
        tvLessonExamErrorCount.setText(analysisTaskData.getExamErrorCount()+"");
        tvLessonExamErrorRate.setText("错误率"+analysisTaskData.getExamErrorRate());
        tvLessonTestErrorCount.setText(analysisTaskData.getTestErrorCount()+"");
        tvLessonTestErrorRate.setText("错误率"+analysisTaskData.getTestErrorRate());
    }
    private LessonItemTypeView tabTypeView;

    /**
     * Two tabs: type 1 for exams and type 2 for tests, each built with its item count and question
     * count. The view starts at the tab of selectItemType, and the closing setTypeData5 renders whichever type
     * selectItemType holds.
     */
    private void initTabControlView2() {
        llItemType.removeAllViews();
        List<LessonTabItemType> tabItemTypeList=new ArrayList<>();
        tabItemTypeList.add(new LessonTabItemType(1,analysisTaskData.getLessonExamItemCount(),analysisTaskData.getLessonExamItemQuestionCount()));
        tabItemTypeList.add(new LessonTabItemType(2,analysisTaskData.getLessonTestItemCount(),analysisTaskData.getLessonTestItemQuestionCount()));
        // The tab click sets the tab type, refills the panel, shows only the matching chart and
        // sets the caption. Chart visibility and caption change only here, so after a reload they
        // stay as the last click left them.
        tabTypeView = new LessonItemTypeView(this, tabItemTypeList, selectItemType, true, new LessonItemTypeView.ITabClickListener() {
            @Override
            public void onClick(LessonTabItemType item) {
                selectItemType=item.getType();
                setTypeData5();
                if(selectItemType==1){
                    chart.setVisibility(View.VISIBLE);
                    chart2.setVisibility(View.GONE);
                    tvItemTypeName.setText("你已参与的学程考试错题综合分析");
                }
                else{
                    chart.setVisibility(View.GONE);
                    chart2.setVisibility(View.VISIBLE);
                    tvItemTypeName.setText("你已参与的学程测练错题综合分析");
                }
            }
        });
        llItemType.addView(tabTypeView);
        // Fills the panel for the kept tab on load without waiting for a click.
        setTypeData5();
    }

    /**
     * Writes the same shared views from either the exam or the test fields, chosen by
     * selectItemType, then rebuilds tableResult with the matching column layout.
     */
    public void setTypeData5(){
        if(selectItemType==1){
            tvLessonItemName.setText("互动-考试"+analysisTaskData.getLessonExamItemCount());
            tvExamAnswerMsg.setText("互动-考试"+analysisTaskData.getLessonExamItemCount());
            tvExamAnswerCount.setText(analysisTaskData.getExamAnswerCount()+"");
            tvExamAnswerRightCount2.setText(analysisTaskData.getExamRightCount()+"");
            tvExamAnswerRightRate2.setText(analysisTaskData.getExamRightRate()+"");
            tvExamAnswerCount2.setText(analysisTaskData.getExamAnswerCount()+"");
            tvExamAnswerMarkCount.setText(analysisTaskData.getExamAnswerMarkCount()+"");
            tvExamAnswerRightCount3.setText(analysisTaskData.getExamRightCount()+"");
            tvExamAnswerRightRate3.setText(analysisTaskData.getExamRightRate()+"");
            tvQuestionErrorType.setText(analysisTaskData.getExamQuestionErrorType());
            // An empty error-type string switches the tip to the no-errors wording; otherwise the
            // tip introduces the error type.
            if(StringUtil.isEmpty(analysisTaskData.getExamQuestionErrorType())){
                tvQuestionErrorTypeTip.setText("目前还没有错题");
            }
            else{
                tvQuestionErrorTypeTip.setText("根据综合分析错题集中为");
            }
            setTableExam5();
        } else{
            tvLessonItemName.setText("互动-测练"+analysisTaskData.getLessonTestItemCount());
            tvExamAnswerMsg.setText("互动-测练"+analysisTaskData.getLessonTestItemCount());
            tvExamAnswerCount.setText(analysisTaskData.getTestAnswerCount()+"");
            tvExamAnswerRightCount2.setText(analysisTaskData.getTestRightCount()+"");
            tvExamAnswerRightRate2.setText(analysisTaskData.getTestRightRate()+"");
            tvExamAnswerCount2.setText(analysisTaskData.getTestAnswerCount()+"");
            tvExamAnswerMarkCount.setText(analysisTaskData.getTestAnswerMarkCount()+"");
            tvExamAnswerRightCount3.setText(analysisTaskData.getTestRightCount()+"");
            tvExamAnswerRightRate3.setText(analysisTaskData.getTestRightRate()+"");
            tvQuestionErrorType.setText(analysisTaskData.getTestQuestionErrorType());
            if(StringUtil.isEmpty(analysisTaskData.getTestQuestionErrorType())){
                tvQuestionErrorTypeTip.setText("目前还没有错题");
            }
            else{
                tvQuestionErrorTypeTip.setText("根据综合分析错题集中为");
            }
            setTableTest5();
        }
    }

    /**
     * Exam layout, seven columns: section, errors, score over total, then right/total for the four
     * question types. One row per exam item, each first cell carrying its source lesson as a
     * sub-line.
     */
    public void setTableExam5() {
        tableResult.removeAllViews();
        TableRow infoRow = new TableRow(this);
        setTableHeadRow(infoRow, "小节名", "","f");
        setTableHeadRow(infoRow, "错题", "","c");
        setTableHeadRow(infoRow, "得分/总分", "","c");
        setTableHeadRow(infoRow, "选择题", "答对/总","c");
        setTableHeadRow(infoRow, "填空题", "答对/总","c");
        setTableHeadRow(infoRow, "判断题", "答对/总","c");
        setTableHeadRow(infoRow, "其他题", "答对/总","l");
        tableResult.addView(infoRow);
        for (int i = 0; i < analysisTaskData.getExamItemList().size(); i++) {
            LessonErrorAnalysis item = analysisTaskData.getExamItemList().get(i);
            TableRow row = new TableRow(this);
            setTableDataRow(row, item.getName(),"来源："+item.getLessonName(),-1);
            setTableDataRow(row, item.getErrorCount()+"","",3);
            setTableDataRow(row, item.getScore()+" / "+ item.getTotalScore(),"",3);
            setTableDataRow(row, item.getXzInfo(),"",3);
            setTableDataRow(row, item.getTkInfo(),"",3);
            setTableDataRow(row, item.getPdInfo(),"",3);
            setTableDataRow(row, item.getQtInfo(),"",3);
            tableResult.addView(row);
        }
    }

    /**
     * Test layout, five columns: section, errors, then right/total for three question types; there
     * is no score column, and the first cell again carries its source lesson.
     */
    public void setTableTest5() {
        tableResult.removeAllViews();
        TableRow infoRow = new TableRow(this);
        setTableHeadRow(infoRow, "小节名", "","f");
        setTableHeadRow(infoRow, "错题", "","c");
        setTableHeadRow(infoRow, "选择题", "答对/总","c");
        setTableHeadRow(infoRow, "判断题", "答对/总","c");
        setTableHeadRow(infoRow, "主观题", "答对/总","l");
        tableResult.addView(infoRow);
        for (int i = 0; i < analysisTaskData.getTestItemList().size(); i++) {
            LessonErrorAnalysis item = analysisTaskData.getTestItemList().get(i);
            TableRow row = new TableRow(this);
            setTableDataRow(row, item.getName(),"来源："+item.getLessonName(),-1);
            setTableDataRow(row, item.getErrorCount()+"","",3);
            setTableDataRow(row, item.getXzInfo(),"",3);
            setTableDataRow(row, item.getPdInfo(),"",3);
            setTableDataRow(row, item.getQtInfo(),"",3);
            tableResult.addView(row);
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Assumes the spinner's adapter holds Subject objects; the chosen code replaces
        // subjectCode and the data reloads for the same range.
        Subject subject = (Subject) adapterView.getAdapter().getItem(position);
        subjectCode = subject.getSubjectCode();
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app-wide activity registry on each resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
