/*
 * Lists the user's news items page by page, filtered by a title search and an optional category,
 * and lets the user add, edit or delete them. getData is the one fetch path: it posts the current
 * page, a page size of 10, the trimmed search text and the category id. Its success handler either
 * replaces newsList (page 1) or appends to it, then advances page. Search, category changes,
 * pull-to-refresh and OK results from the edit screen all reset page to 1 before fetching, while
 * load-more asks for the next page. newsList backs the adapter, so each change to it is followed
 * by notifyDataSetChanged.
 */
package com.renletix.aixuebenstu.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebenstu.adapter.news.NewsEditAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.news.News;
import com.renletix.aixuebenstu.model.news.NewsCategory;
import com.renletix.aixuebenstu.ui.news.dialog.CategoryDialog;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {
    String searchName = "";
    /**
     * Request codes for the edit screen; onActivityResult handles both the same way, by reloading
     * from page 1.
     */
    private static final int REQ_ADD = 2;
    private static final int REQ_EDIT = 3;
    private List<News> newsList = new ArrayList<>();
    private List<NewsCategory> newsCategoryList = new ArrayList<>();
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    NewsEditAdapter mAdapter;
    private NewsCategory selectNewsCategory;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, so a
     * load-more after the last page asks for the same page again.
     */
    private int page = 1;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    /**
     * Created on the first tap and reused afterwards, with its tree refreshed to the current
     * selection.
     */
    private CategoryDialog categoryDialog;
    private XUISimplePopup menuPopup;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        mTitleBar.setTitle(getString(R.string.news_center));
        initSearch();
        initRefreshLayout();
        getData();
    }

    private void initSearch() {
        // Tapping the field clears its focus, and showKeyBoard then requests focus again and asks
        // for the soft keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1; returning
                // false for any other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        stvCategory.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon acts as both clear and pick. With a category selected, it clears
                // the category, restores the not-set text and the add icon, and reloads from page
                // 1. With none selected, it acts like a tap on the row and opens the dialog.
                if (selectNewsCategory != null) {
                    selectNewsCategory = null;
                    stvCategory.setRightString(getString(R.string.not_set));
                    stvCategory.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvCategory.performClick();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new NewsEditAdapter(this, newsList);
        listview.setAdapter(mAdapter);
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
        // Content is blocked while a refresh or load-more is running, so the list cannot be used
        // in the middle of a fetch.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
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

    @OnClick({R.id.stvCategory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvCategory:
                if (categoryDialog == null) {
                    categoryDialog = new CategoryDialog(mContext, selectNewsCategory);
                } else {
                    categoryDialog.refreshTree(selectNewsCategory);
                }
                // A fresh listener is set on each open. Picking a category with the same id as the
                // current one is ignored and causes no refetch. A different pick shows its name
                // with the clear icon and reloads from page 1.
                categoryDialog.setOnSelectCategoryListener(new CategoryDialog.OnSelectNewsCategoryListener() {
                    @Override
                    public void onSelectCategory(NewsCategory newsCategory) {
                        if (selectNewsCategory != null && selectNewsCategory.getId() == newsCategory.getId()) {
                            return;
                        }
                        selectNewsCategory = newsCategory;
                        stvCategory.setRightString(newsCategory.getName());
                        stvCategory.setRightIcon(R.drawable.icon_clear);
                        loadData();
                    }
                });
                categoryDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if the input method service is unavailable; otherwise it focuses the view and
     * asks for the soft keyboard.
     */
    public void showKeyBoard(View view) {
        InputMethodManager inputManager = (InputMethodManager)view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            view.requestFocus();
            inputManager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager inputManager = (InputMethodManager)view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared from etSearch even when no input method service was found.
        etSearch.clearFocus();
    }

    /**
     * Resetting to page 1 makes the next response replace the list instead of appending to it.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The title filter is always sent, even when empty; the category id is added only when one
        // is selected.
        params.put("Title", etSearch.getText().toString().trim());
        if (selectNewsCategory != null) {
            params.put("CategoryId", selectNewsCategory.getId());
        }

        // getBaseResult tells the shared handler how to parse this endpoint's JSON reply into a
        // page of News.
        httpClient.post("/news/GetUserNewsList", params, new HttpBaseHandler<PageList<News>>(this) {
            @Override
            public BaseResult<PageList<News>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<News>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<News> pageList, Header[] headers) {
                // Page 1 means a fresh query, so the old rows are dropped before the new ones are
                // added.
                if (page == 1) {
                    newsList.clear();
                }
                newsList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // For example, pages 1 and 2 return 10 and 3 items, so page becomes 3. The next
                // load-more gets an empty list, page stays 3, and with 13 rows shown the
                // end-of-data toast appears. An empty first page with no rows shows the empty
                // state instead, with no toast.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!newsList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                if (newsList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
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

    /**
     * Opens the edit screen for result under REQ_EDIT; an OK result reloads the list from page 1.
     */
    public void toEdit(News news, int position) {
        NewsEditActivity.actionStartForResult(this, news, REQ_EDIT);
    }

    @Override
    public void onActionClicked() {
        // Opens the edit screen without a news item, under REQ_ADD.
        NewsEditActivity.actionStartForResult(this, REQ_ADD);
    }

    /**
     * Deletes one item by id on the server and, on success, removes the row at the given position
     * locally rather than refetching the page.
     */
    public void delete(News news, final int position) {
        RequestParams params = new RequestParams();
        params.put("ids", news.getId());
        httpClient.post("/News/delete", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                newsList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other result code, such as a cancelled edit, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD:
                case REQ_EDIT:
                    loadData();
                    break;
            }
        }
    }
}
