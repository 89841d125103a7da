/*
 * Shows a user's activity summary. On start it posts to /analysis/GetAnalysisData. The response
 * fills thirty counter lines, the list adapter and a strip of cards in llData, each card holding
 * one or two pie charts. After that success, a second request to /user/getDetail fills the name,
 * code, level, points and photo header. Pulling the list from its end repeats the whole chain. The
 * header entries open AnalysisLoadingActivity with a type string, a toggle fades an extra panel in
 * and out, and the response, the adapter's list and the screen width are kept in fields between
 * steps.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.analysis.AnalysisItemAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Analysis.AnalysisCount;
import com.renletix.aixuebenstu.model.Analysis.AnalysisData;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AnalysisActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Starts the screen with no extras; everything it shows is fetched after creation.
     */
    public static void actionStart(Context context) {
        Intent i = new Intent(context, AnalysisActivity.class);
        context.startActivity(i);
    }

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llData)
    LinearLayout llData;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.imgPhoto)
    RoundImageView imgPhoto;
    @Bind(R.id.tvCount1)
    TextView tvCount1;
    @Bind(R.id.tvCount2)
    TextView tvCount2;
    @Bind(R.id.tvCount3)
    TextView tvCount3;
    @Bind(R.id.tvCount4)
    TextView tvCount4;
    @Bind(R.id.tvCount5)
    TextView tvCount5;
    @Bind(R.id.tvCount6)
    TextView tvCount6;
    @Bind(R.id.tvCount7)
    TextView tvCount7;
    @Bind(R.id.tvCount8)
    TextView tvCount8;
    @Bind(R.id.tvCount9)
    TextView tvCount9;
    @Bind(R.id.tvCount10)
    TextView tvCount10;
    @Bind(R.id.tvCount11)
    TextView tvCount11;
    @Bind(R.id.tvCount12)
    TextView tvCount12;
    @Bind(R.id.tvCount13)
    TextView tvCount13;
    @Bind(R.id.tvCount14)
    TextView tvCount14;
    @Bind(R.id.tvCount15)
    TextView tvCount15;
    @Bind(R.id.tvCount16)
    TextView tvCount16;
    @Bind(R.id.tvCount17)
    TextView tvCount17;
    @Bind(R.id.tvCount18)
    TextView tvCount18;
    @Bind(R.id.tvCount19)
    TextView tvCount19;
    @Bind(R.id.tvCount20)
    TextView tvCount20;
    @Bind(R.id.tvCount21)
    TextView tvCount21;
    @Bind(R.id.tvCount22)
    TextView tvCount22;
    @Bind(R.id.tvCount23)
    TextView tvCount23;
    @Bind(R.id.tvCount24)
    TextView tvCount24;
    @Bind(R.id.tvCount25)
    TextView tvCount25;
    @Bind(R.id.tvCount26)
    TextView tvCount26;
    @Bind(R.id.tvCount27)
    TextView tvCount27;
    @Bind(R.id.tvCount28)
    TextView tvCount28;
    @Bind(R.id.tvCount29)
    TextView tvCount29;
    @Bind(R.id.tvCount30)
    TextView tvCount30;
    @Bind(R.id.llMore)
    LinearLayout llMore;
    @Bind(R.id.ivShow)
    ImageView ivShow;

    /**
     * listView is the inner ListView taken from ptrlistView in initView. analysisDataList is the
     * single list instance handed to the adapter, so it is refilled in place and never replaced.
     */
    private ListView listView;
    private AnalysisItemAdapter adapter;
    private List<AnalysisData> analysisDataList = new ArrayList<>();
    /**
     * analysisCount holds the last successful response and is what setData() reads. widthPixels
     * stays 0 until initView reads the display, and setListData sizes each card from it.
     */
    AnalysisCount analysisCount;
    Handler handler = new Handler();
    Runnable runnable = null;
    int widthPixels = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and fullscreen requests come before super.onCreate because Android accepts a
        // window feature request only before content is set, and this order keeps the request
        // valid whatever the base class does there.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // PULL_FROM_END means only a pull at the bottom refreshes. That refresh reruns getData,
        // which replaces every list item, card and counter rather than appending a page.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        // The full display width in pixels is read once here; setListData later subtracts 64 from
        // it for each card.
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on initView having already set listView. The adapter receives the field's list,
        // so getData only has to change that list and notify.
        adapter = new AnalysisItemAdapter(this, analysisDataList);
        listView.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.llBack, R.id.llShow,
            R.id.tvAnalysisPaper, R.id.tvAnalysisTask, R.id.tvAnalysisHomework, R.id.tvAnalysisLesson})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            // The panel's current visibility decides the direction. A shown panel fades out and
            // the arrow turns to 270 degrees; a hidden one fades in and the arrow turns to 90.
            case R.id.llShow:
                if (llMore.getVisibility() == View.VISIBLE) {
                    fadeOut(llMore);
                    ivShow.setRotation(270);
                } else {
                    fadeIn(llMore);
                    ivShow.setRotation(90);
                }
                break;
            case R.id.tvAnalysisPaper:
            case R.id.tvAnalysisTask:
            case R.id.tvAnalysisHomework:
            case R.id.tvAnalysisLesson:
                // The clicked view's tag supplies the type string for AnalysisLoadingActivity, so
                // each of the four entries needs a tag in the layout. The panel is then closed the
                // same way a tap on llShow closes it.
                AnalysisLoadingActivity.actionStart(this, view.getTag().toString());
                fadeOut(llMore);
                ivShow.setRotation(270);
                break;
        }
    }

    /**
     * The view is made visible before the 0-to-1 alpha animation starts, so the 500 ms fade has
     * something to draw.
     */
    private void fadeIn(final View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * Unlike fadeIn, the view stays VISIBLE until onAnimationEnd sets it GONE. During those 500
     * ms, a further tap on llShow still takes the fade-out branch.
     */
    private void fadeOut(final View view) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Sends empty params. getBaseResult tells the handler to parse the response body as a
     * BaseResult wrapping an AnalysisCount.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        httpClient.post("/analysis/GetAnalysisData", params, new BaseHandler<AnalysisCount>() {
            @Override
            public BaseResult getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<AnalysisCount>>() {
                });
            }

            @Override
            public void onSuccess(AnalysisCount data, Header[] headers) {
                // The order matters here. analysisCount must be set before setData() reads it, and
                // the shared list must be refilled before the adapter is notified and before
                // setListData iterates it. The user request starts only after a successful load.
                analysisCount = data;
                analysisDataList.clear();
                analysisDataList.addAll(data.getAnalysisDataList());
                adapter.notifyDataSetChanged();
                setData();
                setListData();
                getUserDetail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ending the refresh in onFinish rather than in onSuccess ties the pull indicator
                // to the end of the request, not to a successful parse.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    private void setData() {
        // Each line joins a label, the count and a unit by string concatenation. For example, a
        // login count of 5 gives "登录平台5天".
        tvCount1.setText("登录平台" + analysisCount.getLoginCount() + "天");
        tvCount2.setText("完成试卷" + analysisCount.getPaperCount() + "张");
        tvCount3.setText("学习" + analysisCount.getTaskCount() + "个任务");
        tvCount4.setText("观看" + analysisCount.getWatchCourseCount() + "个视频");
        tvCount5.setText("查看" + analysisCount.getLearnMeterialCount() + "份学材");
        tvCount6.setText("每日问题" + analysisCount.getDailyQuestionCount() + "问");
        tvCount7.setText("德育反馈" + analysisCount.getDyFeedbackCount() + "次");
        tvCount8.setText("上过" + analysisCount.getGoClassCount() + "堂课");
        tvCount9.setText("总共做题" + analysisCount.getAnswerCount() + "道");
        tvCount10.setText("任务提问" + analysisCount.getTaskQuestionCount() + "问");
        tvCount11.setText("完成" + analysisCount.getLessonCount() + "个学程");
        tvCount12.setText("调查问卷参与" + analysisCount.getSurverCount() + "次");
        tvCount13.setText("我的评价" + analysisCount.getEvaluateCount() + "次");
        tvCount14.setText("我的同学" + analysisCount.getClassMateCount() + "位");
        tvCount15.setText("卷子错题" + analysisCount.getPaperErrorCount() + "道");
        tvCount16.setText("任务笔记" + analysisCount.getTaskNoteCount() + "条");
        tvCount17.setText("学程错题" + analysisCount.getLessonErrorQuestionCount() + "道");
        tvCount18.setText("交" + analysisCount.getHomeworkCount() + "份作业");
        tvCount19.setText("作业提问" + analysisCount.getHomeworkQuestionCount() + "问");
        tvCount20.setText("我的选修课" + analysisCount.getAssociationCount() + "门");
        tvCount21.setText("我的老师" + analysisCount.getTeacherCount() + "位");
        tvCount22.setText("已订正错题" + analysisCount.getRodoPaperErrorCount() + "道");
        tvCount23.setText("任务反馈" + analysisCount.getTaskFeedbackCount() + "次");
        tvCount24.setText("优秀作业" + analysisCount.getBestHomeworkCount() + "次");
        tvCount25.setText("作业笔记" + analysisCount.getHomeworkNoteCount() + "条");
        tvCount26.setText("图书借阅" + analysisCount.getBookCount() + "次");
        tvCount27.setText("优秀背诵" + analysisCount.getShowTaskReciteCount() + "篇");
        tvCount28.setText("运动打卡" + analysisCount.getSportClockCount() + "次");
        tvCount29.setText("失物招领发布" + analysisCount.getLostItemCount() + "次");
        tvCount30.setText("AI智教提问" + analysisCount.getAiQuestionCount() + "问");
    }

    /**
     * Replaces llData's cards with one card per item, in list order. The index i drives the
     * background and the margin.
     */
    private void setListData() {
        llData.removeAllViews();
        int i = 0;
        for (final AnalysisData data : analysisDataList) {
            View view = View.inflate(this, R.layout.analysis_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
            TextView tvUnit = (TextView) view.findViewById(R.id.tvUnit);
            TextView tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            PieChart pieChart1 = (PieChart) view.findViewById(R.id.pieChart1);
            PieChart pieChart2 = (PieChart) view.findViewById(R.id.pieChart2);
            LinearLayout llBg = (LinearLayout) view.findViewById(R.id.llBg);
            tvName.setText(data.getName());
            tvCount.setText(data.getCount() + "");
            tvUnit.setText(data.getUnit());
            tvInfo.setText(data.getInfo());
            setChart(data.getChartTitle1(), pieChart1);
            // The title argument is empty for both charts, so the data-set label is blank. The
            // visible chart title comes only from setChart's center text.
            setData("", data.GetPirEntryList1(), pieChart1);
            // Without a second title, the second chart is INVISIBLE rather than GONE, so every
            // card keeps the same layout whether it shows one chart or two.
            if (StringUtil.isNotEmpty(data.getChartTitle2())) {
                setChart(data.getChartTitle2(), pieChart2);
                setData("", data.GetPirEntryList2(), pieChart2);
                pieChart2.setVisibility(View.VISIBLE);
            } else {
                pieChart2.setVisibility(View.INVISIBLE);
            }
            // Backgrounds cycle every three cards: i = 0 gives bg1, 1 gives bg2, 2 gives bg3, and
            // 3 gives bg1 again.
            switch (i % 3) {
                case 1:
                    llBg.setBackground(mContext.getResources().getDrawable(R.drawable.analysis_item_bg2));
                    break;
                case 2:
                    llBg.setBackground(mContext.getResources().getDrawable(R.drawable.analysis_item_bg3));
                    break;
                default:
                    llBg.setBackground(mContext.getResources().getDrawable(R.drawable.analysis_item_bg1));
                    break;
            }
            // Each card is the screen width minus 64 px; for example, 1080 - 64 = 1016 px. Every
            // card after the first also gets a 12 px left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels - 64, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.setMargins(12, 0, 0, 0);
            }
            view.setLayoutParams(layoutParams);
            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only types "1" to "4" open the detail screen, the same path the header
                    // entries take; any other type, or null, shows a toast instead. data is final
                    // for each loop pass, so each card's listener sees its own item.
                    if (data.getType() != null && (data.getType().equals("1") || data.getType().equals("2") || data.getType().equals("3") || data.getType().equals("4"))) {
                        AnalysisLoadingActivity.actionStart(AnalysisActivity.this, data.getType());
                    } else {
                        CommonUtils.showToast("暂无分析详细");
                    }
                }
            });
            llData.addView(view);
            i++;
        }
    }

    private void setChart(String title, PieChart pieChart) {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        // The title is drawn as text inside the hole, which is the only place a chart's title
        // appears.
        pieChart.setCenterText(title);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // Each call starts a new 1400 ms vertical build-up, so every refresh animates all charts
        // again.
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setForm(Legend.LegendForm.CIRCLE);

        pieChart.setHoleRadius(60f);
        pieChart.setEntryLabelColor(Color.RED);
        pieChart.setEntryLabelTextSize(9f);
    }


    /**
     * Overloads setData() by its parameters. It builds one data set from the entries and replaces
     * whatever data the chart held before.
     */
    private void setData(String title, List<PieEntry> pirEntryList, PieChart pieChart) {

        PieDataSet dataSet = new PieDataSet(pirEntryList, title);
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        // The five template arrays plus holo blue are joined into one palette. The data set gives
        // colors to slices by position and wraps around once the slices outnumber the palette.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        dataSet.setValueLineVariableLength(true);
        // Values are drawn outside the slices on connector lines of varying length, so labels are
        // not confined to the slice area.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // The formatter ignores the percent value passed in and prints the entry's own value
        // instead. For example, 3.0 prints "3" and 2.5 prints "2.5", so slices show counts rather
        // than the percentages that setUsePercentValues computes.
        data.setValueFormatter(new PercentFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry entry) {
                // whole numbers are shown without a decimal part
                if (entry.getValue() == (int) entry.getValue()) {
                    return (int) entry.getValue() + "";
                } else {
                    return entry.getValue() + "";
                }
            }
        });
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // Runs after highlights are cleared, so a slice tapped under the previous data does not
        // stay raised. invalidate then redraws the chart with the new data.
        pieChart.invalidate();
    }

    private void getUserDetail() {
        // Uses the client from AppHttpClient with null params. Only a successful response reaches
        // setUser, and the base handler's onSuccess runs before it.
        AppHttpClient.getHttpClient(this).post("/user/getDetail", null, new HttpBaseHandler<User>(this) {
            @Override
            public BaseResult<User> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User data, Header[] headers) {
                super.onSuccess(data, headers);
                setUser(data);
            }
        });
    }

    private void setUser(User user) {
        // tvName is null once the binder's unbind has run, so a response that arrives after that
        // returns here instead of writing to cleared fields.
        if (user == null || tvName == null) {
            return;
        }
        tvName.setText(user.getName());
        tvCode.setText("(" + user.getCode() + ")");
        // The photo path is relative and gets the resource root URL as a prefix. An empty path
        // leaves imgPhoto showing whatever it showed before.
        if (StringUtil.isNotEmpty(user.getPhoto())) {
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + user.getPhoto(), imgPhoto);
        }
        tvLevel.setText(user.getLevelName());
        tvPoint.setText("总积分：" + user.getTotalPoint());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ProjectApp receives this activity on every resume, and onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Removes any pending post of runnable from handler, so nothing queued on it runs against
        // the destroyed screen.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis;
    }
}
