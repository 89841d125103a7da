/*
 * Shows one question asked on a task together with its comments, and lets the user delete comments
 * or open the question's attached files. The Task and TaskQuestion arrive in the starting intent
 * and fill the header once in initView. The comment list is fetched from the server on every
 * onResume, so it refreshes after returning from the comment screen that onActionClicked opens.
 * Comments live in commentList, which the adapter holds, so each load or delete edits that list in
 * place and then notifies the adapter. Taps on attachments arrive as broadcasts whose position
 * indexes filePathList.
 */
package com.renletix.aixuebenstu.ui.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.adapter.task.TaskQuestionCommentAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.model.task.TaskQuestionComment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskQuestionCommentListActivity extends BaseActivity {
    @Bind(R.id.question)
    TextView question;
    @Bind(R.id.tvTaskName)
    TextView tvTaskName;
    @Bind(R.id.tvUsers)
    TextView tvUsers;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llQuestionFile)
    LinearLayout llQuestionFile;
    /**
     * Intent extra key for the TaskQuestion; the Task travels under the key "bundle".
     */
    static final String BUNDLE_TASK_QUESTION = "bundle_task_question";
    private Task task;
    private TaskQuestion taskQuestion;
    private TaskQuestionCommentAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; it is never replaced, only cleared and
     * refilled, so the adapter always sees the current data.
     */
    private List<TaskQuestionComment> commentList = new ArrayList<>();
    @Bind(R.id.tvEmptyText)
    TextView tvEmptyText;
    /**
     * Attachment paths in display order; a broadcast's position extra is an index into this list.
     */
    List<String> filePathList = new ArrayList<>();
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private MyReceiver receiver = new MyReceiver();

    /**
     * Both objects are read back with getSerializableExtra in initView, and setQuestion
     * dereferences both without a null check, so both must be supplied.
     */
    public static void actionStart(Context context, Task task, TaskQuestion taskQuestion) {
        Intent intent = new Intent(context, TaskQuestionCommentListActivity.class);
        intent.putExtra("bundle", task);
        intent.putExtra(BUNDLE_TASK_QUESTION, taskQuestion);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_question_comment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        task = (Task) intent.getSerializableExtra("bundle");
        taskQuestion = (TaskQuestion) intent.getSerializableExtra(BUNDLE_TASK_QUESTION);

        // The adapter is bound to commentList itself, which stays empty until the first reply from
        // getData arrives.
        adapter = new TaskQuestionCommentAdapter(this, commentList);
        listView.setAdapter(adapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        registerReceiver(receiver, filter);
        setQuestion();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActionClicked() {
        TaskQuestionCommentActivity.actionStart(this, task, taskQuestion);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData reloads the comments each time the screen returns
        // to the front, for instance after coming back from TaskQuestionCommentActivity.
        super.onResume();
        ProjectApp.addActivity(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        unregisterReceiver(receiver);
    }

    private void setQuestion(){
        tvTaskName.setText(task.getName());
        tvUsers.setText(taskQuestion.getAskUsers());
        tvTime.setText(StringUtil.dateToString(taskQuestion.getCreateTime(), "yyyy-MM-dd HH:mm"));
        tvContent.setText(taskQuestion.getAskContent());

        // The attachment row is shown only when the question has at least one file; getAskFile
        // must not return null, since size() is called on it.
        List<FileInfo> files = taskQuestion.getAskFile();
        if (files.size() > 0) {
            for (FileInfo fileInfo : files) {
                // Paths are appended, not replaced; this is safe because setQuestion is called
                // only once, from initView.
                filePathList.add(fileInfo.getFilePath());
            }
            UploadTagFlowAdapter uploadTagFlowAdapter = new UploadTagFlowAdapter(this, filePathList, false);
            tfFile.setAdapter(uploadTagFlowAdapter);
            llQuestionFile.setVisibility(View.VISIBLE);
        }else {
            llQuestionFile.setVisibility(View.GONE);
        }

        tvTaskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question != null) {
                    TaskActivity.actionStart(mContext, task);
                }
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", taskQuestion.getId());
        httpClient.post("/task/GetQuestionCommentList", params, new BaseHandler<List<TaskQuestionComment>>() {
            @Override
            public BaseResult<List<TaskQuestionComment>> getBaseResult(String content) {
                // The anonymous TypeReference keeps the generic type, so fastjson parses the data
                // as a list of TaskQuestionComment rather than raw JSON objects.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TaskQuestionComment>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskQuestionComment> result, Header[] headers) {
                super.onSuccess(result, headers);
                // Clearing and refilling, rather than assigning a new list, keeps the adapter
                // pointing at the data it displays.
                commentList.clear();
                commentList.addAll(result);
                // An empty reply swaps the list for the empty-state text, and any other reply
                // swaps it back; each case shows its own toast.
                if (result.isEmpty()) {
                    tvEmptyText.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    CommonUtils.showToast("暂无数据");
                } else {
                    tvEmptyText.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The comment at pos is captured now, and that entry is removed only after the server confirms
     * the delete.
     */
    public void deleteComment(final int pos) {
        // An out-of-range pos throws here, before any request is sent.
        final TaskQuestionComment taskQuestionComment = commentList.get(pos);
        RequestParams params = new RequestParams();
        params.put("id", taskQuestionComment.getId());
        httpClient.post("/task/DeleteQuestionComment", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("操作成功");
                // Removing the captured object rather than index pos avoids removing a different
                // entry if other deletes shifted positions while this request was pending.
                commentList.remove(taskQuestionComment);
                // Only the change to empty alters visibility, since a delete can never make the
                // list non-empty.
                if (commentList.size()==0) {
                    tvEmptyText.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing position yields -1 and a missing tag type yields 0; the bounds check drops
            // out-of-range positions, e.g. pos 3 when only three files exist.
            int pos = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
            if (pos < 0 || pos >= filePathList.size()) return;
            // Only tag type 0 is acted on here, so broadcasts tagged 1 or 2, like those from
            // TaskQuestionDetailActivity's tag lists, are ignored even though both screens listen
            // for the same action.
            switch (tagType) {
                case 0:
                    switch (intent.getAction()) {
                        case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                            String url = filePathList.get(pos);
                            // The stored path is appended to the resource root URL before being
                            // downloaded or opened.
                            DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + url);
                            break;
                    }
                    break;
            }
        }
    }
}
