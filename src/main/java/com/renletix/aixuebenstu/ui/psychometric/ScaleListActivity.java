/*
 * Shows the server's scale list ten at a time. A request for the page held in page appends its
 * items to scaleList, which the adapter shares, and advances page only when items came back.
 * Pulling at the list's end loads the next page, while a ScaleRefreshReceiver broadcast resets
 * page to 1 so the reply replaces the list. During scrolling a label estimates which page is on
 * screen, and the receiver registered in initView is unregistered in onDestroy.
 */
package com.renletix.aixuebenstu.ui.psychometric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.psychometric.ScaleListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.ScaleRefreshReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.psychometric.Scale;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ScaleListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * The ListView inside ptrlistView; the adapter and scroll listener go on it, not on the
     * wrapper.
     */
    private ListView listView;
    private ScaleListAdapter adapter;
    private List<Scale> scaleList = new ArrayList<>();
    /**
     * Number of the next page to request, from 1; a page-1 reply replaces the list instead of
     * appending.
     */
    private int page = 1;
    /**
     * Page count from the latest reply, used to cap the scroll label.
     */
    private int totalPage = 0;
    private ScaleRefreshReceiver scaleRefreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ScaleListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_scale_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling at the bottom triggers a load, so this pull means load more, not reload.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        scaleRefreshReceiver = ScaleRefreshReceiver.register(this, new ScaleRefreshReceiver.IOnScaleRefreshListener() {
            @Override
            public void onScaleRefresh() {
                // Resetting to 1 makes the reply clear the old list, so the reloaded first page
                // replaces what was shown.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter holds scaleList itself, so getData's additions appear after
        // notifyDataSetChanged.
        adapter = new ScaleListAdapter(ScaleListActivity.this, scaleList);
        listView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/scale/GetScaleList", params, new BaseHandler<PageList<Scale>>() {
            @Override
            public BaseResult getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Scale>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Scale> data, Header[] headers) {
                if (page == 1) {
                    scaleList.clear();
                }
                scaleList.addAll(data.getList());
                totalPage = data.getPageCount();
                //如果本次返回数据列表数为0,则不更新页号
                if (data.getList().isEmpty()) {
                    //如果本次返回数据列表数量为0,并且数据列表原先也为0,则给出提示.
                    if (scaleList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    // With items back, the next pull asks for the following page; an empty reply
                    // keeps page, so the same page is asked for again.
                    page++;
                }
                adapter.notifyDataSetChanged();
                // The empty layout replaces the list whenever nothing is loaded after this reply.
                if (scaleList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                } else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation once the request completes.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * 滚动状态改变时调用
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page label is visible only while touch scrolling or flinging and hides when
        // scrolling stops.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 正在滚动时调用
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        int lastPage = 0;
        // Counts five rows per label page and rounds up at the last visible row: first 3 with 4
        // visible gives 7, 7 % 5 is 2, so 7 / 5 + 1 is page 2; first 0 with 5 visible gives
        // exactly page 1.
        if ((firstVisibleItem + visibleItemCount) % 5 == 0) {
            lastPage = (firstVisibleItem + visibleItemCount) / 5;
        } else {
            lastPage = (firstVisibleItem + visibleItemCount) / 5 + 1;
        }
        // Capped at totalPage, so before any reply sets it the label reads 0/0.
        if (lastPage > totalPage) {
            lastPage = totalPage;
        }
        pageTv.setText(lastPage + "/" + totalPage);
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
        // Removes the receiver registered in initView so refresh broadcasts no longer reach this
        // closed screen.
        ScaleRefreshReceiver.unregister(this, scaleRefreshReceiver);
    }
}
