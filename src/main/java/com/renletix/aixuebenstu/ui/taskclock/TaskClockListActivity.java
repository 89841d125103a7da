/*
 * Lists task clocks page by page, filtered by subject, a name keyword and a tab for open or ended
 * tasks. Loading runs as a chain. getSubject fetches subjects and builds the subject bar, then
 * calls getCount, which fetches the tab counts and rebuilds the tabs, then calls getData, which
 * fetches one page of six and appends it. The shared fields page, status, selectSubject and the
 * key text feed every request. page returns to 1 whenever a filter changes and advances only after
 * a non-empty page. A pull from the end loads the next page, a refresh broadcast restarts the
 * chain, and scrolling shows a current/total page label.
 */
package com.renletix.aixuebenstu.ui.taskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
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
import com.renletix.aixuebenstu.adapter.taskclock.TaskClockListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.taskclock.TaskClock;
import com.renletix.aixuebenstu.model.taskclock.TaskClockCount;
import com.renletix.aixuebenstu.ui.taskclock.receiver.TaskClockListRefreshReceiver;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    /**
     * The inner ListView of ptrlistView, taken in inittaskListView. Rows and scroll events go
     * through it.
     */
    private ListView listView;
    private TaskClockListAdapter adapter;
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Shared with the adapter, so it is only cleared and refilled in place.
     */
    private List<TaskClock> taskList = new ArrayList<>();
    private TaskClockCount taskClockCount;
    private Subject selectSubject;
    /**
     * The 1-based index of the next page to ask for. It is incremented only after a response that
     * returned items.
     */
    private int page = 1;
    /**
     * The server's page count, used to clamp the scroll label. It stays 0 until the first page
     * arrives.
     */
    private int totalPage = 0;
    /**
     * "0" sends isEnd false; any other value sends isEnd true.
     */
    private String status = "0";
    private TaskClockListRefreshReceiver taskClockListRefreshReceiver;
    TabView tabView = null;
    SubjectView subjectView;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskClockListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {
        getSubject();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inittaskListView();

        // Registered here and unregistered in onDestroy. A refresh resets page and reruns the
        // whole chain, and getSubject keeps the already chosen subject.
        taskClockListRefreshReceiver = TaskClockListRefreshReceiver.register(this, new TaskClockListRefreshReceiver.IOnTaskClockListRefreshListener() {
            @Override
            public void onTaskClockListRefresh() {
                page = 1;
                getSubject();
            }
        });
    }

    private void inittaskListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        //上拉加载下一页
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        // Pulling calls getData with the current page, which after a successful load is the page
        // after the last one shown.
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new TaskClockListAdapter(TaskClockListActivity.this, taskList);
        listView.setAdapter(adapter);
    }

    private void initTabControlView() {
        // Cleared first so that each getCount replaces the tab bar rather than adding a second
        // one.
        llTab.removeAllViews();
        List<SelectListItem> selectListItemList = new ArrayList<>();
        selectListItemList.add(new SelectListItem(getString(R.string.task_clock_start) + "（" + taskClockCount.getNotClockCount() + "）", "0"));
        selectListItemList.add(new SelectListItem(getString(R.string.task_clock_end) + "（" + taskClockCount.getEndTaskCount() + "）", "1"));
        // The current status is passed in, so the same tab stays selected after a rebuild. A tab
        // tap sets page to 1, and getData's page-1 branch clears the old rows.
        tabView = new TabView(this, selectListItemList, status, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                status = item.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑动状态改变时的回调
        // 滑动状态共分三种 空闲 触摸滚动 布局惯性滚动
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // The page label shows only while the list moves and hides when scrolling stops.
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int curPage = firstVisibleItem + visibleItemCount - 1;//按最后一个可见项的位置换算页码，每页 6 条
        // With firstVisibleItem 5 and 4 visible items, the last position is 8, and 8 % 6 = 2 gives
        // page 8 / 6 + 1 = 2. A position of exactly 6 gives page 1.
        if (curPage % 6 == 0) {
            curPage = curPage / 6;
        } else {
            curPage = curPage / 6 + 1;
        }
        // A position past the loaded pages is capped. Before any response totalPage is 0, so the
        // label reads 0/0.
        if (curPage > totalPage) {
            curPage = totalPage;
        }
        pageTv.setText(curPage + "/" + totalPage);
    }

    @OnClick(R.id.search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // The list is emptied at once and the chain restarts at getCount. The subject is
                // kept and the key text is read again.
                page = 1;
                taskList.clear();
                adapter.notifyDataSetChanged();
                getCount();
                break;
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
        TaskClockListRefreshReceiver.unregister(TaskClockListActivity.this, taskClockListRefreshReceiver);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_clock_list;
    }

    private void getSubject() {
        // Sent without parameters. Unlike the other requests, it uses HttpBaseHandler bound to
        // this activity, and onSuccess calls super first.
        httpClient.post("/taskClock/GetSubjectWithCount", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String  content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> result, Header[] headers) {
                super.onSuccess(result, headers);
                subjectList.clear();
                subjectList.addAll(result);
                // A refresh keeps the user's subject. The first load picks the first entry, if
                // any; with none, the counts and list are asked without a subject.
                if (selectSubject == null && !subjectList.isEmpty()) {
                    selectSubject = subjectList.get(0);
                }
                // The bar is rebuilt on every load. A tap marks the subject, resets page and
                // reloads the counts, which in turn reload page 1.
                subjectView = new SubjectView(TaskClockListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        subjectView.initSubject(subject);
                        selectSubject = subject;
                        page = 1;
                        getCount();
                    }
                });
                llSubject.removeAllViews();
                llSubject.addView(subjectView);
                // Continues the chain once the subject bar is in place.
                getCount();
            }
        });
    }


    private void getCount() {
        RequestParams params = new RequestParams();
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        // The keyword goes in under "Name" only when it is non-empty. getData always sends it
        // under "name", even when empty.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Name", etKey.getText().toString());
        }
        httpClient.post("/taskClock/GetNotClockTaskCount", params, new BaseHandler<TaskClockCount>() {
            @Override
            public BaseResult<TaskClockCount> getBaseResult(String  content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskClockCount>>() {
                });
            }

            @Override
            public void onSuccess(TaskClockCount result, Header[] headers) {
                // Stored before initTabControlView reads it, and then the first page of the list
                // is fetched.
                taskClockCount = result;
                initTabControlView();
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        params.put("isEnd", !status.equals("0"));
        params.put("name", etKey.getText().toString());
        params.put("pageIndex", page);
        // Must stay equal to the 6 used in onScroll, or the page label drifts from the real pages.
        params.put("PageSize", 6);
        httpClient.post("/taskClock/GetTaskClockList", params, new BaseHandler<PageList<TaskClock>>() {
            @Override
            public BaseResult<PageList<TaskClock>> getBaseResult(String  content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<TaskClock>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskClock> result, Header[] headers) {
                // Page 1 replaces the list; any later page is appended to it.
                if (page == 1) {
                    taskList.clear();
                }
                taskList.addAll(result.getList());
                totalPage = result.getPageCount();
                // An empty page leaves page unchanged, so the next pull asks for the same page
                // again. The toast tells an empty result apart from the end of the data.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (taskList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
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
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * Open the detail, rank and finish screens for a given task. The finish screen starts with no
     * date.
     */
    public void toDetail(TaskClock taskClock) {
        TaskClockActivity.actionStart(TaskClockListActivity.this, taskClock);
    }

    public void toRank(TaskClock taskClock) {
        TaskClockRankActivity.actionStart(TaskClockListActivity.this, taskClock);
    }

    public void toFinish(TaskClock taskClock) {
        TaskClockFinishActivity.actionStart(TaskClockListActivity.this, taskClock);
    }

}
