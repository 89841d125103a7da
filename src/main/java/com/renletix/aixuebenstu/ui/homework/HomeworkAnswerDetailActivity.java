/*
 * Shows one homework answer with its marking: the answer text, attached files, finish and mark
 * times, mark text and files, and status badges. A caller starts it through one of the actionStart
 * overloads, passing the homework and optionally a user or an answer. initView reads those extras,
 * builds the title and registers a receiver for file-open broadcasts. initData posts a request; on
 * success the result is stored in homeworkAnswerDetail and setHomework fills the views. The
 * receiver reads that same field, so taps that arrive before the response are ignored, and it
 * resolves tapped files by list type and position before handing them to DownloadUtil.
 */
package com.renletix.aixuebenstu.ui.homework;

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
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswer;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswerDetail;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswerFile;
import com.renletix.aixuebenstu.model.homework.HomeworkMarkFile;
import com.renletix.aixuebenstu.model.homework.HomeworkUser;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAnswerDetailActivity extends BaseActivity {
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.etMarkContent)
    TextView etMarkContent;
    @Bind(R.id.tfMarkFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.tvMarkTime)
    TextView tvMarkTime;
    @Bind(R.id.llMarkDetail)
    LinearLayout llMarkDetail;
    @Bind(R.id.tvUnMark)
    TextView tvUnMark;
    @Bind(R.id.tvBest)
    TextView tvBest;
    @Bind(R.id.tvNeedRedo)
    TextView tvNeedRedo;
    @Bind(R.id.tvFail)
    TextView tvFail;
    @Bind(R.id.tvPass)
    TextView tvPass;
    /**
     * Tag types given to the two file adapters. The receiver matches a broadcast's tag type
     * against them to decide which file list the position indexes.
     */
    private final int TAG_ANSWER_FILE = 1;
    private final int TAG_MARK_FILE = 2;
    private Homework homework;
    private HomeworkUser homeworkUser;
    /**
     * Null until the request succeeds. It is set in onSuccess and read by both setHomework and the
     * receiver.
     */
    private HomeworkAnswerDetail homeworkAnswerDetail;
    private HomeworkAnswer homeworkAnswer;
    private MyReceiver receiver = new MyReceiver();

    /**
     * Starts the screen with only the homework, so the request carries just the homework id and
     * the title has no name prefix.
     */
    public static void actionStart(Context context, Homework homework) {
        Intent intent = new Intent(context, HomeworkAnswerDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        context.startActivity(intent);
    }

    /**
     * Adds the user, whose id goes into the request and whose name prefixes the title.
     */
    public static void actionStart(Context context, Homework homework, HomeworkUser homeworkUser) {
        Intent intent = new Intent(context, HomeworkAnswerDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUser);
        context.startActivity(intent);
    }

    /**
     * Adds an answer, whose id is sent as AnswerId. Its user name, if non-empty, prefixes the
     * title when no user was passed.
     */
    public static void actionStart(Context context, Homework homework, HomeworkAnswer homeworkAnswer) {
        Intent intent = new Intent(context, HomeworkAnswerDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_ANSWER, homeworkAnswer);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The homework extra is dereferenced just below, so every start must supply it. The other
        // two extras may be absent and then read as null.
        homework = (Homework) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        homeworkUser = (HomeworkUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER);
        homeworkAnswer = (HomeworkAnswer) intent.getSerializableExtra(ConstantsUtil.BUNDLE_HOMEWORK_ANSWER);
        String title = homework.getName() + " - 作业详细";
        // A passed user wins over the answer's user name. With homework "Unit 3" and user name
        // "A", the title becomes "A - Unit 3 - " followed by the fixed suffix.
        if (homeworkUser != null) {
            title =  homeworkUser.getUserName() + " - " + title;
        } else if (homeworkAnswer != null && StringUtil.isNotEmpty(homeworkAnswer.getUserName())) {
            title = homeworkAnswer.getUserName() + " - " + title;
        }
        mTitleBar.setTitle(title);
        // Registered here and unregistered in onDestroy, so the receiver hears file-open
        // broadcasts only while this screen exists.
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
        // Registers this screen with the app's activity list; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Sends homeworkId always, and adds userId and AnswerId only when those extras were passed;
     * both may be sent together.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("homeworkId", homework.getId());
        if (homeworkUser != null) {
            params.put("userId", homeworkUser.getUserId());
        }
        if (homeworkAnswer != null) {
            params.put("AnswerId", homeworkAnswer.getId());
        }
        httpClient.post("/homework/GetHomeworkAnswer", params, new BaseHandler<HomeworkAnswerDetail>() {
            @Override
            public BaseResult<HomeworkAnswerDetail> getBaseResult(String responseString) {
                // Parses the raw response body as a BaseResult holding a HomeworkAnswerDetail.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<HomeworkAnswerDetail>>() {});
            }

            @Override
            public void onSuccess(HomeworkAnswerDetail model, Header[] headers) {
                // Stored before setHomework runs, because setHomework and the receiver read the
                // field rather than this parameter.
                homeworkAnswerDetail = model;
                setHomework();
            }
        });
    }

    /**
     * Requires homeworkAnswerDetail and its answer to be non-null. Empty answer or mark text falls
     * back to a fixed placeholder that points to the attachments.
     */
    private void setHomework() {
        tvTime.setText(StringUtil.dateToString(homeworkAnswerDetail.getFinishTime(), "yyyy-MM-dd HH:mm"));
        if (StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getContent())) {
            content.setText(homeworkAnswerDetail.getAnswer().getContent());
        } else {
            content.setText("见附件");
        }
        // A null file list yields an empty path list, so the adapter receives no paths.
        List<String> path = new ArrayList<>();
        List<HomeworkAnswerFile> homeworkAnswerFileList = homeworkAnswerDetail.getAnswerFileList();
        if (homeworkAnswerFileList != null) {
            for (HomeworkAnswerFile file : homeworkAnswerFileList) {
                path.add(file.getPath());
            }
        }
        UploadTagFlowAdapter adapter = new UploadTagFlowAdapter(
                HomeworkAnswerDetailActivity.this, path, false, TAG_ANSWER_FILE,true, new UploadTagFlowAdapter.IOnAIMarkListener() {
            @Override
            public void onAIMark(String path) {
                // The raw file path is appended to the query without encoding. For path /up/a.png,
                // the page opened is the resource root plus /chatgpt?path=/up/a.png.
                WebViewActivity.actionStart(HomeworkAnswerDetailActivity.this, AppHttpClient.getResourceRootUrl() + "/chatgpt?path=" + path, "AI批改", false, true);
            }
        });
        tagFlow.setAdapter(adapter);

        tvMarkTime.setText(StringUtil.dateToString(homeworkAnswerDetail.getMarkFinishTime(), "yyyy-MM-dd HH:mm"));
        if (StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getMarkContent())) {
            etMarkContent.setText(homeworkAnswerDetail.getAnswer().getMarkContent());
        } else {
            etMarkContent.setText("见附件");
        }
        List<String> markFilePath = new ArrayList<>();
        List<HomeworkMarkFile> markFileList = homeworkAnswerDetail.getMarkFileList();
        if (markFileList != null) {
            for (HomeworkMarkFile homeworkMarkFile : markFileList) {
                markFilePath.add(homeworkMarkFile.getPath());
            }
        }
        // Mark files use the short adapter form, which has no AI-mark listener, unlike the answer
        // files above.
        UploadTagFlowAdapter markFileAdapter = new UploadTagFlowAdapter(this, markFilePath, false, TAG_MARK_FILE);
        tfMarkFile.setAdapter(markFileAdapter);

        if (homeworkAnswerDetail.getAnswer().needRedo()) {
            tvNeedRedo.setVisibility(View.VISIBLE);
        } else {
            tvNeedRedo.setVisibility(View.GONE);
        }
        // Marking counts as absent when there is no mark text and no mark file. In that case the
        // detail block is hidden, and the unmarked label is shown unless a redo was requested.
        if (StringUtil.isEmpty(homeworkAnswerDetail.getAnswer().getMarkContent()) && markFilePath.size() == 0) {
            llMarkDetail.setVisibility(View.GONE);
            if (!homeworkAnswerDetail.getAnswer().needRedo()) {
                tvUnMark.setVisibility(View.VISIBLE);
            }
        } else {
            llMarkDetail.setVisibility(View.VISIBLE);
            tvUnMark.setVisibility(View.GONE);
            // Badges apply only when no redo is requested, and the first true check wins. An
            // answer that is both best and passing therefore shows only the best badge.
            if (!homeworkAnswerDetail.getAnswer().needRedo()) {
                if (homeworkAnswerDetail.getAnswer().isBest()) {
                    tvBest.setVisibility(View.VISIBLE);
                } else if (homeworkAnswerDetail.getAnswer().isPass()) {
                    tvPass.setVisibility(View.VISIBLE);
                } else if (homeworkAnswerDetail.getAnswer().isFail()) {
                    tvFail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_homework_answer_detail;
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Position defaults to -1 when the extra is missing, which ends handling. Tag type
            // defaults to 0, which matches neither tag constant.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
            if (position == -1) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    // Broadcasts that arrive before the response are dropped, because there is no
                    // file list to index yet.
                    if (homeworkAnswerDetail == null) {
                        return;
                    }
                    String path = "";
                    if (tagType == TAG_ANSWER_FILE) {
                        List<HomeworkAnswerFile> answerFiles = homeworkAnswerDetail.getAnswerFileList();
                        // Bounds are checked against the list actually held, so an out-of-range
                        // position, such as 3 for a two-file list, is ignored.
                        if (answerFiles == null || position < 0 || position >= answerFiles.size()) {
                            return;
                        }
                        path = answerFiles.get(position).getPath();
                    } else if (tagType == TAG_MARK_FILE){
                        List<HomeworkMarkFile> markFiles = homeworkAnswerDetail.getMarkFileList();
                        if (markFiles == null || position < 0 || position >= markFiles.size()) {
                            return;
                        }
                        path = markFiles.get(position).getPath();
                    }
                    // The file path is appended to the resource root as is. For any tag type other
                    // than the two constants, path stays empty, so only the root URL is passed.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
                    break;
            }
        }
    }
}
