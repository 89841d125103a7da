/*
 * Shows a student's evaluation record for a chosen period: score totals with a colored progress
 * ring, and a paged list of individual evaluations. initView sets up the list and refresh layout,
 * then calls changeTime. Every change of period (changeTime, preTime, nextTime) rewrites the
 * shared startDate and endDate strings and calls getStudentCount, whose success handler resets
 * page to 1 and calls getData for the list. Pull-to-refresh and load-more call getData directly,
 * reusing the same dates and the page counter that getData advances. The student is the one passed
 * in the intent, or the logged-in user when none is passed.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.evaluate.StudentEvaluateAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.evaluate.Evaluate;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyEvaluateActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvTotalScore)
    TextView tvTotalScore;
    @Bind(R.id.tvPositiveScore)
    TextView tvPositiveScore;
    @Bind(R.id.tvNegativeScore)
    TextView tvNegativeScore;
    @Bind(R.id.tvTextCount)
    TextView tvTextCount;
    @Bind(R.id.progressView)
    CircleProgressView progressView;
    @Bind(R.id.tvTimeType)
    TextView tvTimeType;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;

    /**
     * Adapter over evaluateList. getData mutates that list in place and then notifies the adapter,
     * so the list object itself must not be replaced.
     */
    private StudentEvaluateAdapter mAdapter;
    private List<Evaluate> evaluateList = new ArrayList<Evaluate>();

    /**
     * Student whose evaluations are shown. Null means the logged-in user, whose id is read through
     * PreferenceUtil.
     */
    private EvaluateStudent student;
    /**
     * When true, getStudentCount also sends a TeacherId equal to the student id.
     */
    private boolean showMe = false;
    /**
     * Next page index to request from the list endpoint, starting at 1. It is reset to 1 on
     * refresh or period change, and advanced after each non-empty page.
     */
    private int page = 1;
    /**
     * Period index matching the dialog items: 0 is a day, 1 a week, 2 a month, 3 a year; it starts
     * at week.
     */
    private int timeType = 1;
    /**
     * Inclusive request range as yyyy-MM-dd strings. preTime and nextTime parse these back to step
     * from the current range.
     */
    private String startDate;
    private String endDate;

    /**
     * Opens the screen for the logged-in user, since no student extra is set.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyEvaluateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a given student, passed as a Serializable extra and read back in
     * initView.
     */
    public static void actionStart(Context context, EvaluateStudent student) {
        Intent intent = new Intent(context, MyEvaluateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, student);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        student = (EvaluateStudent) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // When no student was passed, the title gets a fixed prefix; otherwise it gets the
        // student's name and a dash. The group-evaluation string follows in both cases.
        mTitleBar.setTitle((student == null ? "我的" : student.getUserName() + " - ") + getString(R.string.group_evaluate));
        initRefreshLayout();
        // changeTime must run after initRefreshLayout, because the request it starts ends in
        // getData, which uses the adapter and the refresh layout.
        changeTime();
    }

    private void initRefreshLayout() {
        mAdapter = new StudentEvaluateAdapter(this, evaluateList, null);
        listview.setAdapter(mAdapter);
        // Load-more leaves page as it is, because getData already advanced it after the last
        // non-empty page. Refresh restarts from page 1, which makes getData replace the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while refreshing or loading, so the list cannot be touched while
        // evaluateList is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Fetches the score totals for the current student and date range as one EvaluateStudent. Only
     * after that succeeds does it load page 1 of the list.
     */
    private void getStudentCount() {
        RequestParams params = new RequestParams();
        if (showMe) {
            params.put("TeacherId", student == null ? PreferenceUtil.getUserId() : student.getUserId());
        }
        params.put("StudentId", student == null ? PreferenceUtil.getUserId() : student.getUserId());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        AppHttpClient.getHttpClient(this).post("/Evaluate/GetStudentEvaluateCount", params, new HttpBaseHandler<EvaluateStudent>(this) {
            @Override
            public BaseResult<EvaluateStudent> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<EvaluateStudent>>() {
                });
            }

            @Override
            public void onSuccess(EvaluateStudent result, Header[] headers) {
                setStudentCount(result);
                // page is reset before getData, so a period change always replaces the list
                // instead of appending to the old period's items.
                page = 1;
                getData();
            }
        });
    }

    /**
     * Fills the score labels and colors the progress ring from the totals. The total gets a plus
     * sign only when it is above zero: 5 shows as +5, -3 as -3 and 0 as 0. The positive score
     * always gets a plus, while the negative score is shown with its own sign.
     */
    private void setStudentCount(EvaluateStudent student) {
        tvTotalScore.setText((student.getTotalScore() > 0 ? "+" : "") + student.getTotalScore() + "");
        tvPositiveScore.setText("+" + student.getPositiveScore() + "分");
        tvNegativeScore.setText(student.getNegativeScore() + "分");
        tvTextCount.setText(student.getTextCount() + "");

        progressView.setProgressTextColor(getResources().getColor(R.color.white));
        progressView.setStartProgress(0);
        int negative = Math.abs(student.getNegativeScore());
        int positive = student.getPositiveScore();
        int total = student.getTotalScore() > 0 ? student.getTotalScore() : student.getNegativeScore();
        // A zero total uses one color for track and arc. A positive total draws the arc in the tab
        // color over a light track, and a negative total swaps the two.
        if (student.getTotalScore() == 0) {
            progressView.setTrackColor(getResources().getColor(R.color.blue_light));
            progressView.setStartColor(getResources().getColor(R.color.blue_light));
            progressView.setEndColor(getResources().getColor(R.color.blue_light));
        } else if (student.getTotalScore() > 0) {
            progressView.setTrackColor(getResources().getColor(R.color.blue_light));
            progressView.setStartColor(getResources().getColor(R.color.tab_text_selector));
            progressView.setEndColor(getResources().getColor(R.color.tab_text_selector));
        } else if (student.getTotalScore() < 0) {
            progressView.setTrackColor(getResources().getColor(R.color.tab_text_selector));
            progressView.setStartColor(getResources().getColor(R.color.blue_light));
            progressView.setEndColor(getResources().getColor(R.color.blue_light));
        }
    }

    /**
     * Requests one page of evaluations, 10 per page, for the current student and range. On success
     * it merges that page into evaluateList and chooses between the empty and content states.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("StudentId", student == null ? PreferenceUtil.getUserId() : student.getUserId());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        AppHttpClient.getHttpClient(this).post("/Evaluate/GetStudentEvaluateList", params, new HttpBaseHandler<PageList<Evaluate>>(this) {
            @Override
            public BaseResult<PageList<Evaluate>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Evaluate>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Evaluate> result, Header[] headers) {
                // Page 1 replaces the list and scrolls to the top, while later pages append.
                // Example: page 1 brings 10 items, then load-more fetches page 2 and appends its
                // 10, giving 20.
                if (page == 1) {
                    evaluateList.clear();
                }
                evaluateList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // A non-empty page moves page forward. An empty one leaves it unchanged, so the
                // next load-more asks for the same page again. If the list already holds items, a
                // toast then says that all data has loaded.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (!evaluateList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Checked after merging, so an empty first page shows the empty state and any
                // loaded items show the content.
                if (evaluateList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // Stops both the refresh and the load-more indicators, whichever gesture started the
            // request. The null check covers a response that arrives after the views were unbound.
            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * One handler for the three bound clicks: the time-type row opens the period picker, and the
     * arrows step the range back or forward.
     */
    @OnClick({R.id.imgNext, R.id.imgPre, R.id.llTimeType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llTimeType:
                showTimeTypeDialog();
                break;
            case R.id.imgPre:
                preTime();
                break;
            case R.id.imgNext:
                nextTime();
                break;
            default:
                break;
        }
    }

    /**
     * Offers the four periods with the current one checked. Picking a different one updates the
     * label and reloads through changeTime, while picking the same one changes nothing.
     */
    private void showTimeTypeDialog() {
        final String[] items = new String[]{getString(R.string.evaluate_time_1), getString(R.string.evaluate_time_2), getString(R.string.evaluate_time_3), getString(R.string.evaluate_time_4)};
        new MaterialDialog.Builder(this)
                .title("设置时间")
                .items(items)
                .itemsCallbackSingleChoice(timeType, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (timeType == which) {
                            return true;
                        }
                        timeType = which;
                        tvTimeType.setText(items[which]);
                        changeTime();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    /**
     * Sets a range for the chosen period that ends today: today alone, week start to today, month
     * start to today, or year start to today. Because every such range ends today, the next arrow
     * is hidden and only the previous arrow is shown.
     */
    private void changeTime() {
        Date currentDate = new Date();
        if (timeType == 0) {
            startDate = StringUtil.dateToString(currentDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(currentDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(currentDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
        } else if (timeType == 1) {
            Date weekStartDate = CommonUtils.getWeekStart(currentDate);
            startDate = StringUtil.dateToString(weekStartDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(currentDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(weekStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(currentDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
        } else if (timeType == 2) {
            Date monthStartDate = CommonUtils.getMonthStart();
            startDate = StringUtil.dateToString(monthStartDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(currentDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(monthStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(currentDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
        } else if (timeType == 3) {
            Date yearStartDate = CommonUtils.getYearStart();
            startDate = StringUtil.dateToString(yearStartDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(currentDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(currentDate, "yyyy") + "年");
            imgPre.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
        }
        // Reloads the totals first; the list follows once the totals arrive.
        getStudentCount();
    }

    /**
     * Steps to the previous period, using the day before the current start as the anchor. For a
     * day, the new range is that one day. For a week or month, the new range runs from that
     * period's start up to the anchor day. When the current range began at a period start, that
     * anchor is the last day of the previous period.
     */
    private void preTime() {
        Date currentDate = new Date();
        Date startTime = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
        Date endTime = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
        Date preDate = CommonUtils.getLastDay(startTime);
        if (timeType == 0) {
            startDate = StringUtil.dateToString(preDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(preDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(preDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            // The next arrow stays hidden only when the new range ends today or lies in the
            // future.
            if (preDate.after(currentDate) || endDate.equals(StringUtil.dateToString(currentDate, "yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
        } else if (timeType == 1) {
            Date weekStartDate = CommonUtils.getWeekStart(preDate);
            startDate = StringUtil.dateToString(weekStartDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(preDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(weekStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(preDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            if (weekStartDate.after(currentDate) || endDate.equals(StringUtil.dateToString(currentDate, "yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
        } else if (timeType == 2) {
            Date monthStartDate = CommonUtils.getMonthStart(preDate);
            startDate = StringUtil.dateToString(monthStartDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(preDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(monthStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(preDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            if (monthStartDate.after(currentDate) || endDate.equals(StringUtil.dateToString(currentDate, "yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
        } else if (timeType == 3) {
            // Date.getYear counts from 1900. That value minus one is passed to the year helpers,
            // and the same units are compared with currentDate.getYear below.
            int year = (startTime.getYear()) - 1;
            Date preStartTime = CommonUtils.getYearStart(year);
            Date preEndTime = CommonUtils.getYearEnd(year);
            // The year end is clamped to today, so the request never covers future days.
            if (preEndTime.after(currentDate)) {
                preEndTime = currentDate;
            }
            startDate = StringUtil.dateToString(preStartTime, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(preEndTime, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(preStartTime, "yyyy") + "年");
            imgPre.setVisibility(View.VISIBLE);
            if (preStartTime.getYear() >= currentDate.getYear()) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }
        getStudentCount();

    }

    /**
     * Steps to the following period, anchored on the day after the current end. If that day is
     * already after now, the method returns without changing the range or reloading.
     */
    private void nextTime() {
        Date currentDate = new Date();
        Date startTime = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
        Date endTime = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
        Date nextDate = CommonUtils.getNextDay(endTime);
        if (nextDate.after(currentDate)) {
            return;
        }
        if (timeType == 0) {
            startDate = StringUtil.dateToString(nextDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(nextDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(nextDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            if (nextDate.after(currentDate) || endDate.equals(StringUtil.dateToString(currentDate, "yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
        } else if (timeType == 1) {
            Date weekStartDate = CommonUtils.getWeekStart(nextDate);
            // Week and month ends are clamped to today. Moving into the current period therefore
            // gives a range that ends today, which hides the next arrow.
            Date weekEndDate = CommonUtils.getWeekEnd(nextDate);
            if (weekEndDate.after(currentDate)) {
                weekEndDate = currentDate;
            }
            startDate = StringUtil.dateToString(weekStartDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(weekEndDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(weekStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(weekEndDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            if (weekEndDate.after(currentDate) || endDate.equals(StringUtil.dateToString(currentDate, "yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
        } else if (timeType == 2) {
            Date monthStartDate = CommonUtils.getMonthStart(nextDate);
            Date monthEndDate = CommonUtils.getMonthEnd(nextDate);
            if (monthEndDate.after(currentDate)) {
                monthEndDate = currentDate;
            }
            startDate = StringUtil.dateToString(monthStartDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(monthEndDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(monthStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(monthEndDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            if (monthEndDate.after(currentDate) || endDate.equals(StringUtil.dateToString(currentDate, "yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
        } else if (timeType == 3) {
            // Returns early when the range already lies in the current year, since there is no
            // later year to move to.
            int year = (startTime.getYear());
            if (year >= currentDate.getYear()) {
                return;
            }
            Date yearStartTime = CommonUtils.getYearStart(year + 1);
            Date yearEndTime = CommonUtils.getYearEnd(year + 1);
            if (yearEndTime.after(currentDate)) {
                yearEndTime = currentDate;
            }
            startDate = StringUtil.dateToString(yearStartTime, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(yearEndTime, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(yearStartTime, "yyyy") + "年");
            imgPre.setVisibility(View.VISIBLE);
            // The next arrow stays visible only while the new year is before the current one.
            if (yearStartTime.getYear() >= currentDate.getYear()) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }
        getStudentCount();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_my_evaluate;
    }

    /**
     * Registers the activity with the application-wide list on resume; onDestroy removes it again.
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
