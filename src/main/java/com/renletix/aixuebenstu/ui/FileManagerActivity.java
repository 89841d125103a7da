/*
 * Lets the user walk the shared-storage directory tree in a list and pick files, returning their
 * absolute paths as one comma-separated string. Each directory is shown through a new
 * FileListAdapter built from rootFile and the extension filter exts, which comes from the
 * justShowVideo flag or the FILE_EXTS extra. Picks are kept as list positions in the static select
 * list. That list is cleared whenever the directory changes, so positions refer to the current
 * adapter. Back moves up one directory until the storage root is reached.
 */
package com.renletix.aixuebenstu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static final String JUST_SHOW_VEDIO = "justShowVideo";

    public static final String MULTI_SELECT = "multiSelect";

    private boolean justShowVedio = false;

    public static final String FILE_EXTS = "file_exts";

    /**
     * The video extensions of CommonUtils.isVedio, in the "|" form FileListAdapter filters by.
     */
    private static final String VIDEO_EXTS = "mp4|3gp|avi|mov|wmv|mkv|flv|rmvb|rm|m4v|mpg|mpeg|ts";

    private boolean multiSelect = true;

    @Bind(R.id.listView)
    ListView listView;
    private File rootFile;

    /**
     * Positions of picked rows in the current adapter; it is static, so it is shared by every
     * instance and is cleared in initView.
     */
    public static List<Integer> select = new ArrayList<>();

    private String exts;

    public static void ActionStart(Context context) {
        ActionStart(context, false);
    }

    /**
     * Here multiSelect defaults to true, and the one-argument form passes justShowVideo as false.
     */
    public static void ActionStart(Context context, boolean justShowVideo) {
        ActionStart(context, justShowVideo, true);
    }

    public static void ActionStart(Context context, boolean justShowVideo, boolean multiSelect) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra(JUST_SHOW_VEDIO, justShowVideo);
        intent.putExtra(MULTI_SELECT, multiSelect);
        context.startActivity(intent);
    }

    public static void ActionStartForResult(Context context, int requestCode) {
        ActionStartForResult(context, requestCode, false);
    }

    public static void ActionStartForResult(Context context, int requestCode, boolean justShowVideo) {
        ActionStartForResult(context, requestCode, justShowVideo, true);
    }

    public static void ActionStartForResult(Context context, int requestCode, boolean justShowVideo, boolean multiSelect) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra(JUST_SHOW_VEDIO, justShowVideo);
        intent.putExtra(MULTI_SELECT, multiSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * This form sends an extension filter instead of justShowVideo, so justShowVedio reads as
     * false and exts comes from this string.
     */
    public static void ActionStartForResult(Context context, int requestCode, String exts, boolean multiSelect) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra(FILE_EXTS, exts);
        intent.putExtra(MULTI_SELECT, multiSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private FileListAdapter adapter;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_file_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        select.clear();
        justShowVedio = getIntent().getBooleanExtra(JUST_SHOW_VEDIO, false);
        multiSelect = getIntent().getBooleanExtra(MULTI_SELECT, true);
        // justShowVideo wins over FILE_EXTS; when neither is given, exts is null and is passed to
        // FileListAdapter as it is.
        exts = justShowVedio ? VIDEO_EXTS : getIntent().getStringExtra(FILE_EXTS);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rootFile = Environment.getExternalStorageDirectory();
        adapter = new FileListAdapter(this, rootFile, exts);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File f = (File) parent.getAdapter().getItem(position);
        if (f.isDirectory()) {
            select.clear();
            rootFile = f;
            adapter = new FileListAdapter(this, rootFile, exts);
            listView.setAdapter(adapter);
        } else {
            // Tapping a file toggles its position; in single-select mode a new pick first clears
            // the old one, so select holds at most one entry.
            if (select.contains(position)) {
                // The Integer cast selects remove(Object); remove(int) would treat the position as
                // an index into select.
                select.remove((Integer) position);
            } else {
                if (!multiSelect) {
                    select.clear();
                }
                select.add(position);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // At the storage root, back leaves the activity; anywhere else it shows the parent
        // directory and drops the picks, because their positions no longer apply.
        if (rootFile.getAbsolutePath().endsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            super.onBackPressed();
        } else {
            rootFile = rootFile.getParentFile();
            select.clear();
            adapter = new FileListAdapter(this, rootFile, exts);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        StringBuffer paths = new StringBuffer();
        // Positions index the current adapter in pick order, e.g. picks 2 then 5 give the paths of
        // rows 2 and 5 as "p2,p5" once the trailing comma is removed.
        for (Integer s : select) {
            Log.e("path" + s, ((File) adapter.getItem(s)).getAbsolutePath());
            paths.append(((File) adapter.getItem(s)).getAbsolutePath());
            paths.append(",");
        }
        if (paths.length() > 0) {
            paths.deleteCharAt(paths.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra("path", paths.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Consumes the long press, so it does nothing and no item click follows from it.
        return true;
    }
}
