/*
 * Shows the class space screen. On start it posts to /ClassSpace/GetCategoryListAndSchoolClass,
 * stores the returned categories and school class, and then either shows the empty layout or
 * builds a tab strip and a ViewPager. initTabSegment makes one ClassSpaceFragment per category,
 * appends three fixed pages, and keeps tab clicks and page swipes in step through the index stored
 * in each tab's value. The first title-bar action opens the class's space page in WebViewActivity;
 * the second, shown only to publishers, opens ClassSpaceManageActivity.
 */
package com.renletix.aixuebenstu.ui.classspace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.renletix.aixuebenstu.model.classspace.ClassSpaceCategory;
import com.renletix.aixuebenstu.model.classspace.SchoolClass;
import com.renletix.aixuebenstu.model.classspace.SchoolClassAndClassSpaceCategory;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.classspace.fregment.ClassBestSpaceStudentFragment;
import com.renletix.aixuebenstu.ui.classspace.fregment.ClassSpaceFragment;
import com.renletix.aixuebenstu.ui.classspace.fregment.ClassStudentFragment;
import com.renletix.aixuebenstu.ui.timetable.TimetableFragment;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ClassSpaceActivity extends BaseActivity {
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.llNews)
    LinearLayout llNews;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    TabView tabView;
    /**
     * Set by getData's success handler and null until then, which onActionClicked treats as no
     * class assigned.
     */
    SchoolClass schoolClass;

    /**
     * Filled in place by getData; the same list object is reused on every load.
     */
    private List<ClassSpaceCategory> classSpaceCategoryList = new ArrayList<>();

    public static void actionStart(Context context){
        Intent intent = new Intent(context, ClassSpaceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_class_space;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Visibility of the publish action is decided once, from the stored preference, when the
        // view is built.
        if(PreferenceUtil.isClassSpacePublisher()){
            mTitleBar.setAction2Visible(View.VISIBLE);
        }else{
            mTitleBar.setAction2Visible(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * 初始化标签
     */
    private void initTabSegment() {
        // Old tabs are removed so that a rebuilt strip does not add a second TabView beside the
        // first.
        llTab.removeAllViews();
        List<SelectListItem> tabList = new ArrayList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentManager);
        // i is both the tab value and the ViewPager position. For example, with two categories the
        // tabs get values 0 and 1, then 优秀学生空间 gets 2, 班级学生 gets 3 and 课程表 gets 4, in the same
        // order the fragments are added to the adapter.
        int i = 0;
        for(ClassSpaceCategory category : classSpaceCategoryList){
            tabList.add(new SelectListItem(category.getName(),String.valueOf(i)));
            ClassSpaceFragment classSpaceFragment = new ClassSpaceFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its own category as a Serializable argument under
            // ConstantsUtil.BUNDLE.
            bundle.putSerializable(ConstantsUtil.BUNDLE,category);
            classSpaceFragment.setArguments(bundle);
            fragmentAdapter.addFragment(classSpaceFragment,category.getName());
            i++;
        }
        tabList.add(new SelectListItem("优秀学生空间",String.valueOf(i)));
        fragmentAdapter.addFragment(new ClassBestSpaceStudentFragment(),"优秀学生空间");
        i++;
        tabList.add(new SelectListItem("班级学生",String.valueOf(i)));
        fragmentAdapter.addFragment(new ClassStudentFragment(),"班级学生");
        i++;
        tabList.add(new SelectListItem("课程表",String.valueOf(i)));
        fragmentAdapter.addFragment(new TimetableFragment(),"课程表");
        mContentViewPager.setAdapter(fragmentAdapter);
        // Starts on the first page without animation; the TabView below is created with "0"
        // selected to match.
        mContentViewPager.setCurrentItem(0, false);
        TabView.ITabClickListener iClassTabClickListener = new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // The tab value string is parsed back into the page index, so the values set above
                // must stay numeric.
                mContentViewPager.setCurrentItem(Integer.parseInt(item.getValue()), false);
            }
        };
        tabView = new TabView(this, tabList, "0", true, iClassTabClickListener);
        llTab.addView(tabView);
        mContentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes push the new position back into the TabView, so the highlighted tab
                // follows the page.
                tabView.setSelectedItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getData() {
        AppHttpClient.getHttpClient(this).post("/ClassSpace/GetCategoryListAndSchoolClass", null, new HttpBaseHandler<SchoolClassAndClassSpaceCategory>(this) {
            @Override
            public BaseResult<SchoolClassAndClassSpaceCategory> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<SchoolClassAndClassSpaceCategory>>() {
                });
            }

            @Override
            public void onSuccess(SchoolClassAndClassSpaceCategory result, Header[] headers) {
                super.onSuccess(result, headers);
                classSpaceCategoryList.clear();
                // The server's category list is copied into the existing list after clearing it,
                // and that list is saved through PreferenceUtil before the view is updated.
                classSpaceCategoryList.addAll(result.getCategoryList());
                schoolClass = result.getSchoolClass();
                PreferenceUtil.setClassSpaceCategory(classSpaceCategoryList);
                // Tabs are built only when there is at least one category. With none, the empty
                // layout is shown and the three fixed pages are not built either.
                if(classSpaceCategoryList.size()>0){
                    llEmpty.setVisibility(View.GONE);
                    llNews.setVisibility(View.VISIBLE);
                    initTabSegment();
                }else{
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
        // Without a school class from the server there is no id for the URL, so a toast is shown
        // instead.
        if(schoolClass == null){
            CommonUtils.showToast("学生没有设置班级");
            return;
        }
        // For example, class id 12 gives the resource root URL plus "/ClassSpace/show/12", and the
        // title is the class name, a hyphen, then the class_space string.
        String url = AppHttpClient.getResourceRootUrl() + "/ClassSpace/show/" + schoolClass.getId();
        WebViewActivity.actionStart(mContext, url, schoolClass.getName() + "-" + mContext.getString(R.string.class_space));
    }

    @Override
    public void onAction2Clicked() {
        ClassSpaceManageActivity.actionStart(this);
    }
}
