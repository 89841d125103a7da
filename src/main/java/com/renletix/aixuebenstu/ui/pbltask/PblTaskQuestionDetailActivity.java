/*
 * Shows a single PBL task question with its attachments and, if it has been answered, the answer
 * text and the answer's attachments. The question comes either as a serialized extra or, when that
 * extra is missing, is fetched by id from the server, and both paths end in setQuestion. The
 * receiver registered in initView handles file-open broadcasts: it picks the question's or the
 * answer's list of file paths using the tag type, takes the entry at the given position, and
 * passes the resource URL to DownloadUtil. The two path lists are the same lists given to the tag
 * adapters, so a position from a tag maps directly to a path.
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
import com.renletix.aixuebenstu.model.pbltask.PblTaskQuestion;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskQuestionDetailActivity extends BaseActivity {

    public final static String BUNDLE_POSITION = "bundle_position";
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.tvUsers)
    TextView tvUsers;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.etAnswerContent)
    TextView etAnswerContent;
    @Bind(R.id.tfAnswerFile)
    TagFlowLayout tfAnswerFile;
    @Bind(R.id.llReply)
    LinearLayout llReply;
    /**
     * Filled by setQuestion and read by the receiver. The index of each entry matches the tag
     * position shown in tagFlow.
     */
    List<String> askFilePaths = new ArrayList<>();
    List<String> answerFilePaths = new ArrayList<>();
    private PblTaskQuestion question;
    private long taskQuestionId;
    /**
     * Created together with the activity, so that initView registers the same instance that
     * onDestroy unregisters.
     */
    private MyReceiver receiver = new MyReceiver();
    /**
     * These values are passed to the two tag adapters and compared with the broadcast's tag type
     * to choose which path list to read.
     */
    private final int ASK_TAG_TYPE = 1;
    private final int ANSWER_TAG_TYPE = 2;

    public static void actionStart(Context context, long taskQuestionId) {
        Intent intent = new Intent(context, PblTaskQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_QUESTION_ID, taskQuestionId);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, PblTaskQuestion question) {
        Intent intent = new Intent(context, PblTaskQuestionDetailActivity.class);
        intent.putExtra("bundle", question);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_question_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent intent = getIntent();
        question = (PblTaskQuestion) intent.getSerializableExtra("bundle");
        // The id defaults to 0 when the extra is missing. It is used only when no question object
        // was passed in.
        taskQuestionId = intent.getLongExtra(ConstantsUtil.BUNDLE_TASK_QUESTION_ID, 0);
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

    /**
     * A question passed in the intent takes precedence and is shown without any request. Otherwise
     * it is fetched by id, and a null result leaves the views unfilled.
     */
    private void getData() {
        if (question != null) {
            setQuestion();
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("id", taskQuestionId);
            httpClient.post("/pbltask/GetTaskQuestion", requestParams, new HttpBaseHandler<PblTaskQuestion>(this) {
                @Override
                public BaseResult<PblTaskQuestion> getBaseResult(String content) {
                    return JSON.parseObject(content, new TypeReference<BaseResult<PblTaskQuestion>>() {
                    });
                }

                @Override
                public void onSuccess(PblTaskQuestion result, Header[] headers) {
                    super.onSuccess(result, headers);
                    if (result != null) {
                        question = result;
                        setQuestion();
                    }
                }
            });
        }
    }

    private void setQuestion() {
        tvUsers.setText(question.getUserName());
        tvTime.setText(StringUtil.dateToString(question.getCreateTime(), "yyyy-MM-dd HH:mm"));
        content.setText(question.getAskContent());
        // Adds to the existing path lists rather than replacing them. The adapter is then built on
        // that same list, so tag positions line up with list indices.
        for (FileInfo fileInfo : question.getAskFile()) {
            askFilePaths.add(fileInfo.getFilePath());
        }
        UploadTagFlowAdapter adapter = new UploadTagFlowAdapter(this, askFilePaths, false, ASK_TAG_TYPE);
        tagFlow.setAdapter(adapter);

        // The answer section is filled and shown only for answered questions. Otherwise it is
        // hidden and answerFilePaths stays empty.
        if (question.isAnswered()) {
            etAnswerContent.setText(question.getAnswerContent());
            for (FileInfo fileInfo : question.getAnswerFile()) {
                answerFilePaths.add(fileInfo.getFilePath());
            }
            UploadTagFlowAdapter answerFileFlowAdapter = new UploadTagFlowAdapter(this, answerFilePaths, false, ANSWER_TAG_TYPE);
            tfAnswerFile.setAdapter(answerFileFlowAdapter);
            llReply.setVisibility(View.VISIBLE);
        } else {
            llReply.setVisibility(View.GONE);
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A negative position, including the default of -1 when the extra is missing, is
            // ignored. A position past the end of the chosen list also returns early: for example,
            // position 2 with two files does nothing.
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int type = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
                if (position < 0) {
                    return;
                }
                String filePath = "";
                if (type == ASK_TAG_TYPE) {
                    if (position >= askFilePaths.size()) {
                        return;
                    }
                    filePath = askFilePaths.get(position);
                } else if (type == ANSWER_TAG_TYPE) {
                    if (position >= answerFilePaths.size()) {
                        return;
                    }
                    filePath = answerFilePaths.get(position);
                }
                // The stored path is appended to the resource root URL to form the address that
                // DownloadUtil downloads or opens.
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
            }
        }
    }
}
