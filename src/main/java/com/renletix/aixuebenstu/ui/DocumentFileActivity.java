/*
 * Lists document files found through a MediaStore query in a grid and returns the tapped file's
 * path and duration as the result. initView builds the adapter over videoFileList, then starts a
 * background query that appends matching rows to that same list and signals mHandler, which
 * refreshes the grid on the main thread. The activity registers itself with ProjectApp in onResume
 * and unregisters in onDestroy, where pending handler messages are also dropped.
 */
package com.renletix.aixuebenstu.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.DocumentGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.ChooseVideoFileReceiver;
import com.renletix.aixuebenstu.model.VideoFile;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择文档文件
 */

public class DocumentFileActivity extends BaseActivity {
    private static final String BUNDLE_PATH = "path";
    private static final String BUNDLE_DUR = "dur";
    private static final int SEARCH_FINISH = 0x124;
    private static final int REQ_VIDEO = 1;
    private String videoPath;
    private boolean sendBoradCase = false;
    /**
     * Filled by the worker thread and read by the adapter; the grid is told to refresh only after
     * the whole query has finished.
     */
    private List<VideoFile> videoFileList = new ArrayList<>();
    @Bind(R.id.gridView)
    GridView gridView;
    DocumentGridAdapter videoGridAdapter;

    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, DocumentFileActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("选择文档");
        initGridView();
        // Must follow initGridView, because the finish message calls videoGridAdapter, which has
        // to exist by then.
        getVideoFile();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void initGridView() {
        videoGridAdapter = new DocumentGridAdapter(this, videoFileList);
        gridView.setAdapter(videoGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoFile videoFile = (VideoFile) videoGridAdapter.getItem(position);
                // Reuses the launching intent as the result, so any extras it came with travel
                // back alongside path and dur.
                Intent intent = getIntent();
                intent.putExtra(BUNDLE_PATH, videoFile.getFilePath()).putExtra(BUNDLE_DUR, videoFile.getDuration());
                setResult(RESULT_OK, intent);
                if (sendBoradCase) {
                    ChooseVideoFileReceiver.sendBroadcast(DocumentFileActivity.this, videoFile.getFilePath());
                }
                finish();
            }
        });
    }

    private void getVideoFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentResolver contentResolver = getContentResolver();
                // Keeps rows whose path ends in one of seven office or PDF extensions and lies
                // under the primary external storage root; SQLite LIKE ignores ASCII case, so
                // ".PDF" also matches.
                String where = "(_data LIKE '%.doc' or _data LIKE '%.docx' or _data LIKE '%.xls' or _data LIKE '%.xlsx' or _data LIKE '%.ppt' or _data LIKE '%.pptx' or _data LIKE '%.pdf')" + " and " + "_data LIKE '/storage/emulated/0/%' ";
                Uri uri = MediaStore.Files.getContentUri("external");
                // A null projection returns every column, and rows come newest-modified first,
                // which sets the grid order.
                Cursor cursor = contentResolver.query(uri, null, where, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                            String videoTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                            int videoDur = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                            // Only rows with a positive size are added, so empty files and entries
                            // without a size are left out.
                            int videoSize = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                            String extension = FileUtil.getExtensionName(videoPath);
                            extension = "." + extension;
                            VideoFile videoFile = new VideoFile();
                            videoFile.setId(videoId);
                            // The display title is the title column plus a dot and whatever
                            // getExtensionName returns for the path.
                            videoFile.setTitle(videoTitle + extension);
                            videoFile.setFilePath(videoPath);
                            videoFile.setDuration(videoDur);
                            videoFile.setSize(videoSize);
                            if (videoSize > 0) {
                                videoFileList.add(videoFile);
                            }
                            Log.e("videoFile", JSON.toJSONString(videoFile));
                        } while (cursor.moveToNext());
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Sent whether or not the cursor was null, so the grid refreshes even when nothing
                // matched.
                mHandler.sendEmptyMessage(SEARCH_FINISH);
            }
        }).start();
    }

    /**
     * Created as a field on the main thread, so notifyDataSetChanged runs where view changes are
     * allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEARCH_FINISH) {
                videoGridAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result for REQ_VIDEO. It returns videoPath under "path" when it is
        // not empty; otherwise the activity stays open.
        if (resultCode == RESULT_OK && requestCode == REQ_VIDEO) {
            if (StringUtil.isNotEmpty(videoPath)) {
                Intent intent = new Intent();
                intent.putExtra(BUNDLE_PATH, videoPath);
                setResult(RESULT_OK, intent);
                if (sendBoradCase) {
                    ChooseVideoFileReceiver.sendBroadcast(DocumentFileActivity.this, videoPath);
                }
                finish();
            }
            return;
        }
    }

    /**
     * Reads the path that either result branch stores under "path".
     */
    public static String getPath(Intent intent) {
        return intent.getStringExtra(BUNDLE_PATH);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_video_file;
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
        if (mHandler != null) {
            // A null token removes every pending callback and message, so a late SEARCH_FINISH
            // cannot reach the adapter after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
