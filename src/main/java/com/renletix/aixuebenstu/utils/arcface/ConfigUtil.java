/*
 * Reads the face-detection orientation priority from the "ArcFaceConfig" preferences, falling back
 * to all orientations when there is no context, no stored value or an unknown name.
 */
package com.renletix.aixuebenstu.utils.arcface;

import android.content.Context;
import android.content.SharedPreferences;

import com.arcsoft.face.enums.DetectFaceOrientPriority;

/**
 * 人脸检测的配置，保存在 SharedPreferences 中
 */
public class ConfigUtil {
    private static final String APP_NAME = "ArcFaceConfig";
    private static final String TRACKED_FACE_ORIENT = "trackedFaceOrient";

    /**
     * 人脸检测的角度优先级，未设置时为全角度
     */
    public static DetectFaceOrientPriority getFtOrient(Context context) {
        if (context == null) {
            return DetectFaceOrientPriority.ASF_OP_ALL_OUT;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // The enum is stored by its name(), so a stored name that matches no constant falls back
        // to the default.
        String name = sharedPreferences.getString(TRACKED_FACE_ORIENT, DetectFaceOrientPriority.ASF_OP_ALL_OUT.name());
        try {
            // valueOf throws IllegalArgumentException for a name that no constant has.
            return DetectFaceOrientPriority.valueOf(name);
        } catch (IllegalArgumentException e) {
            return DetectFaceOrientPriority.ASF_OP_ALL_OUT;
        }
    }
}
