/*
 * Lists the devices the user is logged in on. initView attaches the adapter to deviceList, then
 * initData posts one request with no parameters. The response replaces the list contents and shows
 * either the list or the empty-state layout, never both.
 */
package com.renletix.aixuebenstu.ui.user;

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
import com.renletix.aixuebenstu.adapter.user.DeviceListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.user.Device;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseActivity {
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * The response handler clears and refills this list in place, and the adapter was built over
     * it.
     */
    private List<Device> deviceList = new ArrayList<>();
    private DeviceListAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getData's handler calls notifyDataSetChanged on mAdapter, so initListView must have run
        // before any response arrives.
        initListView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void initListView() {
        mAdapter = new DeviceListAdapter(this, deviceList);
        listview.setAdapter(mAdapter);
    }

    private void getData() {
        // The request is posted with null parameters; this endpoint takes no arguments here.
        httpClient.post("/user/GetLoginDeviceList", null, new HttpBaseHandler<List<Device>>(this) {
            @Override
            public BaseResult<List<Device>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Device>>>() {
                });
            }

            @Override
            public void onSuccess(List<Device> deviceList, Header[] headers) {
                // Base handling runs first, then the list contents are replaced. The parameter
                // shadows the field, hence the qualified this.
                super.onSuccess(deviceList, headers);
                DeviceListActivity.this.deviceList.clear();
                DeviceListActivity.this.deviceList.addAll(deviceList);
                mAdapter.notifyDataSetChanged();
                // Exactly one of the two views stays visible: the empty layout when no devices
                // came back, the list otherwise.
                if (DeviceListActivity.this.deviceList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is tracked in ProjectApp from resume until destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
