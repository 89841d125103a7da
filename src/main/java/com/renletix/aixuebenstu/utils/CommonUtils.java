/*
 * Static helpers whose only state is a main-thread Handler and the last toast. Toast methods that
 * take no Context go through runOnMainThread and the application instance, so they work from any
 * thread. File-type checks compare a lowercased extension with fixed lists. Date ranges build on
 * startOfDay and endOfDay with Calendar in the default time zone. Storage paths are folders under
 * getStoreDir, created on demand. The delete methods share the recursive deleteFile and spare the
 * offline folder, except deleteOfflineFile.
 */
package com.renletix.aixuebenstu.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Toast;

import com.renletix.aixuebenstu.application.ProjectApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Helpers shared by the screens: toasts, file-type checks by extension, date ranges, the app's
 * storage folders and a few bitmap operations.
 */
public class CommonUtils {
    /**
     * Extensions are matched after lowercasing, so each entry must be lowercase.
     */
    private static final String[] IMG_EXTS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] VIDEO_EXTS = {"mp4", "3gp", "avi", "mov", "wmv", "mkv", "flv", "rmvb", "rm", "m4v", "mpg", "mpeg", "ts"};
    private static final String[] AUDIO_EXTS = {"mp3", "wav", "amr", "aac", "m4a", "ogg", "wma", "flac", "mid"};
    private static final String[] WORD_EXTS = {"doc", "docx"};
    private static final String[] EXCEL_EXTS = {"xls", "xlsx"};
    private static final String[] PPT_EXTS = {"ppt", "pptx"};
    private static final String[] ZIP_EXTS = {"zip", "rar", "7z"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK − 1, so Sunday, which is 1, comes first.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Files of the store folder untouched for this long are removed by deleteOldStoreFile.
     */
    private static final long OLD_FILE_AGE = 7L * 24 * 60 * 60 * 1000;
    /**
     * Used both by getOfflinePath and when skipping the folder during clearing, so renaming it
     * here keeps both in step.
     */
    private static final String OFFLINE_DIR = "offline";

    /**
     * Bound to the main looper, so runnables posted from worker threads run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside runnables given to runOnMainThread, so only on the main thread.
     */
    private static Toast lastToast;

    // -------------------------------------------------------------------------------- 提示

    /**
     * Shows a short toast on the application context. It may be called from any thread; off the
     * main thread the toast is posted to it.
     */
    public static void showToast(final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so no Activity is needed.
                Toast.makeText(ProjectApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        // The string is resolved on the calling thread; only the display moves to the main thread.
        showToast(ProjectApp.getInstance().getString(resId));
    }

    /**
     * Replaces the toast this method showed before, so only the latest message stays on screen.
     */
    public static void showToastLast(final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast keeps quick messages from queueing up behind each
                // other.
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = Toast.makeText(ProjectApp.getInstance(), msg, Toast.LENGTH_SHORT);
                lastToast.show();
            }
        });
    }

    /**
     * Tells the student how many points an action earned, e.g. "积分 +5".
     */
    public static void showPointToast(Context context, int point) {
        // Unlike showToast, this is not moved to the main thread, so callers must be on a thread
        // with a Looper. The toast is centred on screen.
        Toast toast = Toast.makeText(context, "积分 +" + point, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the stars (1 to 3) earned for watching a video, e.g. 2 gives "★★☆".
     */
    public static void showStarToast(Context context, int star) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // A star above 3 still shows three filled stars, and 0 or less shows ☆☆☆.
            stars.append(i < star ? "★" : "☆");
        }
        Toast toast = Toast.makeText(context, "获得 " + stars, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; elsewhere it runs
        // later, after this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // -------------------------------------------------------------------------------- 文件类型

    private static boolean hasExt(String fileName, String[] exts) {
        // The extension is lowercased, so an upper-case extension still matches. An empty
        // extension never matches.
        String ext = StringUtil.getExtensionName(fileName).toLowerCase();
        if (ext.length() == 0) {
            return false;
        }
        for (String e : exts) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImg(String fileName) {
        return hasExt(fileName, IMG_EXTS);
    }

    public static boolean isVedio(String fileName) {
        return hasExt(fileName, VIDEO_EXTS);
    }

    public static boolean isAudio(String fileName) {
        return hasExt(fileName, AUDIO_EXTS);
    }

    public static boolean isPdf(String fileName) {
        return "pdf".equalsIgnoreCase(StringUtil.getExtensionName(fileName));
    }

    public static boolean isWord(String fileName) {
        return hasExt(fileName, WORD_EXTS);
    }

    public static boolean isExcel(String fileName) {
        return hasExt(fileName, EXCEL_EXTS);
    }

    public static boolean isPPT(String fileName) {
        return hasExt(fileName, PPT_EXTS);
    }

    public static boolean isZip(String fileName) {
        return hasExt(fileName, ZIP_EXTS);
    }

    /**
     * The image entries of a comma-separated file list, in order. Null or "" gives an empty list.
     */
    public static ArrayList<String> getImageList(String files) {
        ArrayList<String> list = new ArrayList<>();
        if (StringUtil.isEmpty(files)) {
            return list;
        }
        // Entries are not trimmed, and non-image entries are dropped.
        for (String file : files.split(",")) {
            if (isImg(file)) {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * File size for display: 512 gives "512B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String getDataSize(long size) {
        // Boundaries: 1023 gives "1023B" and 1024 gives "1.00KB". String.format follows the
        // default locale, so the decimal mark can be a comma.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format("%.2fMB", size / (1024f * 1024));
        }
        return String.format("%.2fGB", size / (1024f * 1024 * 1024));
    }

    // -------------------------------------------------------------------------------- 日期

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls over months and years, e.g. the last day of a month plus 1 is the first
        // of the next. Negative days go back.
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static Date getLastDay(Date date) {
        // Keeps the time of day, like getNextDay.
        return addDay(date, -1);
    }

    public static Date getNextDay(Date date) {
        return addDay(date, 1);
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getToday() {
        return StringUtil.dateToString(new Date(), "yyyy-MM-dd");
    }

    /**
     * Yesterday as yyyy-MM-dd.
     */
    public static String getYestoday() {
        return StringUtil.dateToString(addDay(new Date(), -1), "yyyy-MM-dd");
    }

    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Time fields are zeroed, so the result is midnight in the default time zone. The Calendar
        // is returned so callers can move the date further.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Date endOfDay(Calendar calendar) {
        // Changes the given Calendar in place and keeps its date.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static Date getWeekStart() {
        return getWeekStart(new Date());
    }

    /**
     * Weeks run Monday to Sunday: the Monday of the date's week at 00:00.
     */
    public static Date getWeekStart(Date date) {
        Calendar calendar = startOfDay(date);
        // Sunday (1) gives 6, Monday (2) gives 0 and Saturday (7) gives 5. Sunday therefore
        // belongs to the week of the Monday before it, whatever first day the locale's Calendar
        // uses.
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -daysFromMonday);
        return calendar.getTime();
    }

    public static Date getWeekEnd() {
        return getWeekEnd(new Date());
    }

    /**
     * The Sunday of the date's week at 23:59:59.
     */
    public static Date getWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(date));
        // Monday plus 6 days is that week's Sunday.
        calendar.add(Calendar.DATE, 6);
        return endOfDay(calendar);
    }

    public static Date getMonthStart() {
        return getMonthStart(new Date());
    }

    public static Date getMonthStart(Date date) {
        Calendar calendar = startOfDay(date);
        // Start of day first, then day 1, so the result is the first of the month at 00:00.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getMonthEnd() {
        return getMonthEnd(new Date());
    }

    public static Date getMonthEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum gives the month's real length, e.g. 29 for a leap-year February and 30
        // for April.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endOfDay(calendar);
    }

    public static Date getYearStart() {
        // new Date().getYear() is already the year minus 1900, as getYearStart(int) expects.
        return getYearStart(new Date().getYear());
    }

    /**
     * The year counts from 1900 as Date.getYear() does, so 124 is 2024: Jan 1 at 00:00.
     */
    public static Date getYearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so the time is midnight instead of the current time of day.
        calendar.clear();
        calendar.set(year + 1900, Calendar.JANUARY, 1);
        return calendar.getTime();
    }

    /**
     * Same year offset as getYearStart: Dec 31 at 23:59:59.
     */
    public static Date getYearEnd(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year + 1900, Calendar.DECEMBER, 31);
        // endOfDay moves the time to the last millisecond of the day.
        return endOfDay(calendar);
    }

    // -------------------------------------------------------------------------------- 界面

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 5 dp at density
        // 1.5 is 7.5 + 0.5 = 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Removes the interfaces the system WebView adds by itself, which pages could otherwise
     * reach through addJavascriptInterface.
     */
    public static void dealJavascriptLeak(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for all running services. The name must be the full class name,
        // and className must not be null because equals is called on it.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file behind a media content URI, or "" when it has none. A file URI gives its path.
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
        if (uri == null) {
            return "";
        }
        // File URIs need no query; other URIs are looked up through their DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = "";
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (data != null) {
                    path = data;
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing DATA column from getColumnIndexOrThrow, yields "".
            // The cursor is closed either way.
            path = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    // -------------------------------------------------------------------------------- 图片

    /**
     * Scales the bitmap to the given width, keeping its proportions.
     */
    public static Bitmap zoomImage(Bitmap bitmap, int newWidth) {
        if (bitmap == null || bitmap.getWidth() == 0 || newWidth <= 0) {
            return bitmap;
        }
        // The height uses the same factor: 800x600 scaled to width 400 uses 0.5 and gives 400x300.
        // Invalid input returns the bitmap itself.
        float scale = (float) newWidth / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns a new bitmap turned clockwise by the degrees, or null when the bitmap is null.
     */
    public static Bitmap rotateImage(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on. A 90-degree turn swaps the sides, so 800x600 becomes 600x800.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // -------------------------------------------------------------------------------- 存储

    private static File getStoreDir(Context context) {
        // The application context is used when there is one, so every caller context resolves the
        // same folder.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // External app storage is preferred. When it is unavailable (null), the internal files
        // folder is used, so the root depends on whether external storage is available.
        File dir = appContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = appContext.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String getSubDir(String name) {
        // The folder is created on any call where it is missing, and the returned path has no
        // trailing separator.
        File dir = new File(getStoreDir(ProjectApp.getInstance()), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The app's storage folder, ending with "/".
     */
    public static String getStorePath() {
        return getStoreDir(ProjectApp.getInstance()).getAbsolutePath() + "/";
    }

    /**
     * Downloaded files, opened from here; without a trailing "/".
     */
    public static String getDownloadPath() {
        return getSubDir("download");
    }

    /**
     * Files saved for offline use, named by DownloadUtil.getFileName.
     */
    public static String getOfflinePath() {
        return getSubDir(OFFLINE_DIR);
    }

    public static String getImagePath() {
        return getSubDir("image");
    }

    public static String getVideoPath() {
        return getSubDir("video");
    }

    public static String getTIMLogPath() {
        return getSubDir("timlog");
    }

    /**
     * Free bytes on the volume that holds the storage folder.
     */
    public static long getSDFreeSize() {
        // StatFs runs on the storage folder, so this reports the volume that getStoreDir chose.
        StatFs statFs = new StatFs(getStorePath());
        return statFs.getAvailableBytes();
    }

    /**
     * Clears the cache: everything in the storage folder except the offline files.
     */
    public static void deleteStoreFile(Context context) {
        File[] files = getStoreDir(context).listFiles();
        // listFiles is null when the folder cannot be listed, and then nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only a top-level entry named offline is spared. before = 0 deletes everything else
            // regardless of age.
            if (!OFFLINE_DIR.equals(file.getName())) {
                deleteFile(file, 0);
            }
        }
    }

    /**
     * Removes the files kept for offline use; the offline table is cleared by the caller.
     */
    public static void deleteOfflineFile(Context context) {
        File dir = new File(getStoreDir(context), OFFLINE_DIR);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only the children are passed, so the offline folder itself stays.
            deleteFile(file, 0);
        }
    }

    /**
     * Removes cached files not changed for seven days; offline files are kept.
     */
    public static void deleteOldStoreFile(Context context) {
        // Now minus 604,800,000 ms, which is seven days.
        long before = System.currentTimeMillis() - OLD_FILE_AGE;
        File[] files = getStoreDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!OFFLINE_DIR.equals(file.getName())) {
                deleteFile(file, before);
            }
        }
    }

    /**
     * Removes the downloaded documents (Word, Excel, PowerPoint, PDF); they are fetched again when
     * opened.
     */
    public static void deleteDocumentFiles(Context context) {
        // Reads the folder without creating it. Only direct files are checked, not subfolders.
        File[] files = new File(getStoreDir(context), "download").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && (isWord(name) || isExcel(name) || isPPT(name) || isPdf(name))) {
                file.delete();
            }
        }
    }

    /**
     * Deletes the file, or the folder's content and then the folder once empty. With before above
     * 0, only files last changed earlier than that time are deleted.
     */
    private static void deleteFile(File file, long before) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child, before);
                }
            }
            String[] left = file.list();
            // A folder is removed only if it is empty after its children were processed, so a
            // folder that still holds a recent file survives deleteOldStoreFile.
            if (left == null || left.length == 0) {
                file.delete();
            }
        } else if (before <= 0 || file.lastModified() < before) {
            file.delete();
        }
    }
}
