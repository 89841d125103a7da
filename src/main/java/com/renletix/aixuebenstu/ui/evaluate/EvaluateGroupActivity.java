/*
 * Shows a paged grid of groups loaded from the server, with pull-to-refresh and load-more.
 * initView sets the title and wires the adapter and the refresh listener, and autoRefresh then
 * starts the first load. getData posts the current page with a page size of 10. onSuccess replaces
 * or extends groupList, moves page forward only after a non-empty page, and switches the stateful
 * layout between its empty and content states. Tapping a group opens EvaluateActivity for it, and
 * the title bar action opens MyEvaluateActivity.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.evaluate.EvaluateGroupGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateGroupActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private EvaluateGroupGridAdapter mAdapter;
    @Bind(R.id.gridView) GridView gridView;
    @Bind(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful) StatefulLayout mLlStateful;

    /**
     * This is the next page index to request. onRefresh resets it to 1, and onSuccess increments
     * it only after a non-empty page, so after an empty page the next load-more asks for the same
     * page again.
     */
    private int page = 1;
    /**
     * The adapter is built with this list. onSuccess changes the list in place and then calls
     * notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private List<Group> groupList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, EvaluateGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId(){
        return R.layout.activity_evaluate_group_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.group_evaluate));
        initRefreshLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void initRefreshLayout(){
        // The adapter has to be set before autoRefresh below, because the refresh callback writes
        // into groupList and notifies mAdapter.
        mAdapter = new EvaluateGroupGridAdapter(this, groupList);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // initData is empty, so this is the only trigger for the first load. It fires onRefresh,
        // which resets page to 1 and calls getData.
        refreshLayout.autoRefresh();
    }

    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        httpClient.post("/evaluate/GetStudentLeaderGroupList", requestParams, new HttpBaseHandler<PageList<Group>>(this) {
            @Override
            public BaseResult<PageList<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Group>>>(){});
            }

            @Override
            public void onSuccess(PageList<Group> result, Header[] headers) {
                // Example: a refresh that returns 10 groups clears the list, fills it, and sets
                // page to 2. A load-more that returns 3 gives 13 groups and sets page to 3. A
                // later empty response leaves page at 3 and shows the toast.
                if(page == 1){
                    groupList.clear();
                }
                groupList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if(!result.getList().isEmpty()){
                    page ++;
                }else{
                    // The toast is shown only when some groups are already listed. A first page
                    // that comes back empty shows just the empty state.
                    if(!groupList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                if(groupList.size() == 0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The handler can finish after unbind has cleared the views, so the layout is
                // checked before use.
                if(refreshLayout != null){
                    // Both finish calls run because the request does not record whether a refresh
                    // or a load-more started it.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ProjectApp.addActivity is called on every resume and is paired with removeActivity in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the grid's adapter at the tapped position and is cast to Group.
        Group group = (Group) parent.getAdapter().getItem(position);
        EvaluateActivity.actionStart(this, group);
    }

    @Override
    public void onActionClicked(){
        MyEvaluateActivity.actionStart(this);
    }
}
