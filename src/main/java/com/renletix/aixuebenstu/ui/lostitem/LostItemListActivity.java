/*
 * Shows a paged, searchable list of lost-and-found notices and opens the add screen. The reloads
 * from search, from pulling at the list's end, from the "mine only" checkbox, from a type tab and
 * from the add screen's refresh broadcast all call getData. getData reads the shared page,
 * lostType, search text and checkbox state and posts one request. Its reply appends rows to
 * lostItemList and advances page only when the page it got back is non-empty. requestSeq lets only
 * the newest request's reply change that state. While the list scrolls, a page counter is shown.
 */
package com.renletix.aixuebenstu.ui.lostitem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lostitem.LostItemListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.lostitem.LostItem;
import com.renletix.aixuebenstu.ui.lostitem.receiver.LostItemRefreshReceiver;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LostItemListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.cbIsMe)
    CheckBox cbIsMe;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    private ListView listView;
    private LostItemListAdapter adapter;

    /**
     * Given to the adapter in initView. Every change to it is followed by notifyDataSetChanged.
     */
    private List<LostItem> lostItemList = new ArrayList<LostItem>();
    /**
     * Next page to request, counted from 1. A search, tab, checkbox or broadcast reload sets it to
     * 1, and each non-empty reply adds one.
     */
    private int page = 1;
    /**
     * The server's page count, used only by the scroll counter. It is 0 until the first reply
     * arrives.
     */
    private int totalPage = 0;
    /**
     * Each getData call takes the next number. Only the reply with the latest number is applied.
     * For example, if a tab tap sends request 3 and a checkbox change then sends request 4, a
     * reply to 3 that arrives late is dropped.
     */
    private int requestSeq = 0;
    LostItemRefreshReceiver refreshReceiver;
    /**
     * "0" means all types; the tabs set it to "1" or "2".
     */
    String lostType = "0";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LostItemListActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.search, R.id.tvPub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Search also clears the rows at once, so old results vanish before the reply. The
                // other reloads keep the old rows until the page 1 reply replaces them.
                page = 1;
                lostItemList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.tvPub:
                LostItemAddActivity.actionStart(this);
                break;
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lostitem_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only a pull at the bottom triggers onRefresh. That call reuses the current page, which
        // the last non-empty reply already advanced, so it loads the next page.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new LostItemListAdapter(this, lostItemList);
        listView.setAdapter(adapter);

        // Registered here and unregistered in onDestroy. A post from the add screen reloads from
        // page 1.
        refreshReceiver = LostItemRefreshReceiver.register(LostItemListActivity.this, new LostItemRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        cbIsMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page = 1;
                getData();
            }
        });
        initTabControlView();
    }

    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> tabList = new ArrayList<SelectListItem>();
        tabList.add(new SelectListItem("全部", "0"));
        tabList.add(new SelectListItem("寻物启事", "2"));
        tabList.add(new SelectListItem("失物招领", "1"));
        // The tab with value "0" starts selected, matching lostType's default.
        TabView tabView = new TabView(this, tabList, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                lostType = item.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The counter is visible only while the list is dragged or flinging, and hides once it
        // settles.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The counter counts six rows per page and rounds up. For example, with the first visible
        // row 10 and 5 rows visible, the last row is 14; 14 % 6 is 2, so p is 14 / 6 + 1 = 3. The
        // result is capped at totalPage.
        int lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
        int p = 1;
        if (lastVisiblePosition % 6 == 0) {
            p = lastVisiblePosition / 6;
        } else {
            p = lastVisiblePosition / 6 + 1;
        }
        if (p > totalPage) {
            p = totalPage;
        }
        pageTv.setText(p + "/" + totalPage);
    }

    private void getData() {
        // The number is captured here so the reply can check whether a newer request has started
        // since.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("name", etKey.getText().toString());
        // isme follows the checkbox; isstudent is always sent as true.
        params.put("isme", cbIsMe.isChecked());
        params.put("isstudent", true);
        params.put("pageIndex", page);
        params.put("PageSize", 10);
        if (lostType != "0") {
            params.put("type", lostType);
        }
        httpClient.post("/LostItem/GetLostItemList", params, new BaseActivity.BaseHandler<PageList<LostItem>>() {

            @Override
            public BaseResult<PageList<LostItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<LostItem>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LostItem> result, Header[] headers) {
                // A stale reply changes nothing, but onFinish still runs for it.
                if (seq != requestSeq) {
                    return;
                }
                // A reply to page 1 replaces the rows instead of appending to them.
                if (page == 1) {
                    lostItemList.clear();
                }
                lostItemList.addAll(result.getList());
                totalPage = result.getPageCount();

                // An empty page leaves page unchanged. The toast says "no data yet" if the list is
                // empty, otherwise "all data loaded".
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (lostItemList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                adapter.notifyDataSetChanged();
                // The empty-state view and the list are swapped so exactly one of them is visible.
                if (lostItemList.size() == 0) {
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
                dismissDialog();
                ptrlistView.onRefreshComplete();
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
        // Stops the broadcast from calling getData after the screen is gone.
        if (refreshReceiver != null) {
            LostItemRefreshReceiver.unregister(LostItemListActivity.this, refreshReceiver);
        }
    }
}
