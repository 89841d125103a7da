/*
 * Lists the online forms for the student and opens one for filling in. The same getData request
 * runs on start, on pull-down refresh, and whenever OnlineFormRefreshReceiver fires, for example
 * after a form is submitted. Each reply replaces onlineFormList, refreshes the adapter and
 * switches between the list and the empty layout. Tapping a form that has at least one item opens
 * OnlineFormItemActivity; tapping a form with none only shows a toast.
 */
package com.renletix.aixuebenstu.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.oa.OnlineFormListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.oa.OnlineForm;
import com.renletix.aixuebenstu.ui.oa.receiver.OnlineFormRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上填报项列表界面
 */
public class OnlineFormListActivity extends BaseActivity {

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Inner ListView wrapped by ptrlistView; the adapter and the item click listener are attached
     * to it, not to the wrapper.
     */
    private ListView listView;
    /**
     * The adapter is built on this same list instance, so getData changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<OnlineForm> onlineFormList = new ArrayList<>();
    private OnlineFormListAdapter adapter;

    /**
     * Kept so that onDestroy can unregister the receiver registered in initView.
     */
    OnlineFormRefreshReceiver refreshReceiver;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, OnlineFormListActivity.class));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_online_form_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only a pull from the top starts a refresh; there is no loading from the bottom.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });

        adapter = new OnlineFormListAdapter(this, onlineFormList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taking the item from the parent's adapter keeps the position matched to the
                // adapter the list actually shows, including any header wrapper.
                OnlineForm form = (OnlineForm) parent.getAdapter().getItem(position);
                // A form with an itemCount of 0 is stopped here with the same message that
                // OnlineFormItemActivity shows after an empty item reply.
                if (form.getItemCount() > 0) {
                    OnlineFormItemActivity.actionStart(OnlineFormListActivity.this, form);
                }
                else {
                    CommonUtils.showToast("暂未添加填报内容，请稍后填写");
                }
            }
        });

        // Refresh broadcasts, such as the one sent after a successful save, reload the list for as
        // long as this screen lives.
        refreshReceiver = OnlineFormRefreshReceiver.register(this, new OnlineFormRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 获取填报项列表
     * */
    private void getData() {
        // The list request carries no parameters.
        RequestParams params = new RequestParams();
        httpClient.post("/oa/GetOnlineFormList", params, new BaseHandler<List<OnlineForm>>() {
            @Override
            public BaseResult<List<OnlineForm>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<OnlineForm>>>() {});
            }

            @Override
            public void onSuccess(List<OnlineForm> succed, Header[] header) {
                onlineFormList.clear();
                onlineFormList.addAll(succed);
                adapter.notifyDataSetChanged();
                // An empty reply hides the list and shows llEmpty, and a non-empty reply does the
                // reverse, so after each reply only one of the two is visible.
                if (onlineFormList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                }
                else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            // Closes any progress dialog and stops the pull-refresh animation once the request
            // ends.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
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

        // Unregisters only when initView registered a receiver, so refresh broadcasts stop
        // reaching this screen once it is destroyed.
        if(refreshReceiver != null)
            OnlineFormRefreshReceiver.unregister(this, refreshReceiver);
    }
}
