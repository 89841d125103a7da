/*
 * Shows which users did or did not clock in on one task clock during a date period, with arrows to
 * step to the next or previous period. initView reads the TaskClock and an optional start date
 * from the intent. initData sets up the adapter and calls getData, which posts the task id and
 * date. On success getData replaces the full result list, shows or hides each arrow and stores its
 * date, then rebuilds the tab bar. The selected tab's status filters the full list into the list
 * the adapter shows, and an arrow tap swaps in the stored date and fetches again.
 */
package com.renletix.aixuebenstu.ui.taskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.taskclock.TaskClockFeedbackCountListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.taskclock.TaskClock;
import com.renletix.aixuebenstu.model.taskclock.TaskClockFeedbackCount;
import com.renletix.aixuebenstu.model.taskclock.TaskClockFeedbackCountDetail;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockFinishActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    /**
     * Read from the intent in initView and dereferenced there and in getData, so the launching
     * intent must carry it.
     */
    TaskClock taskClock;
    private TaskClockFeedbackCountListAdapter adapter;
    /**
     * Holds every row of the last response, while feedbackCountList holds the filtered subset. The
     * adapter keeps the feedbackCountList object itself, so that list is cleared and refilled but
     * never reassigned.
     */
    private List<TaskClockFeedbackCount> allFeedbackCountList = new ArrayList<>();
    private List<TaskClockFeedbackCount> feedbackCountList = new ArrayList<>();
    /**
     * Set only when the response enables the matching arrow. A stale value is harmless because the
     * arrow is hidden.
     */
    private String preDate = "";
    private String nextDate = "";
    private String date = "";
    /**
     * "0" selects users with at least one clock-in and "1" those with none. It survives period
     * changes, so setSelection reopens the same tab after each reload.
     */
    private String status = "0";

    /**
     * Launches with an empty date, which getData sends as is.
     */
    public static void actionStart(Context context,TaskClock taskClock) {
        actionStart(context, taskClock, "");
    }

    public static void actionStart(Context context,TaskClock taskClock,String date) {
        Intent intent = new Intent(context, TaskClockFinishActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        // A missing extra gives null here; it becomes "" so the date parameter always has a
        // string.
        if(StringUtil.isEmpty(date)){
            date = "";
        }
        mTitleBar.setTitle(taskClock.getName() + " - 完成情况");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();

        getData();
    }

    private void initAdapter() {
        adapter = new TaskClockFeedbackCountListAdapter(this, feedbackCountList);
        listView.setAdapter(adapter);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskClock.getId());
        params.put("date", date);
        // Each call replaces the shown period. The arrows, the date label and the tab counts all
        // come from this single response.
        httpClient.post("/taskClock/GetTaskClockFeedbackFinishList", params, new BaseHandler<TaskClockFeedbackCountDetail>() {
            @Override
            public BaseResult<TaskClockFeedbackCountDetail> getBaseResult(String  content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskClockFeedbackCountDetail>>() {
                });
            }

            @Override
            public void onSuccess(TaskClockFeedbackCountDetail result, Header[] headers) {
                allFeedbackCountList.clear();
                allFeedbackCountList.addAll(result.getDataList());
                if (result.showNext()) {
                    imgNext.setVisibility(View.VISIBLE);
                    nextDate = result.getNextDate();
                } else {
                    imgNext.setVisibility(View.GONE);
                }
                if (result.showPre()) {
                    imgPre.setVisibility(View.VISIBLE);
                    preDate = result.getPreDate();
                } else {
                    imgPre.setVisibility(View.GONE);
                }
                tvDate.setText(result.getPeriodDateStr());
                // The two counts become the tab labels. Rebuilding the tabs also re-runs the
                // filter over the new rows.
                initTabControlView(result.getClockUserCount(), result.getNotClockUserCount());
            }
        });

    }

    private void initTabControlView(int clockUserCount, int notClockUserCount) {
        // The listener is removed first, so nothing the rebuild does can fire newSelection.
        // setData is then run once directly, and the listener is attached again afterwards.
        mTabControlView.setOnTabSelectionChangedListener(null);
        try {
            // The values "0" and "1" must match what setData tests. With 12 and 3 as counts, the
            // labels read 已打卡（12） and 未打卡（3）.
            mTabControlView.setItems(new String[]{"已打卡（" + clockUserCount + "）", "未打卡（" + notClockUserCount + "）"}, new String[]{"0", "1"});
            mTabControlView.setSelection(status);
            // Any exception from the tab widget is printed and swallowed. The listener below is
            // still attached.
            setData();
        }catch (Exception e){  e.printStackTrace();  }

        // 切换标签时按打卡状态重新筛选列表
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String label, String value) {
                status = value;
                setData();
            }
        });
    }

    private void setData() {
        feedbackCountList.clear();
        for (TaskClockFeedbackCount item : allFeedbackCountList) {
            // An item with clock count 2 lands in tab "0" and one with 0 lands in tab "1". No
            // negative count is kept in either tab.
            if ("0".equals(status) && item.getClockCount() > 0) {
                feedbackCountList.add(item);
            }else if("1".equals(status) &&item.getClockCount() == 0){
                feedbackCountList.add(item);
            }
        }
        // The adapter is notified before the visibility swap, so the list never shows stale rows
        // once it becomes visible.
        adapter.notifyDataSetChanged();
        if (feedbackCountList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added on every resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_clock_finish;
    }

    @OnClick({R.id.imgPre, R.id.imgNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPre:
                // date is set before getData so the request carries the new period. status stays
                // the same, so the same tab is shown for it.
                date = preDate;
                getData();
                break;
            case R.id.imgNext:
                date = nextDate;
                getData();
                break;
        }
    }
}
