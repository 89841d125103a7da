/*
 * Shows the saved results of one psychometric scale as a list. The caller passes the Scale through
 * actionStart as an intent extra. initView reads it back to build the title, and initData attaches
 * the adapter to the shared scaleResultList and asks the server for the results by scale id. On
 * success the list is refilled in place, and either the list or the empty placeholder is shown.
 * The activity adds itself to ProjectApp on each resume and removes itself on destroy.
 */
package com.renletix.aixuebenstu.ui.psychometric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.psychometric.ScaleResultListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.psychometric.Scale;
import com.renletix.aixuebenstu.model.psychometric.ScaleResult;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ScaleReportListActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private Scale scale;
    /**
     * This list is created once and handed to the adapter, so updates must change this instance
     * rather than replace it, or the adapter would keep showing the old contents.
     */
    private List<ScaleResult> scaleResultList = new ArrayList<ScaleResult>();
    private ScaleResultListAdapter adapter;

    public static void actionStart(Context context, Scale scale)
    {
        Intent intent = new Intent(context, ScaleReportListActivity.class);
        // The extra is stored under ConstantsUtil.BUNDLE, the same key that initView reads back
        // with getSerializableExtra.
        intent.putExtra(ConstantsUtil.BUNDLE, scale);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_scale_report_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity must be started with a Scale under this key, as actionStart does, because
        // both the title below and the request in getData use scale without a null check.
        scale = (Scale)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(scale.getScaleName() + " - " + getString(R.string.psychometric_test_report));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ScaleResultListAdapter(this, scaleResultList);
        listView.setAdapter(adapter);
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("scaleId", scale.getId());
        httpClient.post("/scale/GetScaleResultList", params, new BaseHandler<List<ScaleResult>>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                // The TypeReference keeps the full generic type, so fastjson builds a BaseResult
                // that holds a List of ScaleResult instead of untyped JSON objects.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<ScaleResult>>>() {
                });
            }
            @Override
            public void onSuccess(List<ScaleResult> result, Header[] headers) {
                // The list is cleared before adding, so a repeated request replaces the earlier
                // results instead of appending duplicates.
                scaleResultList.clear();
                scaleResultList.addAll(result);
                adapter.notifyDataSetChanged();
                if (scaleResultList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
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
