/*
 * Shows an association's notices six at a time in a pull-to-refresh list, and lets users whose job
 * code is 1 post new ones. actionStart puts the association in the intent, initView reads it and
 * sets up the list, and initData fetches page 1. Pulling from the end fetches the next page
 * through the same getData. The page and totalPage fields are shared by getData, by the scroll
 * handler that shows "current/total" while scrolling, and by the add and delete calls, which reset
 * page to 1 before reloading and broadcast a refresh to other screens.
 */
package com.renletix.aixuebenstu.ui.association;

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
import com.renletix.aixuebenstu.adapter.association.AssociationNoticeListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.InputMultiTextDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.model.association.AssociationNotice;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团公告列表
 */
public class AssociationNoticeListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    /**
     * The adapter shares this backing list, so the list is changed in place and each change is
     * followed by notifyDataSetChanged rather than a new list.
     */
    private List<AssociationNotice> associationNoticeList = new ArrayList<>();
    private ListView listView;
    private AssociationNoticeListAdapter adapter;
    /**
     * Next page index to request. It starts at 1 and only advances when a response returns a
     * non-empty list.
     */
    private int page = 1;
    /**
     * Page count reported by the server. It stays 0 until the first response, so the scroll label
     * reads 0/0 before that.
     */
    private int totalPage = 0;
    Association association;
    /**
     * Opens this screen for the given association, carried as a serializable extra under
     * ConstantsUtil.BUNDLE that initView reads back.
     */
    public static void actionStart(Context context, Association association) {
        Intent intent = new Intent(context, AssociationNoticeListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association_notice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read first because the jobCode check, getData and addNotice all depend on this
        // association.
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Only when the job code is 1 does the title bar get the add-notice action and lose its
        // home button.
        if(association.getJobCode() == 1){
            mTitleBar.hiddenToHomeView();
            mTitleBar.setAction(getString(R.string.association_add_notice));
        }
        initListView();
    }

    @Override
    public void onActionClicked() {
        // The text saved in the dialog is passed straight to addNotice.
        new InputMultiTextDialog(this, "请填写选修/社团课公告", "",
                new InputMultiTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String s) {
                        addNotice(s);
                    }
                }).show();
    }

    private void initListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Allowing the pull only from the end means the gesture loads the next page instead of
        // reloading from the top.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new AssociationNoticeListAdapter(this, associationNoticeList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page label is shown only while the user drags or flings, and is hidden again once
        // scrolling stops.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Estimates the page of the last visible row using the page size of 6 that getData
        // requests, rounding up. With first 3 and 5 visible, lastIndex is 7; 7 % 6 is 1, so the
        // page is 7/6+1 = 2. A lastIndex of 6 divides evenly and gives page 1.
        int lastIndex = firstVisibleItem + visibleItemCount - 1;
        int number = 6;
        int curPage = 0;
        if (lastIndex % number == 0) {
            curPage = lastIndex / number;
        } else {
            curPage = lastIndex / number + 1;
        }
        // Capped at totalPage so the label never exceeds the server's page count.
        curPage = curPage > totalPage ? totalPage : curPage;

        pageTv.setText(curPage + "/" + totalPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with ProjectApp on every resume; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Requests one page of six notices for this association, using the current page field.
        params.put("pageIndex", page);
        params.put("PageSize", 6);
        params.put("associationId", association.getId());
        httpClient.post("/association/GetNoticeList", params, new BaseHandler<PageList<AssociationNotice>>() {
            @Override
            public BaseResult<PageList<AssociationNotice>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<AssociationNotice>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<AssociationNotice> data, Header[] headers) {
                // A page-1 response replaces the list, which is how add and delete reload it;
                // later pages are appended.
                if (page == 1) {
                    associationNoticeList.clear();
                }
                associationNoticeList.addAll(data.getList());
                totalPage = data.getPageCount();
                // Page advances only when rows arrive, so after an empty page the next pull asks
                // for the same page again. The toast says whether there was nothing at all or the
                // end was reached.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (associationNoticeList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                if (associationNoticeList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                } else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull gesture and closes the progress dialog once the request finishes.
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * On success the notice is removed locally, then the list reloads from page 1 so later pages
     * line up again. Other screens are told to refresh by broadcast.
     */
    public void delete(final AssociationNotice notice) {
        RequestParams params = new RequestParams();
        params.put("id", notice.getId());
        httpClient.post("/Association/DeleteNotice", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Removes the first list element equal to notice and updates the views at once,
                // before the page-1 reload returns.
                associationNoticeList.remove(notice);
                adapter.notifyDataSetChanged();
                if (associationNoticeList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                } else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                AssociationRefreshReceiver.sendBroadcast(AssociationNoticeListActivity.this);
                page = 1;
                getData();
            }
        });
    }

    private void addNotice(String content) {
        RequestParams params = new RequestParams();
        params.put("associationId", association.getId());
        params.put("content", content);
        httpClient.post("/Association/SaveNotice", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Resetting page to 1 makes getData replace the current rows with a fresh first
                // page instead of appending after them.
                page = 1;
                getData();
                AssociationRefreshReceiver.sendBroadcast(AssociationNoticeListActivity.this);
            }
        });
    }
}
