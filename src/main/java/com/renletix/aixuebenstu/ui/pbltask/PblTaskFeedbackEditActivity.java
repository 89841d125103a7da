/*
 * Lets a student edit the text and attachments of one task-feedback entry, posts the result to the
 * server and hands the updated entry back to the caller. Callers start it with
 * actionStartForResult, passing the entry, its task item and a list position. initView reads
 * these, shows only the attachment buttons the task item allows, and fills in the text and file
 * tags. Pickers, a sound dialog and uploads add server paths to both files and the feedback entry.
 * Broadcasts from the tags open or remove an attachment by index, and Save posts the text together
 * with every path.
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
import com.renletix.aixuebenstu.model.pbltask.PblTaskFeedback;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItem;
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

public class PblTaskFeedbackEditActivity extends BaseActivity {
    /**
     * Request codes that tie each picker started in onClick to its branch in onActivityResult.
     */
    public static final int REQ_SELECT_PICTURE = 10001;
    public static final int REQ_SELECT_VIDEO = 10002;
    public static final int REQ_SELECT_FILE = 10003;
    public static final String BUNDLE_POSITION = "bundle_position";

    /**
     * Server paths of the current attachments, in display order, capped at five. The tag adapter
     * shows this same list, so every change must be followed by notifyDataChanged. The list is
     * also kept in step with feedback's file list.
     */
    List<String> files = new ArrayList<>();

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
     * The entry being edited. It goes back in the result intent, so its content and file list must
     * reflect the edits.
     */
    private PblTaskFeedback feedback;
    private PblTaskItem taskItem;
    private UploadTagFlowAdapter adapter;
    /**
     * The caller's list index, returned unchanged so the caller knows which row to replace. It
     * defaults to 0 when the extra is absent.
     */
    private int position;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_feedback_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent intent = getIntent();
        feedback = (PblTaskFeedback) intent.getSerializableExtra("bundle");
        taskItem = (PblTaskItem) intent.getSerializableExtra("Task_Item");
        position = intent.getIntExtra(BUNDLE_POSITION,0);
        if (taskItem.getAnswerTypeList().contains(0)){
            btnPicture.setVisibility(View.VISIBLE);
        }
        if (taskItem.getAnswerTypeList().contains(1)){
            btnVideo.setVisibility(View.VISIBLE);
        }
        if (taskItem.getAnswerTypeList().contains(2)){
            btnSpeak.setVisibility(View.VISIBLE);
        }
        if (taskItem.getAnswerTypeList().contains(3)){
            btnFile.setVisibility(View.VISIBLE);
        }
        setFeedback();
    }

    private MyReceiver receiver = new MyReceiver();
    /**
     * Handles the open and delete requests broadcast by the file tags. Both carry the tag's index
     * into files.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            // A missing index (-1) or one past the end is ignored, for example a stale index left
            // after an earlier delete shrank the list.
            if (position < 0 || position >= files.size()) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE": {
                    String file = files.get(position);
                    // Stored paths are relative to the server, so the resource root URL is
                    // prefixed before downloading or opening.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + file);
                    break;
                }
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    files.remove(position);
                    // Rebuilds feedback's file list from files instead of removing a single entry,
                    // so both lists end up with the same order after the delete.
                    feedback.removeAllFile();
                    for (int i = 0; i < files.size(); i++) {
                        feedback.addFile(files.get(i));
                    }
                    adapter.notifyDataChanged();
                    setFileVisibility();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver stays registered from onCreate until onDestroy, so tags can reach it for as
        // long as the activity exists.
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        registerReceiver(receiver, intentFilter);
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
     * Called once from initView. It copies each existing attachment's path into files before the
     * adapter is created, so the tags start out showing them, and it hides the row if there are
     * none.
     */
    private void setFeedback(){
        content.setText(feedback.getContent());
        for (FileInfo file : feedback.getFeedbackFile()) {
            files.add(file.getFilePath());
        }
        adapter = new UploadTagFlowAdapter(this, files);
        tagFlow.setAdapter(adapter);
        setFileVisibility();
    }

    private void setFileVisibility() {
        // The attachment row disappears whenever the list empties, for example after the last file
        // is deleted.
        if (files.size() == 0) {
            llFiles.setVisibility(View.GONE);
        } else {
            llFiles.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btnPicture, R.id.btnVideo, R.id.btnSpeak, R.id.btnFile, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnPicture:
                List<LocalMedia> selectList = new ArrayList<>();
                // Remaining picture slots out of five, counted from feedback's file list. With 3
                // attachments already present, at most 2 pictures can be picked.
                int max = 5-feedback.getFeedbackFile().size();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(max)
                        .forResult(REQ_SELECT_PICTURE);
                break;
            case R.id.btnVideo:
                VideoFileActivity.actionStartForResult(this, REQ_SELECT_VIDEO);
                break;
            case R.id.btnSpeak:
                // The recorded file's path is uploaded through uploadFile(String) as soon as
                // recording stops. Because the dialog is not cancelable, back or an outside touch
                // cannot dismiss it.
                SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String filePath) {
                        uploadFile(filePath);
                    }
                });
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
            case R.id.btnFile:
                DocumentFileActivity.actionStartForResult(this, REQ_SELECT_FILE);
                break;
            case R.id.btnSave:
                saveQuestion();
                break;
        }
    }

    private void saveQuestion() {
        // Saving needs non-empty text. Attachments alone are not enough.
        if (StringUtil.isEmpty(content.getText().toString())) {
            CommonUtils.showToast("请输入成果内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Content", content.getText().toString());
        params.put("groupId", feedback.getGroupId());
        params.put("taskId", feedback.getTaskId());
        params.put("taskItemId", feedback.getTaskItemId());
        // Paths go out as numbered fields in list order. With two attachments, the request carries
        // FeedbackFile1 and FeedbackFile2.
        List<FileInfo> fileInfos = feedback.getFeedbackFile();
        for (int i = 0; i < fileInfos.size(); i++) {
            params.put("FeedbackFile" + (i+1), fileInfos.get(i).getFilePath());
        }
        httpClient.post("/pbltask/SaveFeedback", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("编辑成功");
                Intent intent = new Intent();
                // The text is copied into feedback only after the server accepts it. The caller
                // then receives RESULT_OK with the updated entry and its original position.
                feedback.setContent(content.getText().toString());
                intent.putExtra(BUNDLE_POSITION, position);
                intent.putExtra("bundle", feedback);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            String path = "";
            switch (requestCode) {
                case REQ_SELECT_PICTURE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    uploadFile(selectList);
                    break;
                case REQ_SELECT_VIDEO:
                    path = VideoFileActivity.getPath(data);
                    uploadFile(path);
                    break;
                case REQ_SELECT_FILE:
                    path = DocumentFileActivity.getPath(data);
                    uploadFile(path);
                    break;
            }
        }
    }

    /**
     * The only place where an uploaded path joins the attachment set. It appends to both lists and
     * refuses once five are reached.
     */
    public void setFile(String file, String fileName, String fileExt) {
        if (files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        feedback.addFile(file);
        files.add(file);
        adapter.notifyDataChanged();
        setFileVisibility();
    }

    /**
     * Uploads picked pictures one at a time. It sends the first; on success it removes that entry
     * from the caller's list and recurses on the rest. With three pictures picked, the list
     * shrinks from 3 to 2 to 1 to 0. A failure stops the chain, so the later pictures are never
     * sent.
     */
    public void uploadFile(final List<LocalMedia> selectList){
        String path = selectList.get(0).getPath();
        httpClient.upload(path, 18, new HttpBaseHandler<UploadResult>(this){
            @Override
            public BaseResult<UploadResult> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>(){});
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                setFile(result.getPath(), result.getName(), result.getExt());
                selectList.remove(0);
                if (selectList.size()>0){
                    uploadFile(selectList);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                showDialog("文件上传中……");
            }
        });
    }

    public void uploadFile(String path) {
        // The limit is checked before sending, so a sixth file never reaches the server. setFile
        // checks again once the upload returns.
        if (files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        httpClient.upload(path, 8, new BaseHandler<UploadResult>() {
            @Override
            public BaseResult<UploadResult> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                setFile(result.getPath(), result.getName(), result.getExt());
                CommonUtils.showToast("上传成功");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                // Any exception from showing the progress dialog is swallowed, so it does not
                // propagate out of the upload's start callback.
                try {
                    showDialog("文件上传中……");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The context is cast to Activity, so callers must pass one; the result comes back to it under
     * reqCode. The extra keys must match the ones initView reads.
     */
    public static void actionStartForResult(Context context, PblTaskFeedback feedback, PblTaskItem taskItem, int position, int reqCode) {
        Intent intent = new Intent(context, PblTaskFeedbackEditActivity.class);
        intent.putExtra("bundle", feedback);
        intent.putExtra("Task_Item", taskItem);
        intent.putExtra(BUNDLE_POSITION,position);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

}
