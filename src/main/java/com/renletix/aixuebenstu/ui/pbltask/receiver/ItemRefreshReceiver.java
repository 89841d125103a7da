/*
 * Carries an item refresh signal between screens, with one boolean flag. sendBroadcast puts the
 * flag into the intent as the "refList" extra. onReceive reads it back and hands it to the
 * listener that was given to register. The receiver returned by register must later be passed to
 * unregister.
 */
package com.renletix.aixuebenstu.ui.pbltask.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ItemRefreshReceiver extends BroadcastReceiver {
    static String ACTION_ITEM_REFRESH = "action_item_refresh";
    private OnRefreshListener listener;

    public interface OnRefreshListener {
        void onRefresh(boolean refList);
    }

    public ItemRefreshReceiver(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_ITEM_REFRESH)) {
            // The key must match the one written in sendBroadcast; an intent without the extra
            // yields false, so the listener then sees a refresh without the list flag.
            boolean refList = intent.getBooleanExtra("refList", false);
            listener.onRefresh(refList);
        }
    }

    public static void sendBroadcast(Context context, boolean refList) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ITEM_REFRESH);
        intent.putExtra("refList", refList);
        context.sendBroadcast(intent);
    }

    public static ItemRefreshReceiver register(Context context, OnRefreshListener listener) {
        ItemRefreshReceiver receiver = new ItemRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ITEM_REFRESH);
        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void unregister(Context context, ItemRefreshReceiver receiver) {
        // Null is ignored so teardown code can call this whether or not register succeeded.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

}
