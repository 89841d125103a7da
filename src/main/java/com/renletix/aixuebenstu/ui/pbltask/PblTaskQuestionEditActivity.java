/*
 * Edits a PblTaskQuestion's text and attachments, saves it to the server and returns the edited
 * question with its list index to the caller. actionStartForResult puts the question and index in
 * the intent, and initView reads them back and fills the text and attachment list through
 * setQuestion. The picture, video and file buttons open other screens whose results come back
 * through onActivityResult, while the speak button records through a dialog. Each path goes
 * through uploadFile, whose success callback calls setFile to add the server path to both question
 * and files, capped at five. A receiver registered in onCreate opens or deletes attachments by
 * index and keeps question's file list in step with files.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.pbltask.PblTaskQuestion;
import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskQuestionEditActivity extends BaseActivity {
    /**
     * These request codes tell the three pickers' results apart in onActivityResult.
     */
    public static final int REQ_SELECT_PICTURE = 10001;
    public static final int REQ_SELECT_VIDEO = 10002;
    public static final int REQ_SELECT_FILE = 10003;
    /**
     * The caller's list index goes in with the question and comes back unchanged in the result, so
     * the caller knows which item to replace.
     */
    public static final String BUNDLE_POSITION = "bundle_position";
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llFiles)
    LinearLayout llFiles;
    @Bind(R.id.btnPicture)
    TextView btnPicture;
    @Bind(R.id.btnVideo)
    TextView btnVideo;
    @Bind(R.id.btnSpeak)
    TextView btnSpeak;
    @Bind(R.id.btnFile)
    TextView btnFile;
    /**
     * These are the attachments' server paths shown in tagFlow; every change is followed by
     * adapter.notifyDataChanged and setFileVisibility.
     */
    List<String> files = new ArrayList<>();
    private UploadTagFlowAdapter adapter;
    private PblTaskQuestion question;

    private int position;
    /**
     * The receiver is registered in onCreate and unregistered in onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException; the
     * question travels as a Serializable extra.
     */
    public static void actionStartForResult(Context context, PblTaskQuestion question, int position, int requestcode) {
        Intent intent = new Intent(context, PblTaskQuestionEditActivity.class);
        intent.putExtra("bundle", question);
        intent.putExtra(BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(intent, requestcode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_question_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setTitleBarFocuse();
        Intent intent = this.getIntent();
        question = (PblTaskQuestion) intent.getSerializableExtra("bundle");
        // If the extra is missing, the index defaults to 0.
        position = intent.getIntExtra(BUNDLE_POSITION, 0);
        btnPicture.setVisibility(View.VISIBLE);
        btnVideo.setVisibility(View.VISIBLE);
        btnSpeak.setVisibility(View.VISIBLE);
        btnFile.setVisibility(View.VISIBLE);
        // The views must be bound and question read before this call, because setQuestion uses
        // both.
        setQuestion();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        this.registerReceiver(receiver, intentFilter);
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
        this.unregisterReceiver(receiver);
    }

    /**
     * Copies the path of every existing askFile entry into files before building the adapter, so
     * the two lists start out equal.
     */
    private void setQuestion() {
        content.setText(question.getAskContent());
        for (FileInfo fileInfo : question.getAskFile()) {
            files.add(fileInfo.getFilePath());
        }
        adapter = new UploadTagFlowAdapter(this, files);
        tagFlow.setAdapter(adapter);
        setFileVisibility();
    }

    /**
     * Hides the attachment area entirely when there are no files.
     */
    private void setFileVisibility() {
        if (files.size() == 0) {
            llFiles.setVisibility(View.GONE);
        } else {
            llFiles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single handler serves all five buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.btnPicture, R.id.btnVideo, R.id.btnFile, R.id.btnSpeak, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                saveQuestion();
                break;
            case R.id.btnPicture:
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(5 - question.getAskFile().size())
                        .forResult(REQ_SELECT_PICTURE);
                break;
            case R.id.btnVideo:
                VideoFileActivity.actionStartForResult(this, REQ_SELECT_VIDEO);
                break;
            case R.id.btnFile:
                DocumentFileActivity.actionStartForResult(this, REQ_SELECT_FILE);
                break;
            case R.id.btnSpeak:
                // The recording is uploaded as a single file once the dialog reports its path.
                // setCancelable(false) stops a back press or an outside touch from closing the
                // dialog.
                SoundDialog dialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String filePath) {
                        PblTaskQuestionEditActivity.this.uploadFile(filePath);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    private void saveQuestion() {
        // Blank text stops the save before any request is sent.
        if (StringUtil.isEmpty(content.getText().toString())) {
            CommonUtils.showToast("请输入问题描述");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", question.getId());
        requestParams.put("AskContent", content.getText().toString());
        requestParams.put("groupId", question.getGroupId());
        requestParams.put("taskId", question.getTaskId());
        requestParams.put("taskItemId", question.getTaskItemId());
        List<FileInfo> askFile = question.getAskFile();
        // Attachments are sent numbered from 1; three files become AskFile1, AskFile2 and
        // AskFile3.
        for (int i = 0; i < askFile.size(); i++) {
            requestParams.put("AskFile" + (i + 1), askFile.get(i).getFilePath());
        }
        httpClient.post("/pbltask/saveTaskQuestion", requestParams, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("编辑成功");
                Intent intent = new Intent();
                // The edited text is copied into question only after the server accepts it, so a
                // failed save leaves the question untouched.
                question.setAskContent(content.getText().toString());
                intent.putExtra(BUNDLE_POSITION, position);
                intent.putExtra("bundle", question);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return no usable data and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SELECT_PICTURE:
                    // Several pictures may come back at once; they go to the list overload, which
                    // uploads them one after another.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    uploadFile(selectList);
                    break;
                case REQ_SELECT_VIDEO:
                    uploadFile(VideoFileActivity.getPath(data));
                    break;
                case REQ_SELECT_FILE:
                    uploadFile(DocumentFileActivity.getPath(data));
                    break;
            }
        }
    }

    /**
     * Enforces the five-file cap against files, then appends the path to both question and files
     * so that they stay equal.
     */
    public void setFile(String filePath, String fileName, String fileExt) {
        if (files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        question.addFile(filePath);
        files.add(filePath);
        adapter.notifyDataChanged();
        setFileVisibility();
    }

    /**
     * Uploads only the head of the list; on success it removes that item and calls itself again.
     * Three pictures therefore make three chained requests, and a failure stops the rest. The
     * caller's list is changed in place.
     */
    public void uploadFile(final List<LocalMedia> selectList) {
        String path = selectList.get(0).getPath();
        httpClient.upload(path, 18, new HttpBaseHandler<UploadResult>(this) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult uploadResult, Header[] headers) {
                super.onSuccess(uploadResult, headers);
                setFile(uploadResult.getPath(), uploadResult.getName(), uploadResult.getExt());
                selectList.remove(0);
                if (selectList.size() > 0) {
                    uploadFile(selectList);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                showDialog("文件上传中……");
            }
        });
    }

    public void uploadFile(String filePath) {
        // The cap is checked before any upload starts, and setFile checks it again once the upload
        // succeeds.
        if (files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        httpClient.upload(filePath, 18, new BaseHandler<UploadResult>() {
            @Override
            public BaseResult<UploadResult> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult uploadResult, Header[] headers) {
                super.onSuccess(uploadResult, headers);
                setFile(uploadResult.getPath(), uploadResult.getName(), uploadResult.getExt());
                CommonUtils.showToast("上传成功");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                try {
                    showDialog("文件上传中……");
                } catch (Exception ex) {
                    // ignored
                }
            }
        });
    }

    /**
     * Each broadcast carries an index into files; a missing index (-1) or one outside the list is
     * ignored.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            if (position < 0 || position >= files.size()) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    String filePath = files.get(position);
                    // Stored paths are relative, so the resource root URL is put in front of them
                    // before downloading or opening.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
                    break;
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    // Removes the entry from files, then rebuilds question's list from it; for
                    // example, [a,b,c] with index 1 deleted becomes [a,c], and question gets a
                    // then c.
                    files.remove(position);
                    question.removeAllFile();
                    for (int i = 0; i < files.size(); i++) {
                        question.addFile(files.get(i));
                    }
                    adapter.notifyDataChanged();
                    setFileVisibility();
                    break;
            }

        }
    }
}
