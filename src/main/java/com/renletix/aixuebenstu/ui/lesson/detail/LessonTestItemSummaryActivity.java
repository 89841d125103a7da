/*
 * Lists answer details for a single test item. actionStart passes in a TaskExamSummaryItem, and
 * initView puts the item's number into the title, attaches the adapter and posts the item's exam
 * item id to the server. The returned TaskExamMarkItem list is copied into the list the adapter
 * holds. The StatefulLayout then switches to its empty view when nothing came back, or to the
 * content otherwise.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.task.TaskExamItemDetailListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.task.TaskExamMarkItem;
import com.renletix.aixuebenstu.model.task.TaskExamSummaryItem;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonTestItemSummaryActivity extends BaseActivity {

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listView)
    ListView listView;

    private TaskExamSummaryItem taskExamSummaryItem;
    /**
     * Owned by the activity and shared with the adapter; onSuccess refills it in place so the
     * adapter sees the new rows.
     */
    private List<TaskExamMarkItem> taskExamMarkItemList = new ArrayList<>();
    private TaskExamItemDetailListAdapter adapter;

    public static void actionStart(Context context, TaskExamSummaryItem taskExamSummaryItem) {
        Intent intent = new Intent(context, LessonTestItemSummaryActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskExamSummaryItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_exam_item_summary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskExamSummaryItem = (TaskExamSummaryItem)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The title is built from the item's number, so an item numbered 4 yields a title with 4
        // between the two literal parts.
        mTitleBar.setTitle("第" + taskExamSummaryItem.getNumber() + "题答题详细");
        // initAdapter has to run before getData, because the response callback notifies the
        // adapter.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter = new TaskExamItemDetailListAdapter(this, taskExamMarkItemList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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

    private void getData(){
        RequestParams requestParams = new RequestParams();
        // The request key is lessonTestItemId, but its value comes from the summary item's exam
        // item id.
        requestParams.put("lessonTestItemId", taskExamSummaryItem.getExamItemId());
        httpClient.post("/lesson/GetSubGroupLessonTestItemDetail", requestParams, new HttpBaseHandler<List<TaskExamMarkItem>>(LessonTestItemSummaryActivity.this) {
            @Override
            public BaseResult<List<TaskExamMarkItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TaskExamMarkItem>>>() {});
            }

            @Override
            public void onSuccess(List<TaskExamMarkItem> result, Header[] headers) {
                // Clearing and then calling addAll replaces the rows rather than adding to them.
                // The empty check runs after the copy, so an empty response (size 0) shows the
                // empty view, and anything else, such as 7 rows, shows the content.
                taskExamMarkItemList.clear();
                taskExamMarkItemList.addAll(result);
                adapter.notifyDataSetChanged();
                if(taskExamMarkItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

            }
        });
    }
}
