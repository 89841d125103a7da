/*
 * Lets the user pick a video from the media store, or record a new one, and returns its path to
 * the caller as an activity result; picked files also return their duration. initView reads the
 * caller's flags, sets up the grid and fills videoFileList from a MediaStore query. A tap either
 * starts recording from the first tile or sets the result and finishes. Recording goes through the
 * system camera app or RecordActivity, and onActivityResult turns the recorded path into the same
 * kind of result. compressVideo writes a compressed copy, registers it with the media store and
 * inserts it into the grid.
 */
package com.renletix.aixuebenstu.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.component.video.RecordActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.VideoGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.ChooseVideoFileReceiver;
import com.renletix.aixuebenstu.model.VideoFile;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class VideoFileActivity extends BaseActivity {
    @Bind(R.id.gridView)
    GridView gridView;
    ProgressDialog progressDialog;
    /**
     * Kept in a field so the dialog's cancel button can stop the compression that is running.
     */
    VideoCompress.VideoCompressTask videoCompressTask;
    private boolean showRecordVideo;
    /**
     * Read from the BUNDLE_VIDEO_SEND_BROADCAST extra. Neither starter here sets that extra, so
     * the flag is false unless the caller adds it.
     */
    private boolean sendBoradCase = false;
    /**
     * When true, picked files larger than 80 MiB are refused.
     */
    private boolean limitSize;
    private static final int REQ_VIDEO = 1;
    private static final int REQ_VIDEO_NEW = 2;
    private static final String BUNDLE_PATH = "path";
    private static final String BUNDLE_DUR = "dur";
    /**
     * Output path of a camera-app recording, set in startRecord and read in onActivityResult for
     * REQ_VIDEO.
     */
    private String videoPath;
    ContentResolver mContentResolver;
    VideoGridAdapter videoGridAdapter;
    /**
     * Backs the grid adapter. Entries are added in getVideoFile and compressVideo, and the adapter
     * is notified after each change.
     */
    private List<VideoFile> videoFileList = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_video_file;
    }

    /**
     * Casts context to Activity, so callers must pass one. With no extras set, every flag read in
     * initView falls back to false.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, VideoFileActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Context context, boolean showRecordVideo, boolean limitSize, int requestCode) {
        Intent intent = new Intent(context, VideoFileActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, showRecordVideo);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_LIMIT_SIZe, limitSize);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showRecordVideo = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, false);
        limitSize = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_VIDEO_LIMIT_SIZe, false);
        sendBoradCase = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_VIDEO_SEND_BROADCAST, false);
        mContentResolver = getContentResolver();
        // The adapter must exist before getVideoFile runs, because getVideoFile notifies it.
        initGridView();
        getVideoFile();
    }

    private void initGridView() {
        videoGridAdapter = new VideoGridAdapter(this, videoFileList, showRecordVideo);
        gridView.setAdapter(videoGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the record tile is shown, position 0 is that tile rather than a file.
                if (showRecordVideo) {
                    if (position == 0) {
                        startRecord();
                        return;
                    }
                }
                VideoFile videoFile = (VideoFile) videoGridAdapter.getItem(position);
                // 80 * 1024 * 1024 is 83,886,080 bytes. A 90,000,000-byte file is refused with a
                // toast, and the screen stays open.
                if(limitSize && videoFile.getSize() > 80 * 1024 * 1024) {
                    String m = getResources().getString(R.string.temporary_does_not);
                    Toast.makeText(VideoFileActivity.this, m, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The extras are added to the activity's own launch intent, so the caller's extras
                // come back in the result along with path and duration.
                Intent intent = getIntent().putExtra(BUNDLE_PATH, videoFile.getFilePath()).putExtra(BUNDLE_DUR, videoFile.getDuration());
                setResult(RESULT_OK, intent);
                if (sendBoradCase) {
                    ChooseVideoFileReceiver.sendBroadcast(VideoFileActivity.this, videoFile.getFilePath());
                }
                finish();
            }
        });
    }

    private void getVideoFile() {
        // Sorted by title ascending, and by date_modified descending among equal titles.
        Cursor cursor = mContentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                null, MediaStore.Video.Media.TITLE + " ASC,date_modified DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int videoId = cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String filePath = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int duration = cursor
                            .getInt(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    int size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                    VideoFile video = new VideoFile();
                    video.setId(videoId);
                    video.setTitle(title);
                    video.setFilePath(filePath);
                    video.setDuration(duration);
                    video.setSize(size);
                    // Entries without a positive duration are left out of the grid.
                    if (duration > 0) {
                        videoFileList.add(video);
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        videoGridAdapter.notifyDataSetChanged();
    }

    public void startRecord() {
        // Rockchip devices record through the system camera app, others through RecordActivity
        if (Build.MANUFACTURER.toLowerCase().contains("rockchip")) {
            // A random UUID name keeps each recording from overwriting an earlier one.
            String videoName = UUID.randomUUID() + ".mp4";
            File outputImage = new File(CommonUtils.getVideoPath(), videoName);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".fileProvider", outputImage);
            } else {
                imageUri = Uri.fromFile(outputImage);
            }
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Grants the camera app access to the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQ_VIDEO);
            // Stored for onActivityResult, which takes the camera recording's path from here
            // rather than from the result intent.
            this.videoPath = CommonUtils.getVideoPath() + "/" + videoName;
        } else {
            RecordActivity.actionStart(this, 180000L, REQ_VIDEO_NEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recording leaves the picker open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_VIDEO:
                case REQ_VIDEO_NEW:
                    // RecordActivity reports its file in the camera_video_path extra, while the
                    // camera-app path was already stored in startRecord.
                    if (requestCode == REQ_VIDEO_NEW) {
                        videoPath = data.getStringExtra("camera_video_path");
                    }
                    // With no path the picker stays open. This result carries no duration, so
                    // getDur returns 0 for recordings.
                    if (StringUtil.isNotEmpty(videoPath)) {
                        Intent intent = new Intent();
                        intent.putExtra(BUNDLE_PATH, videoPath);
                        setResult(RESULT_OK, intent);
                        if (sendBoradCase) {
                            ChooseVideoFileReceiver.sendBroadcast(VideoFileActivity.this, videoPath);
                        }
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Helpers the caller uses to read this screen's result intent.
     */
    public static String getPath(Intent intent) {
        return intent.getStringExtra(BUNDLE_PATH);
    }

    public static int getDur(Intent intent) {
        // Returns 0 when no duration was put, as for recorded videos.
        return intent.getIntExtra(BUNDLE_DUR, 0);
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
    }

    public void compressVideo(final VideoFile videoFile) {
        // Strips ".mp4" and ".MP4", then appends the current time. For example, /x/clip.mp4
        // becomes /x/clip_yyyyMMdd_HHmmss.mp4 with the time filled in.
        final String destPath = videoFile.getFilePath().replace(".mp4", "").replace(".MP4", "")
                + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
        Log.i("compressVideo", videoFile.getFilePath());
        Log.i("compressVideo", "destPath:" + destPath);
        videoCompressTask = VideoCompress.compressVideoMedium(videoFile.getFilePath(), destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.i("compressVideo", "onStart");
                // The dialog is only built once compression starts, which is why the other
                // callbacks check it for null.
                progressDialog = new ProgressDialog(VideoFileActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("开始压缩视频");
                progressDialog.setProgress(0);
                progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消压缩", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoCompressTask.cancel(true);
                        progressDialog.dismiss();
                    }
                });
                progressDialog.show();
            }

            @Override
            public void onSuccess() {
                Log.i("compressVideo", "onSuccess");
                // The isDestroyed check keeps the code from touching a dialog whose activity is
                // gone.
                if (progressDialog != null && !isDestroyed()) {
                    progressDialog.setMessage("压缩完成");
                    progressDialog.dismiss();
                }
                ToastUtil.toastShortMessage("压缩成功");
                File file = new File(destPath);
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, StringUtil.getFileName(destPath));
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.MediaColumns.SIZE, file.length());
                values.put(MediaStore.Video.Media.DURATION, videoFile.getDuration());
                // Inserting the copy into the media store lets later getVideoFile queries list it.
                mContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                VideoFile newVideoFile = new VideoFile();
                newVideoFile.setFilePath(destPath);
                newVideoFile.setDuration(videoFile.getDuration());
                newVideoFile.setId(1);
                newVideoFile.setTitle(StringUtil.getFileName(destPath));
                newVideoFile.setSize(file.length());
                // Finds the last entry whose title starts with the source title and inserts the
                // copy after it, or appends it if none matches. With titles clip, clip_a and other
                // and source clip, position ends at 1 and the copy goes to index 2.
                int position = -1;
                for (int i = 0; i < videoFileList.size(); i++) {
                    VideoFile video = videoFileList.get(i);
                    if (video.getTitle().indexOf(videoFile.getTitle()) == 0) {
                        position = i;
                    }
                }
                if (position == -1) {
                    videoFileList.add(newVideoFile);
                } else {
                    videoFileList.add(position + 1, newVideoFile);
                }
                videoGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {
                Log.i("compressVideo", "onFail");
                if (progressDialog != null && !isDestroyed()) {
                    progressDialog.dismiss();
                }
                ToastUtil.toastShortMessage("压缩失败");
            }

            @Override
            public void onProgress(float percent) {
                Log.i("compressVideo", "onProgress");
                if (progressDialog != null) {
                    // The percent is rounded, so 42.6 shows as 43%.
                    progressDialog.setMessage("正在压缩视频, 已压缩" + Math.round(percent) + "%");
                }
            }
        });
    }
}
