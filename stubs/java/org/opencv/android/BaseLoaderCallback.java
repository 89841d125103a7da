/* Stand-in for OpenCV's Android loader API (org.opencv.android): a callback that logs a failed load. */
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private static final String TAG = "OpenCVLoader";

    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    /**
     * Default handling of a status the subclass does not handle itself: it is logged.
     */
    @Override
    public void onManagerConnected(int status) {
        // Failures are only logged in this stub; OpenCV's class also shows an error dialog.
        if (status != SUCCESS) {
            Log.e(TAG, "OpenCV library not loaded, status " + status);
        }
    }
}
