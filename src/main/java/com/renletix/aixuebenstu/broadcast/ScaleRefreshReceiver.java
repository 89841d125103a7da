/*
 * Tells listeners in the app to refresh their scale by a broadcast with no payload. sendBroadcast
 * sends the action. Each receiver made by register calls onScaleRefresh once per broadcast until
 * it is passed to unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ScaleRefreshReceiver extends BroadcastReceiver {
    /**
     * sendBroadcast, the register filter and onReceive all depend on this value.
     */
    static String ACTION_SCALE_REFRESH = "action_scale_refresh";
    private IOnScaleRefreshListener listener;
    public interface IOnScaleRefreshListener{
        void onScaleRefresh();
    }

    public ScaleRefreshReceiver(IOnScaleRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // onReceive for a receiver registered without a Handler runs on the main thread, so
        // onScaleRefresh should return quickly.
        if (intent.getAction().equals(ACTION_SCALE_REFRESH)) {
            listener.onScaleRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SCALE_REFRESH);
        // Only this app's package is targeted.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static ScaleRefreshReceiver register(Context context, IOnScaleRefreshListener listener) {
        ScaleRefreshReceiver receiver = new ScaleRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SCALE_REFRESH);
        // From API 33 the receiver is registered as not exported, which blocks broadcasts from
        // other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, ScaleRefreshReceiver receiver) {
        // Calling with null does nothing.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
