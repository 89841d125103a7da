/*
 * Stands in for the push connection: init stores the application, while connect and Push.getToken
 * only compute a result code and post it to the main thread. Because delivery is always posted,
 * callbacks run after the calling method has returned, even when it was called on the main thread.
 * init must run first, otherwise both calls report RESULT_NOT_INIT.
 */
package com.renletix.aixuebenstu.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renletix.aixuebenstu.hms.agent.common.handler.ConnectHandler;
import com.renletix.aixuebenstu.hms.agent.common.handler.ICallbackCode;
import com.renletix.aixuebenstu.hms.agent.push.handler.GetTokenHandler;

/**
 * 华为离线推送的接入代理。连接和取 token 的结果都在主线程通过回调返回。
 * 本机没有推送服务，所以连接总是返回 RESULT_NO_SERVICE，取 token 返回 RESULT_NO_TOKEN，
 * 不会有 token 交给 ThirdPushTokenMgr。
 */
public final class HMSAgent {
    private static final String TAG = "HMSAgent";

    /** 成功 */
    public static final int RESULT_SUCCESS = 0;
    /** 没有调用 init */
    public static final int RESULT_NOT_INIT = -1000;
    /** 传入的参数为空 */
    public static final int RESULT_EMPTY_PARAM = -1001;
    /** 系统中没有推送服务 */
    public static final int RESULT_NO_SERVICE = -1002;
    /** 没有拿到 token */
    public static final int RESULT_NO_TOKEN = -1003;

    private static Application sApplication;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    /**
     * 初始化，须在 Application.onCreate 中调用
     *
     * @return 是否初始化成功
     */
    public static boolean init(Application app) {
        if (app == null) {
            Log.e(TAG, "init: application is null");
            return false;
        }
        sApplication = app;
        return true;
    }

    /**
     * 连接推送服务，结果通过 handler 返回
     */
    public static void connect(Activity activity, final ConnectHandler handler) {
        final int rst;
        // Checks run in order, so a missing init is reported ahead of a null activity; with both
        // present the result is always RESULT_NO_SERVICE.
        if (sApplication == null) {
            rst = RESULT_NOT_INIT;
        } else if (activity == null) {
            rst = RESULT_EMPTY_PARAM;
        } else {
            rst = RESULT_NO_SERVICE;
        }
        Log.w(TAG, "connect: " + rst);
        // With a null handler the result is only logged and then dropped.
        if (handler != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onConnect(rst);
                }
            });
        }
    }

    /**
     * Shared by the Push calls; skips a null handler and posts the callback otherwise.
     */
    private static void postResult(final ICallbackCode handler, final int rtnCode) {
        if (handler != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(rtnCode);
                }
            });
        }
    }

    /**
     * 推送相关接口
     */
    public static final class Push {
        private Push() {
        }

        /**
         * 申请 token。token 本应通过推送服务的广播送达，这里没有推送服务，所以只返回失败结果码。
         */
        public static void getToken(GetTokenHandler handler) {
            // Without init the code is RESULT_NOT_INIT, otherwise it is always RESULT_NO_TOKEN;
            // nothing else is checked.
            int rtnCode = sApplication == null ? RESULT_NOT_INIT : RESULT_NO_TOKEN;
            Log.w(TAG, "getToken: " + rtnCode);
            postResult(handler, rtnCode);
        }
    }
}
