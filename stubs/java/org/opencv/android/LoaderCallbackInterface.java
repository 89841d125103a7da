/* Stand-in for OpenCV's Android loader API (org.opencv.android): the status codes a loader reports. */
package org.opencv.android;

/**
 * Only SUCCESS and INIT_FAILED exist in this stub; OpenCV defines more status codes.
 */
public interface LoaderCallbackInterface {
    /** OpenCV is loaded and ready. */
    int SUCCESS = 0;
    /** OpenCV could not be loaded. */
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
