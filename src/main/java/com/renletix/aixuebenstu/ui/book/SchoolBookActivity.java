/*
 * Shows a paged, searchable grid of school books, filtered by book type, next to an optional
 * notice panel. Startup runs as a chain of requests, each started from the previous one's success
 * callback: the notice, then whether the user is a manager, then the book types, then the first
 * page of books. getData is the single book loader, and page, bookTypeId and the search text
 * decide what it asks for. Every path that starts a fresh list (search, tab click, refresh
 * broadcast) first sets page back to 1, while pulling at the grid's end keeps page so the next one
 * is fetched. The scroll callbacks only drive a page indicator label.
 */
package com.renletix.aixuebenstu.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.book.SchoolBookAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.book.Book;
import com.renletix.aixuebenstu.model.book.BookType;
import com.renletix.aixuebenstu.ui.book.receiver.BookRefreshReceiver;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolBookActivity extends BaseActivity implements AbsListView.OnScrollListener {

 


    @Bind(R.id.gridView)
    PullToRefreshGridView ptrGridView;
    @Bind(R.id.page_tv)
    TextView pageTv; //页码

    @Bind(R.id.llEmpty)
    LinearLayout llEmpty; //数据为空时界面显示

    @Bind(R.id.etKey)
    EditText etKey;

    @Bind(R.id.btnCheck)
    TextView btnCheck;

    @Bind(R.id.dclLeft)
    DragScaleLinearLayout dclLeft;

    @Bind(R.id.llTab)
    LinearLayout llTab;

    private LayoutInflater inflater;
    private SchoolBookAdapter adapter;
    private GridView gridView;
    /**
     * 0 means no type filter: getData then omits typeId. Clicking the selected tab a second time
     * returns to this value.
     */
    private long bookTypeId = 0;
    /**
     * Next page to request, 1-based. getData's success handler clears the list when it is 1 and
     * advances it only after a non-empty page.
     */
    private int page = 1;
    /**
     * Taken from the last response's page count and used only to cap and label the scroll
     * indicator.
     */
    private int totalPage = 0; //总页数
    /**
     * Passed to the adapter at creation. getData only clears and appends to it in place, then
     * calls notifyDataSetChanged.
     */
    private List<Book> data = new ArrayList<>();
    /**
     * Replaced wholesale by the book types from getType. initTabControlView builds the tab items
     * from its entries.
     */
    private List<BookType> typeList = new ArrayList<>();
    BookRefreshReceiver bookRefreshReceiver;
    TabView tabView = null;
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_school_book;
    }

    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolBookActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both ids reach this method through the generated binder. The search button resets page to 1
     * so that getData's success handler replaces the grid contents instead of appending to them.
     */
    @OnClick({R.id.btnCheck, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCheck:
                CheckListActivity.actionStart(this);
                break;
            case R.id.search:
                page = 1;
                getData();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        adapter = new SchoolBookAdapter(this, data);
        gridView = ptrGridView.getRefreshableView();
        gridView.setAdapter(adapter);
        ptrGridView.setShowIndicator(false);
        // PULL_FROM_END allows pulling only at the bottom. Its refresh callback calls getData
        // without resetting page, so it loads the page after the last non-empty one received.
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Book book = (Book) parent.getAdapter().getItem(position);
                ApplyActivity.actionStart(SchoolBookActivity.this, book);
            }
        });
        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                getData();
            }
        });
        // A refresh broadcast reloads from page 1 with the current filters. The receiver is kept
        // so onDestroy can unregister it.
        bookRefreshReceiver = BookRefreshReceiver.register(this, new BookRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
    }

    /**
     * Rebuilds the tab strip from typeList, with bookTypeId as the selected value. Removing the
     * old views first keeps repeated rebuilds from stacking TabViews.
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> itemList = new ArrayList<>();

        for (BookType book : typeList) {
            itemList.add(new SelectListItem(book.getName(), String.valueOf(book.getId())));
        }
        tabView = new TabView(this, itemList, String.valueOf(bookTypeId), true, new TabView.ITabClickListener() {

            @Override
            public void onClick(SelectListItem selectListItem) {
                // Clicking the already selected tab clears the filter: bookTypeId becomes 0 and
                // the tabs are rebuilt with that value selected. Any other tab's value goes
                // through Integer.parseInt, so a value that is not an int throws
                // NumberFormatException.
                if (selectListItem.getValue().equals(String.valueOf(bookTypeId))) {
                    bookTypeId = 0;
                    initTabControlView();
                } else {
                    bookTypeId = Integer.parseInt(selectListItem.getValue());

                }
                // In both cases the list restarts from page 1 with the new filter.
                page = 1;
                getData();
            }
        });

        llTab.addView(tabView);
    }

    @Override
    public void onActionClicked() {
        ApplyListActivity.actionStart(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the notice is requested here. The manager check, the types and the first book page
        // follow from its success callback.
        getNotice();
    }


    /**
     * 获取公告栏信息
     */
    private void getNotice() {
        httpClient.get("/book/GetNotice", new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // An empty notice hides the left panel. checkManager runs in both cases and
                // continues the startup chain.
                if (StringUtil.isNotEmpty(content)) {
                    setContent(content);
                    dclLeft.setVisibility(View.VISIBLE);
                } else {
                    dclLeft.setVisibility(View.GONE);
                }
                checkManager();
            }
        });
    }

    private void setContent(String content) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Nothing is committed for empty content. commitAllowingStateLoss lets the fragment swap
        // go through even if the response arrives after the activity state was saved.
        if (!StringUtil.isEmpty(content)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", content);
            TaskContentFragment setContentFragment = new TaskContentFragment();
            setContentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.flContent, setContentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void checkManager() {
        httpClient.get("/book/CheckManage", new BaseHandler<Boolean>() {
            @Override
            public BaseResult<Boolean> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean isManage, Header[] headers) {
                // The check button is only ever made visible here, never hidden. getType is called
                // whether or not the user is a manager.
                if (isManage) {
                    btnCheck.setVisibility(View.VISIBLE);
                }
                getType();
            }
        });
    }

    private void getType() {
        httpClient.get("/book/GetBookType", new BaseHandler<List<BookType>>() {
            @Override
            public BaseResult<List<BookType>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<BookType>>>() {
                });
            }

            @Override
            public void onSuccess(List<BookType> data, Header[] headers) {
                // The types arrive before any books, so the tabs exist by the time the first page
                // loads. On first launch bookTypeId is still 0, so that page is unfiltered.
                typeList = data;
                initTabControlView();
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Books are requested 12 at a time. The search text is always sent, even when it is empty.
        params.put("pageSize", 12);
        if (0 != bookTypeId) {
            params.put("typeId", bookTypeId);
        }
        params.put("name", etKey.getText().toString());
        httpClient.get("/book/GetBookList", params, new BaseHandler<PageList<Book>>() {
            @Override
            public BaseResult<PageList<Book>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Book>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Book> data, Header[] headers) {
                // The parameter data shadows the field, which is why SchoolBookActivity.this.data
                // is used. Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    SchoolBookActivity.this.data.clear();
                }
                SchoolBookActivity.this.data.addAll(data.getList());
                adapter.notifyDataSetChanged();
                totalPage = data.getPageCount();
                // An empty page leaves page unchanged, so the next pull asks for the same page
                // again. The toast tells whether nothing matched at all or the end was reached.
                // Example: pages 1 and 2 return 12 books each and page becomes 3; if page 3 comes
                // back empty, the list still holds 24 books, so the end-of-data toast appears.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (SchoolBookActivity.this.data.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The placeholder and the grid are shown in turn, based on the accumulated list
                // rather than the last response.
                if (SchoolBookActivity.this.data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrGridView.setVisibility(View.GONE);
                } else {
                    ptrGridView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog and ends the pull-to-refresh state so that the grid
                // can be pulled again.
                super.onFinish();
                dismissDialog();
                ptrGridView.onRefreshComplete();
            }
        });
    }


    /**
     * 实现滚动监听
     *
     * @param absListView
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The page label shows only while the grid is moving, either under a finger or in a fling,
        // and hides once it settles.
        switch (scrollState) {
            case SCROLL_STATE_IDLE: // 当屏幕停止滚动
                pageTv.setVisibility(View.GONE);
                break;

            case SCROLL_STATE_TOUCH_SCROLL: // 当屏幕滚动且用户使用的触碰或手指还在屏幕上
                pageTv.setVisibility(View.VISIBLE);
                break;

            case SCROLL_STATE_FLING: // 由于用户的操作，屏幕产生惯性滚动且用户手指离开屏幕
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * * firstVisibleItem 表示在当前屏幕显示的第一个listItem在整个listView里面的位置（下标从0开始）
     * * visibleItemCount表示在现时屏幕可以见到的ListItem(部分显示的ListItem也算)总数
     * * totalItemCount表示ListView的ListItem总数
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        int currentPage;
        // Index of the last visible item, mapped to pages of six items. 13 gives 13 % 6 = 1, so
        // the page is 13 / 6 + 1 = 3. 12 gives exactly 12 / 6 = 2, and 0 gives page 0. The result
        // is capped at totalPage, which is 0 before the first response.
        int visibleIndex = firstVisibleItem + visibleItemCount - 1;
        if (visibleIndex % 6 == 0) {
            currentPage = visibleIndex / 6;
        } else {
            currentPage = visibleIndex / 6 + 1;
        }
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // The receiver registered in initView is unregistered only when present.
        if (bookRefreshReceiver != null) {
            BookRefreshReceiver.unregister(this, bookRefreshReceiver);
        }
    }


}
