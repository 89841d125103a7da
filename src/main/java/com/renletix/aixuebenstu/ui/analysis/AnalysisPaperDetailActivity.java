/*
 * Shows a student's analysis of one paper chosen from a week or single-day range and a subject.
 * Loading takes two HTTP steps. getPaper fetches the range's papers, selects the first and builds
 * a tab strip. getData then fetches that paper's analysis, which the fill methods spread over text
 * views, three tables and a grouped bar chart. The range, the week-or-day type and subjectCode are
 * fields that clicks and subject selection change before calling getPaper again. A tab tap reloads
 * only the detail.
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
import com.renletix.aixuebenstu.model.Analysis.AnalysisPaperDetailData;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.paper.RedoListActivity;
import com.renletix.aixuebenstu.ui.widget.newv.MyMarkerView;
import com.renletix.aixuebenstu.ui.widget.newv.PaperItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 卷子学习详细
 */

public class AnalysisPaperDetailActivity extends AnalysisBaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * These fields are set by the generated binder once the layout is inflated. The fill methods
     * assume all of them are non-null.
     */
    @Bind(R.id.tvWeight1)
    TextView tvWeight1;
    @Bind(R.id.tvWeight2)
    TextView tvWeight2;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvItemCount1)
    TextView tvItemCount1;
    @Bind(R.id.tvItemCount2)
    TextView tvItemCount2;
    @Bind(R.id.tvItemCount3)
    TextView tvItemCount3;
    @Bind(R.id.tvItemCount4)
    TextView tvItemCount4;
    @Bind(R.id.tvStudyTime)
    TextView tvStudyTime;
    @Bind(R.id.tvStudyTime1)
    TextView tvStudyTime1;
    @Bind(R.id.tvStudyTime2)
    TextView tvStudyTime2;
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
    @Bind(R.id.ivFinish)
    ImageView ivFinish;
    @Bind(R.id.tvPaperScore)
    TextView tvPaperScore;
    @Bind(R.id.tvPaperTotalScore)
    TextView tvPaperTotalScore;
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
    @Bind(R.id.llFinish)
    LinearLayout llFinish;
    @Bind(R.id.llNotFinish)
    LinearLayout llNotFinish;
    @Bind(R.id.tvFinishTime)
    TextView tvFinishTime;
    @Bind(R.id.tvMarkStatus)
    TextView tvMarkStatus;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.tvGroupRank)
    TextView tvGroupRank;
    @Bind(R.id.tvGroupRightRate)
    TextView tvGroupRightRate;
    @Bind(R.id.tvGroupScore)
    TextView tvGroupScore;
    @Bind(R.id.tvScoreMsg)
    TextView tvScoreMsg;
    @Bind(R.id.tvQuestionCount2)
    TextView tvQuestionCount2;
    @Bind(R.id.tvQuestionAnswerRate)
    TextView tvQuestionAnswerRate;
    @Bind(R.id.tvQuestionAnswerCount2)
    TextView tvQuestionAnswerCount2;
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
    @Bind(R.id.tvQuestionAnswerCount3)
    TextView tvQuestionAnswerCount3;
    @Bind(R.id.tvQuestionRightCount)
    TextView tvQuestionRightCount;
    @Bind(R.id.tvQuestionRightRate)
    TextView tvQuestionRightRate;
    @Bind(R.id.tableError)
    TableLayout tableError;
    @Bind(R.id.barChart)
    BarChart chart;
    @Bind(R.id.tvQuestionAnswerCount4)
    TextView tvQuestionAnswerCount4;
    @Bind(R.id.tvQuestionMarkCount2)
    TextView tvQuestionMarkCount2;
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

    /**
     * Holds the last analysis response. It is set in getData's success callback and read by every
     * fill method, which all run only after it is set.
     */
    AnalysisPaperDetailData analysisTaskData;
    @Bind(R.id.tableRedo)
    TableLayout tableRedo;
    /**
     * Holds the paper taken from the last detail response, not from the tab list. It is cleared
     * when a range has no papers, and tvDetail1 checks its id against paperId before using it.
     */
    Paper paper;
    @Bind(R.id.tvRedoDetail)
    TextView tvRedoDetail;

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
    @Bind(R.id.llRightItem1)
    LinearLayout llRightItem1;
    @Bind(R.id.llRightItem2)
    LinearLayout llRightItem2;
    @Bind(R.id.llRightItem3)
    LinearLayout llRightItem3;
    @Bind(R.id.llRightItem4)
    LinearLayout llRightItem4;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    /**
     * Holds the papers in the current range. Each getPaper success replaces the list wholesale and
     * hands it to the tab view.
     */
    List<Paper> paperList = new ArrayList<>();
    private PaperItemView tabView;
    /**
     * Id of the selected paper, where 0 means none. getPaper sets 0 on an empty list, and
     * tvDetail1 refuses to act on it.
     */
    private long paperId = 0;

    /**
     * Starts this screen for a date range. Both dates travel as Serializable extras under the keys
     * that initView reads back, so the keys must stay in step.
     */
    public static void actionStart(Context context, Date startWeekDate, Date endWeekDate) {
        Intent intent = new Intent(context, AnalysisPaperDetailActivity.class);
        intent.putExtra("startDate", startWeekDate);
        intent.putExtra("endDate", endWeekDate);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_paper_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Reads the range back from the intent before changeDate uses it. A launch without these
        // extras leaves both dates null.
        startWeekDate = ((Date) getIntent().getSerializableExtra("startDate"));
        endWeekDate = ((Date) getIntent().getSerializableExtra("endDate"));
        changeDate();
        tvTitle.setText("卷子学情详细");
    }

    /**
     * Only the paper list is loaded here. The detail is fetched from getPaper's success callback
     * once a paper has been selected.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getPaper();

    }

    /**
     * A new subject keeps the current date range and reloads the paper list for that subject.
     */
    @Override
    protected void selectSubject(Subject subject) {
        this.subjectCode = subject.getSubjectCode();
        getPaper();
    }



    /**
     * Rebuilds the tab strip from paperList, marking the current paperId. The old strip is removed
     * first so repeated loads don't stack strips.
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        tabView= new PaperItemView(this, paperList, paperId, true, new PaperItemView.ITabClickListener() {
            @Override
            public void onClick(Paper paper) {
                // A tab tap changes paperId and reloads only the detail. paper keeps the previous
                // paper until the new response arrives.
                paperId=paper.getPaperId();
                getData();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * Handles every click wired by the binder, chosen by view id. Range changes update the dates,
     * refresh the label through changeDate and reload the papers. The other cases switch tabs,
     * open a paper or scroll the right panel.
     */
    @OnClick({R.id.ivPre, R.id.ivNext, R.id.llChangeWeek, R.id.llChangeDate, R.id.llResultInfo, R.id.llExamInfo, R.id.tvDetail1, R.id.tvRedoDetail, R.id.llLeftItem1, R.id.llLeftItem2, R.id.llLeftItem3, R.id.llLeftItem4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPre:
                // In week mode (type 1), both ends move seven days back and pass through
                // getWeekStart and getWeekEnd. In any other mode, both ends move back one day.
                if(type == 1){
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, -7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, -7));
                }else{
                    // In day mode start and end fall on the same day, so shifting both by one
                    // keeps a one-day range.
                    startWeekDate = CommonUtils.addDay(startWeekDate, -1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, -1);
                }
                changeDate();
                getPaper();
                break;
            case R.id.ivNext:
                if(type == 1){
                    startWeekDate = CommonUtils.getWeekStart(CommonUtils.addDay(startWeekDate, 7));
                    endWeekDate = CommonUtils.getWeekEnd(CommonUtils.addDay(endWeekDate, 7));
                }else{
                    startWeekDate = CommonUtils.addDay(startWeekDate, 1);
                    endWeekDate = CommonUtils.addDay(endWeekDate, 1);
                }
                changeDate();
                getPaper();
                break;
            // Week mode resets the range to the current week. It also swaps the two toggle styles
            // so the chosen toggle gets the filled background.
            case R.id.llChangeWeek:
                type = 1;
                startWeekDate = CommonUtils.getWeekStart();
                endWeekDate = CommonUtils.getWeekEnd();

                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.analysis_item_title));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeDate.setTextColor(getResources().getColor(R.color.white));
                changeDate();
                getPaper();
                break;
            // Day mode uses the current date for both ends, so the range is today alone. The
            // toggle styles swap the other way.
            case R.id.llChangeDate:
                type = 2;
                startWeekDate = new Date();
                endWeekDate = new Date();
                llChangeWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_line));
                tvChangeWeek.setTextColor(getResources().getColor(R.color.white));
                llChangeDate.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg));
                tvChangeDate.setTextColor(getResources().getColor(R.color.analysis_item_title));
                changeDate();
                getPaper();
                break;
            // llResultInfo and llExamInfo act as two tabs. The chosen one gets the highlight
            // background, the other gets none, and only the chosen tab's two content blocks stay
            // visible.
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

            // A tab tap sets paperId before its detail loads, while paper changes only when the
            // detail arrives. An id mismatch therefore means the loaded detail belongs to another
            // paper, so the button asks for a selection instead.
            case R.id.tvDetail1:
                if(paperId == 0 || paper == null || paper.getPaperId() != paperId){
                    CommonUtils.showToast("请选择卷子");
                    return;
                }
                // A finished paper opens the answer detail. An unfinished paper opens the
                // answering screen, or its exam variant when isExam, but only if getCanDo;
                // otherwise it also opens the detail. Only the answering screen is started for a
                // result, with request code 1.
                if (paper.isFinish()) {
                    Intent intent = new Intent(mContext,PaperAnswerDetailActivity.class);
                    intent.putExtra("bundle", paper);
                    startActivity(intent);
                } else {
                    if (paper.getCanDo()) {
                        Intent intent = new Intent(mContext,PaperAnswerActivity.class);
                        if (paper.isExam()) {
                            intent = new Intent(mContext, PaperAnswerExamActivity.class);
                        }
                        intent.putExtra("bundle", paper);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent =new Intent(mContext,PaperAnswerDetailActivity.class);
                        intent.putExtra("bundle", paper);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tvRedoDetail:
                RedoListActivity.actionStart(mContext,paper);
                break;
            // Each left item scrolls to its matching right section. changePosition resets all four
            // backgrounds first, which is why the highlight is applied after it.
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
        }
    }

    /**
     * Gives all four left items the default background, then smooth-scrolls svRight so that the
     * section's top offset within its parent becomes the scroll position.
     */
    private void changePosition(LinearLayout llChartData) {
        llLeftItem1.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem2.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem3.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        llLeftItem4.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));

        int y = llChartData.getTop();
        svRight.smoothScrollTo(0, y);

    }

    /**
     * Posts subjectCode and the range as formatted date strings under the parameter names
     * StartTime and EndTime. The response decides whether a detail load follows.
     */
    private void getPaper() {
        RequestParams params = new RequestParams();
        params.put("subjectCode",subjectCode);
        params.put("StartTime",StringUtil.dateToString(startWeekDate));
        params.put("EndTime",StringUtil.dateToString(endWeekDate));
        httpClient.post("/analysis/GetPaperList", params, new BaseActivity.BaseHandler<List<Paper>>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                // The TypeReference keeps the generic element type, so the data arrives as a List
                // of Paper rather than untyped JSON.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(List<Paper> paperList, Header[] headers) {
                AnalysisPaperDetailActivity.this.paperList = paperList;
                // With at least one paper, the first becomes the selection. The tabs are rebuilt
                // with it marked, then its detail is loaded. initTabControlView must run after
                // paperId is updated so the right tab is marked.
                if (paperList.size() > 0) {
                    paperId=AnalysisPaperDetailActivity.this.paperList.get(0).getPaperId();
                    initTabControlView();
                    getData();
                } else {
                    // On an empty list the tabs and paperId are cleared, the figures hidden and a
                    // toast appears.
                    paperId = 0;
                    paper = null;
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


    private void getData() {
        RequestParams params = new RequestParams();
        params.put("paperId",paperId);
        httpClient.post("/analysis/GetAnalysisPaperById", params, new BaseActivity.BaseHandler<AnalysisPaperDetailData>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<AnalysisPaperDetailData>>() {
                });
            }

            @Override
            public void onSuccess(AnalysisPaperDetailData analysisTaskData, Header[] headers) {
                // paper is taken from the response before the fill methods run, because setData1,
                // setTable2 and others read it. The scroll view, hidden after an empty list, is
                // shown again here.
                AnalysisPaperDetailActivity.this.analysisTaskData = analysisTaskData;
                paper =analysisTaskData.getPaper();
                svRight.setVisibility(View.VISIBLE);
                setData1();
                setData2();
                setTable2();
                setData3();
                setTable3();
                setData4();
                setTable4();
                // setBarChart configures the axes, marker and legend, then setBarChartData
                // supplies the grouped data.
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
     * Fills the top summary. Status 0 shows the not-finished panel. Any other status shows the
     * finished panel with end time, score and rank; status 1 gives one mark-status text and every
     * other value gives the other.
     */
    public void setData1() {
        paper.getStatus();
        if (paper.getEndTime().before(new Date())) {
            tvEndTime.setText("卷子结束时间：" + StringUtil.dateToString(paper.getEndTime()));
        } else {
            tvEndTime.setText("卷子结束时间：" + StringUtil.dateToString(paper.getEndTime()));
        }
        tvPaperTotalScore.setText("(" + "卷子总分：" + paper.getTotalScore() + ")");
        tvPaperScore.setText("我的得分 " + paper.getScore());

        setTextViewWeight(tvWeight1,analysisTaskData.getWeight1());
        setTextViewWeight(tvWeight2,analysisTaskData.getWeight2());

        tvItemCount1.setText(paper.getItemCount1() + "题");
        tvItemCount2.setText(paper.getItemCount2() + "题");
        tvItemCount3.setText(paper.getItemCount3() + "题");
        tvItemCount4.setText(paper.getItemCount4() + "题");

        tvStudyTime.setText(analysisTaskData.getStudyTime() + "班级平均");
        tvStudyTime1.setText(analysisTaskData.getStudyTime1() + "");
        tvStudyTime2.setText(analysisTaskData.getStudyTime2() + "");
        tvAnswerCount.setText(analysisTaskData.getAnswerCount() + "");
        tvRedoCount.setText(analysisTaskData.getRedoCount() + "");
        tvRightCount.setText("正确数 " + analysisTaskData.getRightCount());
        tvErrorCount.setText("错题数 " + analysisTaskData.getErrorCount());
        tvRightRate.setText("正确率 " + analysisTaskData.getRightRate());
        tvErrorRate.setText("错误率 " + analysisTaskData.getErrorRate());

        tvRedoMarkCount.setText("已批阅 " + analysisTaskData.getRedoMarkCount());
        tvRedoNotMarkCount.setText("待批阅 " + analysisTaskData.getRedoNotMarkCount());
        tvRedoRightCount.setText("正确数 " + analysisTaskData.getRedoRightCount());
        tvRedoRightRate.setText("正确率 " + analysisTaskData.getRedoRightRate());

        if (paper.getStatus() != 0) {
            llFinish.setVisibility(View.VISIBLE);
            llNotFinish.setVisibility(View.GONE);
            tvFinishTime.setText(StringUtil.dateToString(paper.getEndTime(),"M月d日 HH:mm"));
            tvMarkStatus.setText(paper.getStatus() == 1 ? "未批阅" : "已批阅");
            tvScore.setText(paper.getScore() + "");
            tvGroupRank.setText(paper.getGroupRank() + "");
        } else {
            llFinish.setVisibility(View.GONE);
            llNotFinish.setVisibility(View.VISIBLE);

        }
        // These three values are set whatever the status, so they appear in both states.
        tvGroupRightRate.setText(analysisTaskData.getGroupRightRate());
        tvGroupScore.setText(paper.getGroupAvgScore());
        tvScoreMsg.setText(analysisTaskData.getScoreMsg());
    }


    /**
     * Fills the answered-count block from the analysis counts, showing each per-type count as a
     * plain number.
     */
    private void setData2() {
        tvQuestionCount2.setText(analysisTaskData.getQuestionCount() + "");
        tvQuestionAnswerRate.setText("答题率" + analysisTaskData.getQuestionAnswerRate());
        tvQuestionAnswerCount2.setText(analysisTaskData.getAnswerCount() + "");
        tvXzQuestionAnswerCount.setText(analysisTaskData.getXzQuestionAnswerCount() + "");
        tvTkQuestionAnswerCount.setText(analysisTaskData.getTkQuestionAnswerCount() + "");
        tvPdQuestionAnswerCount.setText(analysisTaskData.getPdQuestionAnswerCount() + "");
        tvQtQuestionAnswerCount.setText(analysisTaskData.getQtQuestionAnswerCount() + "");
    }

    /**
     * Rebuilds the question table as one header row and one data row. The last header argument is
     * "f" for the first column, "l" for the last and "c" for those between. Each per-type cell
     * reads answered/total, so 3 answered of 5 shows "3/5".
     */
    private void setTable2() {
        tableQuestion.removeAllViews();
        TableRow tableRow = new TableRow(this);
        setTableHeadRow(tableRow,"卷子名称",  "", "f");
        setTableHeadRow(tableRow,"题目总数",  "", "c");
        setTableHeadRow(tableRow,"选择题",  "你答/共", "c");
        setTableHeadRow(tableRow,"填空题",  "你答/共", "c");
        setTableHeadRow(tableRow,"判断题",  "你答/共", "c");
        setTableHeadRow(tableRow,"其他题",  "你答/共", "c");
        setTableHeadRow(tableRow,"答题率",  "", "l");
        tableQuestion.addView(tableRow);

        tableRow = new TableRow(this);
        setTableDataRow(tableRow, paper.getPaperName(), true);
        setTableDataRow(tableRow, paper.getItemTotalCount() + "", false);
        setTableDataRow(tableRow, paper.getAnswerCount1() + "/" + paper.getItemCount1(), false);
        setTableDataRow(tableRow, paper.getAnswerCount2() + "/" + paper.getItemCount2(), false);
        setTableDataRow(tableRow, paper.getAnswerCount3() + "/" + paper.getItemCount3(), false);
        setTableDataRow(tableRow, paper.getAnswerCount4() + "/" + paper.getItemCount4(), false);
        setTableDataRow(tableRow, paper.getAnswerRate(), false);
        tableQuestion.addView(tableRow);
    }

    /**
     * Fills the error and right figures for the error section. The answer count, right count and
     * right rate each appear in two separate views.
     */
    private void setData3() {
        tvErrorCount2.setText(analysisTaskData.getErrorCount() + "");
        tvErrorRate2.setText("错误率" + analysisTaskData.getErrorRate());
        tvQuestionAnswerCount4.setText(analysisTaskData.getAnswerCount() + "");
        tvQuestionRightCount.setText(analysisTaskData.getRightCount() + "");
        tvQuestionRightRate.setText(analysisTaskData.getRightRate() + "");
        tvQuestionAnswerCount3.setText(analysisTaskData.getAnswerCount() + "");
        tvQuestionMarkCount2.setText(analysisTaskData.getQuestionAnswerMarkCount() + "");
        tvQuestionRightCount2.setText(analysisTaskData.getRightCount() + "");
        tvQuestionRightRate2.setText(analysisTaskData.getRightRate() + "");
        tvQuestionErrorType.setText(analysisTaskData.getQuestionErrorType());
    }

    /**
     * Rebuilds the error table as a six-column header plus one six-cell row per question item. A
     * non-empty question content uses the overload that also takes the content. Mark status 0
     * leaves the last cell blank, 1 shows the yes image and any other value shows the no image.
     */
    private void setTable3() {
        tableError.removeAllViews();
        TableRow tableRow = new TableRow(this);

        setTableHeadRow(tableRow,"题号",  "f");
        setTableHeadRow(tableRow,"题型",  "c");
        setTableHeadRow(tableRow,"你的答案",  "c");
        setTableHeadRow(tableRow,"正确答案",  "c");
        setTableHeadRow(tableRow,"得分/满分",  "c");
        setTableHeadRow(tableRow,"批阅结果",  "l");

        tableError.addView(tableRow);

        for (int i = 0; i < analysisTaskData.getQuestionItemList().size(); i++) {
            QuestionItem questionItem = analysisTaskData.getQuestionItemList().get(i);
            tableRow = new TableRow(this);
            if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
                setTableDataRow(tableRow, questionItem.getQuestionNumber(), true, questionItem.getQuestionContent());
            } else {
                setTableDataRow(tableRow,  questionItem.getQuestionNumber(), false);
            }
            setTableDataRow(tableRow,  questionItem.getTypeStr() + "", false);
            setTableDataRow(tableRow,  questionItem.getAnswer(), false);
            setTableDataRow(tableRow,  questionItem.getResult(), false);
            setTableDataRow(tableRow,  questionItem.getAnswerScore() + "/" + questionItem.getScore(), false);
            if (questionItem.getMarkStatus() == 0) {
                setTableDataRow(tableRow,  "", false);
            } else if (questionItem.getMarkStatus() == 1) {
                setTableImgRow(tableRow,getResources().getDrawable(R.drawable.analysis_yes));

            } else {
                setTableImgRow(tableRow, getResources().getDrawable(R.drawable.analysis_no));
            }
            tableError.addView(tableRow);
        }
    }


    /**
     * Sets chart options only. It runs before setBarChartData on every detail load, so these
     * settings are reapplied each time.
     */
    private void setBarChart() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);

        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);


        // Granularity 1 with centred labels puts one label under each group. The group spanning 0
        // to 1 is labelled at 0.5, which the formatter truncates to 0.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);
        xAxis.setCenterAxisLabels(true);

        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Maps the truncated x to the four question types, in the order the entries use
                // from 0 to 3. Any other value, such as 4 at the axis end, gets an empty label.
                int xValue = (int) value;
                String result = "";
                if (xValue == 0) {
                    result = "选择题";
                } else if (xValue == 1) {
                    result = "填空题";
                } else if (xValue == 2) {
                    result = "判断题";
                } else if (xValue == 3) {
                    result = "其他题";
                }
                return result;
            }
        });

        // The left axis starts at 0 and leaves 15% headroom above the tallest bar. The right axis
        // is turned off.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0.0f);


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
     * Builds five datasets, one per measure named by its title, each with one bar per question
     * type. Grouping then places the five measures side by side under each type.
     */
    private void setBarChartData() {
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(getBarValueList(0, "总题数", R.color.analysis_chart_color1));
        sets.add(getBarValueList(1, "答题数", R.color.analysis_chart_color2));
        sets.add(getBarValueList(2, "未答题", R.color.analysis_chart_color3));
        sets.add(getBarValueList(3, "正确数", R.color.analysis_chart_color4));
        sets.add(getBarValueList(4, "错误数", R.color.analysis_chart_color5));
        BarData data = new BarData(sets);
        data.setValueTextSize(10f);
        // Labels above the bars show each value truncated to an int, so 4.0 prints "4" and 2.6
        // prints "2".
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                int i = (int) barEntry.getX();//所属那个柱子
                int j = (int) barEntry.getY();//柱子实际高度
                return String.valueOf(j);
            }
        });
        chart.setData(data);
        chart.notifyDataSetChanged();

        float groupSpace = 0.1f;
        float barSpace = 0.08f;
        float barWidth = 0.1f;
        // (0.1 + 0.08) * 5 + 0.1 = 1.00 -> interval per "group"

        float groupCount = 4;
        // Both the x axis and the grouping start at 0, where the first question type's group
        // begins.
        int startYear = 0;

        // With a group width of 1.0, four groups set the axis maximum to 0 + 1.0 × 4 = 4, one unit
        // per type. groupBars then rewrites each entry's x into its group. It uses the bar width,
        // so it comes after setBarWidth.
        chart.getBarData().setBarWidth(barWidth);
        chart.getXAxis().setAxisMinimum(startYear);
        chart.getXAxis().setAxisMaximum(startYear + chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
        chart.groupBars(startYear, groupSpace, barSpace);
        chart.invalidate();
    }

    /**
     * Takes the i-th value from each of the four chart lists, one list per question type at x 0 to
     * 3. Each list must hold at least five items, because i runs up to 4. color is a resource id
     * that is resolved here.
     */
    private BarDataSet getBarValueList(int i, String title, int color) {
        ArrayList<BarEntry> values = new ArrayList<>();
        values.add(new BarEntry((float) 0, analysisTaskData.getChartDataList1().get(i).getValue()));
        values.add(new BarEntry((float) 1, analysisTaskData.getChartDataList2().get(i).getValue()));
        values.add(new BarEntry((float) 2, analysisTaskData.getChartDataList3().get(i).getValue()));
        values.add(new BarEntry((float) 3, analysisTaskData.getChartDataList4().get(i).getValue()));
        BarDataSet set = new BarDataSet(values, title);
        set.setColor(getResources().getColor(color));
        set.setDrawIcons(false);
        return set;
    }

    /**
     * Fills the redo section. tvRedoDetail is shown only when the not-redone count is above zero,
     * and hidden for zero or less.
     */
    private void setData4() {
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
        if(analysisTaskData.getRedoNotCount()>0){
            tvRedoDetail.setVisibility(View.VISIBLE);
        }else{
            tvRedoDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the redo table from the second question list, using the same header, cells and
     * mark-status rules as setTable3.
     */
    private void setTable4() {
        tableRedo.removeAllViews();
        TableRow tableRow = new TableRow(this);

        setTableHeadRow(tableRow,"题号",  "f");
        setTableHeadRow(tableRow,"题型",  "c");
        setTableHeadRow(tableRow,"你的答案",  "c");
        setTableHeadRow(tableRow,"正确答案",  "c");
        setTableHeadRow(tableRow,"得分/满分",  "c");
        setTableHeadRow(tableRow,"批阅结果",  "l");

        tableRedo.addView(tableRow);

        for (int i = 0; i < analysisTaskData.getQuestionItemList2().size(); i++) {
            QuestionItem questionItem = analysisTaskData.getQuestionItemList2().get(i);
            tableRow = new TableRow(this);
            if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
                setTableDataRow(tableRow, questionItem.getQuestionNumber(), true, questionItem.getQuestionContent());
            } else {
                setTableDataRow(tableRow,  questionItem.getQuestionNumber(), false);
            }
            setTableDataRow(tableRow,  questionItem.getTypeStr() + "", false);
            setTableDataRow(tableRow,  questionItem.getAnswer(), false);
            setTableDataRow(tableRow,  questionItem.getResult(), false);
            setTableDataRow(tableRow,  questionItem.getAnswerScore() + "/" + questionItem.getScore(), false);
            if (questionItem.getMarkStatus() == 0) {
                setTableDataRow(tableRow,  "", false);
            } else if (questionItem.getMarkStatus() == 1) {
                setTableImgRow(tableRow,getResources().getDrawable(R.drawable.analysis_yes));

            } else {
                setTableImgRow(tableRow, getResources().getDrawable(R.drawable.analysis_no));
            }
            tableRedo.addView(tableRow);
        }
    }


    /**
     * Handles spinner selection. The adapter's item must be a Subject; like selectSubject, this
     * updates subjectCode and reloads the paper list.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        subjectCode = ((Subject) adapterView.getAdapter().getItem(position)).getSubjectCode();
        getPaper();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Registers this activity with the application on every resume. onDestroy removes it again.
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
