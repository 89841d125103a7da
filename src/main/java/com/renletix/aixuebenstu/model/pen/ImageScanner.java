/*
 * Lists every image in the device's external media store, newest-modified first, as GridItem
 * objects carrying the file path and a yyyy-MM-dd day. scanImages runs the query on a new
 * background thread, then posts the collected list to the main looper. The callback therefore
 * always runs on the UI thread. Each call starts its own thread, and calls share nothing but the
 * context.
 */
package com.renletix.aixuebenstu.model.pen;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 扫描本机相册中的图片，按修改时间从新到旧列出，日期格式 yyyy-MM-dd。
 * 扫描在后台线程进行，结果在主线程回调。
 */
public class ImageScanner {
    private Context mContext;

    public ImageScanner(Context context) {
        mContext = context;
    }

    public void scanImages(final ScanCompleteCallBack callBack) {
        // The handler is bound to the main looper here, before the thread starts, so posts from
        // the worker land on the UI thread whichever thread called scanImages.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<GridItem> gridList = new ArrayList<>();
                // The column indexes 0 and 1 read below follow this projection's order, DATA then
                // DATE_MODIFIED, so reordering it changes what is read.
                Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED},
                        null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                // A null cursor skips straight to the callback with an empty list.
                if (cursor != null) {
                    // One formatter per scan, used only on this worker thread, since
                    // SimpleDateFormat is not thread-safe; days follow the default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // DATE_MODIFIED is in seconds
                        long time = cursor.getLong(1) * 1000L;
                        // For example, a stored value of 1,700,000,000 seconds becomes
                        // 1,700,000,000,000 ms before formatting.
                        gridList.add(new GridItem(path, sdf.format(new Date(time))));
                    }
                    cursor.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.scanComplete(gridList);
                    }
                });
            }
        }).start();
    }

    /**
     * 扫描完成的回调
     */
    public interface ScanCompleteCallBack {
        void scanComplete(ArrayList<GridItem> girdList);
    }
}
