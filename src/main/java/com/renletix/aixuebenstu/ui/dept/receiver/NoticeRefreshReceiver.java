/*
 * Carries a parameterless notice-refresh signal between components. sendBroadcast sends an intent
 * carrying the action. register wraps a listener in a new receiver, registers it for that action
 * and returns it. onReceive then calls the listener when the action matches. Callers keep the
 * returned receiver and later pass it to unregister.
 */
package com.renletix.aixuebenstu.ui.dept.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class NoticeRefreshReceiver extends BroadcastReceiver {
    /**
     * The same string is used by sendBroadcast, by the filter in register and by the check in
     * onReceive.
     */
    static String ACTION_NOTICE_REFRESH = "action_notice_refresh";
    private OnRefreshListener listener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public NoticeRefreshReceiver(OnRefreshListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_NOTICE_REFRESH)) {
            listener.onRefresh();
        }
    }

    /**
     * The intent names no target, so any receiver registered for this action gets it.
     */
    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_NOTICE_REFRESH);
        context.sendBroadcast(intent);
    }

    public static NoticeRefreshReceiver register(Context context, OnRefreshListener listener) {
        NoticeRefreshReceiver receiver = new NoticeRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTICE_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * A null receiver is skipped, so a caller can unregister even when register was never called.
     * Unregistering the same receiver twice throws from the platform.
     */
    public static void unregister(Context context, NoticeRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
