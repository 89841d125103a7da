/*
 * Shows a student's study analysis for one task picked from the tasks in a date range and a
 * subject. Opening the screen or changing the subject, week or day triggers getTask. getTask
 * fetches the task list, selects the first task and builds the tab strip. Each task selection
 * calls getData, whose result is stored in analysisTaskData and then drawn, in a fixed order, into
 * summary labels, four tables and a grouped bar chart. taskId, task and taskList are the shared
 * selection state. taskId 0 means nothing is selected, and detail rendering requires
 * analysisTaskData to be set first.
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
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Analysis.AnalysisTaskDetailData;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskCourse;
import com.renletix.aixuebenstu.model.task.TaskExamAnswer;
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.model.task.TaskResource;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.ui.widget.newv.MyMarkerView;
import com.renletix.aixuebenstu.ui.widget.newv.TaskItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The spinner callback interface offers a second way to change the subject besides the base
 * class's selectSubject hook, and both lead to getTask.
 */
public class AnalysisTaskDetailActivity extends AnalysisBaseActivity implements AdapterView.OnItemSelectedListener
{
    /**
     * The three weight labels are written through the base class helper setTextViewWeight with the
     * three weight values from the detail data.
     */
    @Bind(R.id.tvWeight1)
    TextView tvWeight1;
    @Bind(R.id.tvWeight2)
    TextView tvWeight2;
    @Bind(R.id.tvWeight3)
    TextView tvWeight3;
    /**
     * The container for the task tab strip is emptied and refilled by initTabControlView, and is
     * also emptied when a range has no tasks.
     */
    @Bind(R.id.llTab)
    LinearLayout llTab;
    /**
     * The grouped bar chart compares five answer counts across two question groups. Its settings
     * are applied and its data replaced on every detail load.
     */
    @Bind(R.id.barChart)
    BarChart chart;
    /**
     * Each table is cleared and rebuilt from the detail response by its own setTable method, so
     * the rows always reflect the latest task only.
     */
    @Bind(R.id.tableCourse)
    TableLayout tableCourse;
    @Bind(R.id.tableResource)
    TableLayout tableResource;
    @Bind(R.id.tableExam)
    TableLayout tableExam;
    @Bind(R.id.tableResult)
    TableLayout tableResult;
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
    /**
     * The left items form a section index whose taps scroll svRight to the right item with the
     * same number.
     */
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
     * The right pane is hidden when the chosen range has no tasks and shown again once a detail
     * load succeeds.
     */
    @Bind(R.id.svRight)
    ScrollView svRight;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvEndCount)
    TextView tvEndCount;
    @Bind(R.id.tvTaskEBookCounnt)
    TextView tvTaskEBookCounnt;
    @Bind(R.id.tvTaskResourceCount)
    TextView tvTaskResourceCount;
    @Bind(R.id.tvTaskCourseCount)
    TextView tvTaskCourseCount;
    @Bind(R.id.tvStudyTime)
    TextView tvStudyTime;
    @Bind(R.id.tvWatchRate)
    TextView tvWatchRate;
    @Bind(R.id.tvWatchEBookCount)
    TextView tvWatchEBookCount;
    @Bind(R.id.tvWatchResourceRate)
    TextView tvWatchResourceRate;
    @Bind(R.id.tvWatchResourceCount)
    TextView tvWatchResourceCount;
    @Bind(R.id.tvWatchCourseCount)
    TextView tvWatchCourseCount;
    @Bind(R.id.tvWatchCourseFinishCount)
    TextView tvWatchCourseFinishCount;
    @Bind(R.id.tvTaskCount2)
    TextView tvTaskCount2;
    @Bind(R.id.tvStudyTime2)
    TextView tvStudyTime2;
    @Bind(R.id.tvWatchCourseTime)
    TextView tvWatchCourseTime;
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
    @Bind(R.id.ivFinish)
    ImageView ivFinish;
    @Bind(R.id.tvFinishMsg)
    TextView tvFinishMsg;
    @Bind(R.id.tvExamAnswerCount4)
    TextView tvExamAnswerCount4;
    @Bind(R.id.tvExamAnswerMarkCount)
    TextView tvExamAnswerMarkCount;
    @Bind(R.id.tvExamAnswerRightCount2)
    TextView tvExamAnswerRightCount2;
    @Bind(R.id.tvExamAnswerRightRate2)
    TextView tvExamAnswerRightRate2;
    @Bind(R.id.tvGroupStudyTime)
    TextView tvGroupStudyTime;
    @Bind(R.id.tvGroupStatus)
    TextView tvGroupStatus;
    @Bind(R.id.tvResultCount2)
    TextView tvResultCount2;
    @Bind(R.id.tvResultCount3)
    TextView tvResultCount3;
    @Bind(R.id.tvFeedbackCount2)
    TextView tvFeedbackCount2;
    @Bind(R.id.tvDiscussCount2)
    TextView tvDiscussCount2;
    @Bind(R.id.tvQuestionCount2)
    TextView tvQuestionCount2;
    @Bind(R.id.tvNoteCount2)
    TextView tvNoteCount2;
    @Bind(R.id.tvQuestionCount3)
    TextView tvQuestionCount3;
    @Bind(R.id.tvFeedbackCount3)
    TextView tvFeedbackCount3;
    @Bind(R.id.tvAnswerQuestionCount)
    TextView tvAnswerQuestionCount;
    @Bind(R.id.tvAnswerFeedbackCount)
    TextView tvAnswerFeedbackCount;

    /**
     * Starts the screen for a date range. The two dates travel as Serializable extras under the
     * keys that initView reads back, so the keys here and there must stay identical.
     */
    public static void actionStart(Context context, Date startDate, Date endDate) {
        Intent intent = new Intent(context, AnalysisTaskDetailActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        context.startActivity(intent);
    }


    /**
     * The task list is replaced by the response list on each successful getTask, and the tab view
     * is built from it.
     */
    List<Task> taskList = new ArrayList<>();

    /**
     * Holds the last detail response. Every setData, setTable and chart method reads it without a
     * null check, so they are only called from getData's success path.
     */
    AnalysisTaskDetailData analysisTaskData;

    private TaskItemView tabView;

    /**
     * Zero stands for no selected task: it is set when a range returns no tasks, and tvDetail1
     * refuses to open a task while it holds.
     */
    private long taskId = 0;

    Task task;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_task_detail;
    }

    /**
     * The base class sets up its views first. The range comes from the launch intent and is then
     * shown through the base class's changeDate before any request is made.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getSerializableExtra returns null when the extra is absent, so a launch that does not go
        // through actionStart leaves both range dates null.
        startWeekDate = (Date) getIntent().getSerializableExtra("startDate");
        endWeekDate = (Date) getIntent().getSerializableExtra("endDate");
        changeDate();
        tvTitle.setText("任务学情详细");
    }

    /**
     * The first task list request is sent once the views exist; its success path then requests the
     * detail of the first task.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getTask();
    }

    /**
     * The subject code is stored in the inherited field before getTask, because getTask sends that
     * field as the subjectCode parameter.
     */
    @Override
    protected void selectSubject(Subject subject) {
        subjectCode = subject.getSubjectCode();
        getTask();
    }

    /**
     * The old tab view is removed before the new one is added, so only one strip shows. The
     * current taskId is passed in so the new strip starts on the auto-selected task.
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        tabView = new TaskItemView(this, taskList, taskId, true, new TaskItemView.ITabClickListener() {
            @Override
            public void onClick(Task task) {
                // The id and the Task object are updated together before getData, because getData
                // sends taskId and tvDetail1 opens task.
                taskId = task.getId();
                AnalysisTaskDetailActivity.this.task = task;
                getData();
            }
        });
        llTab.addView(tabView);

    }

    /**
     * All twelve clickable ids from the binder arrive here. Range changes refetch tasks, section
     * taps only scroll and restyle, and the two header taps swap visible panels.
     */
    @OnClick({R.id.ivPre, R.id.ivNext, R.id.llChangeWeek, R.id.llChangeDate, R.id.llLeftItem1, R.id.llLeftItem2, R.id.llLeftItem3, R.id.llLeftItem4, R.id.llLeftItem5, R.id.llResultInfo, R.id.llExamInfo, R.id.tvDetail1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPre:
                // In week mode (type 1) both ends move by seven days and are snapped to week
                // bounds. For example, a range starting on a Wednesday moves seven days back and
                // then snaps to that week's start. In any other mode both ends move back one day.
                if(type == 1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, -7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, -7));
                }
                else {
                    startWeekDate = CommonUtils.addDay(startWeekDate, -1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, -1);
                }
                // changeDate refreshes the shown range before getTask, and getTask reads the
                // updated startWeekDate and endWeekDate.
                changeDate();
                getTask();
                break;

            case R.id.ivNext:
                if(type == 1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, 7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, 7));
                }
                else {
                    startWeekDate = CommonUtils.addDay(startWeekDate, 1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, 1);
                }
                changeDate();
                getTask();
                break;

            // Week mode resets the range to the current week. It styles the week switch as
            // selected and the day switch as unselected, the mirror image of the day branch below.
            case R.id.llChangeWeek:
                type = 1;
                startWeekDate = CommonUtils.getWeekStart();
                endWeekDate = CommonUtils.getWeekEnd();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.analysis_item_title));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeDate.setTextColor(getResources().getColor(R.color.white));
                changeDate();
                getTask();
                break;

            case R.id.llChangeDate:
                type = 2;
                // Day mode sets both ends to the current moment, so the range covers a single day
                // as formatted by StringUtil.dateToString.
                startWeekDate = new Date();
                endWeekDate = new Date();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.white));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeDate.setTextColor(getResources().getColor(R.color.analysis_item_title));
                changeDate();
                getTask();
                break;

            // changePosition first resets all five left items to the normal background. The tapped
            // item is highlighted after that call, so the highlight is not overwritten.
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

            // The result header and the exam header act as tabs. The tapped header gets the title
            // background, the other loses it, and the two panel pairs swap between VISIBLE and
            // GONE.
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

            // The task is opened only when one is selected. The Task object set with taskId goes
            // to TaskActivity with request code 0.
            case R.id.tvDetail1:
                if(taskId == 0) {
                    CommonUtils.showToast("请选择任务");
                }
                else {
                    TaskActivity.actionStartForResult(this, task, 0);
                }
                break;
        }
    }

    /**
     * Clears the highlight on every left item and scrolls the right pane to the given view. getTop
     * is measured within the view's parent, so the scroll lands on the item only if that parent is
     * the scroll view's direct content.
     */
    private void changePosition(View view) {
        llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem4.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem5.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        int y = view.getTop();
        svRight.smoothScrollTo(0, y);
    }

    /**
     * Requests the tasks for the inherited subjectCode and the current range. The dates are
     * formatted with StringUtil.dateToString, and the request goes to the task list endpoint
     * through the base class's httpClient and BaseHandler.
     */
    private void getTask() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("StartDate", StringUtil.dateToString(startWeekDate));
        params.put("EndDate", StringUtil.dateToString(endWeekDate));
        httpClient.post("/analysis/GetTaskList", params, new BaseHandler<List<Task>>() {
            @Override
            public BaseResult getBaseResult(String content) {
                // fastjson needs the TypeReference subclass to keep the generic List<Task> type,
                // so the data field is parsed into Task objects.
                BaseResult<List<Task>> baseResult = JSON.parseObject(content, new TypeReference<BaseResult<List<Task>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<Task> response, Header[] headers) {
                taskList = response;
                // On an empty list the previous tabs and selection are cleared, the details (tables
                // and chart, refilled by the next detail) are hidden and a toast is shown.
                if (taskList.size() > 0) {
                    // The first task is auto-selected: its id and object become the selection, the
                    // tabs are rebuilt around it, and its detail is requested.
                    taskId = taskList.get(0).getId();
                    task = taskList.get(0);
                    initTabControlView();
                    getData();
                } else {
                    taskId = 0;
                    task = null;
                    llTab.removeAllViews();
                    svRight.setVisibility(View.INVISIBLE);
                    CommonUtils.showToast("当前时间段无任务");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Requests the analysis detail for taskId. On success the response replaces analysisTaskData
     * and the whole right pane is redrawn from it.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        httpClient.post("/analysis/GetAnalysisTaskById", params, new BaseHandler<AnalysisTaskDetailData>() {
            @Override
            public BaseResult getBaseResult(String content) {
                BaseResult<AnalysisTaskDetailData> baseResult = JSON.parseObject(content, new TypeReference<BaseResult<AnalysisTaskDetailData>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(AnalysisTaskDetailData response, Header[] headers) {
                analysisTaskData = response;
                // The pane is made visible again because an earlier empty task list may have
                // hidden it.
                svRight.setVisibility(View.VISIBLE);
                // Each setData and setTable step reads the fresh analysisTaskData. The chart
                // settings go before the chart data so the axis and legend setup is in place when
                // setBarChartData groups the bars.
                setData1();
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

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Fills the overview labels. The finish flag picks the completion texts. An end time before
     * now marks the task as closed, otherwise as running, so getEndTime must not be null.
     */
    public void setData1() {
        if(analysisTaskData.isFinish()) {
            tvTaskCount2.setText("已经完成");
            tvFinishMsg.setText("任务已完成");
        }
        else {
            tvTaskCount2.setText("还未完成");
            tvFinishMsg.setText("任务未完成");
        }
        if(analysisTaskData.getEndTime().before(new Date())) {
            tvEndTime.setText("任务结束时间：" + StringUtil.dateToString(analysisTaskData.getEndTime()) + "，当前任务已截止");
        }
        else {
            tvEndTime.setText("任务结束时间：" + StringUtil.dateToString(analysisTaskData.getEndTime()) + "，当前任务进行中");
        }
        setTextViewWeight(tvWeight1, analysisTaskData.getWeight1());
        setTextViewWeight(tvWeight2, analysisTaskData.getWeight2());
        setTextViewWeight(tvWeight3, analysisTaskData.getWeight3());
        // These labels show the task's content totals despite their names: tvFinishCount gets the
        // course count, tvNotFinishCount the resource count, tvStudyCount the e-book count and
        // tvEndCount the exam count, each with its own unit suffix.
        tvFinishCount.setText(analysisTaskData.getCourseCount() + "个");
        tvNotFinishCount.setText(analysisTaskData.getResourceCount() + "份");
        tvStudyCount.setText(analysisTaskData.geteBookCount() + "份");
        tvEndCount.setText(analysisTaskData.getExamCount() + "题");
        tvStudyTime.setText(analysisTaskData.getStudyTime() + "");
        tvStudyTime2.setText(analysisTaskData.getStudyTime() + "");
        tvCourseTime.setText(analysisTaskData.getCourseTime() + "");
        tvExamTime.setText(analysisTaskData.getExamTime() + "");
        tvResourceTime.setText(analysisTaskData.getResourceTime() + "");
        tvResultCount.setText(analysisTaskData.getResultCount() + "");
        tvExamAnswerCount.setText(analysisTaskData.getExamAnswerCount() + "");
        tvQuestionCount.setText("个人提问 " + analysisTaskData.getQuestionCount());
        tvNoteCount.setText("学习笔记 " + analysisTaskData.getNoteCount());
        tvFeedbackCount.setText("任务反馈 " + analysisTaskData.getFeedbackCount());
        tvDiscussCount.setText("参与讨论 " + analysisTaskData.getDiscussCount());
        // The group study time and group status are passed straight to setText without string
        // concatenation, unlike the numeric values around them.
        tvGroupStudyTime.setText(analysisTaskData.getGroupStudyTime());
        tvGroupStatus.setText(analysisTaskData.getGroupStatus());
        tvExamRightCount.setText("正确数 " + analysisTaskData.getExamAnswerRightCount());
        tvExamErrorCount.setText("错题数 " + analysisTaskData.getExamAnswerErrorCount());
        tvExamRightRate.setText("正确率 " + analysisTaskData.getExamAnswerRightRate());
        tvExamErrorRate.setText("错误率 " + analysisTaskData.getExamAnswerErrorRate());
    }

    /**
     * Fills the course section: counts as plain numbers, the watch rate with its label prefix, and
     * the watch time as given.
     */
    private void setData2() {
        tvTaskCourseCount.setText(analysisTaskData.getCourseCount() + "");
        tvWatchCourseCount.setText(analysisTaskData.getWatchCourseCount() + "");
        tvWatchCourseFinishCount.setText(analysisTaskData.getWatchCourseFinishCount() + "");
        tvWatchRate.setText("观看率 " + analysisTaskData.getWatchRate());
        tvWatchCourseTime.setText(analysisTaskData.getWatchTime());
    }

    /**
     * Rebuilds the course table. Clearing first keeps a reload from stacking rows. The header is
     * added, then one row per course with name, length, watched time and a status icon. The header
     * position codes follow the pattern "f" first, "c" middle, "l" last.
     */
    private void setTable2() {
        tableCourse.removeAllViews();
        TableRow tableRow1 = new TableRow(this);
        setTableHeadRow(tableRow1, "视频名称", "f");
        setTableHeadRow(tableRow1, "视频时长", "c");
        setTableHeadRow(tableRow1, "观看时长", "c");
        setTableHeadRow(tableRow1, "状态", "l");
        tableCourse.addView(tableRow1);

        for (int i = 0; i < analysisTaskData.getCourseList().size(); i++) {
            TaskCourse taskCourse = analysisTaskData.getCourseList().get(i);
            TableRow tableRow2 = new TableRow(this);
            setTableDataRow(tableRow2, taskCourse.getName(), true);
            setTableDataRow(tableRow2, taskCourse.getTimeStr(), false);
            setTableDataRow(tableRow2, taskCourse.getWatchTimeStr(), false);
            // A course counts as watched when getWatchCount is above zero. For example, 1 gives
            // the finished icon, and 0 or a negative value gives the plain watch icon.
            if(taskCourse.getWatchCount() > 0) {
                setTableImgRow(tableRow2, getResources().getDrawable(R.drawable.analysis_course_watch_finish));
            }
            else {
                setTableImgRow(tableRow2, getResources().getDrawable(R.drawable.analysis_course_watch));
            }
            tableCourse.addView(tableRow2);
        }

    }

    /**
     * Fills the resource section with the resource and e-book totals, the view rate with its
     * prefix, and the viewed counts.
     */
    private void setData3() {
        tvTaskResourceCount.setText(analysisTaskData.getResourceCount() + "");
        tvTaskEBookCounnt.setText(analysisTaskData.geteBookCount() + "");
        tvWatchResourceRate.setText("查看率 " + analysisTaskData.getWatchResourceRate());
        tvWatchResourceCount.setText(analysisTaskData.getWatchResourceCount() + "");
        tvWatchEBookCount.setText(analysisTaskData.getWatchEbookCount() + "");
    }

    /**
     * Rebuilds the resource table: the header row, then every resource row, then every e-book row.
     * Each row carries the same status icon whatever was viewed.
     */
    private void setTable3() {
        tableResource.removeAllViews();
        TableRow tableRow1 = new TableRow(this);
        setTableHeadRow(tableRow1, "资源名称", "f");
        setTableHeadRow(tableRow1, "类型", "c");
        setTableHeadRow(tableRow1, "状态", "l");
        tableResource.addView(tableRow1);

        for (int i = 0; i < analysisTaskData.getResourceList().size(); i++) {
            TaskResource taskResource = analysisTaskData.getResourceList().get(i);
            TableRow tableRow2 = new TableRow(this);
            setTableDataRow(tableRow2, taskResource.getName(), true);
            setTableDataRow(tableRow2, "资源", false);
            setTableImgRow(tableRow2, getResources().getDrawable(R.drawable.analysis_course_watch));
            tableResource.addView(tableRow2);
        }

        for (int i = 0; i < analysisTaskData.getEbookList().size(); i++) {
            LessonEbook ebook = analysisTaskData.getEbookList().get(i);
            TableRow tableRow2 = new TableRow(this);
            setTableDataRow(tableRow2, ebook.getEbookName(), true);
            setTableDataRow(tableRow2, "电子书", false);
            setTableImgRow(tableRow2, getResources().getDrawable(R.drawable.analysis_course_watch));
            tableResource.addView(tableRow2);
        }
    }

    /**
     * Sets the chart's look: no shadows or grid background, values above the bars, no pinch zoom,
     * and a marker view. The x labels come from the index, where 0 gives the objective-question
     * label and any other index the subjective one. The left axis starts at zero, and the right
     * axis and description are off.
     */
    private void setBarChart() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        // The marker is given the chart so it can keep itself inside the chart bounds when a bar
        // is highlighted.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(2);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int index = (int)value;
                if(index == 0) {
                    return "客观题";
                }
                else {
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
     * Builds five data sets, one per answer measure, each with one bar per question group. The
     * bars are grouped with bar width 0.1, group space 0.1 and bar space 0.08, so a group is 5 ×
     * (0.1 + 0.08) + 0.1 = 1.0 wide and the axis spans 0 to 2.
     */
    private void setBarChartData() {
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

        dataSets.add(getBarValueList(0, "总题数", R.color.analysis_chart_color1));
        dataSets.add(getBarValueList(1, "答题数", R.color.analysis_chart_color2));
        dataSets.add(getBarValueList(2, "未答题", R.color.analysis_chart_color3));
        dataSets.add(getBarValueList(3, "正确数", R.color.analysis_chart_color4));
        dataSets.add(getBarValueList(4, "错误数", R.color.analysis_chart_color5));

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Bar values are cut to whole numbers by the int cast, so 3.7 is drawn as "3".
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                float x = barEntry.getX();
                float y = barEntry.getY();
                return String.valueOf((int)y);
            }
        });

        chart.setData(data);
        chart.notifyDataSetChanged();

        // specify the width each bar should have
        chart.getBarData().setBarWidth(0.1f);

        chart.getXAxis().setAxisMinimum(0);
        // The maximum is two group widths from zero, one per question group, matching the two
        // entries each data set holds.
        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(0.1f, 0.08f) * 2);
        chart.groupBars(0, 0.1f, 0.08f);

        chart.invalidate();
    }

    /**
     * Makes one data set from the i-th entry of both chart lists, at x 0 and x 1. Both lists need
     * at least five entries, since indexes 0 to 4 are read. The color argument is a resource id
     * resolved here.
     */
    private BarDataSet getBarValueList(int i, String name, int color) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        values.add(new BarEntry(0, analysisTaskData.getChartDataList1().get(i).getValue()));
        values.add(new BarEntry(1, analysisTaskData.getChartDataList2().get(i).getValue()));
        BarDataSet d = new BarDataSet(values, name);
        d.setColor(getResources().getColor(color));
        d.setDrawIcons(false);
        return d;
    }

    /**
     * Fills the exam answer section. The same answer count, right count and right rate are copied
     * into the several labels that show them.
     */
    private void setData4() {
        tvExamAnswerCount2.setText(analysisTaskData.getExamAnswerCount() + "");
        tvExamAnswerCount3.setText(analysisTaskData.getExamAnswerCount() + "");
        tvExamAnswerCount4.setText(analysisTaskData.getExamAnswerCount() + "");
        tvExamAnswerRate.setText("答题率 " + analysisTaskData.getExamAnswerRate());
        tvExamAnswerRightCount.setText(analysisTaskData.getExamAnswerRightCount() + "");
        tvExamAnswerRightCount2.setText(analysisTaskData.getExamAnswerRightCount() + "");
        tvExamAnswerRightRate.setText(analysisTaskData.getExamAnswerRightRate() + "");
        tvExamAnswerRightRate2.setText(analysisTaskData.getExamAnswerRightRate() + "");
        tvExamAnswerMarkCount.setText(analysisTaskData.getExamAnswerMarkCount() + "");
    }

    /**
     * Rebuilds the exam table with one row per answer. Type 1 is labelled as a choice question and
     * any other type as subjective. An empty answer or right answer is replaced by the text
     * pointing to an attachment.
     */
    private void setTable4() {
        tableExam.removeAllViews();
        TableRow tableRow1 = new TableRow(this);
        setTableHeadRow(tableRow1, "题型", "f");
        setTableHeadRow(tableRow1, "你的答案", "c");
        setTableHeadRow(tableRow1, "正确答案", "c");
        setTableHeadRow(tableRow1, "批改结果", "l");
        tableExam.addView(tableRow1);

        for (int i = 0; i < analysisTaskData.getExamAnswerList().size(); i++) {
            TaskExamAnswer taskExamAnswer = analysisTaskData.getExamAnswerList().get(i);
            TableRow tableRow2 = new TableRow(this);
            setTableDataRow(tableRow2,taskExamAnswer.getType() == 1 ? "选择题" : "主观题", false);
            setTableDataRow(tableRow2, StringUtil.isNotEmpty(taskExamAnswer.getResult()) ? taskExamAnswer.getResult() : "见附件", false);
            setTableDataRow(tableRow2,StringUtil.isNotEmpty(taskExamAnswer.getRightResult()) ? taskExamAnswer.getRightResult() : "见附件", false);
            // The icon is chosen in order. A right answer gets the yes icon. A wrong answer of
            // type 1 or 3 gets the no icon. Any other type gets the no icon once getModifyUserId
            // is non-zero and the not-marked icon while it is 0. For example, type 2, not right
            // and user id 0 gives not-marked.
            if(taskExamAnswer.isRight) {
                setTableImgRow(tableRow2, getResources().getDrawable(R.drawable.analysis_yes));
            }
            else if(taskExamAnswer.getType() == 1 || taskExamAnswer.getType() == 3) {
                setTableImgRow(tableRow2, getResources().getDrawable(R.drawable.analysis_no));
            }
            else {
                if(taskExamAnswer.getModifyUserId() != 0) {
                    setTableImgRow(tableRow2, getResources().getDrawable(R.drawable.analysis_no));
                }
                else {
                    setTableImgRow(tableRow2, getResources().getDrawable(R.drawable.analysis_paper_not_mark));
                }
            }
            tableExam.addView(tableRow2);
        }
    }

    /**
     * Fills the result section's plain counts, repeating the result, question and feedback counts
     * in the labels that show them twice.
     */
    public void setData5() {
        tvResultCount2.setText(analysisTaskData.getResultCount() + "");
        tvResultCount3.setText(analysisTaskData.getResultCount() + "");
        tvQuestionCount2.setText(analysisTaskData.getQuestionCount() + "");
        tvNoteCount2.setText(analysisTaskData.getNoteCount() + "");
        tvFeedbackCount2.setText(analysisTaskData.getFeedbackCount() + "");
        tvDiscussCount2.setText(analysisTaskData.getDiscussCount() + "");
        tvQuestionCount3.setText(analysisTaskData.getQuestionCount() + "");
        tvAnswerQuestionCount.setText(analysisTaskData.getAnswerQuestionCount() + "");
        tvFeedbackCount3.setText(analysisTaskData.getFeedbackCount() + "");
    }

    /**
     * Rebuilds the question table with the question in the first column. The second column holds
     * the teacher's answer text, or an image placeholder when the answer is empty.
     */
    public void setTable5() {
        tableResult.removeAllViews();
        TableRow tableRow1 = new TableRow(this);
        setTableHeadRow(tableRow1, "问题", "f");
        setTableHeadRow(tableRow1, "老师解答", "l");
        tableResult.addView(tableRow1);

        for (int i = 0; i < analysisTaskData.getQuestionList().size(); i++) {
            TaskQuestion taskQuestion = analysisTaskData.getQuestionList().get(i);
            TableRow tableRow2 = new TableRow(this);
            setTableDataRow(tableRow2,taskQuestion.getAskContent(), true);
            if(StringUtil.isNotEmpty(taskQuestion.getAnswerContent())) {
                setTableDataRow(tableRow2,taskQuestion.getAnswerContent(), false);
            }
            else {
                setTableImgRow(tableRow2,getResources().getDrawable(R.drawable.analysis_zanweijieda));
            }
            tableResult.addView(tableRow2);

        }
    }

    /**
     * The adapter item at the chosen position is cast to Subject, so the spinner's adapter must
     * hold Subject objects. The task list is then reloaded for that subject.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        subjectCode = ((Subject)(parent.getAdapter().getItem(position))).getSubjectCode();
        getTask();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The activity is added to the ProjectApp registry on every resume and removed only when
     * destroyed.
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
