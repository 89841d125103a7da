/*
 * Shows one task feedback read-only: its time, text and attachments, plus the answer text and
 * answer attachments when it has been answered. The feedback either arrives whole as a serialized
 * extra or, when only an id is passed, is fetched by getData before setFeedback fills the views.
 * setFeedback also fills two path lists. A broadcast receiver registered in initView uses a tapped
 * attachment's list type and position to pick a path from those lists and open it under the
 * resource root URL.
 */
package com.renletix.aixuebenstu.ui.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.task.TaskFeedback;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskFeedbackDetailActivity extends BaseActivity {
    public static final String BUNDLE_POSITION = "bundle_position";
    /**
     * These tag the question and answer attachment lists. Each is handed to its adapter and
     * compared with the BUNDLE_TAG_TYPE extra of a play broadcast to choose askFilePaths or
     * answerFilePaths.
     */
    private final int ASK_TAG_TYPE = 1;
    private final int ANSWER_TAG_TYPE = 2;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.etAnswerContent)
    TextView etAnswerContent;
    @Bind(R.id.tfAnswerFile)
    TagFlowLayout tfAnswerFile;
    @Bind(R.id.llReply)
    LinearLayout llReply;

    private TaskFeedback feedback;

    /**
     * These hold the attachment paths in display order, so a broadcast position indexes straight
     * into the matching list.
     */
    List<String> askFilePaths = new ArrayList<String>();
    List<String> answerFilePaths = new ArrayList<String>();

    /**
     * This stays 0 when the screen was started with a whole feedback, because the id extra is then
     * absent. It is sent to the server only when feedback is null.
     */
    private long taskFeedbackId;

    private MyReceiver receiver = new MyReceiver();

    /**
     * Passes only the id, so initView finds no feedback and getData requests it from the server.
     */
    public static void actionStart(Context context, long taskFeedbackId){
        Intent intent = new Intent(context,TaskFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK_ID, taskFeedbackId);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, TaskFeedback feedback) {
        Intent intent = new Intent(context, TaskFeedbackDetailActivity.class);
        // The serialized feedback under "bundle" lets getData fill the views at once with no
        // request.
        intent.putExtra("bundle", feedback);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_feedback_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent intent = getIntent();
        feedback = (TaskFeedback) intent.getSerializableExtra("bundle");
        taskFeedbackId = intent.getLongExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK_ID, 0);

        // The receiver is registered here and unregistered in onDestroy, so broadcasts are handled
        // for the whole life of the screen, not only while it is in the foreground.
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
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
        unregisterReceiver(receiver);
    }

    private void getData() {
        // A passed feedback wins over the id. With neither extra, the request goes out with
        // taskFeedbackId 0.
        if (feedback != null) {
            setFeedback();
        } else {
            RequestParams params = new RequestParams();
            params.put("taskFeedbackId", taskFeedbackId);
            httpClient.post("/task/GetTaskFeedbackDetail", params, new HttpBaseHandler<TaskFeedback>(this) {
                @Override
                public BaseResult<TaskFeedback> getBaseResult(String responseData) {
                    return JSON.parseObject(responseData, new TypeReference<BaseResult<TaskFeedback>>() {
                    });
                }

                @Override
                public void onSuccess(TaskFeedback data, Header[] headers) {
                    super.onSuccess(data, headers);
                    // A successful reply with no data leaves the views unfilled.
                    if(data != null){
                        feedback = data;
                        setFeedback();
                    }
                }
            });
        }
    }

    /**
     * Appends to the path lists and gives each list its own adapter with its tag type. The answer
     * text and answer attachments are filled only when isAnswered is true; otherwise llReply is
     * hidden and answerFilePaths stays empty.
     */
    private void setFeedback() {
        tvTime.setText(StringUtil.dateToString(feedback.getCreateTime(), "yyyy-MM-dd HH:mm"));
        content.setText(feedback.getFeedbackContent());
        for(FileInfo file: feedback.getFeedbackFile()){
            askFilePaths.add(file.getFilePath());
        }
        UploadTagFlowAdapter adapter = new UploadTagFlowAdapter(this,askFilePaths,false,ASK_TAG_TYPE);
        tagFlow.setAdapter(adapter);

        if (feedback.isAnswered()) {
            etAnswerContent.setText(feedback.getAnswerContent());
            for(FileInfo file: feedback.getAnswerFile()){
                answerFilePaths.add(file.getFilePath());
            }
            UploadTagFlowAdapter answerAdapter = new UploadTagFlowAdapter(this,answerFilePaths,false,ANSWER_TAG_TYPE);
            tfAnswerFile.setAdapter(answerAdapter);
            llReply.setVisibility(View.VISIBLE);
        } else {
            llReply.setVisibility(View.GONE);
        }

    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing position arrives as -1 and is dropped. A missing tag type arrives as 0,
            // which matches neither list, so filePath keeps its initial value.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
            if (position < 0) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    String filePath = "";
                    if(tagType == ASK_TAG_TYPE){
                        // Positions past the end of the chosen list are ignored; for example,
                        // position 3 is dropped when askFilePaths holds three paths.
                        if (position >= askFilePaths.size()) {
                            return;
                        }
                        filePath = askFilePaths.get(position);
                    }else if(tagType == ANSWER_TAG_TYPE){
                        if (position >= answerFilePaths.size()) {
                            return;
                        }
                        filePath = answerFilePaths.get(position);
                    }
                    // The address is the resource root URL followed directly by the stored path,
                    // with no separator added here.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
                    break;
                default:
                    break;
            }
        }
    }
}
