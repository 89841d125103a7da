/*
 * Relays a new lesson description string inside this app by broadcast. sendBroadcast packs the
 * string under ConstantsUtil.BUNDLE, and each receiver made by register hands it to its listener.
 * Callers keep the returned receiver and pass it to unregister when they stop listening.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class LessonDescribeChangeReceiver extends BroadcastReceiver {
    /**
     * The same value tags the sent intent and fills the filter built in register, so a receiver
     * only sees this one action.
     */
    static String ACTION_LESSON_DESCRIBE_CHANGE_REFRESH = "action_lesson_describe_change_refresh";
    private ILessonDescribeChangeListener listener;
    public interface ILessonDescribeChangeListener{
        void onLessonDescribeChange(String newDescribe);
    }

    public LessonDescribeChangeReceiver(ILessonDescribeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_LESSON_DESCRIBE_CHANGE_REFRESH)) {
            // getStringExtra returns null when the extra is absent, and the listener then gets
            // null as the description.
            String newDescribe = intent.getStringExtra(ConstantsUtil.BUNDLE);
            listener.onLessonDescribeChange(newDescribe);
        }
    }

    public static void sendBroadcast(Context context, String newDescribe) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_DESCRIBE_CHANGE_REFRESH);
        intent.putExtra(ConstantsUtil.BUNDLE, newDescribe);
        // Setting the package means only receivers in this app are offered the intent.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static LessonDescribeChangeReceiver register(Context context, ILessonDescribeChangeListener listener) {
        LessonDescribeChangeReceiver receiver = new LessonDescribeChangeReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_DESCRIBE_CHANGE_REFRESH);
        // From API level 33, registration takes an export flag. RECEIVER_NOT_EXPORTED stops other
        // apps from reaching this receiver, and older releases take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, LessonDescribeChangeReceiver receiver) {
        // Unregistering null does nothing, but a receiver that was already unregistered makes
        // unregisterReceiver throw IllegalArgumentException.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
