/*
 * Shows one student's evaluations as tabs, with one StudentEvaluateFragment per page. actionStart
 * packs the student, a school-class flag and optionally a date range into the Intent, and initView
 * reads them back. Without the flag, the tabs are built at once: an all tab plus one for the
 * logged-in user. With the flag, the date range is read and the evaluating users are fetched from
 * the server. initTabSegment then runs only from the success callback and adds one tab per
 * returned user after the all tab. Every fragment receives the student and the date range, and
 * every tab except the all tab also receives a user id.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.model.evaluate.EvaluateUser;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudentEvaluateActivity extends BaseActivity {
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    private EvaluateStudent student;
    /**
     * Filled only by the fetch's success handler. It stays empty on the non-school-class path, so
     * the user loop in initTabSegment adds nothing there.
     */
    private List<EvaluateUser> evaluateUserList = new ArrayList<>();
    private boolean isSchoolClass = false;
    /**
     * startDate and endDate are read from the Intent only when isSchoolClass is true. Otherwise
     * they stay null, and every fragment receives null dates.
     */
    private String startDate;
    private String endDate;

    /**
     * This overload omits the date extras, so a school-class launch through it passes null dates
     * to every fragment.
     */
    public static void actionStart(Context context, EvaluateStudent student, boolean isSchoolClass) {
        Intent intent = new Intent(context, StudentEvaluateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, student);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, isSchoolClass);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, EvaluateStudent student, boolean isSchoolClass, String startDate, String endDate) {
        Intent intent = new Intent(context, StudentEvaluateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, student);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, isSchoolClass);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The student extra is required because its name is read at once for the title, and a
        // launch without it fails on the next line.
        student = (EvaluateStudent) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isSchoolClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, false);
        mTitleBar.setTitle(student.getUserName() + " - 学生档案");
        if (isSchoolClass) {
            startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
            endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
            getEvaluateUserList();
        } else {
            initTabSegment();
        }
    }

    private void initTabSegment() {
        // Tabs and fragments are added in the same order, so the tab and the page at each position
        // show the same user; the all tab is always position 0.
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager());
        TabSegment.Tab tabItem = new TabSegment.Tab("全部");
        tabItem.setContentLeft(20);
        mTabSegment.addTab(tabItem);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, student);
        bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        StudentEvaluateFragment fragment = new StudentEvaluateFragment();
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "全部");

        // The logged-in user's own tab appears only outside school-class mode; in that mode the
        // users come from the server list instead.
        if (!isSchoolClass) {
            tabItem = new TabSegment.Tab(PreferenceUtil.getUserName());
            tabItem.setContentLeft(20);
            mTabSegment.addTab(tabItem);
            fragment = new StudentEvaluateFragment();
            bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, student);
            bundle.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, PreferenceUtil.getUserId());
            bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
            bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, PreferenceUtil.getUserName());
        }

        for (EvaluateUser evaluateUser : evaluateUserList) {
            String userName;
            // A user of type 3 gets a fixed suffix on the name. The decorated name is used both as
            // the tab text and as the adapter page title.
            if (evaluateUser.getUserType() == 3) {
                userName = evaluateUser.getUserName() + "(课代表)";
            } else {
                userName = evaluateUser.getUserName();
            }
            tabItem = new TabSegment.Tab(userName);
            tabItem.setContentLeft(20);
            mTabSegment.addTab(tabItem);
            fragment = new StudentEvaluateFragment();
            bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, student);
            bundle.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, evaluateUser.getUserId());
            bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
            bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, userName);
        }
        mContentViewPager.setAdapter(adapter);
        // Opens on the all tab without a scroll animation before the tab bar is linked to the
        // pager.
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        // The tab mode depends only on the flag: 0 for a school-class launch and 1 otherwise.
        if (isSchoolClass) {
            mTabSegment.setMode(0);
        } else {
            mTabSegment.setMode(1);
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_evaluate_student;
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
    }

    /**
     * Posts the student's id. getBaseResult parses the response with fastjson into a BaseResult
     * wrapping a list of EvaluateUser, and the handler passes that list to onSuccess.
     * initTabSegment is called only from onSuccess, so if the request does not succeed the screen
     * shows no tabs.
     */
    private void getEvaluateUserList() {
        RequestParams params = new RequestParams();
        params.put("studentId", student.getUserId());
        httpClient.post("/evaluate/getEvaluateUserList", params, new HttpBaseHandler<List<EvaluateUser>>(this) {
            @Override
            public BaseResult<List<EvaluateUser>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<EvaluateUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateUser> evaluateUsers, Header[] headers) {
                // Clearing before addAll replaces the list on each successful response instead of
                // appending to it.
                evaluateUserList.clear();
                evaluateUserList.addAll(evaluateUsers);
                initTabSegment();
            }
        });
    }
}
