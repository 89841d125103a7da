/*
 * Saves a bitmap to a path as a full-quality JPEG, then registers that path with the media store
 * so gallery apps list it. The file is written and the stream closed before the gallery entry is
 * attempted. A failure of the gallery entry does not change the result.
 */
package com.renletix.aixuebenstu.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving pictures the student keeps (QR code, certificates, chat images).
 */
public class FileUtils {

    /**
     * Writes the bitmap as a JPEG to the path and adds it to the system gallery. Returns false
     * when the file cannot be written. It does disk work, so call it off the main thread.
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || StringUtil.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent folders are made first, so the stream can open a path such as
        // .../photo/a.jpg while photo does not yet exist. A folder that cannot be made shows up
        // below as the stream's IOException, which returns false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. A false from compress also returns false,
            // after the finally block has closed the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is counted in seconds, hence the division of the millisecond clock.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            // The file is saved even when the gallery does not take the entry.
        }
        return true;
    }
}
