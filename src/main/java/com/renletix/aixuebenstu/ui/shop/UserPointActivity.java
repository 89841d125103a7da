/*
 * Shows a points summary from /shop/userPoint above a paged list of ShopNote records from
 * /shop/ShopNote, with pull-to-refresh and load-more. initView attaches the adapter, the scroll
 * listener and the refresh listeners. initData fetches the summary, and only its success handler
 * starts the first list request. page, totalPage and data are shared between getData's callbacks
 * and the scroll indicator: page is the next page to ask for, data is the accumulated list behind
 * the adapter, and totalPage caps the page number that onScroll shows.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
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
import com.renletix.aixuebenstu.adapter.shop.PointAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.shop.ShopNote;
import com.renletix.aixuebenstu.model.shop.ShopUserInfo;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserPointActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.tvAvailablePoint)
    TextView tvAvailablePoint;
    @Bind(R.id.tvMonthPoint)
    TextView tvMonthPoint;
    @Bind(R.id.tvExchange)
    TextView tvExchange;
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;

    /**
     * Next page to request; starts at 1, is reset to 1 by pull-to-refresh, and advances only after
     * a response that contains rows.
     */
    private int page = 1;
    /**
     * Page count from the last list response; while it is still 0, onScroll clamps every result to
     * 0 and shows "0/0".
     */
    private int totalPage = 0;
    private PointAdapter adapter;
    /**
     * The same list instance is held by the adapter; getData changes it in place and then
     * notifies, so it must not be reassigned.
     */
    private List<ShopNote> data = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, UserPointActivity.class));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_user_point;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    /**
     * Refresh and load-more both call getData, but only refresh rewinds page, so load-more
     * requests the page after the last non-empty one.
     */
    private void initRefreshLayout() {
        adapter = new PointAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // Lets the list content move down together with the pulled header.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
    }

    /**
     * The list is not requested here. If the summary request fails, the list stays empty until the
     * user pulls to refresh or loads more.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getUserPoint();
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
     * Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.btnExchangeRecord, R.id.btnLevelList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnExchangeRecord:
                ExchangeListActivity.actionStart(this);
                break;
            case R.id.btnLevelList:
                PointLevelActivity.actionStart(this);
                break;
        }
    }
    /**
     * fastjson's TypeReference keeps the full generic type BaseResult<ShopUserInfo>, which erasure
     * would otherwise lose, so the payload is parsed as ShopUserInfo.
     */
    private void getUserPoint() {
        httpClient.get("/shop/userPoint", new BaseHandler<ShopUserInfo>(){
            @Override
            public BaseResult<ShopUserInfo> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<ShopUserInfo>>(){});
            }

            @Override
            public void onSuccess(ShopUserInfo data, Header[] headers) {
                setUserPoint(data);
                getData();
            }
        });
    }

    /**
     * The point counts get a "分" suffix and the exchange count gets a "次" suffix. The photo path
     * is joined to the resource root URL; when it is empty, imgPhoto keeps whatever the layout
     * shows.
     */
    private void setUserPoint(ShopUserInfo data) {
        tvName.setText(data.getName());
        tvLevel.setText(data.getLevel());
        tvPoint.setText(data.getTotalPoint() + "分");
        tvAvailablePoint.setText(data.getAvailablePoint() + "分");
        tvMonthPoint.setText(data.getMonthPoint() + "分");
        tvExchange.setText(data.getExchangeCount() + "次");
        if (StringUtil.isNotEmpty(data.getPhoto())) {
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + data.getPhoto(), imgPhoto);
        }
    }
    /**
     * Example: page 1 returns 10 rows, so the list is replaced with 10 rows and page becomes 2.
     * Page 2 then returns no rows, so page stays 2 and the all-loaded toast appears. If page 1
     * itself is empty, the no-data toast shows along with the empty view.
     */
    private void getData() {
        final RequestParams params = new RequestParams();
        params.put("page", page);
        httpClient.get("/shop/ShopNote", params, new BaseHandler<PageList<ShopNote>>(){
            @Override
            public BaseResult<PageList<ShopNote>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<ShopNote>>>() {});
            }

            @Override
            public void onSuccess(PageList<ShopNote> data, Header[] headers) {
                // page is read when the response arrives, so page 1 replaces the list and any
                // later page appends to it.
                if (page == 1)
                    UserPointActivity.this.data.clear();
                UserPointActivity.this.data.addAll(data.getList());
                adapter.notifyDataSetChanged();
                totalPage = data.getPageCount();
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (UserPointActivity.this.data.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view follows the whole accumulated list, not just the page that just
                // arrived.
                if (UserPointActivity.this.data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            // Ends both the refresh and the load-more animation, whichever one started the
            // request. The null check covers refreshLayout having been cleared by the view
            // binder's unbind.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The page indicator shows only while the list is being dragged or flinging, and hides once
     * scrolling stops.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE: // 空闲状态
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL: // 滚动状态
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_FLING: // 触摸后滚动
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Rows assumed per page for the indicator only; it is not sent to the server.
     */
    private static final int ITEM_COUNT = 6; // 每页item数量

    /**
     * Example: firstVisibleItem 4 and visibleItemCount 5 give last index 8; 8 % 6 is 2, so the
     * page is 8 / 6 + 1 = 2. Index 12 divides evenly and also gives 2. Index 6 gives 1 and index 7
     * gives 2. The result is then capped at totalPage.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);

        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

        int currentPage;

        if (lastVisibleItem % ITEM_COUNT == 0) {
            currentPage = lastVisibleItem / ITEM_COUNT;
        } else {
            currentPage = lastVisibleItem / ITEM_COUNT + 1;
        }

        currentPage = currentPage > totalPage ? totalPage : currentPage;

        pageTv.setText( currentPage + "/" + totalPage );
    }
}
