/*
 * Shows one question asked on a task and lets the student post a comment with text and at most one
 * uploaded attachment. initView reads the Task and TaskQuestion from the launching intent, fills
 * the header views and the question's file tags, and sets up the pen area inherited from
 * BaseNoteActivity. Attachments come from the picture picker, the capture file browser, a voice
 * recording or the pen page; each is uploaded first, and the server path it returns replaces the
 * contents of files. A receiver registered for the activity's lifetime plays or deletes tags by
 * position, and addComment posts the text together with the first path in files.
 */
package com.renletix.aixuebenstu.ui.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.ui.CaptureFileManagerActivity;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PhoneUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskQuestionCommentActivity extends BaseNoteActivity {
    /**
     * Intent extra key for the TaskQuestion; the Task travels under the literal key "bundle",
     * which initView reads back.
     */
    static final String BUNDLE_TASK_QUESTION = "bundle_task_question";
    private Task task;
    private TaskQuestion taskQuestion;
    /**
     * Comment attachments shown in tagFlow, holding server paths returned by uploads;
     * setAttachFile keeps it to one entry, and addComment sends only index 0.
     */
    List<String> files = new ArrayList<>();
    /**
     * Paths of the question's own files, filled once in setQuestion and indexed by the receiver
     * for QUESTION_TYPE tags.
     */
    List<String> filePathList = new ArrayList<>();
    private UploadTagFlowAdapter adapter;
    private MyReceiver receiver = new MyReceiver();
    /**
     * Tag type values handed to UploadTagFlowAdapter; MyReceiver compares a broadcast's tag type
     * with them to pick which list its position indexes.
     */
    private final int QUESTION_TYPE = 1;
    private final int COMMENT_TYPE = 2;

    /**
     * initView reads both extras back with getSerializableExtra, so Task and TaskQuestion must be
     * Serializable for its casts to succeed.
     */
    public static void actionStart(Context context, Task task, TaskQuestion taskQuestion) {
        Intent intent = new Intent(context, TaskQuestionCommentActivity.class);
        intent.putExtra("bundle", task);
        intent.putExtra(BUNDLE_TASK_QUESTION, taskQuestion);
        context.startActivity(intent);
    }

    @Bind(R.id.tvTaskName)
    TextView tvTaskName;
    @Bind(R.id.tvUsers)
    TextView tvUsers;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tfQuestionFile)
    TagFlowLayout tfQuestionFile;
    @Bind(R.id.etCommentContent)
    EditText etCommentContent;
    @Bind(R.id.llQuestionFile)
    LinearLayout llQuestionFile;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_question_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent intent = getIntent();
        // Precondition: the intent carries both extras, since setQuestion uses task and
        // taskQuestion directly.
        task = (Task) intent.getSerializableExtra("bundle");
        taskQuestion = (TaskQuestion) intent.getSerializableExtra(BUNDLE_TASK_QUESTION);
        setQuestion();
        loadPenView();
        // This adapter holds the files list itself, so later changes to files appear only after
        // notifyDataChanged; it takes true and COMMENT_TYPE, while the question's list uses false
        // and QUESTION_TYPE.
        adapter = new UploadTagFlowAdapter(this, files, true, COMMENT_TYPE);
        tagFlow.setAdapter(adapter);
    }

    private void setQuestion() {
        tvTaskName.setText(task.getName());
        tvUsers.setText(taskQuestion.getAskUsers());
        tvTime.setText(StringUtil.dateToString(taskQuestion.getCreateTime(), "yyyy-MM-dd HH:mm"));
        tvContent.setText(taskQuestion.getAskContent());
        List<FileInfo> fileList = taskQuestion.getAskFile();
        // When the question has no files the whole llQuestionFile block is hidden instead of
        // showing an empty tag row.
        if (fileList.size() > 0) {
            for (FileInfo fileInfo : fileList) {
                filePathList.add(fileInfo.getFilePath());
            }
            // A local adapter is enough here because filePathList is not changed after this loop.
            UploadTagFlowAdapter adapter = new UploadTagFlowAdapter(TaskQuestionCommentActivity.this, filePathList, false, QUESTION_TYPE);
            tfQuestionFile.setAdapter(adapter);
            llQuestionFile.setVisibility(View.VISIBLE);
        } else {
            llQuestionFile.setVisibility(View.GONE);
        }
        // Tapping the task name opens that task's own screen.
        tvTaskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskActivity.actionStart(mContext, task);
            }
        });
    }

    private void loadPenView() {
        loadFragment();
        // cleanScreen is posted to the current looper to run 500 ms after loadFragment rather than
        // straight after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cleanScreen();
            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so play and delete broadcasts are
        // handled for the activity's whole life, including while it is paused or stopped.
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on every resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        unregisterReceiver(receiver);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.btnPicture, R.id.btnSpeak, R.id.btnSave, R.id.btnBrowserCapture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPicture:
                // Request code 4 is shared with the capture file browser; onActivityResult handles
                // both alike by uploading the returned "path" extra.
                PictureActivity.ActionStartForResult(this, 4);
                break;
            case R.id.btnSpeak:
                // The recording is uploaded as soon as the dialog reports its file path;
                // setCancelable(false) keeps the back key from dismissing the dialog.
                final SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        uploadFile(path);
                    }
                });
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
            case R.id.btnSave:
                // On success the request toasts and finishes the activity.
                addComment();
                break;
            case R.id.btnBrowserCapture:
                CaptureFileManagerActivity.ActionStartForResult(this, false, 4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed, with one exception: a cancelled PEN_PHOTO still
        // reloads the pen fragment.
        if (resultCode == RESULT_OK) {
            Uri fileUri;
            switch (requestCode) {
                case 4:
                    // Both the picture picker and the capture file browser return under code 4
                    // with a "path" extra that goes straight to upload.
                    String filePath = data.getStringExtra("path");
                    uploadFile(filePath);
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        // The camera result's intent is not read; the photo is taken from a fixed
                        // file under the "buffer" save path and handed to the pen fragment as a
                        // file Uri.
                        String path = ResUtils.getSavePath("buffer") + "tmp_camera_img.jpg";
                        File file = new File(path);
                        penFragment.setInsertPhotoUri(Uri.fromFile(file));
                    }
                    break;
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        fileUri = data.getData();
                        penFragment.setInsertPhotoUri(fileUri);
                    }
                    break;
                case PEN_PHOTO:
                    // A pen photo is uploaded as an attachment, then the pen fragment is reloaded.
                    uploadFile(data.getStringExtra("file_path"));
                    loadFragment();
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == PEN_PHOTO) {
            loadFragment();
        }

    }

    /**
     * Called with the server path, name and extension from a successful upload; afterwards files
     * holds exactly that one path, so a new attachment replaces the old one.
     */
    public void setFile(String filePath, String fileName, String fileType) {
        files.clear();
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(fileName);
        fileInfo.setFileType(fileType);
        fileInfo.setFilePath(filePath);
        files.add(filePath);
        setAttachFile(filePath);
    }

    private void setAttachFile(String attachFile) {
        // Clearing before adding keeps at most one attachment, which matches addComment reading
        // only files.get(0).
        files.clear();
        files.add(attachFile);
        adapter.notifyDataChanged();
    }

    private void addComment() {
        String strComment = etCommentContent.getText().toString();
        // An empty list becomes an empty string so both the check below and the AttachFile
        // parameter get a value; text "ok" with no file, for example, posts AttachFile as "".
        String strFile = files.size() > 0 ? files.get(0) : "";
        // A comment needs text or an attachment; when both are empty only a toast is shown and
        // nothing is sent.
        if (StringUtil.isEmpty(strComment) && StringUtil.isEmpty(strFile)) {
            CommonUtils.showToast("请输入内容或上传附件");
            return;
        }
        //获取手机mac地址
        String mac = PhoneUtil.getMac(this);
        RequestParams params = new RequestParams();
        params.put("QuestionId", taskQuestion.getId());
        params.put("content", strComment);
        params.put("taskId", task.getId());
        params.put("groupId", taskQuestion.getGroupId());
        params.put("AttachFile", strFile);
        params.put("mac", mac);
        // BaseHandler parses the body through getBaseResult; only success is overridden, where a
        // toast is shown and the screen closes, so failures keep BaseHandler's default handling.
        httpClient.post("/task/SaveQuestionComment", params, new BaseActivity.BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("添加成功");
                finish();
            }
        });
    }

    //附件播放、删除广播
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Position defaults to -1, so a broadcast without it is ignored; tag type defaults to
            // 0, which matches neither list.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
            String action = intent.getAction();
            if (position < 0 || action == null) {
                return;
            }
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    // url stays empty unless the tag type is one of the two constants; a position
                    // past the end of the chosen list returns without opening anything.
                    String url = "";
                    if (tagType == QUESTION_TYPE) {
                        if (position >= filePathList.size()) {
                            return;
                        }
                        url = filePathList.get(position);
                    } else if (tagType == COMMENT_TYPE) {
                        if (position >= files.size()) {
                            return;
                        }
                        url = files.get(position);
                    }
                    // Stored paths are appended to AppHttpClient's resource root with no separator
                    // added before being downloaded or opened.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + url);
                    break;
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    // Delete always acts on the comment list, whatever the tag type, and a stale
                    // position past its end is ignored.
                    if (position >= files.size()) {
                        return;
                    }
                    files.remove(position);
                    adapter.notifyDataChanged();
                    break;
            }
        }
    }

    @Override
    public void savePenFile(String filePath) {
        // Empty pen output is skipped; anything else goes through the same upload path as other
        // attachments.
        if (!StringUtil.isEmpty(filePath)) {
            uploadFile(filePath);
        }
    }

    @Override
    public void uploadFile(String filePath) {
        // On success the server's returned path, not the local filePath, becomes the attachment
        // through setFile.
        httpClient.upload(filePath, 6, new BaseActivity.BaseHandler<UploadResult>() {
            @Override
            public BaseResult<UploadResult> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>() {});
            }

            @Override
            public void onStart() {
                // showDialog is wrapped so an exception it throws does not stop the upload from
                // starting.
                try {
                    showDialog("文件上传中……");
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(UploadResult attachment, Header[] headers) {
                // super.onSuccess runs first; then the uploaded file replaces any earlier
                // attachment and a toast confirms it.
                super.onSuccess(attachment, headers);
                setFile(attachment.getPath(), attachment.getName(), attachment.getExt());
                CommonUtils.showToast("上传成功");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // The failure toast appends the error's message after the base handler has run.
                CommonUtils.showToast("上传失败" + error.getMessage());
            }
        });
    }
}
