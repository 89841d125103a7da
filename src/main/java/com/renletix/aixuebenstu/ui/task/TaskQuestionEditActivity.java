/*
 * Lets the user write or edit a task question, attach up to five files to it, and post it to the
 * server. The caller passes a TaskQuestion as the "bundle" extra, and optionally a list position.
 * initView shows the question's text and copies its attachment paths into files, which the tag
 * flow displays. Attachments can come from the capture browser, the picture picker, a voice
 * recording or the pen view, and each of these routes ends in uploadFile. When an upload succeeds,
 * setFile adds the returned path to both question and files. Play and delete requests arrive as
 * broadcasts carrying an index into files. Saving posts the question and returns it, together with
 * the position, as the activity result.
 */
package com.renletix.aixuebenstu.ui.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.ui.CaptureFileManagerActivity;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskQuestionEditActivity extends BaseNoteActivity {
    public static final String BUNDLE_POSITION = "bundle_position";

    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llFiles)
    LinearLayout llFiles;

    /**
     * Attachment paths shown as tags, kept in the same order as question's ask files so that one
     * broadcast index refers to the same file in both.
     */
    List<String> files = new ArrayList<>();
    private UploadTagFlowAdapter adapter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving play and delete
     * broadcasts for the activity's whole life, including while the activity is in the background.
     */
    private MyReceiver receiver = new MyReceiver();
    private TaskQuestion question;
    private int position;

    /**
     * Starts the editor without a position, so a returned result carries position 0. The context
     * is cast to Activity, so passing any other kind of Context throws ClassCastException.
     */
    public static void actionStartForResult(Context context, TaskQuestion question, int requestCode){
        Intent intent = new Intent(context, TaskQuestionEditActivity.class);
        intent.putExtra("bundle", question);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Context context, TaskQuestion question, int position, int requestCode){
        Intent intent = new Intent(context, TaskQuestionEditActivity.class);
        intent.putExtra("bundle", question);
        intent.putExtra(BUNDLE_POSITION, position);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_question_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent intent = getIntent();
        question = (TaskQuestion)intent.getSerializableExtra("bundle");
        position = intent.getIntExtra(BUNDLE_POSITION, 0);
        // An id of 0 marks a new question: the title reads as asking, and the save toast reports a
        // new question. Any other id means the screen is editing an existing one.
        if(question.getId() == 0){
            mTitleBar.setTitle("提问");
        }else{
            mTitleBar.setTitle("编辑问题");
        }
        setQuestion();
        loadPenView();
    }

    private void loadPenView() {
        loadFragment();
        Handler handler = new Handler();
        // cleanScreen runs 500 ms after loadFragment, posted on a Handler bound to the UI thread's
        // looper, because initView runs on that thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cleanScreen();
            }
        }, 500);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // One receiver handles both actions and tells them apart by the action string.
        filter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        registerReceiver(receiver, filter);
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

    private void setQuestion() {
        //问题
        content.setText(question.getAskContent());
        // Only the path of each FileInfo is kept for display.
        for(FileInfo fileInfo: question.getAskFile()){
            files.add(fileInfo.getFilePath());
        }
        adapter = new UploadTagFlowAdapter(this, files);
        // setFile and the delete broadcast change files and then call notifyDataChanged on this
        // adapter to redraw the tags.
        tagFlow.setAdapter(adapter);
        setFileVisibility();
    }

    /**
     * Called after every change to files, so the attachment area is hidden exactly when no files
     * are attached.
     */
    private void setFileVisibility(){
        if(files.size() == 0){
            llFiles.setVisibility(View.GONE);
        }else{
            llFiles.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btnBrowserCapture, R.id.btnPicture, R.id.btnSpeak, R.id.btnSave})
    public void onClick(View view){
        // Request code 4 is shared by the capture browser and the picture picker; onActivityResult
        // handles both by reading a "path" extra and uploading that file.
        switch (view.getId()){
            case R.id.btnBrowserCapture:
                CaptureFileManagerActivity.ActionStartForResult(this, false, 4);
                break;
            case R.id.btnPicture:
                PictureActivity.ActionStartForResult(this, 4);
                break;
            case R.id.btnSpeak:
                SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        uploadFile(path);
                    }
                });
                // The recording dialog cannot be cancelled by the user. When recording stops, the
                // saved file's path is uploaded like any other attachment.
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
            case R.id.btnSave:
                saveQuestion();
                break;
        }
    }

    private void saveQuestion() {
        // Empty text ends the save with a toast, and nothing is sent.
        if(StringUtil.isEmpty(content.getText().toString())){
            CommonUtils.showToast("请输入问题描述");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Id", question.getId());
        params.put("AskContent", content.getText().toString());
        params.put("AskUsers", question.getAskUsers());
        params.put("groupId", question.getGroupId());
        params.put("taskId", question.getTaskId());
        params.put("Category", question.getCategory());
        List<FileInfo> askFile = question.getAskFile();
        // Attachments are posted as numbered keys starting at 1, in question's order. For example,
        // with two files the keys are AskFile1 and AskFile2.
        for(int i = 0; i < askFile.size(); i++){
            params.put("AskFile" + (i + 1), askFile.get(i).getFilePath());
        }
        httpClient.post("/task/saveTaskQuestion", params, new BaseActivity.BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String msg) {
                // The TypeReference subclass keeps the generic type BaseResult<String> at runtime,
                // so fastjson can parse the reply into it.
                return JSON.parseObject(msg, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                if(question.getId() == 0){
                    CommonUtils.showToast("提问成功");
                }else{
                    CommonUtils.showToast("编辑成功");
                }
                Intent intent = new Intent();
                // The text is copied into question before it is returned, so the caller receives
                // what was posted, along with the position it sent in, which it uses to replace
                // that row.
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
        // SELECT_PICTURE, SELECT_CAMERA and PEN_PHOTO are inherited request codes, while 4 is this
        // screen's own code for the two file pickers.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    // SELECT_PICTURE carries the picked image as the intent's data. SELECT_CAMERA
                    // gets no usable data because the camera wrote to a fixed buffer file, which is
                    // read back by path.
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        String localPhotoSavePath = ResUtils
                                .getSavePath("buffer") + "tmp_camera_img.jpg";
                        Uri capturePhotoUri = Uri.fromFile(new File(localPhotoSavePath));
                        penFragment.setInsertPhotoUri(capturePhotoUri);
                    }
                    break;
                case PEN_PHOTO:
                    // The pen screen returns the saved image's path under "file_path", and that
                    // image is uploaded as a new attachment.
                    String filePath = data.getStringExtra("file_path");
                    uploadFile(filePath);
                    // The pen fragment is reloaded after PEN_PHOTO whether it returned OK or was
                    // cancelled.
                    loadFragment();
                    break;
                case 4:
                    // Both pickers return the chosen file under "path".
                    String path = data.getStringExtra("path");
                    uploadFile(path);
                    break;
            }
        }else if(resultCode == RESULT_CANCELED && requestCode == PEN_PHOTO){
            loadFragment();
        }
    }

    /**
     * Adds one uploaded attachment: the same path goes into question and into files, which keeps
     * the two lists in step for later index-based deletes.
     */
    public void setFile(String path, String title, String ext) {
        // The limit is checked again at this point, so an upload that started below five files but
        // finishes after other uploads reached five is still refused.
        if(files.size() >= 5){
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        question.addFile(path);
        files.add(path);
        adapter.notifyDataChanged();
        setFileVisibility();
    }

    @Override
    public void savePenFile(String path) {
        // Empty paths from the pen view are ignored; any other path is uploaded as an attachment.
        if(!StringUtil.isEmpty(path)){
            uploadFile(path);
        }
    }

    @Override
    public void uploadFile(String path) {
        // Refuses before any upload begins once five files are attached; for example, a sixth
        // attempt shows the notice and sends nothing.
        if(files.size() >= 5){
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        httpClient.upload(path, 6, new BaseActivity.BaseHandler<UploadResult>() {
            @Override
            public void onStart() {
                // Any exception from showDialog is swallowed, so failing to show the progress
                // dialog does not stop the upload.
                try{
                    showDialog("文件上传中……");
                }catch (Exception e){
                }
            }

            @Override
            public void onSuccess(UploadResult msg, Header[] headers) {
                super.onSuccess(msg, headers);
                // The attachment is the path the server reports after storing the file, not the
                // local path; both the tags and the save request use it.
                setFile(msg.getPath(), msg.getName(), msg.getExt());
                CommonUtils.showToast("上传成功");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                CommonUtils.showToast("上传失败" + error.getMessage());
            }

            @Override
            public BaseResult<UploadResult> getBaseResult(String msg) {
                return JSON.parseObject(msg, new TypeReference<BaseResult<UploadResult>>() {
                });
            }
        });
    }

    /**
     * Acts on play and delete requests that identify an attachment by its index in files under
     * ConstantsUtil.BUNDLE_POSITION.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            // A missing index reads as -1, and it is ignored like any index outside 0 to size-1.
            // For example, with three files only indices 0, 1 and 2 have an effect.
            if(position < 0 || position >= files.size()){
                return;
            }
            // A switch on a null String throws, so a broadcast without an action is dropped before
            // the switch.
            if(intent.getAction() == null){
                return;
            }
            switch(intent.getAction()){
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    String path = files.get(position);
                    // The stored path is joined to the resource root URL before it is downloaded
                    // or opened.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
                    break;
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    files.remove(position);
                    // question's files are rebuilt from files after the removal, so the order
                    // matches and the AskFile numbering has no gaps. For example, removing index 1
                    // of three leaves AskFile1 and AskFile2.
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
