/*
 * Shows all shop exchange records one page at a time in a ListView, with pull-to-refresh,
 * load-more and a page label that floats over the list while it scrolls. Refresh resets the page
 * counter to 1 and load-more reuses it. Both then call getData, which requests that page and adds
 * its items to the list the adapter is built on. The counter moves forward only after a non-empty
 * page, so an empty reply leaves it in place. onScroll turns the last visible position into a page
 * number shown against the server's page count.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.shop.AllShopExchangeAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.shop.ShopExchange;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ALLExchangeListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;



    private AllShopExchangeAdapter adapter;
    /**
     * Next page to request. Refresh sets it to 1, and it moves forward only when a page comes back
     * with items.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply. Until then it is zero, so the scroll label reads
     * 0/0.
     */
    private int totalPage = 0;


    /**
     * onSuccess changes this list in place and never reassigns it. The adapter is built with it
     * and told to redraw after each change.
     */
    private List<ShopExchange> data = new ArrayList<>();


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ALLExchangeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_all_exchange_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    @SuppressWarnings("deprecation")
    private void initRefreshLayout() {
        adapter = new AllShopExchangeAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        // Load-more requests the current page value. Refresh first sets it back to 1, so onSuccess
        // clears the old rows before adding the new ones.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the content while a refresh or load-more is running, so the list is
        // not scrolled while it is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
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
     * Requests the page held in page. The reply handler reads that same field again to decide
     * whether this reply is a first page.
     */
    private void getData() {

        final RequestParams params = new RequestParams();
        params.put("page", page);
        httpClient.get("/shop/AllShopExchange", params, new BaseHandler<PageList<ShopExchange>>() {
            @Override
            public BaseResult<PageList<ShopExchange>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<ShopExchange>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<ShopExchange> result, Header[] headers) {
                // A first-page reply replaces the list, so a refresh does not duplicate rows.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(result.getList());
                adapter.notifyDataSetChanged();
                totalPage = result.getPageCount();
                // An empty page means there is nothing more to load. The toast differs depending
                // on whether anything has been loaded at all.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if(data.isEmpty()){
                        CommonUtils.showToast("暂无数据");
                    }else{
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty placeholder follows the whole list, not just the last page.
                if (data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            // Runs when the request ends, whether it succeeded or not. It closes the dialog and
            // stops both the refresh and the load-more animation. The null check keeps a late
            // reply from failing when refreshLayout is unset.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /*当滚动时这个函数会被调用
         OnScollListener.SCROLL_STATE_FLING                滑动开始
         OnScollListener.SCROLL_STATE_IDLE                    停止滑动
         OnScollListener.SCROLL_STATE_TOUCH_SCROLL     手指拨动滑动
         */
        switch (scrollState) {
            // The page label is visible only while the list is dragged or flinging, and it is
            // hidden once scrolling stops.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore","firstVisibleItem:"+firstVisibleItem+",visibleItemCount:"+visibleItemCount+",totalItemCount:"+totalItemCount);
        // Divides the last visible position by six, rounding up. Positions 5 and 6 give 1, 11 and
        // 12 give 2, and 13 gives 3.
        int page_temp=(firstVisibleItem+visibleItemCount-1)%6==0?(firstVisibleItem+visibleItemCount-1)/6:(firstVisibleItem+visibleItemCount-1)/6+1;
        // Clamped to totalPage, so a computed 3 with totalPage 2 shows as 2/2.
        if (page_temp > totalPage) {
            page_temp = totalPage;
        }
        pageTv.setText(page_temp+"/"+totalPage);
    }



}
