/*
 * Lets the user edit one task note, meaning its text plus up to five uploaded attachment paths,
 * then saves it to the server and returns the updated note to the caller. initView reads the note
 * and its list position from the launching intent, fills the text box and attachment tags, then
 * loads the pen view. Attachments come from the file picker, picture picker, sound recorder or pen
 * view. All of them go through uploadFile, whose success callback calls setFile. The files list
 * and the note's attachment list are kept in step by setFile and by the broadcast receiver, which
 * is registered in onCreate and unregistered in onDestroy.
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
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.renletix.aixuebenstu.model.task.TaskNote;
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

public class TaskNoteEditActivity extends BaseNoteActivity{
    /**
     * Index of the note in the caller's list, sent back on save; it is 0 when the launching intent
     * carried none.
     */
    private  int position;
    @Bind(R.id.content)
    EditText content;
    private TaskNote taskNote;
    /**
     * Attachment paths shown as tags; this list is handed to the adapter, so every change is
     * followed by notifyDataChanged and setFileVisibility.
     */
    List<String> files = new ArrayList<>();
    private UploadTagFlowAdapter adapter;
    /**
     * Created with the activity so that it exists before onCreate registers it and onDestroy
     * unregisters it.
     */
    private TaskNoteEditActivity.MyReceiver receiver = new TaskNoteEditActivity.MyReceiver();
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    public static final String BUNDLE_POSITION = "bundle_position";
    @Bind(R.id.llFiles)
    LinearLayout llFiles;
    /**
     * Launches without a position, so the editor later reports position 0; the list screen uses
     * this for adding a note.
     */
    public static void actionStartForResult(Context context, TaskNote taskNote,int requestCode){
        Intent i = new Intent(context, TaskNoteEditActivity.class);
        i.putExtra("bundle",taskNote);
        ((Activity)context).startActivityForResult(i,requestCode);
    }
    public static void actionStartForResult(Context context,TaskNote taskNote,int position, int requestCode){
        Intent i = new Intent(context,TaskNoteEditActivity.class);
        i.putExtra("bundle",taskNote);
        i.putExtra(BUNDLE_POSITION, position);
        ((Activity)context).startActivityForResult(i,requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent i = getIntent();
        // The note must be present, because setNote reads it and its attachment list right away.
        taskNote = (TaskNote)i.getSerializableExtra("bundle");
        position = i.getIntExtra(BUNDLE_POSITION,0);
        setNote();
        loadPenView();
    }
    private void setNote(){
        content.setText(taskNote.getContent());
        // Copies each attachment's path so the tags and the note start with the same entries.
        for(FileInfo info : taskNote.getAttachFile()){
            files.add(info.getFilePath());
        }
        adapter = new UploadTagFlowAdapter(TaskNoteEditActivity.this, files);
        tagFlow.setAdapter(adapter);
        setFileVisibility();

    }
    private void setFileVisibility(){
        // Hides the attachment row when there are no tags, for example after the last one is
        // deleted.
        if(files.size()==0){
            llFiles.setVisibility(View.GONE);
        }else{
            llFiles.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    private void loadPenView(){
        loadFragment();
        Handler handler = new Handler();
        // cleanScreen runs 500 ms after loadFragment, posted on the handler of the thread that
        // called initView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cleanScreen();
            }
        }, 500);
    }
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_note_edit;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for the play and delete broadcasts, which carry an attachment position; see
        // MyReceiver.
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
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

    @OnClick({R.id.btnBrowserCapture, R.id.btnPicture,R.id.btnSpeak,R.id.btnSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                editNote();
                break;
            case R.id.btnBrowserCapture:
                // Both pickers use request code 4, so onActivityResult handles their results in
                // one branch that reads the "path" extra.
                CaptureFileManagerActivity.ActionStartForResult(TaskNoteEditActivity.this,false,4);
                break;
            case R.id.btnPicture:
                PictureActivity.ActionStartForResult(TaskNoteEditActivity.this,4);
                break;
            case R.id.btnSpeak:
                // When recording stops, the recorded file's path is uploaded like any other
                // attachment.
                SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        uploadFile(path);
                    }
                });
                // The dialog is not cancelable, so it closes only through its own controls.
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picked and camera photos go into the pen view, not the attachment list; the
                // camera image is read from a fixed temporary path under the buffer save
                // directory.
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        String photoPath = ResUtils.getSavePath("buffer") + "tmp_camera_img.jpg";
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(photoPath)));
                    }
                    break;
                case PEN_PHOTO:
                    // A pen photo is uploaded as an attachment and the pen view is reloaded; a
                    // cancelled pen photo also reloads it, in the branch below.
                    uploadFile(data.getStringExtra("file_path"));
                    loadFragment();
                    break;
                case 4:
                    uploadFile(data.getStringExtra("path"));
                    break;

            }
        }else if(resultCode == RESULT_CANCELED&&requestCode == PEN_PHOTO){
            loadFragment();
        }
    }
    /**
     * Runs only after a successful upload, and checks the five-file limit again because several
     * uploads can be in flight at once. Each of them passed the check in uploadFile before any
     * added its file. Example: with four files, two uploads started together both pass; the first
     * adds the fifth file and the second is refused here. fileName and fileExt are unused.
     */
    public void setFile(String filePath, String fileName, String fileExt){
        if(files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        // Appends to both the note and the tag list so that the saved note and the shown tags
        // match.
        taskNote.addFile(filePath);
        files.add(filePath);
        adapter.notifyDataChanged();
        setFileVisibility();
    }
    private void editNote(){
        RequestParams params = new RequestParams();
        params.put("Id",taskNote.getId());
        params.put("content",content.getText().toString());
        params.put("groupId",taskNote.getGroupId());
        params.put("taskId",taskNote.getTaskId());
        params.put("Category",taskNote.getCategory());
        // Attachments are sent as numbered fields starting at 1; with two attachments the params
        // gain NoteFile1 and NoteFile2.
        List<FileInfo> fileList = taskNote.getAttachFile();
        for(int i = 0; i < fileList.size(); i++) {
            params.put("NoteFile" + (i + 1) , fileList.get(i).getFilePath());
        }
        httpClient.post("/task/SaveTaskNote", params, new BaseHandler<String>(){
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("编辑成功");
                Intent i = new Intent();
                // The local note takes the edited text before it is returned, so the list can
                // replace its entry without reloading; it already holds the attachment changes.
                taskNote.setContent(content.getText().toString());
                i.putExtra(BUNDLE_POSITION, position);
                i.putExtra("bundle",taskNote);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }
    @Override
    public void savePenFile(String penFile) {
        // Empty pen file paths are skipped, so nothing is uploaded when the pen view saved
        // nothing.
        if (!StringUtil.isEmpty(penFile)) {
            uploadFile(penFile);
        }
    }

    @Override
    public void uploadFile(String filePath) {
        // Refuses early, before any network call, when five attachments are already present.
        if(files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        // onStart shows a progress dialog and swallows any exception from showing it. On success
        // the returned path goes through setFile; on failure the throwable's message is shown.
        httpClient.upload(filePath, 7, new BaseHandler<UploadResult>(){
            @Override
            public BaseResult<UploadResult> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>() {});
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                setFile(result.getPath(),result.getName(),result.getExt());
                CommonUtils.showToast("上传成功");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                try {
                    showDialog("文件上传中……");
                } catch (Exception e){
                }
            }
        });
    }
    // Handles play and delete requests sent from the attachment tags
    class MyReceiver extends BroadcastReceiver {
        public MyReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            if (position < 0 || position >= files.size()) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    String filePath = files.get(position);
                    // Play resolves the stored relative path against the resource root URL before
                    // downloading or opening the file.
                    DownloadUtil.downloadOrOpen(context,AppHttpClient.getResourceRootUrl() + filePath);
                    break;
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    files.remove(position);
                    // After removal the note's attachments are rebuilt from the remaining paths,
                    // which keeps both lists in the same order.
                    taskNote.removeAllFile();
                    for(int i = 0; i < files.size(); i++){
                        taskNote.addFile(files.get(i));
                    }
                    adapter.notifyDataChanged();
                    setFileVisibility();
                    break;
            }
        }
    }
}
