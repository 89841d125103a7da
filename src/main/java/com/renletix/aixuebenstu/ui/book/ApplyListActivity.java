/*
 * Lists book borrowing requests fetched from /book/GetBookApplyList, filtered by the book name in
 * the search field, and loads them a page at a time. getData asks for page number page with 10
 * rows. Its handler appends the rows to applyList, which the adapter shows, stores the page count,
 * and advances page only when rows came back. Pulling up from the list end loads the next page,
 * while the search button starts over from page 1. A page indicator appears while the list scrolls
 * and hides when it stops.
 */
package com.renletix.aixuebenstu.ui.book;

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
import com.renletix.aixuebenstu.adapter.book.BookApplyAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.book.BookApply;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ApplyListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.etKey)
    EditText etKey;

    /**
     * The inner list of ptrlistView: scroll events are taken from it, and refresh events from the
     * wrapper.
     */
    private ListView listView;
    private BookApplyAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<BookApply> applyList = new ArrayList<>();

    /**
     * page is the next page to request. totalPage is 0 until a response arrives, so the indicator
     * reads 0/0 before then.
     */
    private int page = 1;
    private int totalPage = 0;
    private String status = "0";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ApplyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_apply_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // PULL_FROM_END lets only a pull at the list bottom trigger refresh, which serves as
        // load-more here.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new BookApplyAdapter(this, applyList);
        listView.setAdapter(adapter);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        getData();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            // 惯性滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            // 正在滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Estimates the page on screen as the last visible position divided by 6, rounded up, then
        // capped at totalPage. For first 4 and 5 visible the position is 8; 8 % 6 = 2, so 8 / 6 +
        // 1 = 2. A position of 6 gives exactly 1.
        int pageNum = 0;
        if (((firstVisibleItem + visibleItemCount - 1) % 6) == 0) {
            pageNum = (firstVisibleItem + visibleItemCount - 1) / 6;
        } else {
            pageNum = (firstVisibleItem + visibleItemCount - 1) / 6 + 1;
        }
        if (pageNum > totalPage) {
            pageNum = totalPage;
        }
        pageTv.setText(pageNum + "/" + totalPage);
    }

    @OnClick({R.id.search})
    public void onClick(View view) {
        if (view.getId() == R.id.search) {
            // Setting page to 1 makes onSuccess replace the list; clearing it here as well empties
            // the screen while the request is pending.
            page = 1;
            applyList.clear();
            adapter.notifyDataSetChanged();
            getData();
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
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The search text is read each time a request is built, so a pull after editing the field
        // already uses the new text.
        params.put("bookname", etKey.getText().toString());
        params.put("pageIndex", page);
        params.put("PageSize", 10);
        httpClient.post("/book/GetBookApplyList", params,
                new BaseHandler<PageList<BookApply>>() {
                    @Override
                    public BaseResult<PageList<BookApply>> getBaseResult(String response) {
                        return JSON.parseObject(response,
                                new TypeReference<BaseResult<PageList<BookApply>>>() {
                                });
                    }

                    @Override
                    public void onSuccess(PageList<BookApply> pageList, Header[] headers) {
                        // A page-1 reply replaces the list, so search results are not added after
                        // old rows.
                        if (page == 1) {
                            applyList.clear();
                        }
                        applyList.addAll(pageList.getList());
                        totalPage = pageList.getPageCount();
                        // An empty page leaves page unchanged, so a later pull asks for the same
                        // page again. The toast tells apart no results at all from having reached
                        // the end.
                        if (!pageList.getList().isEmpty()) {
                            page = page + 1;
                        } else {
                            if (applyList.isEmpty()) {
                                CommonUtils.showToast("暂无数据");
                            } else {
                                CommonUtils.showToast("数据加载完毕");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Swaps the list for the empty placeholder when nothing has loaded.
                        if (applyList.size() == 0) {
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
                        // Dismisses the dialog and ends the pull-to-refresh state, so the list
                        // footer stops showing the refresh and can be pulled again.
                        ApplyListActivity.this.dismissDialog();
                        ptrlistView.onRefreshComplete();
                    }
                });

    }

}
