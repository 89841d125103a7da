/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.utils): file helpers: the chat folders, file kinds by
   extension, uris, saving a bitmap, telling the media store of a new file. */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FileUtil {

    /**
     * Creates the chat folders.
     */
    public static void initPath() {
        String[] dirs = {TUIKitConstants.RECORD_DOWNLOAD_DIR, TUIKitConstants.VIDEO_DOWNLOAD_DIR,
                TUIKitConstants.IMAGE_DOWNLOAD_DIR, TUIKitConstants.FILE_DOWNLOAD_DIR, TUIKitConstants.MEDIA_DIR};
        for (String dir : dirs) {
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }

    /**
     * The text after the last dot of the name (without the dot), or an empty string when there is none.
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        int slash = filename.lastIndexOf('/');
        if (dot < 0 || dot < slash || dot == filename.length() - 1) {
            return "";
        }
        return filename.substring(dot + 1);
    }

    public static boolean isImg(String name) {
        return hasExtension(name, "jpg", "jpeg", "png", "gif", "bmp", "webp");
    }

    public static boolean isVideo(String name) {
        return hasExtension(name, "mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "m4v", "mpg", "mpeg");
    }

    public static boolean isPdf(String name) {
        return hasExtension(name, "pdf");
    }

    public static boolean isWord(String name) {
        return hasExtension(name, "doc", "docx");
    }

    public static boolean isExcel(String name) {
        return hasExtension(name, "xls", "xlsx");
    }

    public static boolean isPPT(String name) {
        return hasExtension(name, "ppt", "pptx");
    }

    public static Uri getUriFromPath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file:") || path.startsWith("content:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Saves the bitmap as a JPEG named dir_time.jpg in the media folder and answers its path, or an empty
     * string when it can't be written.
     */
    public static String saveBitmap(String dir, Bitmap b) {
        File folder = new File(TUIKitConstants.MEDIA_DIR);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, dir + "_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    public static void refreshMediaStore(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    private static boolean hasExtension(String name, String... extensions) {
        String ext = getExtensionName(name).toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
