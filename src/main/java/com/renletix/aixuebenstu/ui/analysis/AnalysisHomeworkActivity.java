/*
 * Shows a student's homework statistics for a subject over either a calendar week or a single day.
 * Each change of subject, date mode or date step calls getData, which posts the subject code and
 * the date bounds to the analysis endpoint. The parsed AnalysisHomeworkData is then stored in
 * analysisTaskData, and the four setData/setTable pairs render summary figures and rebuild four
 * tables from it. The mode (type), date bounds and subjectCode are shared fields inherited from
 * AnalysisBaseActivity, and every handler updates them before requesting data. A left-hand menu
 * scrolls the right pane to a section, and the detail links hand the current range to a detail
 * screen.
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
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Analysis.AnalysisHomeworkData;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkCourse;
import com.renletix.aixuebenstu.model.homework.HomeworkResource;
import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.progress.CircleProgressView;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

/**
 * Registers as a spinner OnItemSelectedListener so that picking a subject reloads the report.
 */
public class AnalysisHomeworkActivity extends AnalysisBaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * The three weight labels are filled by the parent's setTextViewWeight helper with the three
     * weight values from the response.
     */
    @Bind(R.id.tvWeight1)
    TextView tvWeight1;
    @Bind(R.id.tvWeight2)
    TextView tvWeight2;
    @Bind(R.id.tvWeight3)
    TextView tvWeight3;
    /**
     * Arrow icon next to tvCompare: the rising drawable when the finish rate went up against the
     * previous period, and the falling one otherwise.
     */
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
    @Bind(R.id.tvStudyTime1)
    TextView tvStudyTime1;
    @Bind(R.id.tvStudyTime2)
    TextView tvStudyTime2;
    @Bind(R.id.tvStudyTime3)
    TextView tvStudyTime3;
    @Bind(R.id.tvResultCount)
    TextView tvResultCount;
    @Bind(R.id.tvFinishCount2)
    TextView tvFinishCount2;
    @Bind(R.id.tvQuestionCount)
    TextView tvQuestionCount;
    @Bind(R.id.tvQuestionAnswerCount)
    TextView tvQuestionAnswerCount;
    @Bind(R.id.tvNoteCount)
    TextView tvNoteCount;
    @Bind(R.id.tvFinishRate2)
    TextView tvFinishRate2;
    /**
     * Table of homework rows rebuilt by setTable1; the other TableLayouts are rebuilt by
     * setTable2, setTable3 and setTable5.
     */
    @Bind(R.id.tableHomework)
    TableLayout tableHomework;
    /**
     * Ring that animates from 0 to the finish rate on each load.
     */
    @Bind(R.id.progressView)
    CircleProgressView progressView;
    @Bind(R.id.tvTaskCount2)
    TextView tvTaskCount2;
    @Bind(R.id.tvFinishCount3)
    TextView tvFinishCount3;
    @Bind(R.id.tvNotFinishCount2)
    TextView tvNotFinishCount2;
    @Bind(R.id.tvFinishRate)
    TextView tvFinishRate;
    @Bind(R.id.tvBestCount2)
    TextView tvBestCount2;
    /**
     * Tab headers: clicking one swaps its background and shows its two panels while hiding the
     * other pair.
     */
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
    @Bind(R.id.tvBestCount)
    TextView tvBestCount;
    @Bind(R.id.tvPassCount)
    TextView tvPassCount;
    @Bind(R.id.tvFailCount)
    TextView tvFailCount;
    @Bind(R.id.tvPassRate)
    TextView tvPassRate;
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
    @Bind(R.id.tableCourse)
    TableLayout tableCourse;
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
    @Bind(R.id.tableResource)
    TableLayout tableResource;
    @Bind(R.id.tvResultCount2)
    TextView tvResultCount2;
    @Bind(R.id.tvResultCount3)
    TextView tvResultCount3;
    @Bind(R.id.tvQuestionCount2)
    TextView tvQuestionCount2;
    @Bind(R.id.tvNoteCount2)
    TextView tvNoteCount2;
    @Bind(R.id.tvQuestionCount3)
    TextView tvQuestionCount3;
    @Bind(R.id.tvAnswerQuestionCount)
    TextView tvAnswerQuestionCount;
    @Bind(R.id.tableResult)
    TableLayout tableResult;
    /**
     * Right-hand scroll pane whose position changePosition moves to the chosen section.
     */
    @Bind(R.id.svRight)
    ScrollView svRight;
    /**
     * Left menu entries, each paired with the right-hand section of the same suffix.
     */
    @Bind(R.id.llLeftItem1)
    LinearLayout llLeftItem1;
    @Bind(R.id.llLeftItem2)
    LinearLayout llLeftItem2;
    @Bind(R.id.llLeftItem3)
    LinearLayout llLeftItem3;
    @Bind(R.id.llLeftItem5)
    LinearLayout llLeftItem5;
    /**
     * Scroll targets; only their top offsets are used.
     */
    @Bind(R.id.llRightItem1)
    LinearLayout llRightItem1;
    @Bind(R.id.llRightItem2)
    LinearLayout llRightItem2;
    @Bind(R.id.llRightItem3)
    LinearLayout llRightItem3;
    @Bind(R.id.llRightItem5)
    LinearLayout llRightItem5;
    /**
     * Latest response, null until the first successful load. Every setData/setTable method reads
     * it without a null check, so they must only run from onSuccess. The detail links check it
     * explicitly.
     */
    AnalysisHomeworkData analysisTaskData;

    /**
     * Starts the screen with no extras; subject and date range start from whatever the parent
     * class initialises.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AnalysisHomeworkActivity.class);
        context.startActivity(intent);
    }

    /**
     * The parent presumably inflates this layout before initView, since initView writes tvTitle.
     */
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_homework;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Title text shown in the toolbar area, meaning "homework learning report".
        tvTitle.setText("作业学情报告");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads data once with the initial subject and range; later loads come from clicks and
        // subject changes.
        getData();
    }

    @Override
    protected void selectSubject(Subject subject) {
        // Stores the code before fetching because getData reads the subjectCode field, not a
        // parameter.
        subjectCode = subject.getSubjectCode();
        getData();
    }


    /**
     * Single handler for every clickable view, branching on its id. Date-changing branches update
     * the shared fields, then call changeDate and then getData.
     */
    @OnClick({R.id.llChangeWeek, R.id.llChangeDate, R.id.llResultInfo, R.id.llExamInfo, R.id.llLeftItem1, R.id.llLeftItem2, R.id.llLeftItem3, R.id.llLeftItem5, R.id.tvDetail1
            , R.id.tvDetail2, R.id.tvDetail3, R.id.tvDetail5, R.id.ivPre, R.id.ivNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPre:
                // In week mode (type 1) a step moves both bounds by seven days, then passes them
                // through getWeekStart/getWeekEnd. For example, a range from Monday the 10th to
                // Sunday the 16th steps back to the range computed from the 3rd and the 9th.
                if (type == 1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, -7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, -7));
                } else {
                    // In any other mode the range moves by one day: a start and end both on the
                    // 10th become both on the 9th.
                    startWeekDate = CommonUtils.addDay(startWeekDate, -1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, -1);
                }
                // changeDate runs before the request so the shown range matches the bounds being
                // sent.
                changeDate();
                getData();
                break;
            case R.id.ivNext:
                if (type == 1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, 7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, 7));
                } else {
                    startWeekDate = CommonUtils.addDay(startWeekDate, 1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, 1);
                }
                changeDate();
                getData();
                break;
            case R.id.llChangeWeek:
                // Week mode resets to the current week's bounds rather than keeping the previously
                // browsed week.
                type = 1;
                startWeekDate = CommonUtils.getWeekStart();
                endWeekDate = CommonUtils.getWeekEnd();
                // The active toggle gets a white filled background with title-coloured text, and
                // the inactive one gets an outline with white text. The date branch applies the
                // mirror image.
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.analysis_item_title));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeDate.setTextColor(getResources().getColor(R.color.white));
                changeDate();
                getData();
                break;
            case R.id.llChangeDate:
                type = 2;
                // Day mode uses two separate Date objects for today, so start and end never share
                // one instance.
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
                // Only the visible panels change here; no request is made, because both tabs show
                // data from the same response.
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
            // In each menu branch, changePosition resets all four entries first and the highlight
            // is applied afterwards. Reversing the two lines would leave no entry highlighted.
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
            case R.id.llLeftItem5:
                changePosition(llRightItem5);
                llLeftItem5.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
                break;
            case R.id.tvDetail1:
            case R.id.tvDetail2:
            case R.id.tvDetail3:
            case R.id.tvDetail5:
                // The short-circuit keeps getHomeworkCount from being called before the first
                // load. A range with zero homework shows a "no homework in this period" toast
                // instead of opening the detail screen.
                if (analysisTaskData == null || analysisTaskData.getHomeworkCount() == 0) {
                    CommonUtils.showToast("当前时间段无作业");
                } else {
                    AnalysisHomeworkDetailActivity.actionStart(this, startWeekDate, endWeekDate);
                }
                break;
        }
    }

    /** Resets the left menu highlights and scrolls the right pane to the given section. */
    private void changePosition(LinearLayout liearLayout) {
        llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem5.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        // getTop is measured against the section's parent. It matches the needed scroll offset
        // only while the sections sit directly inside the ScrollView's single child.
        int top = liearLayout.getTop();
        svRight.smoothScrollTo(0, top);
    }

    /**
     * Posts one request per call with no cancellation. If calls overlap, the last response to
     * arrive is the one displayed.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        // Both bounds are turned into text by StringUtil.dateToString before sending; the keys
        // start with a capital letter while subjectCode does not.
        params.put("StartDate", StringUtil.dateToString(startWeekDate));
        params.put("EndDate", StringUtil.dateToString(endWeekDate));
        httpClient.post("/analysis/GetAnalysisHomework", params, new BaseActivity.BaseHandler<AnalysisHomeworkData>() {
            @Override
            public BaseResult getBaseResult(String content) {
                // Parses through a TypeReference so fastjson keeps the generic argument and builds
                // AnalysisHomeworkData as the result payload.
                BaseResult<AnalysisHomeworkData> result = JSON.parseObject(content, new TypeReference<BaseResult<AnalysisHomeworkData>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(AnalysisHomeworkData content, Header[] headers) {
                // Assigned before any renderer runs because all of them read the field. Tables
                // follow their summaries section by section, and the sequence skips number 4.
                analysisTaskData = content;
                setData1();
                setTable1();
                setData2();
                setTable2();
                setData3();
                setTable3();
                setData5();
                setTable5();
            }

            @Override
            public void onFinish() {
                // Only defers to the base handler's finish step.
                super.onFinish();
            }
        });
    }


    /**
     * Fills the summary section and the progress ring. The comparison label reads "上周" (last week)
     * in week mode and "昨天" (yesterday) otherwise.
     */
    public void setData1() {
        if (type == 1) {
            tvCompareDate.setText("上周");
        } else {
            tvCompareDate.setText("昨天");
        }
        // Difference between the current and previous finish rates, in percentage points. For
        // example, 80 and 65 give 15, shown red as a rise of 15%. A value of 60 against 75 gives
        // -15, shown green as a drop of 15%. A difference of 0 takes the else branch and shows a
        // drop of 0%.
        int rate = analysisTaskData.getFinishRate() - analysisTaskData.getpFinishRate();
        if (rate > 0) {
            ivCompare.setImageDrawable(getResources().getDrawable(R.drawable.analysis_tips_ss));
            tvCompare.setText("完成率上升" + rate + "%");
            tvCompare.setTextColor(getResources().getColor(R.color.red));
        } else {
            ivCompare.setImageDrawable(getResources().getDrawable(R.drawable.analysis_tips_xj));
            tvCompare.setText("完成率下降" + Math.abs(rate) + "%");
            tvCompare.setTextColor(getResources().getColor(R.color.analysis_item_text_green));
        }
        setTextViewWeight(tvWeight1, analysisTaskData.getWeight1());
        setTextViewWeight(tvWeight2, analysisTaskData.getWeight2());
        setTextViewWeight(tvWeight3, analysisTaskData.getWeight3());
        // Concatenating with "" turns numbers into text. A bare int here would select
        // TextView.setText(int), which looks the number up as a string resource instead of
        // displaying it.
        tvTaskCount.setText("" + analysisTaskData.getHomeworkCount());
        tvTaskCount2.setText("" + analysisTaskData.getHomeworkCount());
        // Counts shown in the summary get a "份" (copies) suffix, while the same counts in the
        // other sections are shown as plain numbers.
        tvFinishCount.setText(analysisTaskData.getFinishCount() + "份");
        tvFinishCount2.setText("" + analysisTaskData.getFinishCount());
        tvNotFinishCount.setText(analysisTaskData.getNotFinishCount() + "份");
        tvStudyCount.setText(analysisTaskData.getStudyCount() + "份");
        tvEndCount.setText(analysisTaskData.getEndCount() + "份");
        tvStudyTime.setText("" + analysisTaskData.getStudyTime());
        tvStudyTime1.setText("" + analysisTaskData.getStudyTime1());
        tvStudyTime2.setText("" + analysisTaskData.getStudyTime2());
        tvStudyTime3.setText("" + analysisTaskData.getStudyTime3());
        tvResultCount.setText("" + analysisTaskData.getResultCount());
        tvFinishCount3.setText("" + analysisTaskData.getFinishCount());
        tvNotFinishCount2.setText("" + analysisTaskData.getNotFinishCount());
        tvQuestionCount.setText("个人提问 " + analysisTaskData.getQuestionCount());
        tvNoteCount.setText("作业笔记 " + analysisTaskData.getNoteCount());
        tvQuestionAnswerCount.setText("老师解答 " + analysisTaskData.getQuestionAnswerCount());
        tvFinishRate.setText(analysisTaskData.getFinishRate() + "%");
        tvFinishRate2.setText(analysisTaskData.getFinishRate() + "%");
        tvBestCount2.setText("" + analysisTaskData.getBestCount());
        tvBestCount2.setText("" + analysisTaskData.getBestCount());
        tvBestCount.setText("优秀作业 " + analysisTaskData.getBestCount());
        tvPassCount.setText("合格作业 " + analysisTaskData.getPassCount());
        tvFailCount.setText("不合格作业 " + analysisTaskData.getFailCount());
        tvPassRate.setText("合格率 " + analysisTaskData.getPassRate());
        // Resetting the start to 0 makes each reload animate from empty up to the new finish rate.
        progressView.setStartProgress(0);
        progressView.setEndProgress(analysisTaskData.getFinishRate());
        progressView.startProgressAnimation();
    }

    /**
     * Rebuilds the homework table: one header row followed by one row per homework in list order.
     */
    public void setTable1() {
        // Clears the previous rows first; without this, every reload would append another header
        // and duplicate rows.
        tableHomework.removeAllViews();
        TableRow headRow = new TableRow(this);
        // The third argument tags the first column "f", the last "l" and those in between "c" for
        // the parent's cell helper. The data rows mark only the first cell, by passing true.
        setTableHeadRow(headRow, "作业名称", "f");
        setTableHeadRow(headRow, "微课", "c");
        setTableHeadRow(headRow, "资源", "c");
        setTableHeadRow(headRow, "电子书", "c");
        setTableHeadRow(headRow, "作业时长", "c");
        setTableHeadRow(headRow, "作业评价", "l");
        tableHomework.addView(headRow);
        // Assumes the response always includes a homework list and that each homework has course,
        // resource and ebook lists, since their sizes are read without null checks.
        for (int i = 0; i < analysisTaskData.getHomeworkList().size(); i++) {
            Homework homework = analysisTaskData.getHomeworkList().get(i);
            TableRow tableRow = new TableRow(this);
            setTableDataRow(tableRow, homework.getName(), true);
            setTableDataRow(tableRow, "" + homework.getCourseList().size(), false);
            setTableDataRow(tableRow, "" + homework.getResourceList().size(), false);
            setTableDataRow(tableRow, "" + homework.getEbookList().size(), false);
            setTableDataRow(tableRow, "" + homework.getAnswerTimeStr(), false);
            // markStatus: -1 not marked, 0 pass, 1 excellent, otherwise fail
            if (homework.getMarkStatus() != -1) {
                // Maps 0 to "合格" (pass) and 1 to "优秀" (excellent); any other value except -1, such
                // as 2, shows "不合格" (fail).
                setTableDataRow(tableRow, homework.getMarkStatus() == 0 ? "合格" : homework.getMarkStatus() == 1 ? "优秀" : "不合格", false);
            } else {
                // An empty cell keeps the row's column count equal to the header's six columns.
                setTableDataRow(tableRow, "", false);
            }
            tableHomework.addView(tableRow);
        }
    }

    /**
     * Only the course count and watch rate come from the response; the watched counts and watch
     * time are fixed text.
     */
    private void setData2() {
        tvTaskCourseCount.setText("" + analysisTaskData.getHomeworkCouseCount());
        tvWatchCourseCount.setText("0");
        tvWatchCourseFinishCount.setText("0");
        tvWatchRate.setText("观看率 " + analysisTaskData.getCourseWatchRate());
        tvWatchCourseTime.setText("0秒");
    }


    /**
     * Flattens every course of every homework into one row each, so a homework with three courses
     * contributes three rows. Watched time is always "0秒" and the status cell always uses the same
     * icon.
     */
    private void setTable2() {
        tableCourse.removeAllViews();
        TableRow headRow = new TableRow(this);
        setTableHeadRow(headRow, "视频名称", "f");
        setTableHeadRow(headRow, "所属作业", "c");
        setTableHeadRow(headRow, "视频时长", "c");
        setTableHeadRow(headRow, "观看时长", "c");
        setTableHeadRow(headRow, "状态", "l");
        tableCourse.addView(headRow);
        for (int i = 0; i < analysisTaskData.getHomeworkList().size(); i++) {
            Homework homework = analysisTaskData.getHomeworkList().get(i);
            for (int j = 0; j < homework.getCourseList().size(); j++) {
                HomeworkCourse homeworkCourse = homework.getCourseList().get(j);
                TableRow tableRow = new TableRow(this);
                setTableDataRow(tableRow, homeworkCourse.getName(), true);
                setTableDataRow(tableRow, homeworkCourse.getHomeworkName(), false);
                setTableDataRow(tableRow, homeworkCourse.getTimeStr(), false);
                setTableDataRow(tableRow, "0秒", false);
                setTableImgRow(tableRow, getResources().getDrawable(R.drawable.analysis_course_watch));
                tableCourse.addView(tableRow);
            }
        }
    }

    /**
     * Resource and e-book totals plus the view rate; the viewed counts are fixed at "0".
     */
    private void setData3() {
        tvTaskResourceCount.setText("" + analysisTaskData.getHomeworkResourceCount());
        tvTaskEBookCounnt.setText("" + analysisTaskData.getHomeworkEBookCount());
        tvWatchResourceRate.setText("查看率 " + analysisTaskData.getResourceWatchRate());
        tvWatchResourceCount.setText("0");
        tvWatchEBookCount.setText("0");
    }


    /**
     * For each homework, lists its resources and then its e-books. The type column holds a literal
     * label ("资源" for resource, "电子书" for e-book) instead of a value from the data.
     */
    private void setTable3() {
        tableResource.removeAllViews();
        TableRow headRow = new TableRow(this);
        setTableHeadRow(headRow, "资源名称", "f");
        setTableHeadRow(headRow, "所属作业", "c");
        setTableHeadRow(headRow, "类型", "c");
        setTableHeadRow(headRow, "状态", "l");
        tableResource.addView(headRow);
        for (int i = 0; i < analysisTaskData.getHomeworkList().size(); i++) {
            Homework homework = analysisTaskData.getHomeworkList().get(i);
            for (int j = 0; j < homework.getResourceList().size(); j++) {
                HomeworkResource homeworkResource = homework.getResourceList().get(j);
                TableRow tableRow = new TableRow(this);
                setTableDataRow(tableRow, homeworkResource.getName(), true);
                setTableDataRow(tableRow, homeworkResource.getHomeworkName(), false);
                setTableDataRow(tableRow, "资源", false);
                setTableImgRow(tableRow, getResources().getDrawable(R.drawable.analysis_course_watch));
                tableResource.addView(tableRow);
            }
            for (int j = 0; j < homework.getEbookList().size(); j++) {
                LessonEbook lessonEbook = homework.getEbookList().get(j);
                TableRow tableRow = new TableRow(this);
                setTableDataRow(tableRow, lessonEbook.getEbookName(), true);
                setTableDataRow(tableRow, lessonEbook.getHomeworkName(), false);
                setTableDataRow(tableRow, "电子书", false);
                setTableImgRow(tableRow, getResources().getDrawable(R.drawable.analysis_course_watch));
                tableResource.addView(tableRow);
            }
        }
    }

    /**
     * tvResultCount2 and tvResultCount3 show the same total, and the question count also appears
     * twice.
     */
    public void setData5() {
        tvResultCount2.setText("" + analysisTaskData.getResultCount());
        tvResultCount3.setText("" + analysisTaskData.getResultCount());
        tvQuestionCount2.setText("" + analysisTaskData.getQuestionCount());
        tvNoteCount2.setText("" + analysisTaskData.getNoteCount());
        tvQuestionCount3.setText("" + analysisTaskData.getQuestionCount());
        tvAnswerQuestionCount.setText("" + analysisTaskData.getQuestionAnswerCount());
    }

    /**
     * One row per homework, in the same order as the homework table, with a three-column layout.
     */
    public void setTable5() {
        tableResult.removeAllViews();
        TableRow headRow = new TableRow(this);
        setTableHeadRow(headRow, "所属作业", "f");
        setTableHeadRow(headRow, "提问/解答", "c");
        setTableHeadRow(headRow, "笔记", "l");
        tableResult.addView(headRow);
        for (int i = 0; i < analysisTaskData.getHomeworkList().size(); i++) {
            Homework homework = analysisTaskData.getHomeworkList().get(i);
            TableRow tableRow = new TableRow(this);
            setTableDataRow(tableRow, homework.getName(), true);
            // Questions and answers share one cell, formatted like "3 / 1".
            setTableDataRow(tableRow, homework.getQuestionCount() + " / " + homework.getQuestionAnswerCount(), false);
            setTableDataRow(tableRow, "" + homework.getNoteCount(), false);
            tableResult.addView(tableRow);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the spinner's adapter holds Subject items; any other item type fails this cast.
        Subject subject = (Subject) parent.getAdapter().getItem(position);
        subjectCode = subject.getSubjectCode();
        getData();
    }

    /**
     * Keeps the current subject and data when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so registration repeats each time the screen returns to the
        // foreground. The matching removal happens only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity from the app-level tracking on the way out, after the parent's
        // own teardown.
        ProjectApp.removeActivity(this);
    }
}
