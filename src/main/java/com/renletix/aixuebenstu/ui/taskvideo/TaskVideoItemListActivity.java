/*
 * Shows the items of one task as a grid and opens the detail screen for unlocked ones. actionStart
 * passes the task through the intent. initView fills the title and description, attaches the
 * adapter to the shared taskVideoItemList and registers a finish listener, and initData loads the
 * items from the server into that same list. When the detail screen reports a new rating, the
 * listener updates the rated item, unlocks the next one, redraws the grid and sends a refresh
 * broadcast.
 */
package com.renletix.aixuebenstu.ui.taskvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.taskvideo.TaskVideoItemListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.taskvideo.TaskVideo;
import com.renletix.aixuebenstu.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebenstu.ui.paperoffline.receiver.PaperOfflineQuestionRefreshReceiver;
import com.renletix.aixuebenstu.ui.taskvideo.receiver.TaskVideoItemFinishReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoItemListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.gridView)
    GridView gridview;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;

    TaskVideo taskVideo;
    /**
     * The adapter holds this exact list instance, so the list is filled in place with clear and
     * addAll rather than reassigned.
     */
    List<TaskVideoItem> taskVideoItemList = new ArrayList<>();
    TaskVideoItemListAdapter adapter;

    public static void actionStart(Context context, TaskVideo taskVideo) {
        Intent intent = new Intent(context, TaskVideoItemListActivity.class);
        intent.putExtra("bundle", taskVideo);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskVideo = (TaskVideo) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(taskVideo.getName() + " - " + "闯关");
        tvDescribe.setText(taskVideo.getDescribe());

        adapter = new TaskVideoItemListAdapter(mContext, taskVideoItemList);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(this);

        taskVideoItemFinishReceiver = TaskVideoItemFinishReceiver.register(this, new TaskVideoItemFinishReceiver.OnItemFinishListener() {
            @Override
            public void onRefresh(int position, int finishRate) {
                // Positions outside the list are ignored, for example a report that arrives before
                // the list has loaded. The last item has no next item to unlock.
                if (position < taskVideoItemList.size()){
                    if (position + 1 < taskVideoItemList.size()){
                        taskVideoItemList.get(position + 1).setIsLock(false);
                    }
                    taskVideoItemList.get(position).setFinishRate(finishRate);
                    adapter.notifyDataSetChanged();
                    PaperOfflineQuestionRefreshReceiver.sendBroadcast(TaskVideoItemListActivity.this, 0, 0);
                }
            }
        });
    }

    @Override
    public void onActionClicked() {
        // The title-bar action shows or hides the description panel and swaps its label; when the
        // description is empty, nothing changes.
        if (!StringUtil.isEmpty(taskVideo.getDescribe())) {
            if (llDescribe.getVisibility() == View.VISIBLE) {
                mTitleBar.setAction("查看详细");
                llDescribe.setVisibility(View.GONE);
            } else {
                mTitleBar.setAction("隐藏详细");
                llDescribe.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter. The whole list and the clicked index are passed on so
        // the detail screen can step to neighbouring items.
        TaskVideoItem item = (TaskVideoItem) parent.getAdapter().getItem(position);
        if (!item.isLock()) {
            TaskVideoItemDetailActivity.actionStart(this, taskVideoItemList, position);
        } else {
            CommonUtils.showToast("请先通过前面关卡");
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskVideo.getId());
        httpClient.post("/taskvideo/GetTaskVideoItemList", params, new BaseHandler<List<TaskVideoItem>>() {
            @Override
            public BaseResult<List<TaskVideoItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TaskVideoItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskVideoItem> result, Header[] headers) {
                // Clearing first keeps a reload from duplicating items, and notifyDataSetChanged
                // is needed because the adapter's list was changed directly.
                taskVideoItemList.clear();
                taskVideoItemList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    TaskVideoItemFinishReceiver taskVideoItemFinishReceiver;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_video_item_list;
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
        // The null check covers a destroy that happens before initView stored the receiver.
        if (taskVideoItemFinishReceiver != null) {
            TaskVideoItemFinishReceiver.unregister(this, taskVideoItemFinishReceiver);
        }
    }
}
