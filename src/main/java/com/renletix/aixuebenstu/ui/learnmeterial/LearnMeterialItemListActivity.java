/*
 * Lists the items of one learning material fetched from the server, with a description panel the
 * title-bar action shows or hides. Tapping an item that has a file opens the detail screen at that
 * index with the whole list. actionStart passes the material in the intent, and initView reads it
 * and attaches the adapter to learnMeterialItemList. getData then posts the material id and
 * refills that same list in place. getData uses learnMeterial and adapter, so it relies on
 * initView having run first.
 */
package com.renletix.aixuebenstu.ui.learnmeterial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.learnmeterial.LearnMeterialItemListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebenstu.model.learnmeterial.LearnMeterialItem;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LearnMeterialItemListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.listview)
    ListView listview;
    private LearnMeterial learnMeterial;
    /**
     * The adapter holds this instance, so it is refilled in place and never reassigned.
     */
    private List<LearnMeterialItem> learnMeterialItemList = new ArrayList<>();
    private LearnMeterialItemListAdapter adapter;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;

    public static void actionStart(Context context, LearnMeterial learnMeterial){
        Intent intent = new Intent(context, LearnMeterialItemListActivity.class);
        intent.putExtra("bundle", learnMeterial);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_learn_meterial_item;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the key "bundle", matching actionStart.
        learnMeterial = (LearnMeterial) getIntent().getSerializableExtra("bundle");
        // Without a material the title stays empty.
        String title = "";
        if(learnMeterial != null) {
            title = learnMeterial.getName() + " - " +"学材内容";
        }
        mTitleBar.setTitle(title);

        tvDescribe.setText(learnMeterial.getDescribe());
        adapter = new LearnMeterialItemListAdapter(this, learnMeterialItemList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onActionClicked() {
        // With no description the action does nothing and the panel keeps its current visibility.
        if(StringUtil.isEmpty(learnMeterial.getDescribe())) {
            return;
        }
        // The label always names the next action: "查看介绍" (view) while the panel is hidden, "隐藏介绍"
        // (hide) while it is shown.
        if(llDescribe.getVisibility() == View.VISIBLE) {
            mTitleBar.setAction("查看介绍");
            llDescribe.setVisibility(View.GONE);
        } else {
            mTitleBar.setAction("隐藏介绍");
            llDescribe.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LearnMeterialItem item = (LearnMeterialItem) parent.getAdapter().getItem(position);
        if(StringUtil.isNotEmpty(item.getFilePath())) {
            // The detail screen indexes learnMeterialItemList with this adapter position, which
            // relies on adapter rows matching the list one to one.
            LearnMeterialItemDetailActivity.actionStart(LearnMeterialItemListActivity.this,
                    learnMeterial,
                    learnMeterialItemList,
                    position
            );
        } else {
            CommonUtils.showToast("该项暂无内容");
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // The server returns the items belonging to this material id.
        params.put("id", learnMeterial.getId());
        httpClient.post("/learnmeterial/GetItemList", params, new BaseHandler<List<LearnMeterialItem>>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the generic type, so data parses as
                // List<LearnMeterialItem> and not as raw JSON objects.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LearnMeterialItem>>>(){});
            }

            @Override
            public void onSuccess(List<LearnMeterialItem> data , Header[] headers) {
                // Clearing and adding to the same instance lets the adapter see the new rows;
                // notifyDataSetChanged then redraws the list.
                learnMeterialItemList.clear();
                learnMeterialItemList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the id to the file-path endpoint, then opens or downloads the returned URL through
     * DownloadUtil, or shows the server's message when the result is not marked successful.
     */
    private void getYfyFile(final String id){
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/task/GetYfyFilePath", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> object) {
                super.onSuccess(statusCode, headers, responseString, object);
                Log.e("yfyFileUrl", responseString);
                // The raw response is parsed again with an explicit TypeReference so getData()
                // yields the URL as a String.
                BaseResult result = JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
                if(result.isSucced()){
                    String yfyFileUrl = (String) result.getData();
                    DownloadUtil.downloadOrOpen(LearnMeterialItemListActivity.this, yfyFileUrl);
                } else{
                    CommonUtils.showToastLast(result.getMessage());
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
