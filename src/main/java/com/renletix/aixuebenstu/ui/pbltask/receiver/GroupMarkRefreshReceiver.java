/*
 * Relays an in-app "group mark refresh" signal between screens. Any component calls sendBroadcast
 * to fire an intent with a fixed action. A screen that called register gets onRefresh on its
 * listener for each such intent, until it passes the returned receiver to unregister.
 */
package com.renletix.aixuebenstu.ui.pbltask.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class GroupMarkRefreshReceiver extends BroadcastReceiver {
    static String ACTION_GROUP_MARK_REFRESH = "action_group_mark_refresh";
    private OnRefreshListener listener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public GroupMarkRefreshReceiver(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The registered filter admits only this action, so the check keeps the listener tied to
        // that one signal.
        if(intent.getAction().equals(ACTION_GROUP_MARK_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_GROUP_MARK_REFRESH);
        context.sendBroadcast(intent);
    }

    public static GroupMarkRefreshReceiver register(Context context, OnRefreshListener listener) {
        GroupMarkRefreshReceiver receiver = new GroupMarkRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GROUP_MARK_REFRESH);
        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    /**
     * A null receiver is skipped so callers can unregister even when register never ran; Android
     * throws IllegalArgumentException if the same receiver is unregistered twice.
     */
    public static void unregister(Context context, GroupMarkRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
