/*
 * Shows the news area of the main screen. Each time the fragment is shown, it asks the server
 * whether news is open and which categories exist, then makes exactly one of three views visible:
 * the tabbed news pager, an empty view or a tip. The pager gets one NewsDetailFragment per
 * category plus a final web page, and a TabView is kept in step with the pager in both directions.
 * A broadcast receiver registered in initView and removed in onDestroy switches to the tip view.
 * Each onResume uploads read times stored locally and deletes each record only after the server
 * accepts it.
 */
package com.renletix.aixuebenstu.ui.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.broadcast.NewsOpenChangeReceiver;
import com.renletix.aixuebenstu.db.NewsTimeReadDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.news.NewsCategory;
import com.renletix.aixuebenstu.model.news.NewsReadTime;
import com.renletix.aixuebenstu.model.news.NewsTimeAndCategory;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.ui.fragment.WebViewFragment;
import com.renletix.aixuebenstu.ui.widget.CusFragmentAdapter;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.llNews)
    LinearLayout llNews;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvTip)
    TextView tvTip;

    /**
     * Kept so that onDestroy unregisters the same receiver that initView registered.
     */
    private NewsOpenChangeReceiver newsOpenChangeReceiver;
    TabView tabView;
    /**
     * Cleared and refilled from each successful response rather than replaced, so initTabSegment
     * always reads the latest categories.
     */
    private List<NewsCategory> newsCategoryList = new ArrayList<>();
    NewsTimeReadDao newsTimeReadDao;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.hiddenLeftIcon();
        mTitleBar.hiddenToHomeView();
        newsTimeReadDao = new NewsTimeReadDao(getActivity());
        // Gives the same result as a closed or failed response: the news and empty views are
        // hidden and the tip is shown.
        newsOpenChangeReceiver = NewsOpenChangeReceiver.register(getActivity(), new NewsOpenChangeReceiver.IOnNewsOpenChangeListener() {
            @Override
            public void onChange() {
                llNews.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i("NewsFragment", "onHiddenChanged");
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment is being shown; hiding it leaves the current tabs in
        // place.
        if(!hidden){
            checkTimeAndGetNewsCategory();
        }
    }

    @Override
    public void onResume() {
        Log.i("NewsFragment", "onResume");
        super.onResume();
        // Sends any read times still stored locally each time the fragment resumes.
        saveWatchTime();
    }

    private void initTabSegment(){
        // Removes the previous TabView so that a repeated refresh does not stack a second row of
        // tabs.
        llTab.removeAllViews();
        List<SelectListItem> dataList = new ArrayList<>();
        CusFragmentAdapter contentAdapter = new CusFragmentAdapter(getChildFragmentManager());
        int i = 0;
        for (NewsCategory newsCategory: newsCategoryList){
            // Each tab's value is its page index as a string. The badge shows today's new count,
            // or an empty string when the count is zero or less; with three categories the values
            // are "0", "1" and "2".
            SelectListItem selectListItem = new SelectListItem(newsCategory.getName(), String.valueOf(i),
                    newsCategory.getTodayNewCount() > 0 ? newsCategory.getTodayNewCount() + "" : "");
            dataList.add(selectListItem);

            NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, newsCategory);
            newsDetailFragment.setArguments(bundle);
            contentAdapter.addFragment(newsDetailFragment, newsCategory.getName());
            i++;
        }

        // The fixed last tab takes the next index, so with three categories it is "3" and maps to
        // the fourth page, the web view.
        SelectListItem selectListItem = new SelectListItem("优秀学生空间", String.valueOf(i));
        dataList.add(selectListItem);

        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The page URL joins the resource root with the stored school id as a query parameter.
        bundle.putSerializable(ConstantsUtil.BUNDLE, AppHttpClient.getResourceRootUrl() + "/portal/studentspacemobile?schoolId=" + PreferenceUtil.getSchoolId());
        bundle.putSerializable(ConstantsUtil.BUNDLE_FLAG, true);
        webViewFragment.setArguments(bundle);
        contentAdapter.addFragment(webViewFragment, "优秀学生空间");
        // A new adapter on each refresh replaces all earlier pages, and page 0 is selected to
        // match the TabView's initial value "0".
        mContentViewPager.setAdapter(contentAdapter);
        mContentViewPager.setCurrentItem(0, false);
        tabView = new TabView(getContext(), dataList, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // Turns the tab's string value back into the page index assigned in the loop
                // above.
                mContentViewPager.setCurrentItem(Integer.parseInt(selectListItem.getValue()),false);
            }
        });
        llTab.addView(tabView);
        mContentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages instead of
                // tapping tabs.
                tabView.setSelectedItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 检查时间并获取新闻类别
     */
    private void checkTimeAndGetNewsCategory(){
        Log.i("NewsFragment", "checkTimeAndGetNewsCategory");
        // Posts with no parameters; every outcome below makes exactly one of llNews, llEmpty and
        // tvTip visible.
        AppHttpClient.getHttpClient(getActivity()).post("/news/checkTimeAndGetNewsCategory", null, new HttpBaseHandler<NewsTimeAndCategory>(getActivity()) {

            @Override
            public BaseResult<NewsTimeAndCategory> getBaseResult(String responseString) {
                // Uses a fastjson TypeReference so that the generic payload type
                // NewsTimeAndCategory survives parsing of the raw JSON.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<NewsTimeAndCategory>>() {});
            }

            @Override
            public void onSuccess(NewsTimeAndCategory result, Header[] headers) {
                // Closed news shows the tip, open news with categories builds the tabs, and open
                // news with no categories shows the empty view.
                if(result.isOpen()){
                    newsCategoryList.clear();
                    newsCategoryList.addAll(result.getNewsCategoryList());
                    if (newsCategoryList.size() > 0){
                        llEmpty.setVisibility(View.GONE);
                        tvTip.setVisibility(View.GONE);
                        llNews.setVisibility(View.VISIBLE);
                        initTabSegment();
                    }else {
                        llNews.setVisibility(View.GONE);
                        tvTip.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }else {
                    llNews.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed request shows the same tip as closed news.
                super.onFailure(errMsg);
                llNews.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        NewsOpenChangeReceiver.unregister(getActivity(), newsOpenChangeReceiver);
    }

    private void saveWatchTime(){
        // Each stored record is sent in its own request.
        List<NewsReadTime> newsReadTimeList = newsTimeReadDao.getNewsReadTimeList();
        if(newsReadTimeList.size() > 0){
            for (NewsReadTime newsReadTime: newsReadTimeList){
                updateWatchTime(newsReadTime.getRecordId(), newsReadTime.getTime());
            }
        }
    }

    private void updateWatchTime(long recordId, int watchTime){
        RequestParams requestParams = new RequestParams();
        requestParams.put("recordId", recordId);
        requestParams.put("watchTime", watchTime);
        AppHttpClient.getHttpClient(getActivity()).post("/news/UpdateNewsReadTime", requestParams,new HttpBaseHandler<String>(getActivity()) {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // Deletes the local record only after the server accepts it; otherwise the record
                // stays and is sent again on a later resume.
                newsTimeReadDao.clearNewsReadTime(recordId);
            }

        });
    }
}
