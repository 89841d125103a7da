/*
 * A process-wide singleton that guards two strings with its own lock: the latest vendor token and
 * the token last handed to the chat SDK. Holder creates the instance on the first call to
 * getInstance. setPushTokenToTIM submits a token only if it differs from the one last submitted.
 * It marks the token as submitted before the asynchronous call returns, so a second call in the
 * meantime does not send it again.
 */
package com.renletix.aixuebenstu.timchat.thirdpush;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;

/**
 * 保存厂商离线推送（华为、小米、vivo）返回的 token，并在需要时交给即时通信 SDK。
 * 厂商通道拿到 token 后先调用 setThirdPushToken，再调用 setPushTokenToTIM。
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";

    private String mThirdPushToken;
    /**
     * 最近一次交给即时通信 SDK 的 token，同一个 token 不重复提交；提交失败则清空，下次再交
     */
    private String mReportedToken;

    private ThirdPushTokenMgr() {
    }

    private static class Holder {
        private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    /**
     * 把已保存的 token 交给即时通信 SDK；还没有 token 时什么也不做
     */
    public synchronized void setPushTokenToTIM() {
        if (TextUtils.isEmpty(mThirdPushToken)) {
            Log.i(TAG, "setPushTokenToTIM: no third push token yet");
            return;
        }
        if (mThirdPushToken.equals(mReportedToken)) {
            return;
        }
        mReportedToken = mThirdPushToken;
        final String token = mThirdPushToken;
        // 本应用没有配置厂商证书 ID，业务 ID 为 0
        TIMManager.getInstance().setOfflinePushToken(new TIMOfflinePushToken(0, mThirdPushToken), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.w(TAG, "setPushTokenToTIM: " + code + " " + desc);
                // The callback runs outside the method's lock, so it takes the lock again before
                // it touches mReportedToken.
                synchronized (ThirdPushTokenMgr.this) {
                    // The mark is cleared only if it still holds the failed token. For example, if
                    // A fails after B has been submitted, B stays marked and is not sent again.
                    if (token.equals(mReportedToken)) {
                        mReportedToken = null;
                    }
                }
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "setPushTokenToTIM: token handed over");
            }
        });
    }
}
