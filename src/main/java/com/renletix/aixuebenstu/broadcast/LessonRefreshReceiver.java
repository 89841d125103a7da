/*
 * Signals a lesson refresh inside the app with no payload. sendBroadcast fires the bare action,
 * and each receiver set up by register calls its listener once per broadcast. The receiver
 * returned by register is what unregister needs later.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LessonRefreshReceiver extends BroadcastReceiver {
    /**
     * Used both to tag the outgoing intent and to build the filter, so the onReceive check only
     * matches what sendBroadcast sends.
     */
    static String ACTION_LESSON_REFRESH = "action_lesson_refresh";
    private IOnLessonRefreshListener listener;
    public interface IOnLessonRefreshListener{
        void onLessonRefresh();
    }

    public LessonRefreshReceiver(IOnLessonRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent carries no extras, so the listener callback takes no arguments.
        if (intent.getAction().equals(ACTION_LESSON_REFRESH)) {
            listener.onLessonRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_REFRESH);
        // Only receivers in this app's package can get the intent.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static LessonRefreshReceiver register(Context context, IOnLessonRefreshListener listener) {
        LessonRefreshReceiver receiver = new LessonRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_REFRESH);
        // Android 13 and later require an export choice at registration. Choosing not exported
        // keeps other apps out, and older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /**
     * Null is allowed so teardown code can run even if register was never called.
     */
    public static void unregister(Context context, LessonRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
