/*
 * Shows the analysis of one homework at a time, for a date range and subject. getTask loads the
 * homework list for the inherited subjectCode, startWeekDate and endWeekDate, selects the first
 * entry into taskId and builds a tab strip. getData then loads the analysis for taskId, and its
 * success handler stores homework and analysisTaskData and fills each panel. Clicks shift the
 * range by weeks or days, switch homework through the tabs, scroll the right-hand panel to a
 * section or open the selected homework. The fill methods are called only from getData's success
 * handler, after both fields are set.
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
import com.renletix.aixuebenstu.model.Analysis.AnalysisHomeworkDetailData;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkCourse;
import com.renletix.aixuebenstu.model.homework.HomeworkResource;
import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.ui.homework.HomeworkActivity;
import com.renletix.aixuebenstu.ui.widget.newv.HomeworkItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 作业学情
 */
public class AnalysisHomeworkDetailActivity extends AnalysisBaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Replaced by a new strip on every successful list load.
     */
    private HomeworkItemView tabView;

    /**
     * Replaced wholesale by each getTask response and handed to the tab view.
     */
    List<Homework> homeworkList = new ArrayList<>();
    /**
     * Id of the selected homework. 0 means none is selected, and the detail button checks for that
     * before it opens anything.
     */
    private long taskId = 0;

    @Bind(R.id.tvWeight1)
    TextView tvWeight1;
    @Bind(R.id.tvWeight2)
    TextView tvWeight2;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvStudyTime)
    TextView tvStudyTime;
    @Bind(R.id.tvStudyTime1)
    TextView tvStudyTime1;
    @Bind(R.id.tvStudyTime2)
    TextView tvStudyTime2;
    @Bind(R.id.tvResultCount)
    TextView tvResultCount;
    @Bind(R.id.llFinish)
    LinearLayout llFinish;
    @Bind(R.id.llNotFinish)
    LinearLayout llNotFinish;
    @Bind(R.id.tvFinishTime)
    TextView tvFinishTime;
    @Bind(R.id.tvMarkStatus)
    TextView tvMarkStatus;
    @Bind(R.id.tvClassPassRate)
    TextView tvClassPassRate;
    @Bind(R.id.tvClassPassType)
    TextView tvClassPassType;
    @Bind(R.id.tvClassPassMsg)
    TextView tvClassPassMsg;
    @Bind(R.id.tvQuestionCount)
    TextView tvQuestionCount;
    @Bind(R.id.tvQuestionAnswerCount)
    TextView tvQuestionAnswerCount;
    @Bind(R.id.tvNoteCount)
    TextView tvNoteCount;
    @Bind(R.id.ivFinish)
    ImageView ivFinish;
    @Bind(R.id.tvFinishMsg)
    TextView tvFinishMsg;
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
    @Bind(R.id.svRight)
    ScrollView svRight;
    @Bind(R.id.llLeftItem1)
    LinearLayout llLeftItem1;
    @Bind(R.id.llLeftItem2)
    LinearLayout llLeftItem2;
    @Bind(R.id.llLeftItem3)
    LinearLayout llLeftItem3;
    @Bind(R.id.llLeftItem5)
    LinearLayout llLeftItem5;
    @Bind(R.id.llRightItem1)
    LinearLayout llRightItem1;
    @Bind(R.id.llRightItem2)
    LinearLayout llRightItem2;
    @Bind(R.id.llRightItem3)
    LinearLayout llRightItem3;
    @Bind(R.id.llRightItem5)
    LinearLayout llRightItem5;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    // 作业对象
    Homework homework;

    // 任务统计数据
    AnalysisHomeworkDetailData analysisTaskData;

    /**
     * Both dates travel as Serializable extras under the keys that initView reads back, so the two
     * places must keep the same key names.
     */
    public static void actionStart(Context context, Date startDate, Date endDate) {
        Intent intent = new Intent(context, AnalysisHomeworkDetailActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_homework_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Missing extras give null dates. The dates are read before changeDate and the first
        // request so that both use the caller's range.
        startWeekDate = (Date) getIntent().getSerializableExtra("startDate");
        endWeekDate = (Date) getIntent().getSerializableExtra("endDate");
        changeDate();
        tvTitle.setText("作业学情详细");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads the list once on start; the detail request follows from its success handler.
        getTask();
    }

    @Override
    protected void selectSubject(Subject subject) {
        // Stores the new subject before reloading, because getTask sends the current subjectCode.
        subjectCode = subject.getSubjectCode();
        getTask();
    }

    private void initTabControlView() {
        // Clears the previous strip so that reloading the list doesn't add a second one.
        llTab.removeAllViews();
        // Receives the current list and the id just chosen in getTask. A tab click changes only
        // taskId and reloads the detail, leaving the list and the date range as they are.
        tabView = new HomeworkItemView(this, homeworkList, taskId, true, new HomeworkItemView.ITabClickListener() {
            @Override
            public void onClick(Homework homework) {
                taskId = homework.getId();
                getData();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * Each id here must also get a listener from the view binder; the switch below branches on the
     * clicked view's id.
     */
    @OnClick({R.id.llChangeWeek, R.id.llChangeDate, R.id.ivPre, R.id.ivNext,
            R.id.llLeftItem1, R.id.llLeftItem2, R.id.llLeftItem3, R.id.llLeftItem5, R.id.tvDetail1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llChangeWeek:
                // type 1 marks week mode, which ivPre and ivNext read. The week pill gets the
                // filled background and the date pill the outlined one.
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
                // Day mode sets start and end to the current date; the two pills swap backgrounds
                // and text colours.
                type = 2;
                startWeekDate = new Date();
                endWeekDate = new Date();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.white));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeDate.setTextColor(getResources().getColor(R.color.analysis_item_title));
                changeDate();
                getTask();
                break;
            case R.id.ivPre:
                if (type == 1) {
                    // In week mode each end moves seven days and is then snapped to the start or
                    // end of its week, so the range stays one whole week. For example, a week
                    // starting on day 8 of a month moves to the week starting on day 1.
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, -7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, -7));
                } else {
                    // Any type other than 1 moves both ends by one day, so a single-day range
                    // stays single-day. ivNext mirrors both branches with +7 and +1.
                    startWeekDate = CommonUtils.addDay(startWeekDate, -1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, -1);
                }
                changeDate();
                getTask();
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
                getTask();
                break;
            case R.id.llLeftItem1:
                // changePosition first resets all four left items to the default background, so
                // the highlight must be set after it. Swapping these two lines would leave no item
                // highlighted.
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
                // taskId is 0 before any list has loaded or after an empty one, so no homework is
                // opened then.
                if (taskId == 0) {
                    CommonUtils.showToast("请选择作业");
                    return;
                }
                // Passes the homework from the last detail response, with request code 0.
                HomeworkActivity.actionStartForResult(this, homework, 0);
                break;
        }
    }

    /**
     * Scrolls svRight so that the top of the given right-hand item sits at the top of the view.
     * getTop is measured from the item's parent, so the positions line up only when that parent is
     * the scroll view's content.
     */
    private void changePosition(LinearLayout view) {
        llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem5.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        int top = view.getTop();
        svRight.smoothScrollTo(0, top);
    }

    private void getTask() {
        // Sends the subject and the two range ends as strings formatted by StringUtil.
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("StartDate", StringUtil.dateToString(startWeekDate));
        params.put("EndDate", StringUtil.dateToString(endWeekDate));
        // getBaseResult parses the raw response. The TypeReference keeps the generic list type,
        // which a plain class literal would lose.
        httpClient.post("/analysis/GetHomeworkList", params, new BaseActivity.BaseHandler<List<Homework>>() {
            @Override
            public BaseResult<List<Homework>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Homework>>>() {
                });
            }

            @Override
            public void onSuccess(List<Homework> data, Header[] headers) {
                // A null list would throw on size(). An empty list shows a toast and clears the
                // previous tabs, taskId and panels.
                homeworkList = data;
                if (homeworkList.size() > 0) {
                    // The first homework becomes the selection before the tab strip is built, so
                    // the strip and the detail request agree on it.
                    taskId = homeworkList.get(0).getId();
                    initTabControlView();
                    getData();
                } else {
                    taskId = 0;
                    homework = null;
                    llTab.removeAllViews();
                    svRight.setVisibility(View.INVISIBLE);
                    CommonUtils.showToast("当前时间段无作业");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Requests the analysis for whichever homework taskId holds when the call is made.
        params.put("homeworkId", taskId);
        httpClient.post("/analysis/GetAnalysisHomeworkById", params, new BaseActivity.BaseHandler<AnalysisHomeworkDetailData>() {
            @Override
            public BaseResult<AnalysisHomeworkDetailData> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<AnalysisHomeworkDetailData>>() {
                });
            }

            @Override
            public void onSuccess(AnalysisHomeworkDetailData data, Header[] headers) {
                // Both fields are set before any fill method runs, because each of those methods
                // reads homework or analysisTaskData.
                analysisTaskData = data;
                homework = data.getHomework();
                // Shows again the panel that an empty list response hid.
                svRight.setVisibility(View.VISIBLE);
                // The fill calls follow the panel order: summary, courses, resources, then
                // questions.
                setData1();
                setData2();
                setTable2();
                setData3();
                setTable3();
                setData5();
                setTable5();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void setData1() {
        // A status of 0 means not submitted and takes the else branch; any other value is treated
        // as submitted. On the submitted path, a markStatus of -1 means not yet marked and shows
        // the class finish rate.
        if (homework.getStatus() != 0) {
            if (homework.getMarkStatus() == -1) {
                tvFinishMsg.setText("作业已提交");
                tvMarkStatus.setText("未批阅");
                tvClassPassType.setText("完成率为");
                tvClassPassRate.setText(analysisTaskData.getClassFinishRate());
                tvClassPassMsg.setText("，作业已完成，真棒！");
            } else {
                // markStatus 0 reads as pass, 1 as excellent and any other value as fail. For
                // example, 1 gives 优秀作业, 优秀 and the label 优秀率为. All three marked cases show the
                // class pass rate; only the label and the message differ.
                tvFinishMsg.setText(homework.getMarkStatus() == 0 ? "合格作业" : (homework.getMarkStatus() == 1 ? "优秀作业" : "作业不合格"));
                tvMarkStatus.setText(homework.getMarkStatus() == 0 ? "合格" : (homework.getMarkStatus() == 1 ? "优秀" : "不合格"));
                if (homework.getMarkStatus() == 0) {
                    tvClassPassType.setText("合格率为");
                    tvClassPassRate.setText(analysisTaskData.getClassPassRate());
                    tvClassPassMsg.setText("，作业合格，下次要更加努力哦！");
                } else if (homework.getMarkStatus() == 1) {
                    tvClassPassType.setText("优秀率为");
                    tvClassPassRate.setText(analysisTaskData.getClassPassRate());
                    tvClassPassMsg.setText("，你认真完成作业的样子好棒呀！");
                } else {
                    tvClassPassType.setText("合格率为");
                    tvClassPassRate.setText(analysisTaskData.getClassPassRate());
                    tvClassPassMsg.setText("，作业不合格，请继续努力！加油...");
                }
            }
            llFinish.setVisibility(View.VISIBLE);
            llNotFinish.setVisibility(View.GONE);
            tvFinishTime.setText(homework.getAnswerEndTimeStr());
        } else {
            tvFinishMsg.setText("作业未提交");
            llFinish.setVisibility(View.GONE);
            llNotFinish.setVisibility(View.VISIBLE);
            tvClassPassType.setText("完成率为");
            tvClassPassRate.setText(analysisTaskData.getClassFinishRate());
            tvClassPassMsg.setText("，请认真完成作业哦！加油... ");
        }
        // Compares the end time with the current moment to choose between the closed text and the
        // in-progress text.
        if (homework.getEndTime().before(new Date())) {
            tvEndTime.setText("作业结束时间：" + StringUtil.dateToString(homework.getEndTime()) + "，当前作业已截止");
        } else {
            tvEndTime.setText("作业结束时间：" + StringUtil.dateToString(homework.getEndTime()) + "，当前作业进行中");
        }
        setTextViewWeight(tvWeight1, analysisTaskData.getWeight1());
        setTextViewWeight(tvWeight2, analysisTaskData.getWeight2());
        // These three counts are the sizes of the homework's course, resource and ebook lists,
        // each with a unit suffix.
        tvFinishCount.setText(homework.getCourseList().size() + "个");
        tvNotFinishCount.setText(homework.getResourceList().size() + "份");
        tvStudyCount.setText(homework.getEbookList().size() + "份");
        // The empty-string prefix makes each argument a String, whatever type the getter returns,
        // so the CharSequence overload of setText is used.
        tvStudyTime.setText("" + analysisTaskData.getStudyTime());
        tvStudyTime1.setText("" + analysisTaskData.getStudyTime1());
        tvStudyTime2.setText("" + analysisTaskData.getStudyTime2());
        // The parentheses add the two counts before they are joined to the text. With 3 questions
        // and 2 notes this shows 5; without the parentheses it would show 32.
        tvResultCount.setText("" + (analysisTaskData.getQuestionCount() + analysisTaskData.getNoteCount()));
        tvQuestionCount.setText("个人提问 " + analysisTaskData.getQuestionCount());
        tvNoteCount.setText("作业笔记 " + analysisTaskData.getNoteCount());
        tvQuestionAnswerCount.setText("老师解答 " + analysisTaskData.getQuestionAnswerCount());
    }

    private void setData2() {
        // Shows the same course list size that setData1 puts into tvFinishCount.
        tvTaskCourseCount.setText("" + homework.getCourseList().size());
        tvWatchCourseCount.setText("" + analysisTaskData.getCourseWatchCount());
        tvWatchCourseFinishCount.setText("0");
        tvWatchRate.setText("观看率 " + analysisTaskData.getCourseWatchRate());
        tvWatchCourseTime.setText(analysisTaskData.getStudyTime1());
    }

    private void setTable2() {
        // Removing all rows first, header included, lets each detail load rebuild the table
        // instead of adding to the previous homework's rows.
        tableCourse.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "视频名称", "f");
        setTableHeadRow(tableRow, "视频时长", "c");
        setTableHeadRow(tableRow, "观看时长", "c");
        setTableHeadRow(tableRow, "状态", "l");
        tableCourse.addView(tableRow);
        // Adds one row per course, in list order. The watched-time cell and the status image are
        // the same for every row.
        for (int i = 0; i < homework.getCourseList().size(); i++) {
            HomeworkCourse course = homework.getCourseList().get(i);
            TableRow tableRow1 = new TableRow(this);
            setTableDataRow(tableRow1, course.getName(), true);
            setTableDataRow(tableRow1, course.getTimeStr(), false);
            setTableDataRow(tableRow1, "0秒", false);
            setTableImgRow(tableRow1, getResources().getDrawable(R.drawable.analysis_course_watch));
            tableCourse.addView(tableRow1);
        }
    }

    private void setData3() {
        tvTaskResourceCount.setText("" + homework.getResourceList().size());
        tvTaskEBookCounnt.setText("" + homework.getEbookList().size());
        tvWatchResourceRate.setText("查看率 " + analysisTaskData.getResourceWatchRate());
        tvWatchResourceCount.setText("" + analysisTaskData.getResourceWatchCount());
        tvWatchEBookCount.setText("0");
    }

    /**
     * Resources are listed first and ebooks after them, in the same table under one header. Only
     * the literal text in the type cell tells the two kinds apart.
     */
    private void setTable3() {
        tableResource.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "资源名称", "f");
        setTableHeadRow(tableRow, "类型", "c");
        setTableHeadRow(tableRow, "状态", "l");
        tableResource.addView(tableRow);
        for (int i = 0; i < homework.getResourceList().size(); i++) {
            HomeworkResource resource = homework.getResourceList().get(i);
            TableRow tableRow1 = new TableRow(this);
            setTableDataRow(tableRow1, resource.getName(), true);
            setTableDataRow(tableRow1, "资源", false);
            setTableImgRow(tableRow1, getResources().getDrawable(R.drawable.analysis_course_watch));
            tableResource.addView(tableRow1);
        }

        for (int i = 0; i < homework.getEbookList().size(); i++) {
            LessonEbook ebook = homework.getEbookList().get(i);
            TableRow tableRow1 = new TableRow(this);
            setTableDataRow(tableRow1, ebook.getEbookName(), true);
            setTableDataRow(tableRow1, "电子书", false);
            setTableImgRow(tableRow1, getResources().getDrawable(R.drawable.analysis_course_watch));
            tableResource.addView(tableRow1);
        }
    }

    public void setData5() {
        // Both totals use the same question-plus-note sum as tvResultCount in setData1.
        tvResultCount2.setText("" + (analysisTaskData.getQuestionCount() + analysisTaskData.getNoteCount()));
        tvResultCount3.setText("" + (analysisTaskData.getQuestionCount() + analysisTaskData.getNoteCount()));
        tvQuestionCount2.setText("" + analysisTaskData.getQuestionCount());
        tvNoteCount2.setText("" + analysisTaskData.getNoteCount());
        tvQuestionCount3.setText("" + analysisTaskData.getQuestionCount());
        tvAnswerQuestionCount.setText("" + analysisTaskData.getQuestionAnswerCount());
    }

    /**
     * Builds a two-column table of questions and teacher answers. A question with no answer text
     * gets an image in its answer cell instead of text.
     */
    public void setTable5() {
        tableResult.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "问题", "f");
        setTableHeadRow(tableRow, "老师解答", "l");
        tableResult.addView(tableRow);
        // Reads the question list from the analysis data rather than from homework, unlike the
        // other tables.
        for (int i = 0; i < analysisTaskData.getHomeworkQuestionList().size(); i++) {
            TaskQuestion question = analysisTaskData.getHomeworkQuestionList().get(i);
            TableRow tableRow1 = new TableRow(this);
            setTableDataRow(tableRow1, question.getAskContent(), true);
            if (StringUtil.isNotEmpty(question.getAnswerContent())) {
                setTableDataRow(tableRow1, question.getAnswerContent(), false);
            } else {
                setTableImgRow(tableRow1, getResources().getDrawable(R.drawable.analysis_zanweijieda));
            }
            tableResult.addView(tableRow1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app's activity list on every resume, not only on creation; onDestroy
        // removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Expects the adapter to hold Subject items. Like selectSubject, it stores the subject
        // code and reloads the list.
        Subject subject = (Subject) parent.getAdapter().getItem(position);
        subjectCode = subject.getSubjectCode();
        getTask();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
