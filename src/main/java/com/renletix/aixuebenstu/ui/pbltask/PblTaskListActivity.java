/*
 * Shows a paged list of PBL tasks, split into an unfinished tab and a finished tab and filtered by
 * an optional name keyword. getCount fetches the count for each tab, rebuilds the tab bar with
 * those counts and then loads page 1 through getData. Tab clicks, pull-to-refresh, load-more, the
 * lesson-refresh broadcast and a REQUEST_LIST result all end in getData, which reads the shared
 * page, isFinish and keyword state at the moment it is called. A sequence counter makes sure only
 * the newest reply changes the list. While the list scrolls, a floating label shows the current
 * page out of the total, assuming 10 items per page.
 */
package com.renletix.aixuebenstu.ui.pbltask;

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
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.pbltask.PblTaskListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.LessonRefreshReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.pbltask.PblTask;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own item-click and scroll listener, and initRefreshLayout attaches it to the
 * list view as both.
 */
public class PblTaskListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private final static int REQUEST_LIST = 1;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.etKey)
    EditText etKey;
    /**
     * When false, the unfinished tab is selected and requests send IsFinish=false. It starts
     * false, so the unfinished tab opens first.
     */
    private boolean isFinish = false;
    TabView tabView = null;
    private LessonRefreshReceiver lessonRefreshReceiver;
    private PblTaskListAdapter adapter;
    /**
     * This list is handed to the adapter when the adapter is constructed. After that it is only
     * cleared and appended to in place, followed by notifyDataSetChanged.
     */
    private List<PblTask> lessonList = new ArrayList<>();
    /**
     * Holds the next page index to request. Every reset sets it to 1, and a reply that carries
     * items moves it to the page after the one that reply answered.
     */
    private int page = 1;
    /**
     * Holds the pageCount from the last accepted reply. It is the denominator of the scroll page
     * label and the upper bound for the page number shown there.
     */
    private int totalPage = 0;
    /**
     * Goes up by one for each list request. A reply whose captured number no longer matches it is
     * ignored.
     */
    private int requestSeq = 0;
    /**
     * Set only by a successful count reply. initTabControlView reads it, so the tabs can be built
     * only after getCount succeeds.
     */
    BadgesCount badgesCount;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PblTaskListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Subject bundle) {
        Intent intent = new Intent(context, PblTaskListActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // A lesson-refresh broadcast reloads page 1 of the current tab and keyword. The receiver
        // returned here is unregistered in onDestroy.
        lessonRefreshReceiver = LessonRefreshReceiver.register(this, new LessonRefreshReceiver.IOnLessonRefreshListener() {
            @Override
            public void onLessonRefresh() {
                page = 1;
                getData();
            }
        });
    }

    /**
     * Rebuilds the tab bar from scratch on every count reply, so the labels always show the latest
     * counts. A count is added to a label only when it is above zero: a count of 3 gives the label
     * plus "（3）", and a count of 0 leaves the plain label.
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> mTabArray = new ArrayList<>();
        String unFinishName = "未完成";
        if (badgesCount.getUnFinishCount() > 0) {
            unFinishName += "（" + badgesCount.getUnFinishCount() + "）";
        }
        String finishName = "已完成";
        if (badgesCount.getFinishCount() > 0) {
            finishName += "（" + badgesCount.getFinishCount() + "）";
        }
        mTabArray.add(new SelectListItem(unFinishName, "0"));
        mTabArray.add(new SelectListItem(finishName, "1"));
        // The selected value comes from isFinish, so a search that rebuilds the tabs keeps the tab
        // the user was on.
        tabView = new TabView(this, mTabArray, isFinish ? "1" : "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Switching tabs resets to page 1, and the page-1 reply then replaces the whole
                // list.
                isFinish = "1".equals(item.getValue());
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {

        adapter = new PblTaskListAdapter(this, lessonList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        // Load-more calls getData without resetting page, so it asks for whatever page the last
        // reply with items left in the page field. Refresh resets to page 1 first.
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
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on the list are blocked while a refresh or load is in progress. This keeps the
        // list from being tapped while its contents are being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getCount();
    }


    /**
     * Search runs getCount rather than getData, so both the tab counts and page 1 of the list are
     * fetched again with the current keyword.
     */
    @OnClick({R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                getCount();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PblTaskDetailActivity.actionStart(this, (PblTask) parent.getAdapter().getItem(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_LIST reloads the list from page 1. Any other result leaves
        // the list as it is.
        if (resultCode == RESULT_OK) {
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
        LessonRefreshReceiver.unregister(this, lessonRefreshReceiver);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 滑动
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 惯性滑动
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rounds the number of rows seen so far up to whole pages of 10. For example, first 12 +
        // visible 8 = 20 gives page 2, and 12 + 9 = 21 gives page 3. The result is then capped at
        // totalPage.
        int lastPage = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10 : (firstVisibleItem + visibleItemCount) / 10 + 1;
        lastPage = lastPage > totalPage ? totalPage : lastPage;
        pageTv.setText(lastPage + "/" + totalPage);
    }

    private void getCount() {
        RequestParams requestParams = new RequestParams();
        // The keyword is sent only when it is not empty, so an empty box counts all tasks.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            requestParams.put("Name", etKey.getText().toString());
        }
        httpClient.post("/pbltask/GetPblTaskCount", requestParams, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult<BadgesCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            @Override
            public void onSuccess(BadgesCount result, Header[] headers) {
                badgesCount = result;
                initTabControlView();
                page = 1;
                getData();
            }
        });
    }

    /**
     * Hides the page label, then posts the current tab, the keyword, the page index and a fixed
     * page size of 10.
     */
    private void getData() {
        pageTv.setVisibility(View.GONE);
        RequestParams requestParams = new RequestParams();
        requestParams.put("IsFinish", Boolean.valueOf(isFinish));
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            requestParams.put("Name", etKey.getText().toString());
        }
        // The page and the sequence number are captured now, because the fields can change before
        // the reply arrives.
        final int requestPage = page;
        final int seq = ++requestSeq;
        requestParams.put("pageIndex", requestPage);
        requestParams.put("pageSize", 10);
        httpClient.post("/pbltask/GetPblTaskList", requestParams, new BaseHandler<PageList<PblTask>>() {
            @Override
            public BaseResult<PageList<PblTask>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<PblTask>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PblTask> result, Header[] headers) {
                // Page 1 replaces the list, later pages append to it. A reply to a request that a
                // newer one has replaced is dropped.
                if (seq != requestSeq) {
                    return;
                }
                if (requestPage == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(result.getList());
                totalPage = result.getPageCount();
                // An empty reply leaves page unchanged, so the next load-more asks for the same
                // page again. The toast then depends on whether the list has anything in it: one
                // message when it is empty and another when the end has been reached.
                if (!result.getList().isEmpty()) {
                    page = requestPage + 1;
                } else if (lessonList.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (lessonList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs for stale replies as well, so the refresh or load-more spinner always
                // stops once a request ends.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
