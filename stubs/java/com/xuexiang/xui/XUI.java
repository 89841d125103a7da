/* Stand-in for the XUI library (com.xuexiang.xui): its entry point, which keeps the application and the debug-log switch. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class XUI {

    private static final String TAG = "XUI";

    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
        if (sDebug) {
            Log.d(TAG, "debug log on");
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
