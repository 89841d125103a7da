/*
 * Shows a detailed analysis of one lesson for a chosen date range and subject. A first server call
 * lists the lessons in that range and selects the first one as a tab. A second call fetches that
 * lesson's analysis, which fills summary texts, course, resource and progress tables, and per-item
 * exam or test question tables with bar charts. Date navigation, the subject picker and every tab
 * strip lead back into getLesson or getData, so each change queries the server again and redraws.
 * The fields lessonId, lesson, analysisTaskData, itemList, selectItem and selectItemType are
 * written by network callbacks and tab listeners and read by the render methods, so they must be
 * set before the method that draws from them runs.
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
import com.renletix.aixuebenstu.model.Analysis.AnalysisLessonData;
import com.renletix.aixuebenstu.model.Analysis.LessonAllResource;
import com.renletix.aixuebenstu.model.Analysis.LessonErrorAnalysis;
import com.renletix.aixuebenstu.model.Analysis.LessonItemErrorInfo;
import com.renletix.aixuebenstu.model.Analysis.LessonItemQuestion;
import com.renletix.aixuebenstu.model.Analysis.LessonTabItemType;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonCourse;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.ui.widget.newv.LessonItemTypeSubView;
import com.renletix.aixuebenstu.ui.widget.newv.LessonItemTypeView;
import com.renletix.aixuebenstu.ui.widget.newv.LessonItemView;
import com.renletix.aixuebenstu.ui.widget.newv.MyMarkerView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also acts as an AdapterView selection listener, so picking a subject reloads the lesson list.
 * The date fields, the day/week mode flag type, subjectCode, httpClient, tvTitle and the table
 * helpers are not declared here and come from AnalysisBaseActivity.
 */
public class AnalysisLessonDetailActivity extends AnalysisBaseActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.ivFinish)
    ImageView ivFinish;
    @Bind(R.id.tvFinishStatus)
    TextView tvFinishStatus;
    @Bind(R.id.tvFinishRate)
    TextView tvFinishRate;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.llTab)
    LinearLayout llTab;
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
    @Bind(R.id.tvWeight1)
    TextView tvWeight1;
    @Bind(R.id.tvWeight2)
    TextView tvWeight2;
    @Bind(R.id.tvWeight3)
    TextView tvWeight3;
    @Bind(R.id.tvItemCount)
    TextView tvItemCount;
    @Bind(R.id.tvLessonItemCount1)
    TextView tvLessonItemCount1;
    @Bind(R.id.tvLessonItemCount2)
    TextView tvLessonItemCount2;
    @Bind(R.id.tvLessonItemCount3)
    TextView tvLessonItemCount3;
    @Bind(R.id.tvStudyTime)
    TextView tvStudyTime;
    @Bind(R.id.tvStudyTime1)
    TextView tvStudyTime1;
    @Bind(R.id.tvStudyTime2)
    TextView tvStudyTime2;
    @Bind(R.id.tvStudyTime3)
    TextView tvStudyTime3;
    @Bind(R.id.tvStudyItemCount)
    TextView tvStudyItemCount;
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
    @Bind(R.id.tvLessonErrorCount)
    TextView tvLessonErrorCount;
    @Bind(R.id.tvFinishItemCount)
    TextView tvFinishItemCount;
    @Bind(R.id.tvItemCount5)
    TextView tvItemCount5;
    @Bind(R.id.tvFinishItemRate)
    TextView tvFinishItemRate;
    @Bind(R.id.tvFinishItemCount1)
    TextView tvFinishItemCount1;
    @Bind(R.id.tvFinishItemCount2)
    TextView tvFinishItemCount2;
    @Bind(R.id.tvFinishItemCount3)
    TextView tvFinishItemCount3;


    //资源
    @Bind(R.id.tvTaskResourceCount)
    TextView tvTaskResourceCount;
    @Bind(R.id.tvTaskEBookCounnt)
    TextView tvTaskEBookCounnt;
    @Bind(R.id.tvTaskMindMapCount)
    TextView tvTaskMindMapCount;
    @Bind(R.id.tvWatchResourceRate)
    TextView tvWatchResourceRate;
    @Bind(R.id.tvWatchResourceCount)
    TextView tvWatchResourceCount;
    @Bind(R.id.tvWatchEBookCount)
    TextView tvWatchEBookCount;
    @Bind(R.id.tvWatchMindMapCount)
    TextView tvWatchMindMapCount;
    /**
     * Emptied and rebuilt by setTable3 on every load: one header row, then one row per resource.
     */
    @Bind(R.id.tableResource)
    TableLayout tableResource;
    //课程
    @Bind(R.id.tvTaskCourseCount)
    TextView tvTaskCourseCount;
    @Bind(R.id.tvWatchCourseCount)
    TextView tvWatchCourseCount;
    @Bind(R.id.tvWatchCourseFinishCount)
    TextView tvWatchCourseFinishCount;
    @Bind(R.id.tvFinishCount2)
    TextView tvFinishCount2;
    @Bind(R.id.tvWatchRate)
    TextView tvWatchRate;
    @Bind(R.id.tvWatchCourseTime)
    TextView tvWatchCourseTime;
    /**
     * Emptied and rebuilt by setTable2 on every load, so rows from a previously selected lesson
     * never pile up.
     */
    @Bind(R.id.tableCourse)
    TableLayout tableCourse;


    //测验与作业
    @Bind(R.id.tableExam)
    TableLayout tableExam;
    @Bind(R.id.tvStudyTime4)
    TextView tvStudyTime4;
    @Bind(R.id.tvItemCount4)
    TextView tvItemCount4;
    @Bind(R.id.tvGroupStudyTime)
    TextView tvGroupStudyTime;
    @Bind(R.id.tvStudyMsg)
    TextView tvStudyMsg;

    /**
     * llResultInfo and llExamInfo work as a pair of header tabs. onClick gives the tapped one the
     * highlight background and shows either llResultInfo1, or llExamInfo1 together with
     * llExamInfo2.
     */
    @Bind(R.id.llExamInfo)
    LinearLayout llExamInfo;
    @Bind(R.id.llResultInfo)
    LinearLayout llResultInfo;
    @Bind(R.id.llResultInfo1)
    LinearLayout llResultInfo1;
    @Bind(R.id.llExamInfo1)
    LinearLayout llExamInfo1;
    @Bind(R.id.llExamInfo2)
    LinearLayout llExamInfo2;
    @Bind(R.id.tvExamAnswerCount)
    TextView tvExamAnswerCount;
    //考试分析----
    @Bind(R.id.tvLessonExamErrorCount)
    TextView tvLessonExamErrorCount;
    @Bind(R.id.tvLessonExamErrorRate)
    TextView tvLessonExamErrorRate;
    /**
     * Shared by the exam and test question tables. Whichever of setTableExam5New or
     * setTableTest5New ran last decides its columns.
     */
    @Bind(R.id.tableResult)
    TableLayout tableResult;
    //考试各类型题
    @Bind(R.id.llItem)
    LinearLayout llItem;
    @Bind(R.id.llAnswer)
    LinearLayout llAnswer;
    @Bind(R.id.tvItemTypeName)
    TextView tvItemTypeName;
    @Bind(R.id.tvLessonItemName)
    TextView tvLessonItemName;
    @Bind(R.id.tvLessonItemName2)
    TextView tvLessonItemName2;
    //考试各类型信息
    @Bind(R.id.tvLessonItemType)
    TextView tvLessonItemType;
    @Bind(R.id.tvLessonItemType2)
    TextView tvLessonItemType2;
    @Bind(R.id.tvExamAnswerCount2)
    TextView tvExamAnswerCount2;
    @Bind(R.id.tvExamAnswerMarkCount)
    TextView tvExamAnswerMarkCount;
    @Bind(R.id.tvExamAnswerRightCount2)
    TextView tvExamAnswerRightCount2;
    @Bind(R.id.tvExamAnswerRightRate2)
    TextView tvExamAnswerRightRate2;
    @Bind(R.id.tvExamAnswerRightCount3)
    TextView tvExamAnswerRightCount3;
    @Bind(R.id.tvExamAnswerRightRate3)
    TextView tvExamAnswerRightRate3;
    @Bind(R.id.tvQuestionErrorType)
    TextView tvQuestionErrorType;
    @Bind(R.id.tvQuestionErrorTypeTip)
    TextView tvQuestionErrorTypeTip;
    /**
     * Together with llItem and llAnswer, these panels are shown or hidden as a group by
     * initTabControlView3, depending on whether the selected category has any items.
     */
    @Bind(R.id.llErrorTable)
    LinearLayout llErrorTable;
    @Bind(R.id.llErrorChart)
    LinearLayout llErrorChart;
    @Bind(R.id.llAi)
    LinearLayout llAi;

    //考试错题左右联动
    @Bind(R.id.svRight)
    ScrollView svRight;
    /**
     * Scroll targets for the matching llLeftItem buttons. changePosition scrolls svRight to the
     * top offset of the right item that matches the tapped left item.
     */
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
    //错题图表
    @Bind(R.id.barChart)
    BarChart chart;
    /**
     * chart shows the exam breakdown over four question categories and chart2 the test breakdown
     * over three. initTabControlView2 and its tab listener keep exactly one of the two visible.
     */
    @Bind(R.id.barChart2)
    BarChart chart2;

    //测验分析------
    @Bind(R.id.tvLessonTestErrorCount)
    TextView tvLessonTestErrorCount;
    @Bind(R.id.tvLessonTestErrorRate)
    TextView tvLessonTestErrorRate;
    @Bind(R.id.tvExamRightCount)
    TextView tvExamRightCount;
    @Bind(R.id.tvExamErrorCount)
    TextView tvExamErrorCount;
    @Bind(R.id.tvExamRightRate)
    TextView tvExamRightRate;
    @Bind(R.id.tvExamErrorRate)
    TextView tvExamErrorRate;

    /**
     * Holds the exam/test category tab strip that initTabControlView2 rebuilds after every
     * successful getData.
     */
    @Bind(R.id.llItemType)
    LinearLayout llItemType;
    /**
     * Recreated on each build of the category strip; the previous instance is dropped when
     * llItemType is cleared.
     */
    private LessonItemTypeView tabTypeView;
    private LessonItemTypeSubView tabTypeSubView;
    /**
     * Replaced wholesale by each getLesson response. It is passed to LessonItemView, which draws
     * one tab per lesson.
     */
    List<Lesson> lessonList = new ArrayList<>();
    private LessonItemView tabView;
    /**
     * The last analysis response. Every setData, setTable and tab method reads it, so it must hold
     * a value before any of them runs.
     */
    AnalysisLessonData analysisTaskData;
    /**
     * Taken from the analysis response rather than from lessonList. It is cleared to null only
     * when a lesson query returns an empty list.
     */
    Lesson lesson;
    /**
     * The items of the selected category (exam or test) that feed the item sub-tabs. It is set to
     * an empty list when neither category has items.
     */
    List<LessonItemErrorInfo> itemList = new ArrayList<>();
    /**
     * The item whose question table and charts are on screen. initTabControlView3 defaults it to
     * the first entry of itemList, and a sub-tab click replaces it.
     */
    LessonItemErrorInfo selectItem;
    /**
     * Also decides which getters setTypeData5 reads and which chart is filled. A lesson click
     * resets it to 1, but initTabControlView2 then sets it from the first category that actually
     * has items.
     */
    private int selectItemType = 1;//1考试 2为测验

    //跳转页面
    public static void actionStart(Context context, Date startDate, Date endDate) {
        // Both Date objects travel as Serializable extras under the keys "startDate" and
        // "endDate"; initView reads them back with the same keys.
        Intent intent = new Intent(context, AnalysisLessonDetailActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_lesson_detail;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs the base setup first, because tvTitle and the date handling used below belong to
        // the base class.
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        // Without these extras both dates are null, and the first getLesson would format null
        // dates.
        startWeekDate = (Date) intent.getSerializableExtra("startDate");
        endWeekDate = (Date) intent.getSerializableExtra("endDate");
        // The base date display is refreshed only after both dates are assigned, so it never sees
        // the values left from before this start.
        changeDate();
        tvTitle.setText("学程学情详细");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loading begins with the lesson list; the analysis query follows only after a non-empty
        // list arrives.
        getLesson();
    }

    @Override
    protected void selectSubject(Subject subject) {
        // A new subject invalidates the lesson list, so it is fetched again and its first lesson
        // becomes the selection.
        subjectCode = subject.getSubjectCode();
        getLesson();
    }

    /**
     * 0 means no lesson has been chosen yet, and the detail button refuses to open while it is 0.
     * Otherwise it holds the first lesson of the last list or the tab clicked last.
     */
    private long lessonId = 0;//选择的课程

    /**
     * Clears the tab strip before adding a fresh LessonItemView, so repeated loads do not stack
     * strips. It receives the current lessonId, which getLesson has just set to the first lesson.
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        // A tab click stores the lesson id and fetches its analysis. The old analysis stays on
        // screen until that response arrives.
        tabView = new LessonItemView(this, lessonList, lessonId, true, new LessonItemView.ITabClickListener() {
            @Override
            public void onClick(Lesson lesson) {
                lessonId = lesson.getId();
                selectItemType = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * One handler covers date navigation, mode switches, the detail link, the five left-side jump
     * buttons and the two panel tabs, dispatching on the view id.
     */
    @OnClick({R.id.llChangeWeek, R.id.llChangeDate, R.id.tvDetail1, R.id.ivPre, R.id.ivNext, R.id.llLeftItem1, R.id.llLeftItem2, R.id.llLeftItem3, R.id.llLeftItem4,
            R.id.llLeftItem5, R.id.llResultInfo, R.id.llExamInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivNext:
                // In week mode (type 1), both ends move seven days and are snapped to week
                // boundaries. For example, a range starting on a week's first day moves to the
                // first day of the next week.
                if (type == 1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, 7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, 7));
                } else {
                    // In day mode both dates start equal, so each arrow moves the one-day range by
                    // a single day in either direction.
                    startWeekDate = CommonUtils.addDay(startWeekDate, 1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, 1);
                }
                changeDate();
                getLesson();
                break;
            case R.id.ivPre:
                if (type == 1) {
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, -7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, -7));
                } else {
                    startWeekDate = CommonUtils.addDay(startWeekDate, -1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, -1);
                }
                changeDate();
                getLesson();
                break;
            case R.id.llChangeDate:
                // Switches to day mode with today as both start and end, swaps the two button
                // styles, then reloads the lessons for that single day.
                type = 2;
                startWeekDate = new Date();
                endWeekDate = new Date();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.white));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeDate.setTextColor(getResources().getColor(R.color.analysis_item_title));
                changeDate();
                getLesson();
                break;
            case R.id.llChangeWeek:
                // Switches to week mode with the current week's start and end, restyles the
                // buttons, then reloads the lessons.
                type = 1;
                startWeekDate = CommonUtils.getWeekStart();
                endWeekDate = CommonUtils.getWeekEnd();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.analysis_item_title));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeDate.setTextColor(getResources().getColor(R.color.white));
                changeDate();
                getLesson();
                break;
            case R.id.tvDetail1:
                // lessonId is 0 before any non-empty lesson list has arrived, so this stops the
                // detail screen from opening with no lesson.
                if (lessonId == 0) {
                    CommonUtils.showToast("请选择学程");
                    return;
                }
                ItemListActivity.actionStart(this, lesson);
                break;
            // changePosition first resets all five left buttons to the main colour, so the yellow
            // highlight must be applied after it or it would be overwritten.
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
            // Only the visibility and backgrounds of the two panels change here; no data is
            // reloaded.
            case R.id.llResultInfo:
                llResultInfo.setBackground(getResources().getDrawable(R.drawable.analysis_title1_bg));
                llExamInfo.setBackground(null);
                llResultInfo1.setVisibility(View.VISIBLE);
                llExamInfo1.setVisibility(View.GONE);
                llExamInfo2.setVisibility(View.GONE);
                break;
            case R.id.llExamInfo:
                llResultInfo.setBackground(null);
                llExamInfo.setBackground(getResources().getDrawable(R.drawable.analysis_title1_bg));
                llResultInfo1.setVisibility(View.GONE);
                llExamInfo1.setVisibility(View.VISIBLE);
                llExamInfo2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Gives all five left buttons the default background, then scrolls the right-hand ScrollView
     * to the given item. The caller then marks one button as active.
     */
    private void changePosition(LinearLayout linearLayout) {
        llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem4.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem5.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        // getTop is the item's offset inside its parent, so the scroll lands correctly only while
        // the right items sit directly in svRight's content layout.
        int position = linearLayout.getTop();
        svRight.smoothScrollTo(0, position);
    }

    /**
     * 获学程列表
     */
    private void getLesson() {
        // Sends the subject code and both dates, formatted by StringUtil.dateToString, to the
        // lesson-list endpoint. A non-empty reply selects its first lesson and chains into
        // getData.
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        params.put("StartDate", StringUtil.dateToString(startWeekDate));
        params.put("EndDate", StringUtil.dateToString(endWeekDate));
        httpClient.post("/analysis/GetLessonList", params, new BaseHandler<List<Lesson>>() {
            @Override
            public BaseResult<List<Lesson>> getBaseResult(String result) {
                // The anonymous TypeReference keeps the generic List<Lesson> type, so fastjson
                // builds Lesson objects and not plain maps.
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Lesson>>>() {
                });
            }

            @Override
            public void onSuccess(List<Lesson> result, Header[] headers) {
                // Replaces any earlier list. The first lesson in this list then becomes the
                // selection.
                lessonList = result;
                // An empty list clears the tabs and lessonId, hides the sections and shows a
                // toast.
                if (lessonList.size() > 0) {
                    lessonId = lessonList.get(0).getId();//默认选择第一个
                    initTabControlView();
                    getData();
                } else {
                    lessonId = 0;
                    lesson = null;
                    llTab.removeAllViews();
                    // The old analysis is only hidden here. It stays in the views until a
                    // successful getData makes svRight visible again.
                    svRight.setVisibility(View.INVISIBLE);
                    CommonUtils.showToast("当前时间段无学程");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获数据
     */
    private void getData() {
        // Fetches the analysis of the lesson in lessonId, so that field must be set before this
        // call.
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonId);
        httpClient.post("/analysis/GetAnalysisLessonById", params, new BaseHandler<AnalysisLessonData>() {
            @Override
            public BaseResult<AnalysisLessonData> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<AnalysisLessonData>>() {
                });
            }

            @Override
            public void onSuccess(AnalysisLessonData result, Header[] headers) {
                // lesson must be assigned before the render calls, because setData1 and setTable4
                // read it directly.
                analysisTaskData = result;
                lesson = result.getLesson();
                svRight.setVisibility(View.VISIBLE);
                // Summary texts and tables come first. initTabControlView2 then picks the category
                // and item and fills the chart data, and only after that do setBarChart and
                // setBarChart2 style the axes and legends.
                setData1();
                setData2();
                setTable2();
                setData3();
                setTable3();
                setData4();
                setTable4();
                setData5();
                // Through initTabControlView3 and setTypeData5, this call sets selectItem and
                // loads the chart data, which the chart styling below does not reset.
                initTabControlView2();
                setBarChart();
                setBarChart2();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //全部
    public void setData1() {
        // A lesson status of 2 counts as complete; every other status shows the not-yet-complete
        // text.
        if (lesson.getStatus() == 2) {
            tvFinishStatus.setText("已完成学程获得证书！");
        } else {
            tvFinishStatus.setText("尚未完成学程！");
        }
        tvFinishRate.setText("学习进度 " + analysisTaskData.getFinishItemRate());
        // With no end time the lesson counts as in progress. Otherwise an end time already before
        // the current moment marks it as ended.
        if (lesson.getEndTime() != null) {
            if (lesson.getEndTime().before(new Date())) {
                tvEndTime.setText("学程结束时间：" + StringUtil.dateToString(lesson.getEndTime()) + "，当前学程已截止");
            } else {
                tvEndTime.setText("学程结束时间：" + StringUtil.dateToString(lesson.getEndTime()) + "，当前学程进行中");
            }

        } else {
            tvEndTime.setText("学程暂未设置结束时间，当前学程进行中");
        }
        // The three weights are applied through the base class helper setTextViewWeight.
        setTextViewWeight(tvWeight1, analysisTaskData.getWeight1());
        setTextViewWeight(tvWeight2, analysisTaskData.getWeight2());
        setTextViewWeight(tvWeight3, analysisTaskData.getWeight3());
        // Counts get a unit suffix. Times and rates are shown exactly as the server formatted
        // them.
        tvItemCount.setText(analysisTaskData.getItemCount() + "节");
        tvLessonItemCount1.setText(lesson.getItemCount1() + "节");
        tvLessonItemCount2.setText(lesson.getItemCount2() + "节");
        tvLessonItemCount3.setText(lesson.getItemCount3() + "节");
        tvStudyTime.setText(analysisTaskData.getStudyTime() + "");
        tvStudyTime1.setText(analysisTaskData.getStudyTime1() + "");
        tvStudyTime2.setText(analysisTaskData.getStudyTime2() + "");
        tvStudyTime3.setText(analysisTaskData.getStudyTime3() + "");
        tvStudyItemCount.setText(analysisTaskData.getStudyItemCount() + " 节");
        tvItemCount1.setText(analysisTaskData.getStudyItemCount1() + "");
        tvItemCount2.setText(analysisTaskData.getStudyItemCount2() + "");
        tvItemCount3.setText(analysisTaskData.getStudyItemCount3() + "");
        tvItemRate1.setText("完成率 " + analysisTaskData.getStudyItemRate1());
        tvItemRate2.setText("完成率 " + analysisTaskData.getStudyItemRate2());
        tvItemRate3.setText("完成率 " + analysisTaskData.getStudyItemRate3());
        tvLessonErrorCount.setText(analysisTaskData.getExamErrorCount() + " 题");
        tvFinishCount2.setText(analysisTaskData.getFinishItemCount() + "");

        tvExamRightCount.setText("正确数 " + analysisTaskData.getExamRightCount());
        tvExamErrorCount.setText("错题数 " + analysisTaskData.getExamErrorCount());
        tvExamRightRate.setText("正确率 " + analysisTaskData.getExamRightRate());
        tvExamErrorRate.setText("错误率 " + analysisTaskData.getExamErrorRate());
        tvItemCount4.setText(analysisTaskData.getItemCount() + "");
        tvStudyTime4.setText(analysisTaskData.getStudyTime() + "");
        tvGroupStudyTime.setText(analysisTaskData.getGroupStudyTime());
        tvStudyMsg.setText(analysisTaskData.getStudyMsg());
    }
    //课程视图

    private void setData2() {
        // Fills the course summary: total, watched and finished counts, the watch rate and total
        // watch time.
        tvTaskCourseCount.setText(analysisTaskData.getCourseCount() + "");
        tvWatchCourseCount.setText(analysisTaskData.getWatchCourseCount() + "");
        tvWatchCourseFinishCount.setText(analysisTaskData.getWatchFinishCourseCount() + "");
        tvWatchRate.setText("观看率 " + analysisTaskData.getWatchCourseRate());
        tvWatchCourseTime.setText(analysisTaskData.getWatchCourseTime());
    }

    //课程
    private void setTable2() {
        // The header row uses "f" for the first cell, "l" for the last cell and "c" for those
        // between, the same pattern every table in this class follows.
        tableCourse.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "视频名称", "f");
        setTableHeadRow(tableRow, "视频时长", "c");
        setTableHeadRow(tableRow, "观看时长", "c");
        setTableHeadRow(tableRow, "状态", "l");
        tableCourse.addView(tableRow);

        for (int i = 0; i < analysisTaskData.getLessonCourseList().size(); i++) {
            LessonCourse course = analysisTaskData.getLessonCourseList().get(i);
            TableRow tableRow1 = new TableRow(this);
            setTableDataRow(tableRow1, course.getCourseName(), true);
            setTableDataRow(tableRow1, course.getTimeStr(), false);
            setTableDataRow(tableRow1, course.getStudyTimeStr(), false);

            //图标
            if (course.isFinish()) {
                setTableImgRow(tableRow1, getResources().getDrawable(R.drawable.analysis_course_watch_finish));
            } else {
                setTableImgRow(tableRow1, getResources().getDrawable(R.drawable.analysis_course_watch));
            }


            tableCourse.addView(tableRow1);
        }
    }

    //1.资源视图
    private void setData3() {
        // Fills the resource summary: task totals and viewed counts for resources, e-books and
        // mind maps, plus the view rate.
        tvTaskResourceCount.setText(analysisTaskData.getResourceCount() + "");
        tvTaskEBookCounnt.setText(analysisTaskData.geteBookCount() + "");
        tvTaskMindMapCount.setText(analysisTaskData.getMindMapCount() + "");
        tvWatchResourceRate.setText("查看率 " + analysisTaskData.getWatchResourceRate());
        tvWatchResourceCount.setText(analysisTaskData.getWatchResourceCount() + "");
        tvWatchEBookCount.setText(analysisTaskData.getWatchEBookCount() + "");
        tvWatchMindMapCount.setText(analysisTaskData.getWatchMindMapCount() + "");

    }

    //2.资源
    private void setTable3() {
        // Three columns: name, type, and a finished or unfinished icon, matching the course
        // table's icon rule.
        tableResource.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "资源名称", "f");
        setTableHeadRow(tableRow, "类型", "c");
        setTableHeadRow(tableRow, "状态", "l");
        tableResource.addView(tableRow);

        for (int i = 0; i < analysisTaskData.getAllResourceList().size(); i++) {
            LessonAllResource course = analysisTaskData.getAllResourceList().get(i);
            TableRow tableRow1 = new TableRow(this);
            setTableDataRow(tableRow1, course.getName(), true);
            setTableDataRow(tableRow1, course.getType(), false);

            //图标
            if (course.isFinish()) {
                setTableImgRow(tableRow1, getResources().getDrawable(R.drawable.analysis_course_watch_finish));
            } else {
                setTableImgRow(tableRow1, getResources().getDrawable(R.drawable.analysis_course_watch));
            }

            tableResource.addView(tableRow1);
        }
    }

    //3.考试
    private void setBarChart() {
        // Styles the exam chart only; its data is loaded separately by setBarChartData. Because
        // this runs on every successful getData, a new marker view is attached each time.
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        // Value labels are drawn only while fewer than 60 entries are visible. Four groups of five
        // bars give 20, so labels always show here.
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart);
        // set the marker to the chart
        chart.setMarker(mv);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps one axis step per question category, and centred labels place
        // each name under its group and not at the group's edge.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);//显示4个label
        xAxis.setCenterAxisLabels(true);//将X轴显示中心显示
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The int cast truncates, so any axis value from 0 up to just under 1 maps to the
                // first category. Values of 4 or more get an empty label.
                int axisInt = (int) value;
                String labels = "";
                if (axisInt == 0) {
                    labels = "选择题";
                } else if (axisInt == 1) {
                    labels = "填空题";
                } else if (axisInt == 2) {
                    labels = "判断题";
                } else if (axisInt == 3) {
                    labels = "其他题";
                }
                return labels;
            }
        });

        // Up to eight labels are drawn on the left axis, starting at zero, with 15 percent
        // headroom above the tallest bar.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // y轴最小值为0
        //隐藏右侧y轴
        chart.getAxisRight().setEnabled(false);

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
     * Builds five data sets (total, answered, unanswered, right, wrong). Each one has a bar per
     * question category, taken from selectItem's chart lists 1 to 4.
     */
    private void setBarChartData() {
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(getBarValueList(0, "总题数", R.color.analysis_chart_color1, 1));
        dataSets.add(getBarValueList(1, "答题数", R.color.analysis_chart_color2, 1));
        dataSets.add(getBarValueList(2, "未答题", R.color.analysis_chart_color3, 1));
        dataSets.add(getBarValueList(3, "正确数", R.color.analysis_chart_color4, 1));
        dataSets.add(getBarValueList(4, "错误数", R.color.analysis_chart_color5, 1));

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Each bar's label is its value truncated to an integer, so 3.0 is shown as "3".
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                int x = (int) barEntry.getX();
                return String.valueOf((int) barEntry.getY());
            }
        });
        // notifyDataSetChanged makes the chart recompute its ranges for the new data before the
        // widths and grouping below are applied.
        chart.setData(data);
        chart.notifyDataSetChanged();
        //对柱子的宽度进行设置
        float barWidth = 0.1f;
        float space = 0.08f;
        // With five data sets, getGroupWidth gives 5 × (0.1 + 0.08) + 0.1 = 1.0. The four groups
        // therefore span 0 to 4, which becomes the axis maximum, and groupBars lays them out from
        // 0.
        chart.getBarData().setBarWidth(barWidth);
        //必须设置X轴的最小值，为原始的x-index
        chart.getXAxis().setAxisMinimum(0f);
        //在设置X轴的最大值，x-index + k（k是要显示的柱子数量）
        chart.getXAxis().setAxisMaximum(0f + chart.getBarData().getGroupWidth(barWidth, space) * 4);
        //设置组与组之间的起始位置，值为原始的x-inde
        chart.groupBars(0, barWidth, space);
        chart.invalidate();
    }


    /**
     * Same styling as setBarChart, but with three x-axis labels for the three test question
     * categories.
     */
    private void setBarChart2() {
        chart2.setDrawBarShadow(false);
        chart2.setDrawValueAboveBar(true);
        chart2.getDescription().setEnabled(false);
        chart2.setMaxVisibleValueCount(60);
        chart2.setPinchZoom(false);
        chart2.setDrawBarShadow(false);
        chart2.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart2);
        // set the marker to the chart
        chart2.setMarker(mv);

        XAxis xAxis = chart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);//显示3个label
        xAxis.setCenterAxisLabels(true);//将X轴显示中心显示
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Same truncating lookup as the exam chart, over three categories; an axis value
                // of 3 or more gets an empty label.
                int axisInt = (int) value;
                String labels = "";
                if (axisInt == 0) {
                    labels = "选择题";
                } else if (axisInt == 1) {
                    labels = "判断题";
                } else if (axisInt == 2) {
                    labels = "主观题";
                }
                return labels;
            }
        });

        YAxis leftAxis = chart2.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // y轴最小值为0

        //隐藏右侧y轴
        chart2.getAxisRight().setEnabled(false);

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
     * Same five data sets as setBarChartData, but each draws from chart lists 5 to 7 of
     * selectItem.
     */
    private void setBarChartData2() {
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(getBarValueList(0, "总题数", R.color.analysis_chart_color1, 2));
        dataSets.add(getBarValueList(1, "答题数", R.color.analysis_chart_color2, 2));
        dataSets.add(getBarValueList(2, "未答题", R.color.analysis_chart_color3, 2));
        dataSets.add(getBarValueList(3, "正确数", R.color.analysis_chart_color4, 2));
        dataSets.add(getBarValueList(4, "错误数", R.color.analysis_chart_color5, 2));

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                int x = (int) barEntry.getX();
                return String.valueOf((int) barEntry.getY());
            }
        });
        chart2.setData(data);
        chart2.notifyDataSetChanged();
        //对柱子的宽度进行设置
        float barWidth = 0.1f;
        float space = 0.08f;
        // The group width again works out to 1.0, so three groups give an axis maximum of 3.
        chart2.getBarData().setBarWidth(barWidth);
        //必须设置X轴的最小值，为原始的x-index
        chart2.getXAxis().setAxisMinimum(0f);
        //在设置X轴的最大值，x-index + k（k是要显示的柱子数量）
        chart2.getXAxis().setAxisMaximum(0f + chart2.getBarData().getGroupWidth(barWidth, space) * 3);
        //设置组与组之间的起始位置，值为原始的x-inde
        chart2.groupBars(0, barWidth, space);
        chart2.invalidate();
    }


    /**
     * Index i picks the same position (one statistic) from each category's chart list, and the x
     * value is the category index. Each list must therefore hold at least five entries for i from
     * 0 to 4.
     */
    private BarDataSet getBarValueList(int i, String label, int color, int type) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        // Type 1 builds four bars, for chart lists 1 to 4, on x values 0 to 3, matching the four
        // exam labels.
        if (type == 1) {
            values.add(new BarEntry(0, selectItem.getChartDataList1().get(i).getValue()));
            values.add(new BarEntry(1, selectItem.getChartDataList2().get(i).getValue()));
            values.add(new BarEntry(2, selectItem.getChartDataList3().get(i).getValue()));
            values.add(new BarEntry(3, selectItem.getChartDataList4().get(i).getValue()));
        } else {
            // Otherwise three bars, for chart lists 5 to 7, on x values 0 to 2, matching the three
            // test labels.
            values.add(new BarEntry(0, selectItem.getChartDataList5().get(i).getValue()));
            values.add(new BarEntry(1, selectItem.getChartDataList6().get(i).getValue()));
            values.add(new BarEntry(2, selectItem.getChartDataList7().get(i).getValue()));
        }

        // The label becomes the legend entry, and the colour is looked up from the resource id.
        BarDataSet barDataSet = new BarDataSet(values, label);
        //设置柱子颜色
        barDataSet.setColor(getResources().getColor(color));
        barDataSet.setDrawIcons(false);
        return barDataSet;
    }
    //4.测验与作业

    private void setData4() {
        // Fills the progress summary: total items, the finish rate and the finished counts,
        // overall and for each of three groups.
        tvItemCount5.setText(analysisTaskData.getItemCount() + "");
        tvFinishItemRate.setText("完成率 " + analysisTaskData.getFinishItemRate());
        tvFinishItemCount.setText(analysisTaskData.getFinishItemCount() + "");
        tvFinishItemCount1.setText(analysisTaskData.getFinishItemCount1() + "");
        tvFinishItemCount2.setText(analysisTaskData.getFinishItemCount2() + "");
        tvFinishItemCount3.setText(analysisTaskData.getFinishItemCount3() + "");
    }

    /**
     * Builds a two-row table. The first row holds a progress header plus one header cell per
     * lesson item; the second row holds the overall finish rate plus each item's status.
     */
    private void setTable4() {
        tableExam.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "学习进度", "", "f");
        // For three items the header reads "学习进度" (f), then "1、…" and "2、…" (c), then "3、…" (l).
        // The last item gets "l" so the row closes like the other tables.
        for (int i = 0; i < lesson.getItemList().size(); i++) {
            LessonItem lessonItem = lesson.getItemList().get(i);
            if (i == lesson.getItemList().size() - 1) {
                setTableHeadRow(tableRow, (i + 1) + "、" + lessonItem.getItemTypeName(), lessonItem.getName(), "l");
            } else {
                setTableHeadRow(tableRow, (i + 1) + "、" + lessonItem.getItemTypeName(), lessonItem.getName(), "c");
            }
        }
        tableExam.addView(tableRow);

        TableRow tableRow1 = new TableRow(this);
        // The first data cell shows the lesson's finish rate and total study time, with -1 passed
        // where item cells pass their status.
        setTableDataRow(tableRow1, lesson.getFinishRate(), "总时长：" + lesson.getStudyTime(), -1);

        for (int i = 0; i < lesson.getItemList().size(); i++) {
            LessonItem lessonItem = lesson.getItemList().get(i);
            String status;
            // Status 0 maps to not participated and 1 to studying. Any other value, including
            // unexpected ones, is shown as finished.
            if (lessonItem.getStatus() == 0) {
                status = "未参与";
            } else if (lessonItem.getStatus() == 1) {
                status = "学习中";
            } else {
                status = "已完成";
            }
            // The study-time line is left blank when the item has no study time, and the raw
            // status is passed on with the texts.
            setTableDataRow(tableRow1, status, StringUtil.isEmpty(lessonItem.getStudyTimeStr()) ? "" : "学习时长：" + lessonItem.getStudyTimeStr(), lessonItem.getStatus());
        }
        tableExam.addView(tableRow1);
    }

    //5.考试
    public void setData5() {
        // Fills the error counts and error rates for exams and for tests.
        tvLessonExamErrorCount.setText(analysisTaskData.getExamErrorCount() + "");
        tvLessonExamErrorRate.setText("错误率" + analysisTaskData.getExamErrorRate());
        tvLessonTestErrorCount.setText(analysisTaskData.getTestErrorCount() + "");
        tvLessonTestErrorRate.setText("错误率" + analysisTaskData.getTestErrorRate());
    }

    /**
     * Resets to the exam chart, then builds a tab for each category that has items. Exam is added
     * first, so it is the default whenever both have items.
     */
    private void initTabControlView2() {
        chart.setVisibility(View.VISIBLE);
        chart2.setVisibility(View.GONE);
        llItemType.removeAllViews();
        List<LessonTabItemType> lessonItemTypeList = new ArrayList<>();
        //1考试 2测验
        if (analysisTaskData.getLessonExamItemCount() > 0) {
            // Each tab carries its category (1 exam, 2 test) with the item count and question
            // count from the analysis.
            lessonItemTypeList.add(new LessonTabItemType(1, analysisTaskData.getLessonExamItemCount(), analysisTaskData.getLessonExamItemQuestionCount()));
        }
        if (analysisTaskData.getLessonTestItemCount() > 0) {
            lessonItemTypeList.add(new LessonTabItemType(2, analysisTaskData.getLessonTestItemCount(), analysisTaskData.getLessonTestItemQuestionCount()));
        }
        // A tab click sets selectItemType, shows the matching chart, swaps itemList to that
        // category, and rebuilds the item sub-tabs.
        tabTypeView = new LessonItemTypeView(this, lessonItemTypeList, 0, true, new LessonItemTypeView.ITabClickListener() {
            @Override
            public void onClick(LessonTabItemType tabItemType) {
                selectItemType = tabItemType.getType();
                if (selectItemType == 1) {
                    chart.setVisibility(View.VISIBLE);
                    chart2.setVisibility(View.GONE);
                    itemList = analysisTaskData.getLessonExamItemList();
                } else {
                    chart.setVisibility(View.GONE);
                    chart2.setVisibility(View.VISIBLE);
                    itemList = analysisTaskData.getLessonTestItemList();
                }
                initTabControlView3();
            }
        });
        llItemType.addView(tabTypeView);

        // Mirrors the click handling for the first tab, so the initial state matches what tapping
        // that tab would produce.
        if (lessonItemTypeList.size() > 0) {
            selectItemType = lessonItemTypeList.get(0).getType();
            if (selectItemType == 1) {
                chart.setVisibility(View.VISIBLE);
                chart2.setVisibility(View.GONE);
                itemList = analysisTaskData.getLessonExamItemList();
            } else {
                chart.setVisibility(View.GONE);
                chart2.setVisibility(View.VISIBLE);
                itemList = analysisTaskData.getLessonTestItemList();
            }

        } else {
            // With no categories, an empty list makes initTabControlView3 hide the item and chart
            // panels.
            itemList = new ArrayList<>();
        }
        initTabControlView3();
    }


    /**
     * Rebuilds the item sub-tabs for itemList and selects its first item. The panels appear only
     * if that list has entries.
     */
    private void initTabControlView3() {
        llItem.removeAllViews();
        // A sub-tab click stores the clicked item in the selectItem field, which the parameter
        // would otherwise shadow, and redraws the question table and chart.
        tabTypeSubView = new LessonItemTypeSubView(this, itemList, 0, true, new LessonItemTypeSubView.ITabClickListener() {
            @Override
            public void onClick(LessonItemErrorInfo selectItem) {
                AnalysisLessonDetailActivity.this.selectItem = selectItem;
                setTypeData5();
            }
        });
        llItem.addView(tabTypeSubView);
        // setTypeData5 runs only when an item exists, since it reads selectItem without checks.
        if (itemList.size() > 0) {
            selectItem = itemList.get(0);
            setTypeData5();
            llItem.setVisibility(View.VISIBLE);
            llAnswer.setVisibility(View.VISIBLE);
            llErrorChart.setVisibility(View.VISIBLE);
            llErrorTable.setVisibility(View.VISIBLE);
            llAi.setVisibility(View.VISIBLE);
        } else {
            // With no items, selectItem keeps whatever it held before, but every panel that would
            // show it is hidden.
            llItem.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
            llErrorChart.setVisibility(View.GONE);
            llErrorTable.setVisibility(View.GONE);
            llAi.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the selected item's figures into the shared views. selectItemType decides whether the
     * exam or test getters, table and chart are used, so it must match itemList's category.
     */
    public void setTypeData5() {
        tvItemTypeName.setText(selectItem.getLessonItem().getName() + "-试题综合分析");
        tvLessonItemName.setText(selectItem.getLessonItem().getName() + "");
        tvLessonItemName2.setText(selectItem.getLessonItem().getName() + "");
        // Exam mode uses the exam getters, the exam question table and the four-category chart.
        if (selectItemType == 1) {
            tvLessonItemType.setText("考试");
            tvLessonItemType2.setText("考试");
            tvExamAnswerCount.setText(selectItem.getExamAnswerCount() + "");
            tvExamAnswerRightCount2.setText(selectItem.getExamRightCount() + "");
            tvExamAnswerRightRate2.setText(selectItem.getExamRightRate() + "");
            tvExamAnswerCount2.setText(selectItem.getExamAnswerCount() + "");
            tvExamAnswerMarkCount.setText(selectItem.getExamAnswerMarkCount() + "");
            tvExamAnswerRightCount3.setText(selectItem.getExamRightCount() + "");
            tvExamAnswerRightRate3.setText(selectItem.getExamRightRate() + "");
            tvQuestionErrorType.setText(selectItem.getExamQuestionErrorType());
            // An empty or missing error-type text switches the tip to the no-wrong-answers
            // wording.
            if (StringUtil.isEmpty(selectItem.getExamQuestionErrorType())) {
                tvQuestionErrorTypeTip.setText("目前还没有错题");
            } else {
                tvQuestionErrorTypeTip.setText("根据综合分析错题集中为");
            }
            // The table must be built before the chart data, which reads the same selectItem.
            setTableExam5New();
            setBarChartData();
        } else {
            tvLessonItemType.setText("测练");
            tvLessonItemType2.setText("测练");
            tvExamAnswerCount.setText(selectItem.getTestAnswerCount() + "");
            tvExamAnswerRightCount2.setText(selectItem.getTestRightCount() + "");
            tvExamAnswerRightRate2.setText(selectItem.getTestRightRate() + "");
            tvExamAnswerCount2.setText(selectItem.getTestAnswerCount() + "");
            tvExamAnswerMarkCount.setText(selectItem.getTestAnswerMarkCount() + "");
            tvExamAnswerRightCount3.setText(selectItem.getTestRightCount() + "");
            tvExamAnswerRightRate3.setText(selectItem.getTestRightRate() + "");
            tvQuestionErrorType.setText(selectItem.getTestQuestionErrorType());
            if (StringUtil.isEmpty(selectItem.getTestQuestionErrorType())) {
                tvQuestionErrorTypeTip.setText("目前还没有错题");
            } else {
                tvQuestionErrorTypeTip.setText("根据综合分析错题集中为");
            }
            setTableTest5New();
            setBarChartData2();

        }
    }

    public void setTableExam5() {
        tableResult.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "小节名", "", "f");
        setTableHeadRow(tableRow, "错题", "", "c");
        setTableHeadRow(tableRow, "得分/总分", "", "c");
        setTableHeadRow(tableRow, "选择题", "答对/总", "c");
        setTableHeadRow(tableRow, "填空题", "答对/总", "c");
        setTableHeadRow(tableRow, "判断题", "答对/总", "c");
        setTableHeadRow(tableRow, "其他题", "答对/总", "l");
        tableResult.addView(tableRow);

        for (int i = 0; i < analysisTaskData.getExamItemList().size(); i++) {
            LessonErrorAnalysis analysis = analysisTaskData.getExamItemList().get(i);
            TableRow tableRow1 = new TableRow(this);
            setTableDataRow(tableRow1, analysis.getName(), true);
            setTableDataRow(tableRow1, analysis.getErrorCount() + "", false);
            setTableDataRow(tableRow1, analysis.getScore() + " / " + analysis.getTotalScore(), false);
            setTableDataRow(tableRow1, analysis.getXzInfo(), false);
            setTableDataRow(tableRow1, analysis.getTkInfo(), false);
            setTableDataRow(tableRow1, analysis.getPdInfo(), false);
            setTableDataRow(tableRow1, analysis.getQtInfo(), false);
            tableResult.addView(tableRow1);
        }
    }

    /**
     * Six columns: question number, type, the student's answer, the right answer, score over full
     * score, and a marking icon.
     */
    public void setTableExam5New() {
        tableResult.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "题号", "f");
        setTableHeadRow(tableRow, "题型", "c");
        setTableHeadRow(tableRow, "你的答案", "c");
        setTableHeadRow(tableRow, "正确答案", "c");
        setTableHeadRow(tableRow, "得分/满分", "c");
        setTableHeadRow(tableRow, "批阅结果", "l");
        tableResult.addView(tableRow);
        for (int i = 0; i < selectItem.getLessonItemQuestionList().size(); i++) {
            LessonItemQuestion questionItem = selectItem.getLessonItemQuestionList().get(i);
            TableRow tableRow1 = new TableRow(this);
            // Only questions with content use the setTableDataRow overload that also receives that
            // content.
            if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
                setTableDataRow(tableRow1, questionItem.getNumber(), true, questionItem.getQuestionContent());
            } else {
                setTableDataRow(tableRow1, questionItem.getNumber(), false);
            }
            setTableDataRow(tableRow1, questionItem.getType() + "", false);

            //自己答案
            //正确答案
            setTableDataRow(tableRow1, questionItem.getAnswer(), false);
            setTableDataRow(tableRow1, questionItem.getRightAnswer(), false);
            setTableDataRow(tableRow1, questionItem.getScore() + "/" + questionItem.getTotalScore(), false);
            // A mark status of -1 leaves the cell empty. Status 1 shows the correct icon, and any
            // other value shows the wrong icon.
            if (questionItem.getMarkStatus() == -1) {
                setTableDataRow(tableRow1, "", false);
            } else {
                setTableImgRow(tableRow1, questionItem.getMarkStatus() == 1 ? getResources().getDrawable(R.drawable.analysis_yes) : getResources().getDrawable(R.drawable.analysis_no));
            }
            tableResult.addView(tableRow1);
        }
    }

    public void setTableTest5() {
        tableResult.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "小节名", "", "f");
        setTableHeadRow(tableRow, "错题", "", "c");
        setTableHeadRow(tableRow, "选择题", "答对/总", "c");
        setTableHeadRow(tableRow, "判断题", "答对/总", "c");
        setTableHeadRow(tableRow, "主观题", "答对/总", "l");
        tableResult.addView(tableRow);

        for (int i = 0; i < analysisTaskData.getTestItemList().size(); i++) {
            LessonErrorAnalysis analysis = analysisTaskData.getTestItemList().get(i);
            TableRow tableRow1 = new TableRow(this);
            setTableDataRow(tableRow1, analysis.getName(), true);
            setTableDataRow(tableRow1, analysis.getErrorCount() + "", false);
            setTableDataRow(tableRow1, analysis.getXzInfo(), false);
            setTableDataRow(tableRow1, analysis.getPdInfo(), false);
            setTableDataRow(tableRow1, analysis.getQtInfo(), false);
            tableResult.addView(tableRow1);
        }
    }


    /**
     * Same as the exam question table, but without the score column, so five columns.
     */
    public void setTableTest5New() {
        tableResult.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow, "题号", "f");
        setTableHeadRow(tableRow, "题型", "c");
        setTableHeadRow(tableRow, "你的答案", "c");
        setTableHeadRow(tableRow, "正确答案", "c");
        setTableHeadRow(tableRow, "批阅结果", "l");
        tableResult.addView(tableRow);
        for (int i = 0; i < selectItem.getLessonItemQuestionList().size(); i++) {
            LessonItemQuestion questionItem = selectItem.getLessonItemQuestionList().get(i);
            TableRow tableRow1 = new TableRow(this);
            // The number cell always uses the plain overload here, even for questions that have
            // content.
            setTableDataRow(tableRow1, questionItem.getNumber(), false);
            setTableDataRow(tableRow1, questionItem.getType() + "", false);

            //自己答案
            //正确答案
            setTableDataRow(tableRow1, questionItem.getAnswer(), false);
            setTableDataRow(tableRow1, questionItem.getRightAnswer(), false);
            if (questionItem.getMarkStatus() == -1) {
                setTableDataRow(tableRow1, "", false);
            } else {
                setTableImgRow(tableRow1, questionItem.getMarkStatus() == 1 ? getResources().getDrawable(R.drawable.analysis_yes) : getResources().getDrawable(R.drawable.analysis_no));
            }
            tableResult.addView(tableRow1);
        }
    }


    /**
     * The adapter item at the chosen position is cast to Subject. Its code replaces subjectCode
     * before the lesson list is fetched again.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        subjectCode = ((Subject) parent.getAdapter().getItem(position)).getSubjectCode();
        getLesson();
    }

    /**
     * Keeps the current subject when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Registers this activity with ProjectApp on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    /**
     * Removes this activity from ProjectApp once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
