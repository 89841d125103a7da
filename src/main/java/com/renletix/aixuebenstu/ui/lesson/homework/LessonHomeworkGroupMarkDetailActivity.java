/*
 * Shows one student's homework submission for a lesson item and lets the teacher score it, flag it
 * as best and attach reply files (pictures, a voice clip or a video) before submitting. initView
 * reads the lesson item and user from the launching intent and calls getData. When that fetch
 * succeeds it stores the feedback and calls setData, which fills the views and creates
 * replyFileAdapter. Uploads started from onClick or onActivityResult add each returned server path
 * through setFile. markHomework posts the score, best flag and markFileList. When the feedback is
 * already marked, the scoring controls are locked and hidden.
 */
package com.renletix.aixuebenstu.ui.lesson.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkGroupMarkDetailActivity extends BaseActivity {
    /**
     * Intent key for the student passed by actionStart and read in initView; the lesson item
     * travels under the literal key "bundle".
     */
    public static final String USER_EXTRA = "user";
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.switchBest)
    Switch switchBest;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.llBtn)
    LinearLayout llBtn;
    @Bind(R.id.tvBest)
    TextView tvBest;
    @Bind(R.id.llSetBest)
    LinearLayout llSetBest;
    private LessonItem lessonItem;
    private User user;
    /**
     * Stays null until getData succeeds; setData and the file-list builders all read it without a
     * null check.
     */
    private LessonHomeworkFeedback lessonHomeworkFeedback;
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * Backs attachFlowAdapter and is filled in place by setData, which is why setResultFile has to
     * notify the adapter afterwards.
     */
    private List<FileInfo> attachFileList = new ArrayList<>();
    /**
     * Backs replyFileAdapter; markHomework sends its entries as MarkFilePath1, MarkFilePath2 and
     * so on.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    /**
     * Created in setMarkFile, so setFile and setReplyFileVisibility only work after setData has
     * run.
     */
    private AttachFlowAdapter replyFileAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras must be present, as actionStart supplies them; the title below dereferences
        // both, so a missing one fails here.
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        user = (User) getIntent().getSerializableExtra(USER_EXTRA);
        mTitleBar.setTitle(lessonItem.getName() + " - 批阅 - " + user.getName());
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        tfFile.setAdapter(attachFlowAdapter);
        getData();
    }

    /**
     * The launcher other screens use; it puts the two extras under the same keys that initView
     * reads.
     */
    public static void actionStart(Context context, LessonItem lessonItem, User user){
        Intent intent = new Intent(context, LessonHomeworkGroupMarkDetailActivity.class);
        intent.putExtra("bundle", lessonItem);
        intent.putExtra(USER_EXTRA, user);
        context.startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers with ProjectApp on every resume, and onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btnPicture, R.id.btnVoice, R.id.btnVideo, R.id.btnFinish})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnPicture:
                // An empty starting selection, so the picker opens with nothing preselected; up to
                // five images come back through onActivityResult with request code 1001.
                List<LocalMedia> selectedImages = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectedImages)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(5)
                        .forResult(1001);
                break;
            case R.id.btnVoice:
                // The dialog reports the recorded file path through onStop, which uploads it as a
                // single file; setCancelable(false) keeps Back and outside taps from closing it
                // mid-recording.
                SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        uploadFile(path);
                    }
                });
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
            case R.id.btnVideo:
                intent = new Intent(this, VideoFileActivity.class);
                intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
                // Request code 4 is matched in onActivityResult, which reads the recorded video's
                // location from the "path" extra.
                startActivityForResult(intent, 4);
                break;
            case R.id.btnFinish:
                markHomework();
                break;
        }
    }
    /**
     * Uploads the picked images one at a time: it sends item 0, and on success removes it and
     * calls itself on the rest. For example, three images give three requests in order. A failed
     * request never reaches onSuccess, so the images after it are not sent. The list must not be
     * empty, because get(0) runs first.
     */
    public void uploadFile(List<LocalMedia> selectedImages) {
        final String path = selectedImages.get(0).getPath();
        AppHttpClient.getHttpClient(this).upload(path,
                70, new HttpBaseHandler<UploadResult>(this, false) {

                    @Override
                    public BaseResult<UploadResult> getBaseResult(String result) {
                        return JSON.parseObject(result, new TypeReference<BaseResult<UploadResult>>() {
                        });
                    }

                    @Override
                    public void onSuccess(UploadResult data, Header[] headers) {
                        super.onSuccess(data, headers);
                        if (data != null) {
                            // A success with null data still advances the chain, but adds no reply
                            // file.
                            setFile(data.getPath());
                        }
                        selectedImages.remove(0);
                        if (selectedImages.size() > 0) {
                            uploadFile(selectedImages);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog shows only the file name. For example,
                        // "/storage/a/b.jpg" gives "b.jpg", and a path with no "/" gives
                        // lastIndexOf -1 + 1 = 0, so the whole path. A failure to show the dialog
                        // is ignored, so the upload goes on without it.
                        try {
                            // 5: progress dialog style
                            sweetAlertDialog = new SweetAlertDialog(LessonHomeworkGroupMarkDetailActivity.this, 5)
                                    .setTitleText("文件上传中……")
                                    .setContentText(path.substring(path.lastIndexOf("/") + 1));
                            sweetAlertDialog.show();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismiss();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Single-file upload used for the voice clip and the recorded video. Unlike the list version,
     * it checks the server result itself.
     */
    public void uploadFile(String path) {
        AppHttpClient.getHttpClient(this).upload(path,
                70, new JsonHandler<UploadResult>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content, BaseResult<UploadResult> baseResult) {
                        super.onSuccess(statusCode, headers, content, baseResult);
                        // The raw response is parsed again here; a non-successful result shows the
                        // server message as a toast and adds no file.
                        BaseResult<UploadResult> result = JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>() {
                        });
                        if (result.isSucced()) {
                            if (result.getData() != null) {
                                setFile(result.getData().getPath());
                            }
                        } else {
                            CommonUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        try {
                            // 5: progress dialog style
                            LessonHomeworkGroupMarkDetailActivity.this.sweetAlertDialog = new SweetAlertDialog(LessonHomeworkGroupMarkDetailActivity.this, 5)
                                    .setTitleText("文件上传中……")
                                    .setContentText(path.substring(path.lastIndexOf("/") + 1));
                            LessonHomeworkGroupMarkDetailActivity.this.sweetAlertDialog.show();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (LessonHomeworkGroupMarkDetailActivity.this.sweetAlertDialog != null
                                    && LessonHomeworkGroupMarkDetailActivity.this.sweetAlertDialog.isShowing()) {
                                LessonHomeworkGroupMarkDetailActivity.this.sweetAlertDialog.dismiss();
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }

    /**
     * Appends the uploaded path to the reply-file adapter and re-evaluates whether the reply
     * section should be shown.
     */
    private void setFile(String path) {
        replyFileAdapter.addTag(new FileInfo(path));
        setReplyFileVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and recorders return a result code other than RESULT_OK and are
        // ignored.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data == null) {
                        return;
                    }
                    uploadFile(PictureSelector.obtainMultipleResult(data));
                    break;
                case 4:
                    uploadFile(data.getStringExtra("path"));
                    break;
            }
        }
    }

    /**
     * Asks the server for this student's feedback on this lesson item; only the success path
     * stores the result and fills the screen.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetHomeworkFeedbackDetail", params, new HttpBaseHandler<LessonHomeworkFeedback>(this) {
            @Override
            public BaseResult<LessonHomeworkFeedback> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonHomeworkFeedback>>() {
                });
            }

            @Override
            public void onSuccess(LessonHomeworkFeedback data, Header[] headers) {
                lessonHomeworkFeedback = data;
                setData();
            }
        });
    }

    /**
     * Runs once per successful fetch. The submitted attachments are appended to attachFileList,
     * while markFileList is cleared first, so the mark files always mirror the fetched record.
     */
    private void setData() {
        tvContent.setText(lessonHomeworkFeedback.getContent());
        attachFileList.addAll(getFileList());
        setResultFile();
        // The initial text carries the "分" suffix, but the seek bar listener writes the bare
        // number. For example, a score of 85 shows "85分", and dragging to 90 shows "90".
        tvScore.setText(lessonHomeworkFeedback.getScore() + "分");
        switchBest.setChecked(lessonHomeworkFeedback.isBest());
        seekBar.setProgress(lessonHomeworkFeedback.getScore());
        markFileList.clear();
        markFileList.addAll(getMarkFileList());
        setMarkFile();
        // A marked record becomes read-only: the seek bar is disabled and the best switch row and
        // action buttons are hidden. tvBest is shown only when that record is also flagged as
        // best.
        if (lessonHomeworkFeedback.isMark()) {
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            llSetBest.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            if(lessonHomeworkFeedback.isBest()) {
                tvBest.setVisibility(View.VISIBLE);
            }
        } else {
            // This listener is attached after setProgress above, so the initial score text stays
            // as set until the teacher moves the bar.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    tvScore.setText(seekBar.getProgress() + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    tvScore.setText(seekBar.getProgress() + "");
                }
            });
            llBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is notified because attachFileList was changed in place; the whole attachment
     * section is hidden when there are no files.
     */
    private void setResultFile() {
        attachFlowAdapter.notifyDataChanged();
        if (attachFileList.size() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    private void setMarkFile() {
        // A fresh adapter over markFileList whose third argument is true only while the homework
        // is unmarked. The limit of 5 matches the five mark-file slots read by getMarkFileList.
        replyFileAdapter = new AttachFlowAdapter(this, markFileList, !lessonHomeworkFeedback.isMark());
        replyFileAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    private void setReplyFileVisibility() {
        // The count comes from the adapter rather than markFileList, so a file added by setFile
        // can make the section appear.
        if (replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the five submission paths in order and skips empty ones, so the result has no gaps.
     * For example, if only paths 1 and 3 are set, the list has two entries.
     */
    public List<FileInfo> getFileList() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath1())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getFilePath1()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath2())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getFilePath2()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath3())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getFilePath3()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath4())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getFilePath4()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath5())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getFilePath5()));
        }
        return list;
    }

    /**
     * Works the same way for the teacher's mark files. The compaction carries through to
     * markHomework: stored slots 1 and 3 would be sent back as MarkFilePath1 and MarkFilePath2.
     */
    public List<FileInfo> getMarkFileList() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath1())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath1()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath2())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath2()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath3())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath3()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath4())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath4()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath5())) {
            list.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath5()));
        }
        return list;
    }

    /**
     * Sends the current seek bar value as the score, the switch state as isBest, and every entry
     * of markFileList numbered from 1. On success it shows a toast and closes the screen;
     * otherwise the screen stays open.
     */
    private void markHomework() {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("score", seekBar.getProgress());
        params.put("isBest", Boolean.valueOf(switchBest.isChecked()));
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFilePath" + (i + 1), markFileList.get(i).getFilePath());
        }
        httpClient.post("/lesson/SetHomeworkScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("操作成功");
                finish();
            }
        });
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_homework_group_mark_detail;
    }
}
