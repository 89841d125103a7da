/*
 * Shows group members' marking records for one task item as a paged, pull-to-refresh grid,
 * filtered by the unmarked/marked tab and an optional name or code search. Every reload path (tab
 * taps, search, pull-down, the refresh broadcast, an OK activity result) resets page to 1 and
 * calls getData. Load-more calls getData with the current page. getData posts the query, and its
 * callback either replaces or appends to userList, which the adapter shares, and then advances
 * page. A sequence counter ensures that only the newest request's response is applied, and
 * scrolling shows a current-page/total indicator.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebenstu.adapter.pbltask.PblTaskItemGroupMarkAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItem;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItemMarkUser;
import com.renletix.aixuebenstu.ui.pbltask.receiver.GroupMarkRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskItemGroupMarkListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    /**
     * Request code that onActivityResult treats as a signal to reload the list from page 1.
     */
    private static final int REQUEST_LIST = 1;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private PblTaskItemGroupMarkAdapter adapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    GridView listview;
    private PblTaskItem taskItem;
    /**
     * Tab state sent as IsMark: false for the undo tab, true for the done tab.
     */
    private boolean isFinish = false;
    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll, followed
     * by notifyDataSetChanged, and never reassigned.
     */
    private List<PblTaskItemMarkUser> userList=new ArrayList<>();
    /**
     * Next page index to request. It is set to 1 before a full reload and advanced only after a
     * non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page count from the last applied response; it caps the scroll indicator.
     */
    private int totalPage = 0;
    /**
     * Incremented by each getData call. A response is applied only if its captured value still
     * equals this field.
     */
    private int requestSeq = 0;
    @Bind(R.id.page_tv)
    TextView pageTv;
    private long groupId;
    @Bind(R.id.undo)
    TextView undo;
    @Bind(R.id.done)
    TextView done;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.etKey)
    EditText etKey;

    private GroupMarkRefreshReceiver refreshReceiver;
    /**
     * Puts the task item under "bundle" and the group id under "groupId", the keys initView reads
     * back.
     */
    public static void actionStart(Context context, PblTaskItem task, long groupId) {
        Intent intent = new Intent(context, PblTaskItemGroupMarkListActivity.class);
        intent.putExtra("bundle", task);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_item_group_mark_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter and listeners are set up before the extras are read. The refresh callbacks
        // only fire later, after taskItem and groupId are set.
        initRefreshLayout();
        taskItem = (PblTaskItem) getIntent().getSerializableExtra("bundle");
        // Falls back to 0 when the intent carries no group id.
        groupId = getIntent().getLongExtra("groupId", 0);
        // Opens on the undo tab, matching isFinish's initial false.
        undo.setSelected(true);
        done.setSelected(false);
        // Each broadcast reloads from page 1. The returned receiver is kept so onDestroy can
        // unregister it.
        refreshReceiver= GroupMarkRefreshReceiver.register(this, new GroupMarkRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
    }

    private void initRefreshLayout(){
        adapter = new PblTaskItemGroupMarkAdapter(this, userList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page as it is; the last non-empty response already advanced it
                // to the next page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled during refresh and load, so the grid can't be tapped while userList
        // is about to be cleared or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.undo,R.id.done,R.id.search})
    public void onClick(View v){
        // Each branch resets to page 1 so the new filter replaces the list instead of appending to
        // it. Search keeps the current tab; getData reads the keyword itself.
        switch (v.getId()){
            case R.id.undo:
                undo.setSelected(true);
                done.setSelected(false);
                isFinish=false;
                page=1;
                getData();
                break;
            case R.id.done:
                undo.setSelected(false);
                done.setSelected(true);
                isFinish=true;
                page=1;
                getData();
                break;
            case R.id.search:
                page=1;
                getData();
                break;
        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the user at the tapped position from the adapter and opens the marking screen for
        // that user under the same task item.
        PblTaskItemMarkUser user = (PblTaskItemMarkUser) parent.getAdapter().getItem(position);
        PblTaskItemGroupMarkActivity.actionStart(this, taskItem, user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_LIST reloads the list. Any other result leaves it
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_LIST) {
                page = 1;
                getData();
            }
        }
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
        // Unregistering stops the receiver from calling getData on a destroyed activity.
        GroupMarkRefreshReceiver.unregister(this, refreshReceiver);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Shows the page indicator while the user drags or flings and hides it once scrolling
        // stops.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Estimates the page of the last visible item in blocks of 10, rounding up. For example,
        // first 15 plus 10 visible gives 25; 25 % 10 = 5, so the page is 25 / 10 + 1 = 3. Exactly
        // 20 gives page 2.
        int currentPage = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10
                : (firstVisibleItem + visibleItemCount) / 10 + 1;
        // Clamped to the reported total: with totalPage 2 the example above shows "2/2", and
        // before any response it shows "0/0".
        currentPage = currentPage > totalPage ? totalPage : currentPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }

    private void getData() {
        // Hides the indicator while a request is in flight.
        pageTv.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.put("taskId", taskItem.getTaskId());
        params.put("taskItemId", taskItem.getId());
        params.put("groupId",groupId);
        params.put("IsMark",isFinish);
        // NameOrCode is sent only when the search box has text, so clearing the box and searching
        // again lists everyone.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrCode", etKey.getText().toString());
        }
        // Page and sequence are captured as finals, so the callback sees this request's values and
        // not those of later calls that change the fields.
        final int requestPage = page;
        final int seq = ++requestSeq;
        params.put("pageIndex", requestPage);
        // Each request asks for 20 rows.
        params.put("pageSize", 20);

        httpClient.post("/pbltask/GetGroupMarkList", params, new BaseActivity.BaseHandler<PageList<PblTaskItemMarkUser>>() {
            @Override
            public BaseResult<PageList<PblTaskItemMarkUser>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<PblTaskItemMarkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PblTaskItemMarkUser> data, Header[] headers) {
                // Only the latest request is applied; earlier responses are ignored.
                if (seq != requestSeq) {
                    return;
                }
                // A page-1 response replaces the list; later pages append to it.
                if (requestPage == 1) {
                    userList.clear();
                }
                userList.addAll(data.getList());
                totalPage = data.getPageCount();
                // An empty page stops paging: page is not advanced, and the toast reports no data
                // if the whole list is empty, otherwise that everything is loaded. For example, if
                // page 3 returns no rows after 40 are loaded, the all-loaded toast shows and the
                // next load-more asks for page 3 again.
                if (data.getList().isEmpty()) {
                    if (userList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    // The next load-more asks for the page after the one just received.
                    page = requestPage + 1;
                }
                // The empty-state layout follows the whole list, not just this page.
                if (userList.size()==0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
