/*
 * Shows the user's shop exchange records as a paged list fetched from "/shop/ShopExchange",
 * filtered by a tab row whose values run 1 to 4, with 0 meaning no filter. The tab click,
 * pull-to-refresh and load-more all set page and state and then call getData. getData's success
 * callback writes page, totalPage and data, which the adapter and the scroll listener read. While
 * the list scrolls, a page indicator shows "current/total", working out the current page from the
 * visible rows in groups of six.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.shop.ShopExchangeAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.shop.ShopExchange;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：兑换记录
 */
public class ExchangeListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    private ShopExchangeAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on a tab click or a refresh, and it only moves
     * forward when a response returned rows.
     */
    private int page = 1;
    /**
     * Page count from the latest response, used as the denominator and upper clamp of the scroll
     * indicator.
     */
    private int totalPage = 0;

    /**
     * Filter sent as "state": 0 for no filter, otherwise the value of the selected tab.
     */
    private int state = 0;
    TabView tabView = null;

    private List<ShopExchange> data = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExchangeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exchange_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabControlView();
        initRefreshLayout();
    }

    private void initTabControlView() {
        // Clears the row first so that a rebuild after deselecting a tab doesn't add a second
        // TabView.
        llTab.removeAllViews();
        List<SelectListItem> tabList = new ArrayList<>();
        tabList.add(new SelectListItem("未审核", "1"));
        tabList.add(new SelectListItem("已通过", "2"));
        tabList.add(new SelectListItem("未通过", "3"));
        tabList.add(new SelectListItem("已兑换", "4"));
        // The TabView is given String.valueOf(state) as its selected value; after a reset this is
        // "0", which no tab carries.
        tabView = new TabView(this, tabList, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // Tapping the tab that is already active clears the filter and rebuilds the tabs.
                // Any other tab sets state from its value, for example "3" becomes 3.
                if (selectListItem.getValue().equals(String.valueOf(state))) {
                    state = 0;
                    initTabControlView();
                } else {
                    state = Integer.parseInt(selectListItem.getValue());
                }
                // Going back to page 1 makes onSuccess drop the old rows instead of appending to
                // them.
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        // The adapter holds the same list that onSuccess fills in place, so notifyDataSetChanged
        // is enough to redraw.
        adapter = new ShopExchangeAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page, which the previous success has already
                // moved forward.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with the current filter.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({
    })
    public void onClick(View view) {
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

    private void getData() {
        // Each request carries both the page and the filter, so a tab switch and a refresh differ
        // only in how they set these fields.
        RequestParams pms = new RequestParams();
        pms.put("page", page);
        pms.put("state", state);
        httpClient.get("/shop/ShopExchange", pms, new BaseHandler<PageList<ShopExchange>>() {
            @Override
            public BaseResult<PageList<ShopExchange>> getBaseResult(String content) {
                // The TypeReference keeps the nested generic type, so fastjson builds
                // PageList<ShopExchange> items rather than untyped maps.
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<ShopExchange>>>(){});
            }

            @Override
            public void onSuccess(PageList<ShopExchange> result, Header[] headers) {
                if (page == 1) {
                    data.clear();
                }
                // Rows are appended, so pages after the first stack under earlier ones.
                data.addAll(result.getList());
                adapter.notifyDataSetChanged();
                totalPage = result.getPageCount();

                // An empty page leaves page unchanged. The toast then says there is no data if the
                // list is empty overall, or that loading is complete if earlier pages exist.
                if (!result.getList().isEmpty()) {
                    page ++;
                } else {
                    if (data.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view follows the whole list, not the last page, so an empty load-more
                // keeps it hidden.
                if (data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();

                // Both finish calls run because the same callback serves refresh and load-more.
                // The null check covers unbind having cleared the field.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The page indicator is shown only while the user drags or the list flings, and hidden
        // once scrolling stops.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        // lastCurrent - 1 is the index of the last visible row, turned into a six-per-page number.
        // For example, firstVisibleItem 10 and visibleItemCount 5 give 14; 14 % 6 is 2, so the
        // page is 14 / 6 + 1 = 3.
        int lastCurrent = firstVisibleItem + visibleItemCount;
        int currentPage = lastCurrent - 1;
        if (currentPage % 6 == 0) {
            currentPage = currentPage / 6;
        } else {
            currentPage = currentPage / 6 + 1;
        }

        // Clamped so the number never exceeds the server's count. Before any response totalPage is
        // 0, so the text reads "0/0".
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }

        pageTv.setText(currentPage + "/" + totalPage);
    }
}
