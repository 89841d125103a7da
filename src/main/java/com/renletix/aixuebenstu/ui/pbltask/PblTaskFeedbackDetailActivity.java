/*
 * Shows one project task feedback entry. The screen is started either with the full feedback
 * object or with only its id. getData uses the object directly, or fetches the feedback from the
 * server, before setFeedback fills the views. Attachments appear as tags, and a broadcast carrying
 * the file action, a tag type and a position opens the matching file. The receiver is registered
 * in initView and unregistered in onDestroy, and the teacher's reply section is shown only for
 * marked feedback.
 */
package com.renletix.aixuebenstu.ui.pbltask;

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
import com.renletix.aixuebenstu.model.pbltask.PblTaskFeedback;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskFeedbackDetailActivity extends BaseActivity {
    public static final String BUNDLE_POSITION = "bundle_position";

    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvMarkStatus)
    TextView tvMarkStatus;
    @Bind(R.id.tvComment)
    TextView tvComment;

    @Bind(R.id.etAnswerInfo)
    TextView etAnswerInfo;
    @Bind(R.id.etAnswerDetail)
    TextView etAnswerDetail;

    @Bind(R.id.llReply)
    LinearLayout llReply;

    /**
     * Tag positions index these lists: askFilePaths holds the question's attachments and
     * answerFilePaths the answer's, and the tag type in a broadcast picks which one.
     */
    List<String> askFilePaths = new ArrayList<>();
    List<String> answerFilePaths = new ArrayList<>();

    /**
     * Stays 0 when the screen was started with the object instead of an id.
     */
    private long taskFeedbackId;
    private PblTaskFeedback feedback;

    /**
     * Created with the activity, so onDestroy unregisters the same instance that initView
     * registered.
     */
    private MyReceiver receiver = new MyReceiver();

    /**
     * These tag type numbers are passed to the tag adapter and compared with the broadcast's type
     * extra, so both sides must use the same values.
     */
    private final int ASK_TAG_TYPE = 1;
    private final int ANSWER_TAG_TYPE = 2;

    /**
     * The two entry points put different extras; initView reads both, and getData prefers the
     * object when it is present.
     */
    public static void actionStart(Context context, long taskFeedbackId) {
        Intent intent = new Intent(context, PblTaskFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK_ID, taskFeedbackId);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, PblTaskFeedback feedback) {
        Intent intent = new Intent(context, PblTaskFeedbackDetailActivity.class);
        intent.putExtra("bundle", feedback);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_feedback_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent intent = getIntent();
        feedback = (PblTaskFeedback) intent.getSerializableExtra("bundle");
        taskFeedbackId = intent.getLongExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK_ID, 0);
        // Broadcasts with this action are resolved against the paths held in this activity.
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        registerReceiver(receiver, intentFilter);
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
        // A passed-in object skips the request entirely.
        if (feedback != null) {
            setFeedback();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", taskFeedbackId);
        httpClient.post("/pbltask/GetTaskFeedback", params, new HttpBaseHandler<PblTaskFeedback>(this) {

            @Override
            public BaseResult<PblTaskFeedback> getBaseResult(String result) {
                BaseResult<PblTaskFeedback> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<PblTaskFeedback>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(PblTaskFeedback data, Header[] headers) {
                // The base handler runs first; a null reply leaves the views empty.
                super.onSuccess(data, headers);
                if (data != null) {
                    feedback = data;
                    setFeedback();
                }
            }
        });
    }

    private void setFeedback() {
        tvTime.setText(StringUtil.dateToString(feedback.getCreateTime(), "yyyy-MM-dd HH:mm"));
        content.setText(feedback.getContent());
        // Paths are appended in the order the feedback lists its files, so tag position n maps to
        // the nth file.
        for (FileInfo file : feedback.getFeedbackFile()) {
            askFilePaths.add(file.getFilePath());
        }
        // The adapter gets ASK_TAG_TYPE, the value the receiver checks to pick askFilePaths.
        UploadTagFlowAdapter ascFlowAdapter = new UploadTagFlowAdapter(PblTaskFeedbackDetailActivity.this, askFilePaths, false, ASK_TAG_TYPE);
        tagFlow.setAdapter(ascFlowAdapter);
        // Only marked feedback fills and shows the reply section; unmarked feedback hides it.
        if (feedback.isMark()) {
            etAnswerInfo.setText(feedback.getStudentAnswerInfo());
            etAnswerDetail.setText(feedback.getStudentAnswerDetail());
            tvMarkStatus.setText("综合表现：" + feedback.getMarkStatusStr());
            tvComment.setText("老师评语：" + feedback.getStudentCommentStr());
            llReply.setVisibility(View.VISIBLE);
        } else {
            llReply.setVisibility(View.GONE);
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing position reads as -1, and such broadcasts are ignored; a missing tag type
            // reads as 0.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
            if (position == -1)
                return;
            switch (intent.getAction()) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    String filePath = "";
                    // Example: type 1 with position 2 and three ask paths opens the third path,
                    // while position 3 is out of range and the broadcast is dropped.
                    if (tagType == ASK_TAG_TYPE) {
                        if (position < 0 || position >= askFilePaths.size())
                            return;
                        filePath = askFilePaths.get(position);
                    } else if (tagType == ANSWER_TAG_TYPE) {
                        if (position < 0 || position >= answerFilePaths.size())
                            return;
                        filePath = answerFilePaths.get(position);
                    }
                    // The stored path is relative and is joined to the resource root before the
                    // file is downloaded or opened.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
                    break;
            }
        }
    }
}
