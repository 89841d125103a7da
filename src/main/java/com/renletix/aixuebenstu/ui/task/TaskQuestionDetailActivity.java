/*
 * Shows a single task question with its attachments and, once it is answered, the answer text and
 * the answer's attachments. The screen can be started with a full TaskQuestion or with only its
 * id; getData uses the object when present and otherwise fetches it from the server before
 * setQuestion fills the views. Question files and answer files go into two separate path lists,
 * and each tag adapter gets its own tag type, so a file-open broadcast says which list its
 * position indexes. The receiver is registered in initView and unregistered in onDestroy.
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
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskQuestionDetailActivity extends BaseActivity {
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    public static final String BUNDLE_POSITION = "bundle_position";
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
     * Defaults to 0 when the TaskQuestion overload started the screen; in that case question is
     * set and this id is not used.
     */
    private long taskQuestionId;
    private TaskQuestion question;
    /**
     * Question attachment paths, indexed by broadcasts tagged ASK_TAG_TYPE.
     */
    List<String> askFilePaths = new ArrayList<>();
    /**
     * Answer attachment paths, indexed by broadcasts tagged ANSWER_TAG_TYPE; filled only when the
     * question is answered.
     */
    List<String> answerFilePaths = new ArrayList<>();
    private MyReceiver receiver = new MyReceiver();
    /**
     * Tag types passed to the two UploadTagFlowAdapter instances and matched in MyReceiver; they
     * must differ so the receiver can tell the lists apart.
     */
    private final  int ASK_TAG_TYPE = 1;
    private final  int ANSWER_TAG_TYPE = 2;

    /**
     * Id-only entry; the question is then loaded over HTTP in getData.
     */
    public static void actionStart(Context context, long taskQuestionId) {
        Intent intent = new Intent(context, TaskQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_QUESTION_ID, taskQuestionId);
        context.startActivity(intent);
    }

    /**
     * Entry with the full question; no request is made, and the views are filled straight from
     * this object.
     */
    public static void actionStart(Context context, TaskQuestion question) {
        Intent intent = new Intent(context, TaskQuestionDetailActivity.class);
        intent.putExtra("bundle", question);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_question_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent intent = getIntent();
        question = (TaskQuestion) intent.getSerializableExtra("bundle");
        // Only one of the two extras is set, depending on which actionStart was used.
        taskQuestionId = intent.getLongExtra(ConstantsUtil.BUNDLE_TASK_QUESTION_ID, 0);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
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
        if (question != null) {
            setQuestion();
        } else {
            RequestParams params = new RequestParams();
            params.put("id", taskQuestionId);
            httpClient.post("/task/GetTaskQuestion", params, new HttpBaseHandler<TaskQuestion>(this) {
                @Override
                public BaseResult<TaskQuestion> getBaseResult(String content) {
                    return JSON.parseObject(content, new TypeReference<BaseResult<TaskQuestion>>() {
                    });
                }

                @Override
                public void onSuccess(TaskQuestion result, Header[] headers) {
                    super.onSuccess(result, headers);
                    // A null result leaves the views unfilled rather than failing inside
                    // setQuestion.
                    if (result != null) {
                        question = result;
                        setQuestion();
                    }
                }
            });
        }
    }

    private void setQuestion() {
        tvUsers.setText(question.getAskUsers());
        tvTime.setText(StringUtil.dateToString(question.getCreateTime(), "yyyy-MM-dd HH:mm"));
        content.setText(question.getAskContent());

        List<FileInfo> files = question.getAskFile();
        // getAskFile and getAnswerFile are iterated without a null check, so they must return
        // lists; an empty list just leaves its tag flow empty.
        for (FileInfo fileInfo : files) {
            askFilePaths.add(fileInfo.getFilePath());
        }
        UploadTagFlowAdapter uploadTagFlowAdapter = new UploadTagFlowAdapter(this, askFilePaths, false,ASK_TAG_TYPE);
        tagFlow.setAdapter(uploadTagFlowAdapter);

        // When the question is unanswered, the whole reply block is hidden and answerFilePaths
        // stays empty, so the bounds check drops any answer broadcast.
        if (question.isAnswered()) {
            etAnswerContent.setText(question.getAnswerContent());

            List<FileInfo> answerFiles = question.getAnswerFile();
            for (FileInfo fileInfo : answerFiles) {
                answerFilePaths.add(fileInfo.getFilePath());
            }
            UploadTagFlowAdapter answerTagFlowAdapter = new UploadTagFlowAdapter(this, answerFilePaths, false,ANSWER_TAG_TYPE);
            tfAnswerFile.setAdapter(answerTagFlowAdapter);

            llReply.setVisibility(View.VISIBLE);
        } else {
            llReply.setVisibility(View.GONE);
        }
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    int pos = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
                    // -1 means the position extra was missing.
                    if(pos==-1) return;
                    String url = "";
                    // Each tag type checks pos against its own list; e.g. tagType 2 with pos 1 and
                    // two answer files opens answerFilePaths.get(1).
                    switch (tagType){
                        case ASK_TAG_TYPE:
                            if (pos < 0 || pos >= askFilePaths.size()) return;
                            url = askFilePaths.get(pos);
                            break;
                        case ANSWER_TAG_TYPE:
                            if (pos < 0 || pos >= answerFilePaths.size()) return;
                            url = answerFilePaths.get(pos);
                            break;
                    }
                    // The stored path is appended to the resource root URL and passed to
                    // DownloadUtil to download or open.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + url);
                    break;
            }
        }
    }
}
