/*
 * Loads the point-level list from "/shop/pointLevel" in a single unpaged request and shows it
 * through PointLevelAdapter. When the result is empty, an empty-state view takes the list's place.
 * initData builds the adapter over the data list before starting the request, so the callback can
 * fill that list and notify the adapter.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.shop.PointLevelAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.shop.PointLevel;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PointLevelActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private PointLevelAdapter adapter;
    private List<PointLevel> data = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PointLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh list is assigned before the adapter is built, so the adapter and onSuccess share
        // this same instance.
        data = new ArrayList<>();
        adapter = new PointLevelAdapter(this, data);
        listView.setAdapter(adapter);
        // The request is made only here, once per initData call.
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_point_level;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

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
        httpClient.get("/shop/pointLevel", new BaseHandler<List<PointLevel>>() {
            @Override
            public BaseResult<List<PointLevel>> getBaseResult(String content) {
                // The TypeReference makes fastjson return a typed List<PointLevel> inside the
                // BaseResult.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<PointLevel>>>(){});
            }

            @Override
            public void onSuccess(List<PointLevel> list, Header[] headers) {
                // Rows are appended without clearing, so a second call to getData would duplicate
                // them.
                data.addAll(list);
                adapter.notifyDataSetChanged();
                // A toast is shown after every response, saying either that there is no data or
                // that loading is complete.
                if (data.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                // Exactly one of the two views stays visible: the empty view for zero rows,
                // otherwise the list.
                if (data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }
}
