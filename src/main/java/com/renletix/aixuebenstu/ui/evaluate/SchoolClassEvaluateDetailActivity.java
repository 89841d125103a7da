/*
 * Shows a class's evaluation records in tabs, with one SchoolClassEvaluateFragment per tab, each
 * given the class, an optional user id and the date range. initView reads the Intent. When
 * isSchoolClass is true, it first fetches the class's users and builds the tabs from that
 * response. Otherwise it builds them at once, with only the 全部 tab and the current-user tab, and
 * the dates stay null. initTabSegment adds tabs and fragments in the same order, so tab i shows
 * page i.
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
import com.renletix.aixuebenstu.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebenstu.model.evaluate.EvaluateUser;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolClassEvaluateDetailActivity  extends BaseActivity {
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * Read from the BUNDLE extra in initView; the title, the user-list request and every
     * fragment's arguments use it, so the Intent must carry it.
     */
    private EvaluateSchoolClass evaluateSchoolClass;
    /**
     * Decides between fetching users first with scrollable tabs, or building the two fixed tabs
     * straight away.
     */
    private boolean isSchoolClass = false;
    /**
     * Raw yyyy-MM-dd text from the count screen's filters, possibly empty; set only when
     * isSchoolClass is true, null otherwise, and passed unchanged to each fragment.
     */
    private String startDate;
    private String endDate;
    /**
     * Filled from the server before initTabSegment in the school-class path; it stays empty in the
     * other path, so no extra user tabs appear there.
     */
    private List<EvaluateUser> evaluateUserList = new ArrayList<>();


    /**
     * Short form without the flag or dates; the screen then reads isSchoolClass as false.
     */
    public static void actionStart(Context context, EvaluateSchoolClass evaluateSchoolClass){
        Intent intent = new Intent(context, SchoolClassEvaluateDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        context.startActivity(intent);
    }

    /**
     * Called by the count screen, which passes the current text of its two date fields.
     */
    public static void actionStart(Context context, EvaluateSchoolClass evaluateSchoolClass, boolean isSchoolClass,String startDate, String endDate){
        Intent intent = new Intent(context, SchoolClassEvaluateDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, isSchoolClass);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_school_class_evaluate_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        evaluateSchoolClass = (EvaluateSchoolClass) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isSchoolClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, false);
        mTitleBar.setTitle(evaluateSchoolClass.getName()+" - 班级档案");
        // In this branch the tabs are built only after the user list arrives, so the pager stays
        // empty until then.
        if(isSchoolClass){
            startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
            endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
            getEvaluateUserList();
        }else{
            initTabSegment();
        }
    }

    /**
     * Tabs go into mTabSegment and fragments into the adapter in matching order, so tab index i
     * selects page i of the pager.
     */
    private void initTabSegment(){
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        TabSegment.Tab tab1 = new TabSegment.Tab("全部");
        tab1.setContentLeft(20);
        mTabSegment.addTab(tab1);
        TabSegment.Tab tab2 = new TabSegment.Tab(PreferenceUtil.getUserName());
        tab2.setContentLeft(20);
        mTabSegment.addTab(tab2);
        // The 全部 fragment's bundle has no BUNDLE_EVALUATE_USER_ID, while every other fragment's
        // bundle carries one.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        SchoolClassEvaluateFragment evaluateListFragment1 = new SchoolClassEvaluateFragment();
        evaluateListFragment1.setArguments(bundle);
        adapter.addFragment(evaluateListFragment1, "全部");

        SchoolClassEvaluateFragment evaluateListFragment2 = new SchoolClassEvaluateFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        // The current user's tab is always second, and its id and name come from PreferenceUtil
        // rather than from the server list.
        bundle1.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, PreferenceUtil.getUserId());
        bundle1.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        bundle1.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        evaluateListFragment2.setArguments(bundle1);
        adapter.addFragment(evaluateListFragment2, PreferenceUtil.getUserName());

        // Adds one tab per returned user except the current one, who already has the second tab;
        // for users A, current and B, the tabs are 全部, current, A, B.
        for(EvaluateUser evaluateUser: evaluateUserList){
            if(evaluateUser.getUserId()!=PreferenceUtil.getUserId()){
                String userName = evaluateUser.getUserName();
                TabSegment.Tab tab = new TabSegment.Tab(userName);
                tab.setContentLeft(20);
                mTabSegment.addTab(tab);
                SchoolClassEvaluateFragment evaluateListFragment = new SchoolClassEvaluateFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable(ConstantsUtil.BUNDLE, evaluateSchoolClass);
                bundle2.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, evaluateUser.getUserId());
                bundle2.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
                bundle2.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
                evaluateListFragment.setArguments(bundle2);
                adapter.addFragment(evaluateListFragment, userName);
            }
        }

        mContentViewPager.setAdapter(adapter);
        // Page 0, the 全部 tab, is shown first, without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        // School-class mode can add a tab per user, so the bar scrolls; otherwise only two tabs
        // exist, and they share the width in fixed mode.
        if(isSchoolClass){
            mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        }else {
            mTabSegment.setMode(TabSegment.MODE_FIXED);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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
     * Fetches the users of this class by its id; in this path initTabSegment runs only from
     * onSuccess.
     */
    private void getEvaluateUserList(){
        RequestParams params = new RequestParams();
        params.put("schoolClassId", evaluateSchoolClass.getId());
        httpClient.post("/evaluate/GetEvaluateSchoolClassUserList", params, new HttpBaseHandler<List<EvaluateUser>>(this) {
            @Override
            public BaseResult<List<EvaluateUser>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateUser>>>() {});
            }

            @Override
            public void onSuccess(List<EvaluateUser> data, Header[] headers) {
                evaluateUserList.clear();
                evaluateUserList.addAll(data);
                initTabSegment();
            }
        });
    }
}
