/*
 * Shows the user's surveys in two tabs, unfinished and finished, and loads them a page at a time
 * through a refresh layout. A tab click, or a survey-refresh broadcast, resets paging and calls
 * getCount. getCount fetches both tab counts, writes them into the tab labels, and then calls
 * getData for the selected tab. getData appends each page and advances the page counter, and it
 * drops any response whose tab or page no longer matches the current ones. While the list scrolls,
 * a floating "current/total" page indicator is shown.
 */
package com.renletix.aixuebenstu.ui.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.survey.SurveyListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.SurveyRefreshReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.survey.Survey;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SurveyListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SurveyListActivity.class);
        context.startActivity(intent);
    }

    private static final int REQUEST_LIST = 1;

    @Bind(R.id.undo)
    TextView undo;
    @Bind(R.id.done)
    TextView done;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.page_tv)
    TextView pageTv;

    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * 0 selects the unfinished tab and 1 the finished tab; getData sends it as IsFinish and also
     * uses it to spot stale responses.
     */
    public int state = 0;

    private List<Survey> surveyList = new ArrayList<>();
    private SurveyListAdapter adapter;

    /**
     * The next 1-based page to request. It is reset to 1 on a tab switch or refresh and advanced
     * only after a non-empty page arrives; the initial 0 is replaced by initData's tab click
     * before any request goes out.
     */
    private int page = 0;
    /**
     * The page count from the last response, used to cap the scroll indicator.
     */
    private int totalPage = 0;
    private SurveyRefreshReceiver surveyRefreshReceiver;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_survey_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // A broadcast restarts at page 1 without clearing the list; the page-1 branch in getData
        // replaces the content once the response arrives.
        surveyRefreshReceiver = SurveyRefreshReceiver.register(this, new SurveyRefreshReceiver.IOnSurveyRefreshListener() {
            @Override
            public void onSurveyRefresh() {
                page = 1;
                getCount();
            }
        });
    }

    private void initRefreshLayout() {
        adapter = new SurveyListAdapter(this, surveyList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page already points past the last loaded page, so this fetches the next one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old content stays visible until the page-1 response clears it.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list ignores touches while a refresh or a load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Simulates a tap on the unfinished tab, which selects it and starts the first load; the
        // adapter from initView must already exist.
        undo.performClick();
    }

    @OnClick({R.id.undo, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.undo:
                undo.setSelected(true);
                done.setSelected(false);
                // The old tab's rows are cleared right away so they do not show under the new tab
                // while it loads.
                surveyList.clear();
                adapter.notifyDataSetChanged();
                state = 0;
                page = 1;
                getCount();
                break;
            case R.id.done:
                undo.setSelected(false);
                done.setSelected(true);
                surveyList.clear();
                adapter.notifyDataSetChanged();
                state = 1;
                page = 1;
                getCount();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Survey survey = (Survey) parent.getAdapter().getItem(position);
        SurveyActivity.actionStart(this, survey);
    }

    /**
     * Chains into getData only from onSuccess, so the list loads only after the counts arrive.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/survey/GetCount", params, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            @Override
            public void onSuccess(BadgesCount data, Header[] headers) {
                // The labels read "unfinished (n)" and "finished (n)", using full-width
                // parentheses.
                undo.setText("未完成（" + data.getUnFinishCount() + "）");
                done.setText("已完成（" + data.getFinishCount() + "）");
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("IsFinish", state == 1 ? true : false);
        // Snapshot of the tab and page at request time, checked again when the response returns.
        final int requestState = state;
        final int requestPage = page;
        httpClient.post("/survey/GetSurveyList", params, new BaseHandler<PageList<Survey>>() {
            @Override
            public BaseResult getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<Survey>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Survey> data, Header[] headers) {
                // For example, if the user taps finished while an unfinished page-1 request is
                // pending, state becomes 1 and that response is ignored. A late page-3 load-more
                // that returns after a refresh reset page to 1 is discarded the same way.
                if (requestState != state || requestPage != page) {
                    return;
                }
                if (page == 1) {
                    surveyList.clear();
                }
                surveyList.addAll(data.getList());
                totalPage = data.getPageCount();
                // On an empty page, page is not advanced, so the next load-more asks for the same
                // page again. The toast reads "no data" when the list is empty and "all data
                // loaded" otherwise.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (surveyList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                if (surveyList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The field can be null once unbind has cleared it. Both animations are stopped
                // because either a refresh or a load-more may have started this request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The indicator is visible only while the list is moving and is hidden when it comes to
        // rest.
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
        // item counts the positions up to the last visible row, and p rounds item/5 up. For
        // example, 3+7=10 gives 2, and 11 gives 3. With totalPage 0 before any response, the
        // indicator reads "0/0".
        int item = firstVisibleItem + visibleItemCount;
        int p = (item % 5 == 0) ? (item / 5) : ((item / 5) + 1);

        p = p > totalPage ? totalPage : p;
        pageTv.setText(p + "/" + totalPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with ProjectApp.removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Releases the receiver registered in initView.
        SurveyRefreshReceiver.unregister(this, surveyRefreshReceiver);
    }
}
