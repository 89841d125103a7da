/* Stand-in for the ArcSoft face SDK (com.arcsoft.face): a licensed face engine. No engine and no
 * licence are on this host: activation always refuses, so init, detection and processing fail
 * with "not activated" and find no face. No key is checked or accepted. */
package com.arcsoft.face;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;

import java.util.List;

public class FaceEngine {
    private static final String TAG = "FaceEngine";

    /**
     * Engine version. No engine is present, so the info stays empty.
     */
    public static int getVersion(VersionInfo versionInfo) {
        // Always returns this code and leaves versionInfo unfilled, while ArcFace fills it and
        // returns MOK.
        return ErrorInfo.MERR_ASF_ENGINE_UNAVAILABLE;
    }

    /**
     * @return the ABI this process runs with
     */
    public static String getRuntimeABI() {
        return Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * Online activation. There is no licence server and no licence: always refused.
     */
    public static int activeOnline(Context context, String appId, String sdkKey) {
        Log.w(TAG, "activeOnline: no licence available, activation refused");
        // Refuses whatever appId and sdkKey are passed, while ArcFace activates online with a
        // valid pair.
        return ErrorInfo.MERR_ASF_ACTIVATION_REFUSED;
    }

    /**
     * Details of the licence file written by a successful activation; there is none.
     */
    public static int getActiveFileInfo(Context context, ActiveFileInfo activeFileInfo) {
        return ErrorInfo.MERR_ASF_ACTIVE_FILE_NOT_FOUND;
    }

    public int init(Context context, DetectMode detectMode, DetectFaceOrientPriority orientPriority,
                    int scale, int maxFaceNum, int combinedMask) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int unInit() {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    /**
     * Leaves faceInfoList empty: the engine is not activated.
     */
    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int process(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList, int combinedMask) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }
}
