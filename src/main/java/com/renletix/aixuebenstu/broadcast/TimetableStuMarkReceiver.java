/*
 * Signals a mark event inside the app through a broadcast without extras. sendBroadcast fires the
 * action, and each receiver made by register calls onMark on its listener. The caller keeps the
 * returned receiver and passes it to unregister when done.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class TimetableStuMarkReceiver extends BroadcastReceiver {
    /**
     * sendBroadcast, the register filter and onReceive all read this field.
     */
    static String ACTION_TIMETABLE_STU_MARK = "action_timetable_stu_mark";
    private IOnMarkListener listener;
    public interface IOnMarkListener{
        void onMark();
    }

    public TimetableStuMarkReceiver(IOnMarkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action is checked; no data is read from the intent.
        if (intent.getAction().equals(ACTION_TIMETABLE_STU_MARK)) {
            listener.onMark();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TIMETABLE_STU_MARK);
        // Setting the package stops receivers in other apps from getting the event.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static TimetableStuMarkReceiver register(Context context, IOnMarkListener listener) {
        TimetableStuMarkReceiver receiver = new TimetableStuMarkReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TIMETABLE_STU_MARK);
        // On Android 13 and later the receiver is registered as not exported, so only this app can
        // send to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, TimetableStuMarkReceiver receiver) {
        // Null is tolerated; unregistering the same receiver twice would make unregisterReceiver
        // throw IllegalArgumentException.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
