/*
 * Lets the user edit the text and attachments of an existing task feedback and submit it again.
 * The feedback arrives as a serialized extra, and setFeedback copies its attachment paths into
 * files, which the feedback's own file list then mirrors. Attachments come from the capture
 * browser, the picture picker, voice recording or the pen layer. Each is uploaded, and setFile
 * appends the returned path to both lists. A broadcast receiver opens or deletes an attachment by
 * position, and Save posts the text, group and task ids and the numbered paths, then finishes with
 * RESULT_OK.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.task.TaskFeedback;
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

public class TaskFeedbackEditActivity extends BaseNoteActivity {
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llFiles)
    LinearLayout llFiles;

    /**
     * These are the attachment paths in display order. Broadcast positions index this list, and
     * every add and delete also updates the feedback's file list to match.
     */
    List<String> files = new ArrayList<String>();

    private UploadTagFlowAdapter adapter;
    private MyReceiver receiver = new MyReceiver();

    /**
     * This must be non-null, since setFeedback, saveQuestion, setFile and the delete branch all
     * dereference it. It comes only from the "bundle" extra.
     */
    private TaskFeedback feedback;

    public static void actionStart(Context context, TaskFeedback feedback) {
        Intent intent = new Intent(context, TaskFeedbackEditActivity.class);
        intent.putExtra("bundle", feedback);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_feedback_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        Intent intent = getIntent();
        feedback = (TaskFeedback) intent.getSerializableExtra("bundle");
        setFeedback();

        loadPenView();
    }

    /**
     * Loads the pen fragment at once and schedules cleanScreen 500 ms later on a Handler, so the
     * clear runs after loadFragment has returned rather than inside it.
     */
    private void loadPenView() {
        loadFragment();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cleanScreen();//去除笔记层
            }
        }, 500);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both play and delete actions go to one receiver. Its single unregister is in onDestroy.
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

    /**
     * Copies every attachment path of the feedback into files, so the two lists start equal.
     * llFiles is hidden when there are none.
     */
    private void setFeedback() {
        content.setText(feedback.getFeedbackContent());
        for (FileInfo file : feedback.getFeedbackFile()) {
            files.add(file.getFilePath());
        }
        adapter = new UploadTagFlowAdapter(this, files);
        tagFlow.setAdapter(adapter);
        setFileVisibility();
    }

    private void setFileVisibility() {
        if (files.size() == 0) {
            llFiles.setVisibility(View.GONE);
        } else {
            llFiles.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btnBrowserCapture, R.id.btnPicture, R.id.btnSpeak, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBrowserCapture:
                // The capture browser and the picture picker both use request code 4.
                // onActivityResult reads the chosen file from the "path" extra for either one.
                CaptureFileManagerActivity.ActionStartForResult(this, false, 4);
                break;
            case R.id.btnPicture:
                //相册选择
                PictureActivity.ActionStartForResult(this, 4);
                break;
            case R.id.btnSpeak:
                //录音
                SoundDialog dialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        uploadFile(path);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.btnSave:
                saveQuestion();
                break;
        }
    }

    /**
     * Refuses empty text with a toast. Otherwise it posts the edited text with the original group
     * and task ids and one numbered key per attachment.
     */
    private void saveQuestion() {
        if (StringUtil.isEmpty(content.getText().toString())) {
            CommonUtils.showToast("请输入反馈内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("FeedbackContent", content.getText().toString());
        params.put("groupId", feedback.getGroupId());
        params.put("taskId", feedback.getTaskId());
        // Paths are read from the feedback rather than files; both hold the same order. With three
        // attachments the keys are FeedbackFile1, FeedbackFile2 and FeedbackFile3.
        List<FileInfo> fileInfos = feedback.getFeedbackFile();
        for (int i = 0; i < fileInfos.size(); i++) {
            params.put("FeedbackFile" + (i + 1), fileInfos.get(i).getFilePath());
        }
        httpClient.post("/task/SaveFeedback", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String responseData) {
                return JSON.parseObject(responseData, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("编辑成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code does nothing.
        if (resultCode == RESULT_OK) {
            String picPath;
            switch (requestCode) {
                // PEN_PHOTO reloads the pen fragment whether the pick succeeded or was cancelled.
                case PEN_PHOTO:
                    //上传文件
                    uploadFile(data.getStringExtra("file_path"));
                    loadFragment();
                    break;
                case 4:
                    picPath = data.getStringExtra("path");
                    uploadFile(picPath);
                    break;

                // Pen-layer photos are inserted into penFragment, not uploaded. Both pen cases are
                // skipped when the fragment is not loaded.
                case SELECT_PICTURE://如果是直接从相册获取
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case SELECT_CAMERA: //如果是调用相机拍照时
                    if (penFragment != null) {
                        // The photo URI is rebuilt from the fixed temporary file name under the
                        // buffer save path instead of being read from data.
                        String fileName = ResUtils.getSavePath("buffer")
                                + "tmp_camera_img.jpg";
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(fileName)));
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == PEN_PHOTO) {
                loadFragment();
            }
        }
    }

    /**
     * The count is checked again here because other uploads may have finished since uploadFile
     * checked it. The path is added to the feedback and to files in the same step, so files index
     * i is saved as FeedbackFile(i+1).
     */
    public void setFile(String filePath, String fileName, String ext) {
        if (files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        feedback.addFile(filePath);
        files.add(filePath);
        adapter.notifyDataChanged();
        setFileVisibility();
    }

    @Override
    public void savePenFile(String filePath) {
        // Empty paths from the pen layer are ignored.
        if (!StringUtil.isEmpty(filePath)) {
            uploadFile(filePath);
        }
    }

    @Override
    public void uploadFile(String filePath) {
        if (files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        httpClient.upload(filePath, 8, new BaseHandler<UploadResult>() {
            @Override
            public BaseResult<UploadResult> getBaseResult(String responseData) {
                return JSON.parseObject(responseData, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult data, Header[] headers) {
                super.onSuccess(data, headers);
                setFile(data.getPath(), data.getName(), data.getExt());
                CommonUtils.showToast("上传成功");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                CommonUtils.showToast("上传失败" + error.getMessage());
            }

            @Override
            public void onStart() {
                // Any exception from showing the progress dialog is swallowed, so the upload goes
                // on without it.
                try {
                    TaskFeedbackEditActivity.this.showDialog("文件上传中……");
                } catch (Exception e) {
                }
            }
        });
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions index into files. A missing position (-1) or one past the end is
            // dropped before either action runs.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            if (position < 0 || position >= files.size()) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    String filePath = files.get(position);
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
                    break;
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    // Rebuilds the feedback's file list from files after the removal, keeping the
                    // order. For example, deleting position 1 from [a, b, c] leaves [a, c], and
                    // the feedback is cleared and refilled with a, then c.
                    files.remove(position);
                    feedback.removeAllFile();
                    for (int i = 0; i < files.size(); i++) {
                        feedback.addFile(files.get(i));
                    }
                    adapter.notifyDataChanged();
                    setFileVisibility();
                    break;
                default:
                    break;
            }
        }
    }
}
