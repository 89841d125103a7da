/*
 * Shows a task list split into unfinished and finished tabs, loaded ten rows at a time from the
 * server. Start-up fetches the tab counts first, and that reply builds the tab strip and then
 * requests the current page; each pull from the list end requests the next page. The fields page,
 * state and totalPage carry the paging position between requests, tab clicks and the scroll
 * indicator. Tapping a row opens the detail screen, and an OK result reloads counts and list from
 * page one. A broadcast receiver, registered in initView and unregistered in onDestroy, opens
 * files by path.
 */
package com.renletix.aixuebenstu.ui.dytask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.renletix.aixuebenstu.adapter.dytask.DyTaskListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.dytask.DyTaskDetailDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.FeedBackInfo;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.dytask.DyTaskInfo;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DyTaskActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @Bind(R.id.llTab)
    LinearLayout llTab;
    private static final int REQUEST_LIST = 1;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    private ListView listView;
    /**
     * Tab selection sent as the finished parameter: 0 for the first tab, 1 for the second, parsed
     * from the clicked tab item's value.
     */
    public int state = 0;
    private DyTaskListAdapter adapter;
    private List<DyTaskInfo> dyTaskInfoList = new ArrayList<DyTaskInfo>();
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives and is
     * reset to 1 on a tab switch or a detail result.
     */
    private int page = 1;
    /**
     * Page count from the last list reply; it stays 0 until then, so the scroll indicator reads
     * 0/0.
     */
    private int totalPage = 0;
    TabView tabView = null;
    /**
     * Set only by the count reply, and read by initTabControlView, so the tabs cannot be built
     * before that reply.
     */
    BadgesCount badgesCount;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, DyTaskActivity.class));
    }


    /**
     * Created with the activity so the same instance is registered in initView and unregistered in
     * onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();

    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册广播 (查看映像)
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        registerReceiver(receiver, filter);


        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling up from the list end triggers a refresh, and the listener loads the next
        // page rather than restarting at page 1.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter wraps the same list object that getData clears and fills, so each change is
        // followed by notifyDataSetChanged. listView is set in initView, which therefore has to
        // run first.
        adapter = new DyTaskListAdapter(this, dyTaskInfoList);
        listView.setAdapter(adapter);
        getCount();
    }


    class MyReceiver extends BroadcastReceiver {

        //这个方法就是当接收到广播消息之后就会调用。
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive","11111");
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                String filePath = intent.getStringExtra(ConstantsUtil.BUNDLE_FILE_PATH);
                // The extra is a path relative to the resource root, so it is prefixed with that
                // root URL before being downloaded or opened.
                DownloadUtil.downloadOrOpen(context,AppHttpClient.getResourceRootUrl()+filePath);
            }
        }
    }
    private void initTabControlView() {
        // Old tabs are removed first because every count reply, including one after a detail
        // result, rebuilds the strip.
        llTab.removeAllViews();
        List<SelectListItem> list = new ArrayList<SelectListItem>();
        list.add(new SelectListItem("未完成（" + badgesCount.getUnFinishCount() + "）", "0"));
        list.add(new SelectListItem("已完成（" + badgesCount.getFinishCount() + "）", "1"));
        // The current state is passed as the preselected value, so a rebuild keeps the tab the
        // user was on.
        tabView = new TabView(this, list, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Switching tabs empties the list at once and restarts at page 1. Any reply still
                // pending for the old tab is dropped by the guard in getData.
                dyTaskInfoList.clear();
                adapter.notifyDataSetChanged();
                state=Integer.parseInt(item.getValue());
                page=1;
                getData();
            }
        });
        llTab.addView(tabView);
    }
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_dy_task;
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,DyTaskDetailActivity.class);
        // Reading through parent's adapter keeps position correct even when the list view wraps
        // the adapter with header rows.
        DyTaskInfo taskInfo= (DyTaskInfo) parent.getAdapter().getItem(position);
        Log.e("taskInfo", JSON.toJSONString(taskInfo));
        // The task travels under the key bundle, and REQUEST_LIST lets onActivityResult recognise
        // the return.
        intent.putExtra("bundle",taskInfo);
        startActivityForResult(intent,REQUEST_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK return from the detail screen reloads. Counts are fetched first because their
        // reply rebuilds the tabs and then loads page 1.
        if(resultCode==RESULT_OK&&requestCode==REQUEST_LIST){
            page=1;
            getCount();
        }
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/dytask/GetTaskCount", params, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            @Override
            public void onSuccess(BadgesCount list, Header[] headers) {
                // badgesCount must be stored before initTabControlView reads it; getData then
                // fetches the current page.
                badgesCount = list;
                initTabControlView();
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("finished",state);
        // Tab and page are captured at send time so a late reply can be matched to the request
        // that produced it.
        final int requestState = state;
        final int requestPage = page;
        httpClient.post("/dytask/TaskList", params, new BaseHandler<PageList<DyTaskInfo>>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<DyTaskInfo>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<DyTaskInfo> bookPageList, Header[] headers) {
                // Drops a reply whose tab or page no longer matches. For example, page 2 of tab 0
                // arriving after a switch to tab 1 would otherwise mix rows from both tabs.
                if (requestState != state || requestPage != page) {
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    dyTaskInfoList.clear();
                }
                dyTaskInfoList.addAll(bookPageList.getList());
                totalPage = bookPageList.getPageCount();
                // An empty page leaves page unchanged, so the next pull asks for the same page
                // again. After two full pages, page is 3, and an empty reply keeps it at 3. The
                // toast tells apart nothing at all from reaching the end.
                if (bookPageList.getList().isEmpty()) {
                    if (dyTaskInfoList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }
                adapter.notifyDataSetChanged();
                // The placeholder and the list are shown in turn based on all rows held, not on
                // this reply alone.
                if (dyTaskInfoList.size() == 0) {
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
                // Stops the pull-to-refresh spinner once the request ends, so the next pull can
                // start.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * Fetches the feedback for one task id and shows it in a dialog when the reply succeeds.
     */
    public void show(int id){
        RequestParams params = new RequestParams();
        params.put("id",id);
        httpClient.get("/dytask/TaskFeedback",params,new BaseHandler<FeedBackInfo>(){
            @Override
            public BaseResult getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<FeedBackInfo>>() {
                });
            }

            @Override
            public void onSuccess(FeedBackInfo info, Header[] headers) {
                new DyTaskDetailDialog(DyTaskActivity.this,R.layout.dialog_dytaskfeedback_detail,true,info).show();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator shows only while the list is dragged or flung, and hides once
        // scrolling stops.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // index is one past the last visible row. Rows are counted in groups of five, rounding up,
        // then capped at totalPage. For example, first row 3 with 4 visible gives 7, so 7 / 5 + 1
        // = 2; with totalPage 1 the text becomes 1/1.
        int index = firstVisibleItem + visibleItemCount;
        int currentPage;
        if (index % 5 == 0) {
            currentPage = index / 5;
        } else {
            currentPage = index / 5 + 1;
        }
        currentPage = currentPage > totalPage ? totalPage : currentPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on every resume and removed only on destroy.
        ProjectApp.addActivity(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(receiver);

    }
}
