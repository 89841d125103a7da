/*
 * Copies a folder tree of bundled assets into external storage on a background thread and reports
 * the outcome once, on the main thread. copyAssetsToSD resets the shared finished and error
 * fields, starts the worker and returns the singleton, so a caller can chain
 * setFileOperateCallback onto it. Both the worker and the setter may post notifyCallback. Because
 * notifyCallback clears the callback before calling it, the callback fires at most once.
 * copyAssets recurses: an asset path whose listing has entries is treated as a folder, and any
 * other path is streamed into a file.
 */
package com.renletix.aixuebenstu.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files shipped in the app's assets to external storage, e.g. the OCR training data into
 * "tessdata". The copy runs on a worker thread and the callback comes back on the main thread.
 */
public class CopyFileUtils {
    /**
     * All callers share this instance, so each copyAssetsToSD call resets the finished and error
     * fields that the next notifyCallback reads.
     */
    private static CopyFileUtils instance;

    private Context context;
    private FileOperateCallback callback;
    /**
     * The handler is bound to the main looper, so notifyCallback always runs on the main thread,
     * whichever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These fields are volatile because the worker thread writes them and the main thread reads
     * them.
     */
    private volatile boolean finished;
    private volatile String error;

    private CopyFileUtils(Context context) {
        // The singleton keeps the application context, so it never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized CopyFileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CopyFileUtils(context);
        }
        return instance;
    }

    /**
     * Copies the asset folder srcPath ("" for all assets) into sdPath under the external storage
     * root ("" for the root itself), keeping the folder layout: asset "tessdata/x" goes to
     * "<root>/tessdata/x".
     */
    public CopyFileUtils copyAssetsToSD(final String srcPath, final String sdPath) {
        finished = false;
        error = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File root = Environment.getExternalStorageDirectory();
                    File target = StringUtil.isEmpty(sdPath) ? root : new File(root, sdPath);
                    copyAssets(srcPath, target);
                } catch (IOException e) {
                    // Some IOExceptions carry no message; toString then gives at least the
                    // exception class, so onFailed never receives null.
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                // finished is set before the post, so a callback assigned from this point on is
                // delivered by the post in setFileOperateCallback.
                finished = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback();
                    }
                });
            }
        }).start();
        return this;
    }

    /**
     * The callback is called once the copy is done, also when it is set after the copy ended.
     */
    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
        if (finished) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyCallback();
                }
            });
        }
    }

    private void notifyCallback() {
        FileOperateCallback current = callback;
        if (current == null) {
            return;
        }
        // The callback is cleared before it is called, so when both the worker and the setter have
        // posted, the second run finds null and returns.
        callback = null;
        if (error == null) {
            current.onSuccess();
        } else {
            current.onFailed(error);
        }
    }

    /**
     * An asset path that lists children is a folder and is copied entry by entry; any other path
     * is a file.
     */
    private void copyAssets(String assetPath, File target) throws IOException {
        String[] children = context.getAssets().list(assetPath);
        // An empty listing means either a file or an empty folder; the code below tries to open
        // the path as a file.
        if (children != null && children.length > 0) {
            if (!target.exists() && !target.mkdirs()) {
                throw new IOException("无法创建目录: " + target.getAbsolutePath());
            }
            for (String child : children) {
                // Listing "" gives the top-level names, so a child is joined with "/" only under a
                // non-empty parent: "" plus "tessdata" gives "tessdata", then "tessdata/eng".
                String childPath = StringUtil.isEmpty(assetPath) ? child : assetPath + "/" + child;
                copyAssets(childPath, new File(target, child));
            }
            return;
        }
        // This is reached with "" only when the assets have no top-level entries; there is nothing
        // to open.
        if (StringUtil.isEmpty(assetPath)) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            try {
                in = context.getAssets().open(assetPath);
            } catch (FileNotFoundException e) {
                // An empty asset folder lists no children and cannot be opened: nothing to copy.
                return;
            }
            // An existing file of the same name at the target is overwritten.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
