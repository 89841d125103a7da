/*
 * Lets the user pick captured images from the capture directory, shown newest first in a grid, and
 * returns their absolute paths joined by commas. initView reads the selection mode and clears the
 * static selection list. initData scans the directory, fills the adapter and switches to the empty
 * placeholder when nothing is found. Each tap toggles a position in select and the item's selected
 * flag, and the action button maps the stored positions back to paths for the result.
 */
package com.renletix.aixuebenstu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.CaptureFileListAdapter;
import com.renletix.aixuebenstu.model.CaptureFile;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ResUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CaptureFileManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String MULTI_SELECT = "capture.file.manager.activity.multi.select";
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    public List<CaptureFile> captureFileList;
    /**
     * Static, so it is shared by every instance and outlives any one of them; it holds list
     * positions rather than files, and it is cleared each time initView runs.
     */
    public static List<Integer> select = new ArrayList<>();
    private CaptureFileListAdapter adapter;
    /**
     * Defaults to multi-select; initView overwrites it from the launch intent, which also falls
     * back to true when the extra is missing.
     */
    private boolean multiSelect = true;

    public static void ActionStart(Context context) {
        ActionStart(context, true);
    }

    public static void ActionStart(Context context, boolean multiSelect) {
        Intent intent = new Intent(context, CaptureFileManagerActivity.class);
        intent.putExtra(MULTI_SELECT, multiSelect);
        context.startActivity(intent);
    }

    public static void ActionStartForResult(Context context, int requestCode) {
        ActionStartForResult(context, true, requestCode);
    }

    /**
     * The context must be an Activity, because the cast throws ClassCastException for any other
     * Context.
     */
    public static void ActionStartForResult(Context context, boolean multiSelect, int requestCode) {
        Intent intent = new Intent(context, CaptureFileManagerActivity.class);
        intent.putExtra(MULTI_SELECT, multiSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        select.clear();
        multiSelect = getIntent().getBooleanExtra(MULTI_SELECT, true);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        captureFileList = getCaptureFiles();
        adapter = new CaptureFileListAdapter(this, captureFileList);
        gridView.setAdapter(adapter);
        // Only an empty result swaps the grid for the placeholder; nothing switches them back,
        // because the list is loaded only once.
        if (captureFileList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_capture_file_manager;
    }

    private List<CaptureFile> getCaptureFiles() {
        String path = ResUtils.getCapturePath();
        File file = new File(path);
        List<CaptureFile> captureFileList = new ArrayList<>();
        //获取当前目录的所有图片文件
        File[] fileArray = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isFile() && CommonUtils.isImg(pathname.getName());
            }
        });
        // listFiles returns null when the path is not a readable directory; the list then stays
        // empty, and the placeholder is shown.
        if (fileArray != null) {
            for (File f : fileArray) {
                CaptureFile captureFile = new CaptureFile();
                captureFile.setFile(f);
                captureFileList.add(captureFile);
            }
        }
        // Sorts newest first: the comparator returns 1 when o2 is newer, so a file modified at 200
        // comes before one modified at 100.
        Collections.sort(captureFileList, new Comparator<CaptureFile>() {
            /*
             * int compare(CaptureFile o1, CaptureFile o2) 返回一个基本类型的整型，
             * 返回负数表示：o1 小于o2，
             * 返回0 表示：o1和o2相等，
             * 返回正数表示：o1大于o2。
             */
            @Override
            public int compare(CaptureFile o1, CaptureFile o2) {
                long t1 = o1.getFile().lastModified();
                long t2 = o2.getFile().lastModified();
                if (t2 == t1) {
                    return 0;
                } else if (t2 > t1) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        return captureFileList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Despite its name, this is the CaptureFile at the tapped position; a null item is
        // ignored.
        Object adapter = parent.getAdapter().getItem(position);
        if (adapter == null) {
            return;
        }
        CaptureFile captureFile = (CaptureFile) adapter;
        // Tapping a selected item deselects it. The Integer cast makes remove drop the matching
        // value, because remove(int) would remove by index instead.
        if (select.contains(position)) {
            select.remove((Integer) position);
            captureFile.setSelected(false);
        } else {
            // In single-select mode, every stored position and every flag is cleared first, so at
            // most one item stays selected.
            if (!multiSelect) {
                select.clear();
                for (CaptureFile captureFile1 : captureFileList) {
                    captureFile1.setSelected(false);
                }
            }
            captureFile.setSelected(true);
            select.add(position);
        }
        // Redraws the grid so the changed selected flags become visible.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        StringBuffer buffer = new StringBuffer();
        for (Integer index : select) {
            if (index >= 0 && index < captureFileList.size()) {
                buffer.append(captureFileList.get(index).getFile().getAbsolutePath());
                buffer.append(",");
            }
        }
        // Removes the trailing comma: positions 0 and 2 build "a.jpg,c.jpg," and this turns it
        // into "a.jpg,c.jpg"; an empty selection gives an empty path string.
        if(buffer.length() > 0){
            buffer.deleteCharAt(buffer.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra("path", buffer.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
