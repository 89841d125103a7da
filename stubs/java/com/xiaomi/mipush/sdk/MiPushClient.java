/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): registration only. There is no push
 * server on this host, so a registration ends with no token and nothing is delivered. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class MiPushClient {
    private static final String TAG = "MiPushClient";

    private MiPushClient() {
    }

    /**
     * Asks for a push registration. Without an app id and key, or without a push server (always
     * the case here), no token is issued.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w(TAG, "registerPush: no app id or key, not registered");
            return;
        }
        Log.w(TAG, "registerPush: no push service reachable, no token");
    }
}
