/*
 * Shows a ranking of check-in feedback counts for one task clock, one period at a time.
 * actionStart puts the task clock and an optional start date in the Intent, and initView reads
 * them back. initData then sets up the adapter over feedbackCountList before the first getData
 * call. Each getData posts the task id and the current date; the response refills the shared list
 * in place, updates the period label, shows or hides each arrow and switches between the list and
 * the empty view. Tapping an arrow replaces date with the period date remembered from the last
 * response and fetches again.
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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockRankActivity extends BaseActivity {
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
    TaskClock taskClock;
    private TaskClockFeedbackCountListAdapter adapter;
    private List<TaskClockFeedbackCount> feedbackCountList = new ArrayList<>();
    /**
     * preDate and nextDate hold the neighbouring period dates from the latest response. Each is
     * overwritten only when the server says its arrow should show, so a hidden arrow keeps an
     * older value.
     */
    private String preDate = "";
    private String nextDate = "";
    private String date = "";

    /**
     * Opens the ranking with an empty date string, the same value initView falls back to when no
     * date is given.
     */
    public static void actionStart(Context context, TaskClock taskClock) {
        actionStart(context, taskClock, "");
    }

    public static void actionStart(Context context, TaskClock taskClock, String date) {
        Intent intent = new Intent(context, TaskClockRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_clock_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The task clock must be in the Intent, because its name and id are used without a null
        // check here and in getData.
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        // A missing extra is turned into an empty string, so the request always carries a date
        // parameter.
        if (StringUtil.isEmpty(date)) {
            date = "";
        }
        mTitleBar.setTitle(taskClock.getName() + " - 排行榜");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();
        getData();
    }

    private void initAdapter() {
        // The adapter holds the same list object that onSuccess clears and refills, which is why
        // notifyDataSetChanged is enough and no new adapter is needed.
        adapter = new TaskClockFeedbackCountListAdapter(this, feedbackCountList);
        listView.setAdapter(adapter);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskClock.getId());
        params.put("date", date);
        httpClient.post("/taskClock/GetTaskClockFeedbackCountList", params, new BaseHandler<TaskClockFeedbackCountDetail>() {
            @Override
            public BaseResult<TaskClockFeedbackCountDetail> getBaseResult(String responseString) {
                BaseResult<TaskClockFeedbackCountDetail> result = JSON.parseObject(responseString, new TypeReference<BaseResult<TaskClockFeedbackCountDetail>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(TaskClockFeedbackCountDetail result, Header[] headers) {
                // Clearing before addAll replaces the previous period's rows instead of appending
                // to them.
                feedbackCountList.clear();
                feedbackCountList.addAll(result.getDataList());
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
                adapter.notifyDataSetChanged();
                // For an empty period, for example zero rows returned, the list is hidden and
                // llEmpty is shown instead; the arrows and date label above are still updated.
                if (feedbackCountList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with the application on every resume and removed only on
        // destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


    @OnClick({R.id.imgPre, R.id.imgNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPre:
                // date is set before getData because getData reads it as the request's date
                // parameter.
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
