/*
 * Turns server addresses into local files and opens them with a viewer chosen by file type. The
 * download entry points all funnel into downloadFile. It streams through AppHttpClient into a
 * uniquely named temporary file, renames that over the target and then calls the caller's
 * listener. A failure only logs and shows a toast. openLocalFile sends pictures, video and audio
 * to the app's activities through startViewer, with the path under ConstantsUtil.BUNDLE. Every
 * other file goes to openWithOtherApp, which gives an outside app read access through a
 * FileProvider uri.
 */
package com.renletix.aixuebenstu.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.ImageViewActivity;
import com.renletix.aixuebenstu.ui.MusicPlayerActivity;
import com.renletix.aixuebenstu.ui.PlayVideoActivity;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * Fetches server files through the app's http client (with the session cookie) and opens them.
 * A file is stored in the download folder (or the offline folder) under the last part of its
 * address, so "a/b/paper.pdf" and "http://host/a/b/paper.pdf" both become "paper.pdf".
 * Pictures open in ImageViewActivity, video and audio in the app's players, other files in
 * whatever app the system offers for their type.
 */
public class DownloadUtil {
    private static final String TAG = "DownloadUtil";

    public interface OnDownloadSuccess {
        void onSuccess();
    }

    public interface OnLoadImageSuccess {
        /**
         * @param path the local file of the picture
         */
        void onSuccess(String path);
    }

    /**
     * The last part of the address without query: ".../upload/a.pdf?v=2" gives "a.pdf".
     */
    public static String getFileName(String url) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        String name = url;
        // The query is cut off before the fragment is. A name with no slash comes back whole,
        // since lastIndexOf gives -1 and the substring starts at 0. "a/b/" gives "".
        int end = name.indexOf('?');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        end = name.indexOf('#');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * Where the offline copy of a server file lives.
     */
    public static String getOfflineFile(String path) {
        // Only the file name is kept, so two addresses that end in the same name share one offline
        // file.
        return CommonUtils.getOfflinePath() + "/" + getFileName(path);
    }

    public static boolean isOfflineFileExist(String fileName) {
        // isFile is false for a folder, so a folder with that name counts as missing.
        return !StringUtil.isEmpty(fileName) && new File(CommonUtils.getOfflinePath(), fileName).isFile();
    }

    /**
     * Whether the download folder holds a file of that name.
     */
    public static boolean isFileExist(String fileName) {
        return !StringUtil.isEmpty(fileName) && new File(CommonUtils.getDownloadPath(), fileName).isFile();
    }

    /**
     * Opens a file of the download folder by name.
     */
    public static void openFile(Context context, String fileName) {
        openLocalFile(context, CommonUtils.getDownloadPath() + "/" + fileName);
    }

    /**
     * Opens a file the user picked in the file browser.
     */
    public static void openBrowserFile(Context context, String path) {
        openLocalFile(context, path);
    }

    public static void openLocalFile(Context context, String path) {
        // An empty path is ignored without a message, while a path with no file behind it shows a
        // toast.
        if (StringUtil.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            CommonUtils.showToast("文件不存在");
            return;
        }
        // The checks run in the order picture, video, audio, so a path that more than one check
        // accepts goes to the first viewer that matches.
        if (CommonUtils.isImg(path)) {
            startViewer(context, ImageViewActivity.class, path);
        } else if (CommonUtils.isVedio(path)) {
            startViewer(context, PlayVideoActivity.class, path);
        } else if (CommonUtils.isAudio(path)) {
            startViewer(context, MusicPlayerActivity.class, path);
        } else {
            openWithOtherApp(context, file);
        }
    }

    public static void downloadOrOpen(Context context, String url) {
        downloadOrOpen(context, url, true);
    }

    /**
     * Video and audio are played straight from the address. Any other file is opened from the
     * download folder, after downloading it when it is not there yet.
     *
     * @param showProgress whether a progress dialog shows while downloading
     */
    public static void downloadOrOpen(final Context context, String url, boolean showProgress) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Video and audio are checked before the download folder, so a copy of such a file already
        // stored there is not used.
        if (CommonUtils.isVedio(url)) {
            startViewer(context, PlayVideoActivity.class, url);
            return;
        }
        if (CommonUtils.isAudio(url)) {
            startViewer(context, MusicPlayerActivity.class, url);
            return;
        }
        // The local name comes from getFileName, as in download and loadImage, so a file fetched
        // by those methods opens here without a new request.
        final String localPath = CommonUtils.getDownloadPath() + "/" + getFileName(url);
        if (new File(localPath).isFile()) {
            openLocalFile(context, localPath);
            return;
        }
        downloadFile(context, url, localPath, showProgress, new OnDownloadSuccess() {
            @Override
            public void onSuccess() {
                openLocalFile(context, localPath);
            }
        });
    }

    /**
     * Downloads the address into the download folder, replacing an older copy, then calls the
     * listener. On failure a message is shown and the listener is not called.
     */
    public static void download(Context context, String url, OnDownloadSuccess listener) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        downloadFile(context, url, CommonUtils.getDownloadPath() + "/" + getFileName(url), true, listener);
    }

    /**
     * Downloads the original of a chat picture to the given path.
     */
    public static void downloadTimImage(Context context, String url, String savePath, OnDownloadSuccess listener) {
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(savePath)) {
            return;
        }
        downloadFile(context, url, savePath, true, listener);
    }

    /**
     * Hands over the local copy of a picture, downloading it first when there is none yet.
     */
    public static void loadImage(Context context, String url, final OnLoadImageSuccess listener) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        final String localPath = CommonUtils.getDownloadPath() + "/" + getFileName(url);
        if (new File(localPath).isFile()) {
            // With a local copy, the listener runs before loadImage returns; otherwise it runs
            // later, from the response handler after the download. Callers must handle both cases.
            listener.onSuccess(localPath);
            return;
        }
        // Pictures load without a progress dialog.
        downloadFile(context, url, localPath, false, new OnDownloadSuccess() {
            @Override
            public void onSuccess() {
                listener.onSuccess(localPath);
            }
        });
    }

    /**
     * Writes into a temporary file next to the target and renames it once complete, so an
     * interrupted download never leaves a broken file under the real name.
     */
    private static void downloadFile(Context context, String url, final String savePath, boolean showProgress,
                                     final OnDownloadSuccess listener) {
        final File target = new File(savePath);
        File dir = target.getParentFile();
        // Missing parent folders are created so the temporary file can be written next to the
        // target.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // nanoTime gives the temporary file a different name for each call, such as
        // "paper.pdf.123456789.tmp", so two downloads of the same target do not write into one
        // file.
        final File tmpFile = new File(savePath + "." + System.nanoTime() + ".tmp");
        // The dialog is null when showProgress is false or createDialog finds no live activity;
        // every later use checks for null.
        final ProgressDialog dialog = showProgress ? createDialog(context) : null;
        Log.d(TAG, "download " + url + " -> " + savePath);
        AppHttpClient.getHttpClient(context.getApplicationContext()).download(url, new FileAsyncHttpResponseHandler(tmpFile) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // The bar switches to a percentage only when the total size is known: 2500 of
                // 10000 bytes gives 2500 * 100 / 10000 = 25. The product is computed as a long
                // before the int cast.
                if (dialog != null && totalSize > 0) {
                    dialog.setIndeterminate(false);
                    dialog.setProgress((int) (bytesWritten * 100 / totalSize));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                dismiss(dialog);
                // The old copy is deleted first, because File.renameTo is not guaranteed to
                // replace an existing file.
                if (target.exists()) {
                    target.delete();
                }
                // When the rename fails, the temporary file is removed and the listener is not
                // called.
                if (!file.renameTo(target)) {
                    file.delete();
                    CommonUtils.showToast("文件保存失败");
                    return;
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                dismiss(dialog);
                // The partly written temporary file is removed, so failed downloads leave nothing
                // behind under any name.
                if (file != null) {
                    file.delete();
                }
                Log.e(TAG, "download failed: " + statusCode + " " + throwable);
                CommonUtils.showToast("文件下载失败");
            }
        });
    }

    /**
     * A progress dialog only when the context is an activity still on screen.
     */
    private static ProgressDialog createDialog(Context context) {
        // A dialog needs an activity window. An application context or a finishing activity gets
        // none, and the download then runs with no progress shown.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("文件下载中……");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(true);
        dialog.setMax(100);
        // The user cannot close the dialog; only dismiss, called after success or failure, removes
        // it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity window is already gone.
            }
        }
    }

    /**
     * The viewers read the path from ConstantsUtil.BUNDLE; outside an activity they start in a
     * new task.
     */
    private static void startViewer(Context context, Class<?> viewer, String path) {
        Intent intent = new Intent(context, viewer);
        intent.putExtra(ConstantsUtil.BUNDLE, path);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shares the file through the app's FileProvider (authority: package name + ".fileProvider")
     * with an app that views its type.
     */
    private static void openWithOtherApp(Context context, File file) {
        // MimeTypeMap is looked up with the lower-cased extension, so "Report.PDF" is matched as
        // "pdf".
        String ext = StringUtil.getExtensionName(file.getName()).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        try {
            // The authority must match the provider declared for the app. getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, and the
            // second catch handles that.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            // Without this flag, the receiving app cannot read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast("没有可以打开该文件的应用");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "openWithOtherApp: " + e.getMessage());
            CommonUtils.showToast("无法打开该文件");
        }
    }
}
