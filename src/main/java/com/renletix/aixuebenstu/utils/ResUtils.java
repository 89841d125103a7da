/*
 * Builds paths of named folders below CommonUtils.getStorePath and creates each folder on demand,
 * so callers can write a file into the returned path at once.
 */
package com.renletix.aixuebenstu.utils;

import java.io.File;

/**
 * Working folders inside the app's storage folder: "buffer" for camera shots, "photo" for note
 * pages, "video" for recordings, "sound" for voice notes, and the screen-capture folder.
 */
public class ResUtils {

    /**
     * The folder of that name, created when missing, with a trailing "/": getSavePath("sound")
     * gives ".../sound/".
     */
    public static String getSavePath(String name) {
        isDirectory(name);
        return CommonUtils.getStorePath() + name + "/";
    }

    /**
     * Makes sure the named folder exists; false when it cannot be created.
     */
    public static boolean isDirectory(String name) {
        File dir = new File(CommonUtils.getStorePath() + name);
        // An existing folder returns true here, because mkdirs returns false when the folder
        // already exists.
        if (dir.isDirectory()) {
            return true;
        }
        return dir.mkdirs();
    }

    public static String getCapturePath() {
        return getSavePath("capture");
    }
}
