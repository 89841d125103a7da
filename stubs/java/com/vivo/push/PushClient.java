/* Stand-in for the vivo push SDK (com.vivo.push): registration only. There is no push service on
 * this host, so turning push on reports "not supported" and no registration id is issued. */
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PushClient {
    private static final String TAG = "PushClient";
    /** 请求成功 */
    public static final int STATE_OK = 0;
    /** 系统不支持推送服务 */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mInitialized;

    private PushClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    public void initialize() {
        mInitialized = true;
        Log.i(TAG, "initialize: " + mContext.getPackageName());
    }

    /**
     * Reports the result on the main thread. With no push service the state is
     * {@link #STATE_NOT_SUPPORTED} and no registration id is set.
     */
    public void turnOnPush(final IPushActionListener listener) {
        Log.w(TAG, "turnOnPush: " + (mInitialized ? "no push service on this system" : "not initialized"));
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(STATE_NOT_SUPPORTED);
                }
            });
        }
    }

    /**
     * @return the registration id; null, because no push service issues one here
     */
    public String getRegId() {
        return null;
    }
}
