/*
 * Shows the student space as one tab and one page per category fetched from the server. Loading
 * runs as a chain: initData calls getStatus, whose success handler adds a manage action when the
 * space is open and then calls getData. getData replaces the category list, saves it to
 * preferences, and then either shows the empty layout or builds the tabs and pager. Listeners keep
 * the tab view and the pager in step in both directions, using each tab's string value as the page
 * index.
 */
package com.renletix.aixuebenstu.ui.studentspace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.FragmentAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.studentspace.StudentSpaceCategory;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.studentspace.fregment.UserSpaceFragment;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserSpaceActivity extends BaseActivity {
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.llNews)
    LinearLayout llNews;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Rebuilt on each initTabSegment call. The page change listener reads this field when it
     * fires, so it refers to the latest tab view.
     */
    TabView tabView;
    private List<StudentSpaceCategory> studentSpaceCategoryList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UserSpaceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_user_space;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getStatus();
    }

    private void initTabSegment() {
        // Removes the old tab view so that a rebuild does not stack a second TabView.
        llTab.removeAllViews();

        List<SelectListItem> tabs = new ArrayList<>();
        FragmentAdapter<UserSpaceFragment> fragmentAdapter = new FragmentAdapter<UserSpaceFragment>(getSupportFragmentManager());
        int index = 0;
        for(StudentSpaceCategory category: studentSpaceCategoryList){
            // The tab value is the category's position as a string; for example, the third
            // category gets "2", which the tab click listener parses back into a page index.
            SelectListItem tabItem = new SelectListItem(category.getName(), String.valueOf(index));
            tabs.add(tabItem);
            UserSpaceFragment fragment = new UserSpaceFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its category through its arguments bundle.
            bundle.putSerializable(ConstantsUtil.BUNDLE, category);
            fragment.setArguments(bundle);
            fragmentAdapter.addFragment(fragment, category.getName());
            index++;
        }
        mContentViewPager.setAdapter(fragmentAdapter);
        mContentViewPager.setCurrentItem(0, false);
        // "0" selects the first tab, matching setCurrentItem(0) above.
        tabView = new TabView(this, tabs, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                mContentViewPager.setCurrentItem(Integer.parseInt(item.getValue()), false);
            }
        });
        llTab.addView(tabView);
        mContentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab selection, the reverse of what the tab click
                // listener does.
                tabView.setSelectedItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getStatus(){
        AppHttpClient.getHttpClient(this).post("/studentSpace/isOpen", null, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean isOpen, Header[] headers) {
                super.onSuccess(isOpen, headers);
                // The manage action appears only when the space is reported open; the categories
                // are fetched either way.
                if (isOpen){
                    mTitleBar.setAction2("管理");
                }
                getData();
            }
        });
    }

    private void getData(){
        AppHttpClient.getHttpClient(this).post("/studentSpace/GetCategoryList", null, new HttpBaseHandler<List<StudentSpaceCategory>>(this) {
            @Override
            public BaseResult<List<StudentSpaceCategory>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<StudentSpaceCategory>>>() {
                });
            }

            @Override
            public void onSuccess(List<StudentSpaceCategory> studentSpaceCategories, Header[] headers) {
                super.onSuccess(studentSpaceCategories, headers);
                // Replaces the contents rather than the reference, then stores the list in
                // preferences before the views are updated.
                studentSpaceCategoryList.clear();
                studentSpaceCategoryList.addAll(studentSpaceCategories);
                PreferenceUtil.setStudentSpaceCategory(studentSpaceCategoryList);
                // With no categories the tabs are not rebuilt, so tabs from an earlier load stay
                // inside the hidden news layout.
                if (studentSpaceCategoryList.size() > 0){
                    llEmpty.setVisibility(View.GONE);
                    llNews.setVisibility(View.VISIBLE);
                    initTabSegment();
                }else {
                    llEmpty.setVisibility(View.VISIBLE);
                    llNews.setVisibility(View.GONE);
                }
            }
        });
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

    @Override
    public void onActionClicked() {
        // Builds the public page URL from the resource root and the stored user id, as root +
        // "/StudentSpace/show/" + id, and opens it in the in-app web view.
        String url = AppHttpClient.getResourceRootUrl() + "/StudentSpace/show/" + PreferenceUtil.getUserId();
        WebViewActivity.actionStart(mContext, url, getString(R.string.user_space));
    }

    @Override
    public void onAction2Clicked() {
        UserSpaceManageActivity.actionStart(this);
    }
}
