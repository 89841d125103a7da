/*
 * Shows certificates of merit in a grid, ten per page, with pull-to-refresh and load-more.
 * initData and both gestures call getData, which posts the current page. onSuccess merges the
 * result into certificateOfMeritList, which the adapter shares, and advances page only when the
 * response had items. page is the only state that links requests: refresh resets it to 1, and the
 * next success clears the list before adding.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.certificate.CertificateOfMerit;
import com.renletix.aixuebenstu.timchat.adapter.CertificateOfMeritAdapter;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CertificateOfMeritListActivity extends BaseActivity {

    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private List<CertificateOfMerit> certificateOfMeritList = new ArrayList<>();
    private CertificateOfMeritAdapter adapter;
    /**
     * The next page to request, starting at 1; it advances only after a non-empty response.
     */
    private int page = 1;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_certificate_of_merit_list;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CertificateOfMeritListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // The adapter holds this same list, so later clear and addAll calls followed by
        // notifyDataSetChanged update the grid.
        adapter = new CertificateOfMeritAdapter(this, certificateOfMeritList);
        gridView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more reuses page as it was left by the last non-empty result.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The content cannot be touched while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/CertificateOfMerit/GetCertificateOfMeritList", params, new BaseHandler<PageList<CertificateOfMerit>>() {
            @Override
            public BaseResult<PageList<CertificateOfMerit>> getBaseResult(String resultString) {
                return JSON.parseObject(resultString, new TypeReference<BaseResult<PageList<CertificateOfMerit>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<CertificateOfMerit> data, Header[] headers) {
                // Example: page 1 returns 10 items and page becomes 2; page 2 returns 3 and page
                // becomes 3. Page 3 then returns none, so the all-loaded toast shows and page
                // stays 3, and the next load more asks for page 3 again.
                if (page == 1) {
                    certificateOfMeritList.clear();
                }
                certificateOfMeritList.addAll(data.getList());
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (certificateOfMeritList.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                if (certificateOfMeritList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both animations are finished because one handler serves refresh and load more;
                // the null check covers the case where the binder's unbind has already cleared the
                // field.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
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
    }
}
