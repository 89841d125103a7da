/*
 * Connects a sender and listeners for an online-form refresh signal: sendBroadcast emits an intent
 * carrying the shared action, and register wraps an OnRefreshListener in a receiver filtered on
 * that action, whose onReceive calls back. The receiver returned by register must be kept and
 * handed to unregister.
 */
package com.renletix.aixuebenstu.ui.oa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class OnlineFormRefreshReceiver extends BroadcastReceiver {
    static String ACTION_ONLINE_FORM_REFRESH = "action_online_form_refresh";
    private OnRefreshListener listener;

    public OnlineFormRefreshReceiver(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the shared action triggers the listener; any other action delivered here is
        // ignored.
        if (intent.getAction().equals(ACTION_ONLINE_FORM_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ONLINE_FORM_REFRESH);
        context.sendBroadcast(intent);
    }

    public static OnlineFormRefreshReceiver register(Context context, OnRefreshListener listener) {
        OnlineFormRefreshReceiver receiver = new OnlineFormRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ONLINE_FORM_REFRESH);
        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    /**
     * A null receiver, as when register was never called, is skipped.
     */
    public static void unregister(Context context, OnlineFormRefreshReceiver broadcastReceiver) {
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
