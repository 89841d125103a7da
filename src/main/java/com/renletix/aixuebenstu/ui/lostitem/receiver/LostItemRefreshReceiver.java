/*
 * Lets any part of the app ask registered listeners to refresh, through an app-wide broadcast that
 * carries one action string. A screen calls register with a listener and keeps the returned
 * receiver until it hands it to unregister. A call to sendBroadcast from anywhere then reaches
 * each registered receiver, and each one calls its listener's onRefresh.
 */
package com.renletix.aixuebenstu.ui.lostitem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class LostItemRefreshReceiver extends BroadcastReceiver {
    static String ACTION_LOSTITEM_REFRESH = "action_lostitem_refresh";
    private OnRefreshListener listener;
    public LostItemRefreshReceiver(OnRefreshListener listener){
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_LOSTITEM_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LOSTITEM_REFRESH);
        context.sendBroadcast(intent);
    }

    /**
     * Each call builds a new receiver, so each registration needs its own unregister with the
     * instance returned here.
     */
    public static LostItemRefreshReceiver register(Context context, OnRefreshListener listener) {
        LostItemRefreshReceiver broadcastReceiver = new LostItemRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOSTITEM_REFRESH);
        context.registerReceiver(broadcastReceiver, intentFilter);
        return broadcastReceiver;
    }

    /**
     * A null receiver is skipped, so callers can unregister even when register never ran.
     */
    public static void unregister(Context context, LostItemRefreshReceiver broadcastReceiver) {
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
