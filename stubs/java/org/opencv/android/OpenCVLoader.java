/* Stand-in for OpenCV's Android loader API (org.opencv.android): no native OpenCV library is shipped, so loading always fails. */
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
    public static final String OPENCV_VERSION_3_0_0 = "3.0.0";

    /**
     * Loads the OpenCV library packaged with the app. None is packaged, so this returns false.
     */
    public static boolean initDebug() {
        return false;
    }

    /**
     * Asks the OpenCV Manager service for the library. There is no such service here, so the
     * callback is told at once that initialisation failed, and false is returned.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        if (callback != null) {
            callback.onManagerConnected(LoaderCallbackInterface.INIT_FAILED);
        }
        return false;
    }
}
