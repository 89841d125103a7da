/*
 * Lists the news of one category page by page, with an optional side list of its child categories
 * to filter by. The category comes from the fragment arguments. getData posts the category id,
 * page and a page size of 10 to /news/getNewsList, and its success handler either replaces or
 * extends newsList, advances page and stores totalPage. Pull-to-refresh resets page to 1,
 * load-more reuses the current page, and choosing a child category both resets page and switches
 * the filter id. While the list scrolls, a page indicator shows which page of 10 the last visible
 * row falls on.
 */
package com.renletix.aixuebenstu.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.news.NewsAdapter;
import com.renletix.aixuebenstu.adapter.news.NewsCategoryAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.news.News;
import com.renletix.aixuebenstu.model.news.NewsCategory;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailFragment extends BaseFragment implements AbsListView.OnScrollListener{
    @Bind(R.id.lvCategory)
    ListView lvCategory;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * newsList is shared with mAdapter, so it is changed in place and the adapter is notified.
     * Replacing the list object would leave the adapter showing the old one.
     */
    private NewsAdapter mAdapter;
    private List<News> newsList = new ArrayList<News>();
    private NewsCategory newsCategory;
    private NewsCategoryAdapter categoryAdapter;

    /**
     * page is the next page to request, starting at 1. totalPage is the server's page count and
     * stays 0 until the first reply. A childCategoryId of 0 means no child filter, so the parent
     * category's id is sent.
     */
    private int page = 1;
    private int totalPage = 0;
    private long childCategoryId = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must carry a NewsCategory under ConstantsUtil.BUNDLE. initCategory and
        // getData both read it, so it is set before they run.
        newsCategory = (NewsCategory) getArguments().getSerializable(ConstantsUtil.BUNDLE);

        initListView();
        initCategory();
        getData();
    }

    private void initListView(){
        mAdapter = new NewsAdapter(getActivity(), newsList);
        listview.setAdapter(mAdapter);
        listview.setOnScrollListener(this);
        // Refresh resets page to 1 so that onSuccess clears the list. Load-more keeps page, which
        // onSuccess has already moved past the last page received.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
    }

    private void initCategory(){
        // The filter list is shown only when the category has children. A 全部 (all) entry is put
        // first, built with a name and nothing else.
        if (newsCategory.getChildList() != null && newsCategory.getChildList().size() > 0){
            List<NewsCategory> list = new ArrayList<NewsCategory>();
            NewsCategory nc = new NewsCategory();
            nc.setName("全部");
            list.add(nc);
            list.addAll(newsCategory.getChildList());
            categoryAdapter = new NewsCategoryAdapter(getContext(), list);
            lvCategory.setAdapter(categoryAdapter);
            lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked category's id becomes the filter and is marked as selected in
                    // the adapter. page goes back to 1 so the new results replace the old ones. If
                    // the id is 0, getData falls back to the parent category.
                    NewsCategory category = (NewsCategory) parent.getAdapter().getItem(position);
                    categoryAdapter.setSelectCategoryId(category.getId());
                    childCategoryId = category.getId();
                    page = 1;
                    getData();
                }
            });
            lvCategory.setVisibility(View.VISIBLE);
        }
        else{
            lvCategory.setVisibility(View.GONE);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pageTv == null){
            return;
        }
        // The indicator is visible only while the user drags or the list flings, and it is hidden
        // once scrolling stops.
        switch(scrollState){
            case OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Turns the number of rows up to the last visible one into a 1-based page of 10, rounding
        // up. For example, first 12 with 8 visible gives 20, which is page 2, and first 12 with 9
        // visible gives 21, which is page 3.
        int p = 0;
        if ((firstVisibleItem + visibleItemCount) % 10 == 0){
            p = (firstVisibleItem + visibleItemCount) / 10;
        }
        else{
            p = (firstVisibleItem + visibleItemCount) / 10 + 1;
        }

        // Capping at totalPage keeps the indicator within the server's page count. Before any data
        // arrives, totalPage is 0 and the indicator reads 0/0.
        if (p > totalPage){
            p = totalPage;
        }
        if (pageTv != null){
            pageTv.setText(p + "/" + totalPage);
        }
    }

    /**
     * 获取列表数据
     */
    private void getData(){
        RequestParams params = new RequestParams();
        // Uses the selected child category when one is set, and otherwise the parent category from
        // the arguments. The pageSize of 10 must stay in step with the divisor 10 in onScroll.
        params.put("categoryId", childCategoryId == 0L ? newsCategory.getId() : childCategoryId);
        params.put("IsPublish", true); //是否发布
        params.put("pageIndex", page);
        params.put("pageSize", 10);

        AppHttpClient.getHttpClient(getActivity()).post("/news/getNewsList", params,
                new HttpBaseHandler<PageList<News>>(getActivity()) {
                    @Override
                    public BaseResult<PageList<News>> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<PageList<News>>>() {});
                    }

                    @Override
                    public void onSuccess(PageList<News> data, Header[] headers) {
                        super.onSuccess(data, headers);
                        // page 1 means a first load, a refresh or a new filter, so the earlier
                        // rows are dropped before the new page is added.
                        if (page == 1) {
                            newsList.clear();
                        }
                        newsList.addAll(data.getList());
                        totalPage = data.getPageCount();
                        // page advances only when rows came back, so a load-more past the end asks
                        // for the same page again instead of skipping ahead.
                        if (!data.getList().isEmpty()){
                            page++;
                        }
                        mAdapter.notifyDataSetChanged();

                        // The empty view is shown only when no rows are held at all. The null
                        // check covers replies that arrive after unbind.
                        if (llEmpty != null) {
                            if (newsList.size() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
        });
    }
}
