/*
 * Shows a user's run clock-ins. A SignDate widget loads data and reports it through
 * OnSignedSuccess, which refills two lists behind two grid adapters: one holds clock records and
 * one holds files converted into clock rows. A BookRefreshReceiver makes the widget reload when it
 * fires. The title-bar action stays hidden until the server reports that the school has sport
 * clock-in, and tapping it opens SportClockActivity.
 */
package com.renletix.aixuebenstu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.user.RunClockAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.user.RunClock;
import com.renletix.aixuebenstu.model.user.SportClockFile;
import com.renletix.aixuebenstu.ui.book.receiver.BookRefreshReceiver;
import com.renletix.aixuebenstu.ui.widget.SignDate;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class RunClockActivity extends BaseActivity {
    @Bind(R.id.signDate)
    SignDate signDate;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.gridView2)
    GridView gridView2;

    /**
     * The adapters hold these same list instances, so the lists are cleared and refilled in place
     * rather than replaced.
     */
    List<RunClock> clockList = new ArrayList<>();
    List<RunClock> clockList2 = new ArrayList<>();
    RunClockAdapter adapter;
    RunClockAdapter adapter2;
    BookRefreshReceiver bookRefreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RunClockActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_run_clock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new RunClockAdapter(this, clockList);
        gridView.setAdapter(adapter);
        adapter2 = new RunClockAdapter(this, clockList2);
        gridView2.setAdapter(adapter2);

        // Hidden by default, so the action only appears once checkSchoolSportClock confirms it.
        mTitleBar.setActionVisible(View.GONE);

        // Each callback replaces both grids' contents entirely, and an empty data list empties the
        // first grid.
        signDate.setOnSignedSuccess(new OnSignedSuccess() {
            @Override
            public void OnSignedSuccess(List<RunClock> data, List<SportClockFile> files) {
                clockList.clear();
                clockList.addAll(data);
                adapter.notifyDataSetChanged();

                clockList2.clear();
                clockList2.addAll(convertData(files));
                adapter2.notifyDataSetChanged();
            }
        });
        // The returned receiver is kept so onDestroy can unregister it.
        bookRefreshReceiver = BookRefreshReceiver.register(this, new BookRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                signDate.getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The check answers asynchronously and only toggles the title-bar action.
        checkSchoolSportClock();
    }

    /**
     * 查询学校运动打卡状态，决定是否显示标题栏按钮
     */
    private void checkSchoolSportClock() {
        RequestParams params = new RequestParams();
        httpClient.post("/oa/GetSchoolSportClock", params, new BaseHandler<Boolean>() {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean response, Header[] headers) {
                // true shows the action button and false hides it.
                if (response) {
                    mTitleBar.setActionVisible(View.VISIBLE);
                } else {
                    mTitleBar.setActionVisible(View.GONE);
                }
            }
        });
    }

    /**
     * Maps each file to a RunClock, using its creation time as the clock time and its type name as
     * the place, and keeps input order. For example, two files give two rows. The local list
     * shadows the field clockList, so the field is not touched here.
     */
    private List<RunClock> convertData(List<SportClockFile> files) {
        List<RunClock> clockList = new ArrayList<>();
        for (SportClockFile file : files) {
            RunClock clock = new RunClock();
            clock.setClockTimeStr(file.getCreateTimeStr());
            clock.setPlace(file.getTypeName());
            clockList.add(clock);
        }
        return clockList;
    }

    @Override
    public void onActionClicked() {
        // Runs the base handling first, then opens SportClockActivity.
        super.onActionClicked();
        SportClockActivity.actionStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Unregisters only when initView has stored a receiver.
        if (bookRefreshReceiver != null) {
            BookRefreshReceiver.unregister(this, bookRefreshReceiver);
        }
    }
}
