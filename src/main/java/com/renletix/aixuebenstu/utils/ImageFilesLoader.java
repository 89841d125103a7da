/*
 * Loads the list of gallery pictures on a new thread for each start call and announces the end
 * with a broadcast limited to this app's package. The worker swaps its result into the shared
 * images list under a lock, and getImages hands out copies under the same lock, so a reader never
 * sees a half-filled list. Callers register for the action, call start, and read getImages when
 * the broadcast arrives; a later start replaces the earlier result.
 */
package com.renletix.aixuebenstu.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.renletix.aixuebenstu.model.ImageFileInfo;
import com.renletix.aixuebenstu.ui.user.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's pictures from the media store on a worker thread, newest first, and then
 * sends the AlbumActivity.ACTION broadcast; getImages gives what was found.
 */
public class ImageFilesLoader {
    private Context context;
    private final List<ImageFileInfo> images = new ArrayList<>();

    public ImageFilesLoader(Context context) {
        // The application context is kept, so the worker thread holds no activity.
        this.context = context.getApplicationContext();
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs outside the lock, so readers are not blocked while the media
                // store is scanned.
                List<ImageFileInfo> result = query();
                synchronized (images) {
                    images.clear();
                    images.addAll(result);
                }
                Intent intent = new Intent(AlbumActivity.ACTION);
                // Setting the package keeps the broadcast inside this app.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        }).start();
    }

    /**
     * A copy of the pictures found; empty before the broadcast.
     */
    public List<ImageFileInfo> getImages() {
        synchronized (images) {
            return new ArrayList<>(images);
        }
    }

    /**
     * Each entry holds the picture's content URI as both original and thumbnail address, and its
     * orientation in degrees.
     */
    private List<ImageFileInfo> query() {
        List<ImageFileInfo> list = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return list;
            }
            int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int orientationIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idIndex));
                ImageFileInfo info = new ImageFileInfo();
                info.setNormalUri(uri.toString());
                info.setThumbNailUri(uri.toString());
                // The rotation in degrees stored by the media store, such as 0 or 90.
                info.setOrientation(cursor.getInt(orientationIndex));
                list.add(info);
            }
        } catch (Exception e) {
            // No access to the media store: the album stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
