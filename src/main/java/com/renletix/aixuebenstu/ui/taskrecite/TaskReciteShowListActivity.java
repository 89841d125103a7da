/*
 * Shows a grid of recitation feedback entries for one task and opens an entry's file when it is
 * tapped. actionStart puts the task into the intent under the key bundle; initView reads it back,
 * titles the screen with the task name, attaches the adapter and calls getData, which posts the
 * task id and fills the grid. initData is empty, so all loading starts from initView.
 */
package com.renletix.aixuebenstu.ui.taskrecite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.taskrecite.TaskReciteShowListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.taskrecite.TaskRecite;
import com.renletix.aixuebenstu.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebenstu.utils.DownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskReciteShowListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.gvShow)
    GridView gvShow;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private TaskRecite taskRecite;
    private List<TaskReciteFeedback> taskReciteFeedbackList = new ArrayList<>();
    private TaskReciteShowListAdapter adapter;

    public static void actionStart(Context context,TaskRecite taskRecite) {
        Intent intent = new Intent(context, TaskReciteShowListActivity.class);
        intent.putExtra("bundle", taskRecite);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_recite_show_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskRecite = (TaskRecite) getIntent().getSerializableExtra("bundle");
        // Needs the extra set by actionStart; taskRecite is read from it and used here and in
        // getData.
        mTitleBar.setTitle(taskRecite.getName() + " - " + "优秀背诵");
        adapter = new TaskReciteShowListAdapter(this, taskReciteFeedbackList);
        gvShow.setAdapter(adapter);
        gvShow.setOnItemClickListener(this);
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes taskReciteFeedbackList directly; the stored path is appended
        // to the resource root URL, then handed to DownloadUtil to download or open.
        String url = taskReciteFeedbackList.get(position).getfeedbackFile1();
        DownloadUtil.downloadOrOpen(this, AppHttpClient.getResourceRootUrl()+url);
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

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
    public void getData() {

        RequestParams params = new RequestParams();
        // The task id selects whose feedback entries are fetched.
        params.put("Id", taskRecite.getId());
        httpClient.post("/taskrecite/GetFeedbackShowList", params, new BaseHandler<List<TaskReciteFeedback>>() {

            @Override
            public BaseResult getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TaskReciteFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskReciteFeedback> taskReciteFeedbacks, Header[] headers) {
                // Entries are appended without clearing because getData runs only from initView;
                // an empty result hides the grid and shows the placeholder instead.
                if(taskReciteFeedbacks.size()>0) {
                    taskReciteFeedbackList.addAll(taskReciteFeedbacks);
                    adapter.notifyDataSetChanged();
                }else{
                    gvShow.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }

            }
        });
    }

}
