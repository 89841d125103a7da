/*
 * Lists the tasks of one group, passed in the starting Intent, and loads more pages when the user
 * pulls up from the end of the list. initView reads the group, sets the title, and hooks the pull
 * gesture to getData. initData creates the adapter and loads the first page. Each successful
 * response appends its tasks and advances the page counter. A floating page indicator follows
 * scrolling.
 */
package com.renletix.aixuebenstu.ui.task;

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
import com.renletix.aixuebenstu.adapter.task.TaskListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupTaskListActivity extends BaseActivity implements AbsListView.OnScrollListener{

    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, GroupTaskListActivity.class);
        // initView reads the group back under the same "bundle" key.
        intent.putExtra("bundle", group);
        context.startActivity(intent);
    }

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * The inner list from getRefreshableView; the scroll listener and the adapter are attached to
     * it rather than to the wrapper.
     */
    private ListView listView;
    private Group group;
    private int state = 0;
    private List<Task> taskList = new ArrayList<>();
    private TaskListAdapter adapter;

    /**
     * The next page to request. It starts at 1 and only goes up, so the list only grows.
     */
    private int page = 1;
    private int totalPage = 0;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_group_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra("bundle");
        // The title is the group name, its code in parentheses, and "任务" (tasks). group is used
        // directly here, so the extra from actionStart must be present.
        mTitleBar.setTitle(group.getGroupName() + "(" + group.getGroupCode() + ")" + "任务");
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling up at the end triggers onRefresh, so the gesture works as load-more; there
        // is no pull-down reload.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter and getData both need listView from initView, so initData must run after it.
        adapter = new TaskListAdapter(this, taskList,false);
        listView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("GroupId", group.getGroupId());
        // No page size is sent, so the server decides how many tasks a page holds.
        params.put("pageIndex", page);
        httpClient.post("/task/GetGroupTaskList", params, new BaseHandler<PageList<Task>>() {
            @Override
            public BaseResult<PageList<Task>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<Task>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Task> data, Header[] headers) {
                taskList.addAll(data.getList());
                totalPage = data.getPageCount();
                // An empty page leaves page unchanged, so the next pull repeats it. The toast
                // reads "no data" or "all data loaded".
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (taskList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                // When there are no tasks, the list itself is hidden along with it and llEmpty is
                // shown in its place.
                if (taskList.size() == 0) {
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
                // Ends the pull animation so that another pull can start.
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
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                pageTv.setVisibility(View.GONE);
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                pageTv.setVisibility(View.VISIBLE);
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                pageTv.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int item = firstVisibleItem + visibleItemCount;
        // Counts pages in groups of five rows and caps the result at totalPage; for example, rows
        // 0–6 visible gives 7, which shows page 2.
        int p = (item % 5 == 0) ? (item / 5) : ((item / 5) + 1);

        p = p > totalPage ? totalPage : p;
        pageTv.setText(p + "/" + totalPage);
    }
}
