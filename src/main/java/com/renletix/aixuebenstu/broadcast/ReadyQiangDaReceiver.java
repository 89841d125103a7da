/*
 * Signals a ready event inside the app with a payload-free broadcast. sendBroadcast fires the
 * action. Each receiver created by register calls onReady on its listener, until it is passed to
 * unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ReadyQiangDaReceiver extends BroadcastReceiver {
    /**
     * The single action string used by the sender, the filter and the onReceive check.
     */
    static String ACTION_READY_QD = "action_ready_qd";
    private IOnReadyQdListener listener;
    public interface IOnReadyQdListener{
        void onReady();
    }

    public ReadyQiangDaReceiver(IOnReadyQdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No extras are read; the broadcast itself is the whole message.
        if (intent.getAction().equals(ACTION_READY_QD)) {
            listener.onReady();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_READY_QD);
        // Restricting the package keeps the event within this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * A new receiver is registered on every call, so callers should keep the returned one and
     * unregister it before registering again.
     */
    public static ReadyQiangDaReceiver register(Context context, IOnReadyQdListener listener) {
        ReadyQiangDaReceiver receiver = new ReadyQiangDaReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_READY_QD);
        // API 33 and later take an export flag, set here so other apps cannot send this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, ReadyQiangDaReceiver receiver) {
        // Skips null so teardown can call this unconditionally.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
