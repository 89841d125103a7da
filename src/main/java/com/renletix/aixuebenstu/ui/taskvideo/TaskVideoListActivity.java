/*
 * Shows a paged list of task videos that can be filtered by subject, status tab and a search
 * keyword. Loading runs as a chain. initData calls getSubject, which builds the subject bar and
 * calls getCount. getCount rebuilds the three status tabs with their counts and calls getData.
 * getData fetches one page of six items. Each filter change resets page to 1 and restarts the
 * chain at getCount or getData. A pull-up at the end of the list calls getData with the current
 * page to append the next page. onScroll uses the same page size of six to show a "current/total"
 * page indicator while the list moves.
 */
package com.renletix.aixuebenstu.ui.taskvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.renletix.aixuebenstu.adapter.taskvideo.TaskVideoListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.taskvideo.TaskVideo;
import com.renletix.aixuebenstu.model.taskvideo.TaskVideoCount;
import com.renletix.aixuebenstu.ui.paperoffline.receiver.PaperOfflineQuestionRefreshReceiver;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    private ListView listView;
    private List<Subject> subjectList = new ArrayList<>();
    private List<TaskVideo> taskList = new ArrayList<>();
    private TaskVideoListAdapter adapter;
    /**
     * This is the next page index to request. It starts at 1 and is reset to 1 by every filter
     * change. getData raises it only after the server returns rows.
     */
    private int page = 1;
    /**
     * Holds the pageCount from the last list response. onScroll uses it as the upper bound for the
     * page indicator.
     */
    private int totalPage = 0;
    private Subject selectSubject;
    /**
     * The current tab value is "0", "1" or "2", matching the values given to the tab items in
     * initTabControlView. It is sent as the status parameter in getData.
     */
    private String status = "0";
    TabView tabView = null;
    SubjectView subjectView;
    private TaskVideoCount taskVideoCount;
    PaperOfflineQuestionRefreshReceiver paperOfflineQuestionRefreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskVideoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_video_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A refresh broadcast resets paging and reloads counts and the list. The receiver is
        // unregistered in onDestroy.
        paperOfflineQuestionRefreshReceiver = PaperOfflineQuestionRefreshReceiver.register(this, new PaperOfflineQuestionRefreshReceiver.OnPaperOfflineQuestionListener() {
            @Override
            public void onRefresh(int opType, int questionId) {
                page = 1;
                getCount();
            }
        });
        inittaskListView();
    }

    private void inittaskListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling from the end is enabled, so a pull always means "load the next page".
        // getData uses page without resetting it.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new TaskVideoListAdapter(this, taskList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void initTabControlView() {
        // Tabs are rebuilt after every count response. Removing the old views first keeps tab bars
        // from piling up. taskVideoCount must already be set, which holds because the only caller
        // is getCount's success callback.
        llTab.removeAllViews();
        List<SelectListItem> list = new ArrayList<>();
        list.add(new SelectListItem(getString(R.string.task_video_unfinishcount) + "（" + taskVideoCount.getUnFinishCount() + "）", "0"));
        list.add(new SelectListItem(getString(R.string.task_video_passcount) + "（" + taskVideoCount.getPassCount() + "）", "1"));
        list.add(new SelectListItem(getString(R.string.task_video_goodcount) + "（" + taskVideoCount.getGoodCount() + "）", "2"));
        // Passing the current status keeps the chosen tab selected when the tabs are rebuilt with
        // new counts.
        tabView = new TabView(this, list, status, true, new TabView.ITabClickListener() {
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
    protected void initData(Bundle savedInstanceState) {
        getSubject();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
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
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // pCount is the index of the last visible row. The page is found by rounding it up when
        // divided by the page size of 6. For example, first 3 with 5 visible gives 7, and 7/6+1
        // gives page 2. First 0 with 7 visible gives 6, which is exactly page 1.
        int pCount = visibleItemCount - 1 + firstVisibleItem;
        int cpage = 0;
        if (pCount % 6 == 0) {
            cpage = pCount / 6;
        } else {
            cpage = pCount / 6 + 1;
        }
        // The result is capped at the loaded total. Before any list response, totalPage is 0, so
        // the text reads "0/0".
        if (cpage > totalPage) {
            cpage = totalPage;
        }
        pageTv.setText(cpage + "/" + totalPage);
    }

    @OnClick(R.id.search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // The old rows are cleared at once so stale results don't show while counts
                // reload. getCount then chains into getData.
                page = 1;
                taskList.clear();
                adapter.notifyDataSetChanged();
                getCount();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list's own adapter rather than the adapter field, so the
        // position is resolved against whatever adapter the ListView holds.
        TaskVideo taskVideo = (TaskVideo) parent.getAdapter().getItem(position);
        TaskVideoItemListActivity.actionStart(this, taskVideo);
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
        PaperOfflineQuestionRefreshReceiver.unregister(this, paperOfflineQuestionRefreshReceiver);
    }

    private void getSubject() {
        // No parameters are sent, so the subject list does not depend on the keyword or the tab.
        httpClient.post("/taskvideo/GetSubjectWithCount", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Subject>>>() {

                });
            }

            @Override
            public void onSuccess(List<Subject> subjects, Header[] headers) {
                super.onSuccess(subjects, headers);
                subjectList.clear();
                subjectList.addAll(subjects);
                // An existing selection is kept, and only an empty selection defaults to the first
                // subject. With an empty subject list, later requests leave out subjectCode.
                if (selectSubject == null && !subjectList.isEmpty()) {
                    selectSubject = subjectList.get(0);
                }
                // A subject click highlights the subject, makes it the filter and restarts from
                // page 1 through getCount, so the tab counts follow the subject.
                subjectView = new SubjectView(TaskVideoListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        subjectView.initSubject(subject);
                        selectSubject = subject;
                        page = 1;
                        getCount();
                    }
                });
                // A new SubjectView is added on each success. getSubject runs only from initData,
                // so this happens once.
                llSubject.addView(subjectView);
                getCount();
            }
        });
    }


    private void getCount() {
        RequestParams requestParams = new RequestParams();
        if (selectSubject != null) {
            requestParams.put("subjectCode", selectSubject.getSubjectCode());
        }
        // The keyword goes into the count request only when it is non-empty. getData sends it
        // under "name" even when empty.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            requestParams.put("Name", etKey.getText().toString());
        }
        httpClient.post("/taskvideo/GetTaskVideoCount", requestParams, new BaseHandler<TaskVideoCount>() {
            @Override
            public BaseResult<TaskVideoCount> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskVideoCount>>() {
                });
            }

            @Override
            public void onSuccess(TaskVideoCount obj, Header[] headers) {
                // The chain goes tabs first, then the list. The list request reads status after
                // the tabs are rebuilt.
                taskVideoCount = obj;
                initTabControlView();
                getData();
            }
        });
    }


    private void getData() {
        RequestParams requestParams = new RequestParams();
        if (selectSubject != null) {
            requestParams.put("subjectCode", selectSubject.getSubjectCode());
        }
        requestParams.put("status", status);
        requestParams.put("name", etKey.getText().toString());
        requestParams.put("pageIndex", page);
        // A page size of 6 must stay equal to the divisor in onScroll, or the page indicator will
        // be wrong.
        requestParams.put("PageSize", 6);
        httpClient.post("/taskvideo/GetTaskVideoList", requestParams, new BaseHandler<PageList<TaskVideo>>() {
            @Override
            public BaseResult<PageList<TaskVideo>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TaskVideo>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskVideo> obj, Header[] headers) {
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1)
                    taskList.clear();
                taskList.addAll(obj.getList());
                totalPage = obj.getPageCount();
                // page advances only when rows came back. An empty page leaves page unchanged, so
                // the next pull asks for the same index again. The toast differs depending on
                // whether anything is loaded at all.
                if (obj.getList().size() != 0) {
                    page++;
                } else {
                    if (taskList.isEmpty())
                        CommonUtils.showToast("暂无数据");
                    else
                        CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                // When there are no rows, the list is swapped for the empty-state layout.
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
                // Both the dialog and the pull spinner are ended when the request completes.
                // Without onRefreshComplete the list would stay in its refreshing state and ignore
                // further pulls.
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }
}
