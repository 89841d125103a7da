/*
 * Shows a searchable list of associations, loaded six per page, or sends the student straight to
 * their own association. On start, getStudentAssociation asks the server for the student's
 * association; a non-null result opens AssociationActivity and closes this screen, otherwise
 * getData loads page one. The page counter and the shared associationList are advanced by getData
 * and reset by the search button and by the refresh broadcast, and pulling up at the end of the
 * list fetches the next page. While scrolling, pageTv shows which page the last visible row falls
 * on, out of totalPage.
 */
package com.renletix.aixuebenstu.ui.association;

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
import com.renletix.aixuebenstu.adapter.association.AssociationListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationListRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssociationListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;

    private ListView listView;
    private AssociationListAdapter adapter;
    private List<Association> associationList = new ArrayList<>();
    /**
     * Advances only when a request returns rows, and is reset to 1 by search and by the refresh
     * broadcast.
     */
    private int page = 1;//页码
    /**
     * Page count from the latest response; it stays 0 until the first list arrives, so the scroll
     * indicator reads 0/0 until then.
     */
    private int totalPage = 0;
    Association association;
    AssociationListRefreshReceiver associationListRefreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AssociationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListView();
        // The broadcast resets paging to page one; isOk reloads the list directly, otherwise the
        // student's own association is checked again first, which may leave this screen.
        associationListRefreshReceiver = AssociationListRefreshReceiver.register(this, new AssociationListRefreshReceiver.OnAddListener() {
            @Override
            public void onAdd(boolean isOk) {
                page = 1;
                if (isOk) {
                    getData();
                } else {
                    getStudentAssociation();
                }
            }
        });
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        AssociationAddActivity.actionStart(this);
    }

    private void initListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling up from the bottom triggers a load, and getData then fetches the page after
        // the last one loaded; there is no pull-down refresh.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The scroll listener goes on the inner ListView and drives the pageTv indicator below.
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new AssociationListAdapter(this, associationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getStudentAssociation();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            // 正在滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            // 惯性滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Worked example with pages of six (the PageSize sent in getData): first 0 and 7 visible
        // give lastItem 6, which divides evenly, so page 1; first 3 and 5 visible give lastItem 7,
        // so 7/6+1 = 2. With no visible rows lastItem is -1, giving 1 before the clamp.
        int lastItem = firstVisibleItem + visibleItemCount - 1;
        int pageIndex;
        if (lastItem % 6 == 0) {
            pageIndex = lastItem / 6;
        } else {
            pageIndex = lastItem / 6 + 1;
        }
        // Clamped so the indicator never reads past the server's page count, e.g. 3/2 becomes 2/2.
        pageIndex = pageIndex > totalPage ? totalPage : pageIndex;
        pageTv.setText(pageIndex + "/" + totalPage);
    }

    @OnClick(R.id.search)
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            page = 1;
            // The list is cleared and the adapter notified before the request goes out, so the old
            // rows vanish at once instead of staying until the reply.
            associationList.clear();
            adapter.notifyDataSetChanged();
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through parent.getAdapter() keeps the position matched to the rows if
        // the ListView wraps the adapter for header views.
        AssociationDetailActivity.actionStart(this, (Association) parent.getAdapter().getItem(position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on each resume and removed again in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        if (associationListRefreshReceiver != null) {
            AssociationListRefreshReceiver.unregister(this, associationListRefreshReceiver);
        }
    }

    private void getStudentAssociation() {
        RequestParams params = new RequestParams();
        httpClient.post("/association/GetStudentAssociation", params, new BaseHandler<Association>() {
            @Override
            public BaseResult<Association> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Association>>() {
                });
            }

            @Override
            public void onSuccess(Association object, Header[] headers) {
                association = object;
                // A student already in an association never sees the list: this screen is replaced
                // by that association's page. A null result falls through to loading page one.
                if (association != null) {
                    AssociationActivity.actionStart(AssociationListActivity.this, association);
                    finish();
                } else {
                    getData();
                }
            }
        });
    }

    //列表数据
    private void getData() {
        RequestParams params = new RequestParams();
        // The search text filters by name; an empty box sends an empty name.
        params.put("name", etKey.getText().toString());
        params.put("pageIndex", page);
        params.put("PageSize", 6);
        httpClient.post("/association/GetAssociationList", params, new BaseHandler<PageList<Association>>() {
            @Override
            public BaseResult<PageList<Association>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<Association>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Association> object, Header[] headers) {
                // Page one replaces what is shown, while later pages append to it.
                if (page == 1) {
                    associationList.clear();
                }
                associationList.addAll(object.getList());
                totalPage = object.getPageCount();
                // An empty page leaves page where it is, so the next pull asks for the same page
                // again; the toast tells an empty result apart from reaching the end.
                if (!object.getList().isEmpty()) {
                    page++;
                } else {
                    if (associationList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                if (associationList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                } else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Cleanup sits in onFinish so the progress dialog and the pull indicator are
                // cleared when the request ends.
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }
}
