/*
 * Hosts a group's evaluation screen and delays sending each evaluation to the server so it can be
 * undone. A two-tab header switches a pager between a student fragment and a subgroup fragment;
 * both fragments get the group as their arguments. When an evaluation broadcast arrives, the
 * activity stores it as the latest one and broadcasts a +1 refresh with the item's score so the
 * lists update at once. It then shows the cancel row and schedules the upload for 2 seconds later.
 * Tapping cancel within that window marks the latest timestamp as cancelled and broadcasts a -1
 * refresh, so the delayed upload skips it.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.EvaluateRefreshReceiver;
import com.renletix.aixuebenstu.broadcast.EvaluateStudentReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.evaluate.Evaluate;
import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * 点评管理
 */
public class EvaluateActivity extends BaseActivity {
    private Group group;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.llCancel)
    LinearLayout llCancel;
    EvaluateStudentReceiver evaluateStudentReceiver;
    private EvaluateItem evaluateItem;
    /**
     * Timestamps of cancelled evaluations; addEvaluate checks this set before uploading.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Time in milliseconds of the most recent evaluation; it identifies the one that cancel undoes
     * and decides whether the timer hides the cancel row.
     */
    private long lastTime = 0;
    /**
     * Copy of the latest evaluation's students, kept so that cancel can send the matching -1
     * refresh.
     */
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private long subGroupId = 0;

    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(group.getGroupName() + " - " + getString(R.string.group_evaluate));
        initTabControlView();
        initTabSegment();
        // The listener overwrites the shared "latest evaluation" fields, so only the newest
        // evaluation can be cancelled. Example: evaluations at t=1000 and t=1500, then cancel.
        // Cancel adds 1500 to the set. The first timer fires at 3000, sees time != lastTime,
        // leaves the row visible and still uploads 1000. The second timer fires at 3500, hides the
        // row and skips 1500.
        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(final EvaluateItem newEvaluateItem, final List<EvaluateStudent> newEvaluateStudentList, final long subGroupId) {
                evaluateItem = newEvaluateItem;
                evaluateStudentList.clear();
                evaluateStudentList.addAll(newEvaluateStudentList);
                EvaluateActivity.this.subGroupId = subGroupId;
                lastTime = new Date().getTime();
                // The timer callback needs this captured copy, because lastTime can change before
                // it runs.
                final long time = lastTime;
                llCancel.setVisibility(View.VISIBLE);
                // The final argument 1 adds the score right away; onClick sends the same data with
                // -1 to take it back.
                EvaluateRefreshReceiver.sendBroadcast(EvaluateActivity.this, newEvaluateItem.getScore(), newEvaluateStudentList, subGroupId, 1);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (time == lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        // This runs whether or not this evaluation is still the latest;
                        // addEvaluate skips it only if its own timestamp was cancelled.
                        addEvaluate(time, newEvaluateItem, newEvaluateStudentList, subGroupId);
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> list = new ArrayList<>();
        list.add(new SelectListItem("学生", "0"));
        list.add(new SelectListItem("小组", "1"));
        // The tabs carry the values "0" and "1", and "0" starts selected, matching the pager's
        // initial page 0.
        TabView tabView = new TabView(this, list, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                if (selectListItem.getValue() == "0") {
                    mContentViewPager.setCurrentItem(0, false);
                } else {
                    mContentViewPager.setCurrentItem(1, false);
                }
            }
        });
        llTab.addView(tabView);
    }

    private void initTabSegment() {
        // The page order is student first, then subgroup, and it must match the tab handler, which
        // maps the "0" tab to page 0 and any other tab to page 1.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, group);
        EvaluateStudentFragment evaluateStudentFragment = new EvaluateStudentFragment();
        evaluateStudentFragment.setArguments(bundle);
        adapter.addFragment(evaluateStudentFragment, "学生");
        EvaluateSubGroupFragment evaluateGroupFragment = new EvaluateSubGroupFragment();
        evaluateGroupFragment.setArguments(bundle);
        adapter.addFragment(evaluateGroupFragment, "小组");
        mContentViewPager.setAdapter(adapter);
        mContentViewPager.setCurrentItem(0, false);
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
        // The receiver is released here so the listener no longer fires into a destroyed activity.
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
    }

    /**
     * Sends one evaluation record unless it was cancelled, has no item, or has no students.
     */
    private void addEvaluate(long time, EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        if (cancelSet.contains(time)) {
            return;
        }
        if (evaluateItem == null || evaluateStudentList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        int i = 0;
        long groupId = 0;
        // The indexes run from 0, so two students give StudentIds[0] and StudentIds[1]. Each pass
        // overwrites groupId, so the request carries the group id of the last student in the list.
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            params.put("StudentIds[" + i++ + "]", evaluateStudent.getUserId());
            groupId = evaluateStudent.getGroupId();
        }
        // If the last student reports group id 0, nothing is sent.
        if (i == 0 || groupId == 0) {
            return;
        }
        params.put("GroupId", groupId);
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        params.put("subGroupId", subGroupId);
        httpClient.post("/evaluate/AddEvaluateRecord", params, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate evaluate, Header[] headers) {
                super.onSuccess(evaluate, headers);
            }
        });
    }

    @OnClick(R.id.llCancel)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCancel:
                // The key is lastTime, so the cancel applies to the most recent evaluation only.
                cancelSet.add(lastTime);
                llCancel.setVisibility(View.GONE);
                EvaluateRefreshReceiver.sendBroadcast(this, evaluateItem.getScore(), evaluateStudentList, subGroupId, -1);
                CommonUtils.showToast("撤销操作成功");
                break;
        }
    }
}
