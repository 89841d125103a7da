/*
 * Shows one student-space category as a paged list, fetched from the server ten items at a time.
 * The list supports pull-to-refresh and load-more. initView reads the category from the fragment
 * arguments, wires the adapter and listeners, and requests the first page. Each success callback
 * merges the page into newsList, advances page and updates totalPage. The scroll callbacks read
 * page and totalPage to show a floating "current/total" indicator that is visible only while the
 * list is moving.
 */
package com.renletix.aixuebenstu.ui.studentspace.fregment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.studentspace.StudentSpaceAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.studentspace.StudentSpace;
import com.renletix.aixuebenstu.model.studentspace.StudentSpaceCategory;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserSpaceFragment extends BaseFragment implements AbsListView.OnScrollListener{
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    /**
     * The adapter holds this same list instance, so it is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<StudentSpace> newsList = new ArrayList<>();
    private StudentSpaceAdapter mAdapter;
    private StudentSpaceCategory studentSpaceCategory;

    /**
     * page is the next page index to request and starts at 1. totalPage comes from the last
     * successful response and stays 0 until one arrives.
     */
    private int page = 1;
    private int totalPage = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_space;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment must be created with arguments holding a StudentSpaceCategory under
        // ConstantsUtil.BUNDLE, because getData dereferences it for every request.
        studentSpaceCategory = (StudentSpaceCategory) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        initListView();
        getData();
    }
    private void initListView() {
        mAdapter = new StudentSpaceAdapter(getActivity(), newsList);
        listview.setAdapter(mAdapter);
        listview.setOnScrollListener(this);
        // Load-more requests the current value of page. Refresh resets it to 1, which makes
        // onSuccess discard the old rows.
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
        // While a refresh or load-more is running, the content does not react to touches, which
        // keeps the visible list steady until the page arrives.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // pageTv is null once the binder has unbound, so scroll events after that point are
        // ignored.
        if (pageTv == null) {
            return;
        }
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
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Page of the last visible item, 10 items per page
        int count = firstVisibleItem + visibleItemCount;
        int page;
        if (count % 10 == 0) {
            page = count / 10;
        } else {
            page = count / 10 + 1;
        }
        // The result is clamped to the server's page count, so before the first response
        // (totalPage 0) the indicator reads "0/0".
        if (page > totalPage) {
            page = totalPage;
        }
        if (pageTv == null) {
            return;
        }
        pageTv.setText(page + "/" + totalPage);
    }
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("categoryId", studentSpaceCategory.getId());
        params.put("pageIndex", page);
        // The page size here must match the divisor of 10 used in onScroll, or the indicator will
        // show the wrong page.
        params.put("pageSize", 10);
        AppHttpClient.getHttpClient(getActivity()).post("/studentSpace/getStudentSpaceList", params, new HttpBaseHandler<PageList<StudentSpace>>(getActivity()) {

            @Override
            public BaseResult<PageList<StudentSpace>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<StudentSpace>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudentSpace> result, Header[] headers) {
                super.onSuccess(result, headers);
                // A first-page response replaces the list, which covers both the initial load and
                // a refresh.
                if (page == 1) {
                    newsList.clear();
                }
                newsList.addAll(result.getList());
                totalPage = result.getPageCount();
                // page advances only when rows came back, so an empty page leaves it in place and
                // the next load-more asks again. The toast text depends on whether the list is
                // empty overall.
                if (!result.getList().isEmpty()) {
                    page++;
                }else if (newsList.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                mAdapter.notifyDataSetChanged();
                // The views may already be unbound when the response arrives late, so the
                // empty-state update is skipped in that case.
                if (llEmpty == null) {
                    return;
                }
                if (newsList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This stops both the refresh and load-more animations regardless of which one
                // triggered the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
