/*
 * Lets the user browse media files from shared storage in a grid, filtered by one of five
 * extension groups, and either open a tapped file or return the chosen files' paths. A category
 * click fills searchExtList through one of the search methods, which then call getFile. getFile
 * swaps in a new list and adapter, builds a LIKE filter with createSelect, and queries MediaStore
 * on a worker thread. Results come back through mHandler on the main thread, where they are added
 * to the list if it is still current and the adapter is refreshed. Row tags "1" and "0" record
 * which category is active.
 */
package com.renletix.aixuebenstu.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.FileBrowserGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.VideoFile;
import com.renletix.aixuebenstu.utils.DownloadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileBrowserActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra key for a boolean; initView reads it with true as the default, while each
     * actionStart helper writes it explicitly.
     */
    public static final String MULTI_SELECT = "multiSelect";
    public static final String FILE_EXTS = "file_exts";

    private File rootFile;
    private FileBrowserGridAdapter mAdapter;

    /**
     * Handed to each FileBrowserGridAdapter this activity creates, including the one getFile
     * builds on every search.
     */
    private boolean multiSelect = true;

    /**
     * The message that getFile's worker sends to ask mHandler to refresh the grid once the results
     * have been queued.
     */
    private static final int SEARCH_FINISH = 0x124;

    //文件格式
    public static String[] imageExts = new String[]{"gif", "jpg", "png", "bmp", "jpeg"};
    public static String[] videoExts = new String[]{"flv", "mp4", "avi", "wmv", "3gp"};
    public static String[] audioExts = new String[]{"mp3", "flac", "ape", "aac"};
    public static String[] docExts = new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf"};
    public static String[] zipExts = new String[]{"rar", "7z", "zip", "gzip"};

    @Bind(R.id.gridView)
    GridView gridView;

    @Bind(R.id.llImage)
    LinearLayout llImage;
    @Bind(R.id.llAudio)
    LinearLayout llAudio;
    @Bind(R.id.llVideo)
    LinearLayout llVideo;
    @Bind(R.id.llDoc)
    LinearLayout llDoc;
    @Bind(R.id.llZip)
    LinearLayout llZip;
    /**
     * Extensions of the current search, without dots, rebuilt by each search method and read only
     * by createSelect; for example, after searchAudio it holds mp3, flac, ape and aac.
     */
    private List<String> searchExtList = new ArrayList<String>();

    public static void actionStart(Context context) {
        // Starts in single-select mode; the flag is always put in the intent, so initView's
        // default of true does not apply to these helpers.
        actionStart(context, false);
    }

    public static void actionStart(Context context, boolean multiSelect) {
        Intent intent = new Intent(context, FileBrowserActivity.class);
        intent.putExtra(MULTI_SELECT, multiSelect);
        context.startActivity(intent);
    }

    public static void actionStartForResult(Context context, int requestCode) {
        actionStartForResult(context, requestCode, false);
    }

    /**
     * The context must be an Activity or the cast throws; the joined paths come back to it with
     * this requestCode.
     */
    public static void actionStartForResult(Context context, int requestCode, boolean multiSelect) {
        Intent intent = new Intent(context, FileBrowserActivity.class);
        intent.putExtra(MULTI_SELECT, multiSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Backing list for the grid; getFile replaces it on each search, and worker results are added
     * only while that list is still the current one.
     */
    private List<VideoFile> fileList = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_file_browser;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        multiSelect = getIntent().getBooleanExtra(MULTI_SELECT, true);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first adapter wraps the empty initial list; searchAll right after replaces both
        // through getFile.
        mAdapter = new FileBrowserGridAdapter(this, fileList, multiSelect);
        gridView.setAdapter(mAdapter);
        searchAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the tapped file by its stored path; a plain tap does not change which files count
        // as selected.
        DownloadUtil.openBrowserFile(this, ((VideoFile) parent.getAdapter().getItem(position)).getFilePath());
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        // Joins the selected paths with commas, e.g. "/a.jpg" and "/b.mp4" give "/a.jpg,/b.mp4";
        // with nothing selected, an empty string is still returned with RESULT_OK.
        List<VideoFile> selectFile = mAdapter.getSelectFile();
        StringBuffer paths = new StringBuffer();
        for (VideoFile file : selectFile) {
            paths.append(file.getFilePath());
            paths.append(",");
        }
        // Removes the trailing comma left by the loop; on an empty buffer, deleteCharAt(-1) would
        // throw, so the length check is needed.
        if (paths.length() > 0) {
            paths.deleteCharAt(paths.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra("path", paths.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Category rows work as toggles: every click first whitens all five rows, then resets the tags
     * of the other four, so at most one category stays gray and tagged "1".
     */
    @OnClick({R.id.llImage, R.id.llAudio, R.id.llVideo, R.id.llDoc, R.id.llZip})
    public void onClick(View view) {
        llImage.setBackgroundResource(R.color.white);
        llVideo.setBackgroundResource(R.color.white);
        llAudio.setBackgroundResource(R.color.white);
        llDoc.setBackgroundResource(R.color.white);
        llZip.setBackgroundResource(R.color.white);
        switch (view.getId()) {
            case R.id.llImage:
                llVideo.setTag("0");
                llAudio.setTag("0");
                llDoc.setTag("0");
                llZip.setTag("0");
                // Example: with llImage tagged "1", a second image click sets "0" and runs
                // searchAll; from "0" it sets "1", grays the row and runs searchImage. getTag must
                // already hold a value here, or toString throws. The other cases repeat this for
                // their own row.
                if (llImage.getTag().toString().equals("1")) {
                    llImage.setTag("0");
                    searchAll();
                } else {
                    llImage.setTag("1");
                    llImage.setBackgroundResource(R.color.gray);
                    searchImage();
                }
                break;
            case R.id.llAudio:
                llImage.setTag("0");
                llVideo.setTag("0");
                llDoc.setTag("0");
                llZip.setTag("0");
                if (llAudio.getTag().toString().equals("1")) {
                    llAudio.setTag("0");
                    searchAll();
                } else {
                    llAudio.setTag("1");
                    llAudio.setBackgroundResource(R.color.gray);
                    searchAudio();
                }
                break;
            case R.id.llVideo:
                llImage.setTag("0");
                llAudio.setTag("0");
                llDoc.setTag("0");
                llZip.setTag("0");
                if (llVideo.getTag().toString().equals("1")) {
                    llVideo.setTag("0");
                    searchAll();
                } else {
                    llVideo.setTag("1");
                    llVideo.setBackgroundResource(R.color.gray);
                    searchVideo();
                }
                break;
            case R.id.llDoc:
                llImage.setTag("0");
                llVideo.setTag("0");
                llAudio.setTag("0");
                llZip.setTag("0");
                if (llDoc.getTag().toString().equals("1")) {
                    llDoc.setTag("0");
                    searchAll();
                } else {
                    llDoc.setTag("1");
                    llDoc.setBackgroundResource(R.color.gray);
                    searchDoc();
                }
                break;
            case R.id.llZip:
                llImage.setTag("0");
                llVideo.setTag("0");
                llAudio.setTag("0");
                llDoc.setTag("0");
                if (llZip.getTag().toString().equals("1")) {
                    llZip.setTag("0");
                    searchAll();
                } else {
                    llZip.setTag("1");
                    llZip.setBackgroundResource(R.color.gray);
                    searchZip();
                }
                break;
        }
    }

    private void getFile() {
        // Each search gets a new list and adapter. The worker thread collects rows that are added
        // to this list on the main thread, and the grid is refreshed once, when SEARCH_FINISH arrives.
        fileList = new ArrayList<VideoFile>();
        // target pins this search's list, so the posted callback below can tell whether a newer
        // search has since replaced fileList.
        final List<VideoFile> target = fileList;
        // found is filled only by the worker and handed over only after the query ends, so the
        // adapter's list is changed only on the main thread.
        final List<VideoFile> found = new ArrayList<VideoFile>();
        mAdapter = new FileBrowserGridAdapter(this, fileList, multiSelect);
        gridView.setAdapter(mAdapter);
        // Built here, on the main thread, which is the only one that changes searchExtList.
        final String SEL = createSelect();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentResolver contentResolver = getContentResolver();
                // Example: for searchZip this reads "(_data LIKE '%.rar' or ... '%.gzip') and
                // _data LIKE '/storage/emulated/0/%' ", which keeps only files under that path.
                String selection = SEL + " and _data LIKE '/storage/emulated/0/%' ";
                // A null projection returns all columns; rows come newest-modified first, and that
                // is the order the grid shows.
                Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), null, selection, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            int size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            // The title shown gets a dot and the extension that FileUtil takes
                            // from the path appended to it.
                            final String suffix = "." + FileUtil.getExtensionName(path);
                            VideoFile videoFile = new VideoFile();
                            videoFile.setId(id);
                            videoFile.setTitle(title + suffix);
                            videoFile.setFilePath(path);
                            videoFile.setDuration(duration);
                            videoFile.setSize(size);
                            // The size has been narrowed to int, and only rows whose resulting
                            // size is above zero are kept.
                            if (size > 0) {
                                found.add(videoFile);
                            }

                            Log.e("videoFile", JSON.toJSONString(videoFile));
                        } while (cursor.moveToNext());
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Posted before SEARCH_FINISH is sent; both go to the same main-thread queue in
                // that order, so the rows are added before notifyDataSetChanged runs.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a newer search has replaced fileList, these stale rows are dropped
                        // instead of mixing into the new results.
                        if (fileList == target) {
                            target.addAll(found);
                        }
                    }
                });
                mHandler.sendEmptyMessage(SEARCH_FINISH);
            }
        }).start();
    }

    /**
     * Handler() takes the looper of the thread that creates it, and activity fields are set up on
     * the main thread, so both queued items run there. It refreshes whichever adapter is current.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_FINISH:
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /*搜索所有*/
    public void searchAll() {
        // Clears the previous extensions and refreshes the old adapter, then collects all five
        // groups in image, video, audio, doc, zip order before getFile replaces the adapter.
        searchExtList.clear();
        mAdapter.notifyDataSetChanged();
        for (String fileExt : imageExts) {
            searchExtList.add(fileExt);
        }
        for (String fileExt : videoExts) {
            searchExtList.add(fileExt);
        }
        for (String fileExt : audioExts) {
            searchExtList.add(fileExt);
        }
        for (String fileExt : docExts) {
            searchExtList.add(fileExt);
        }
        for (String fileExt : zipExts) {
            searchExtList.add(fileExt);
        }
        getFile();
    }

    /*搜索图片*/
    public void searchImage() {
        searchExtList.clear();
        mAdapter.notifyDataSetChanged();
        for (String fileExt : imageExts) {
            searchExtList.add(fileExt);
        }
        getFile();
    }

    /*搜索视频*/
    public void searchVideo() {
        searchExtList.clear();
        mAdapter.notifyDataSetChanged();
        for (String fileExt : videoExts) {
            searchExtList.add(fileExt);
        }
        getFile();
    }

    /*搜索音乐*/
    public void searchAudio() {
        searchExtList.clear();
        mAdapter.notifyDataSetChanged();
        for (String fileExt : audioExts) {
            searchExtList.add(fileExt);
        }
        getFile();
    }

    /*搜索文档*/
    public void searchDoc() {
        searchExtList.clear();
        mAdapter.notifyDataSetChanged();
        for (String fileExt : docExts) {
            searchExtList.add(fileExt);
        }
        getFile();
    }

    /*搜索压缩类型*/
    public void searchZip() {
        searchExtList.clear();
        mAdapter.notifyDataSetChanged();
        for (String fileExt : zipExts) {
            searchExtList.add(fileExt);
        }
        getFile();
    }

    public String createSelect() {
        // With an empty list the result is the empty string.
        if (searchExtList.size() == 0) {
            return "";
        }
        // Builds one OR group, e.g. pdf and zip give "(_data LIKE '%.pdf' or _data LIKE '%.zip')";
        // the parentheses keep the group apart from the path condition that getFile adds with
        // "and".
        String select = "(_data LIKE '%." + searchExtList.get(0) + "'";
        for (int i = 1; i < searchExtList.size(); i++) {
            select += " or _data LIKE '%." + searchExtList.get(i) + "'";
        }
        select += ")";
        return select;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on each resume; onDestroy removes the registration again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        if (mHandler != null) {
            // Drops queued row additions and refresh messages so they do not run against a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
