/* Stand-in for the XUI library (com.xuexiang.xui): window helpers. */
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** Hides the title and the status bar. Call it before the content view is set. */
    public static void requestFullScreen(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
