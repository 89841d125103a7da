/*
 * Broadcast link between the screen that saves a task clock check-in and the list that shows the
 * check-ins. The saver calls sendBroadcast. The list calls register with a listener in one
 * lifecycle step, and calls unregister with the returned receiver in the matching step. Sending
 * and registering both use the same action, and the intent names this app's package, so only
 * receivers registered by this app get it.
 */
package com.renletix.aixuebenstu.ui.taskclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells the task clock list to reload after a check-in was saved. Each register call creates a new
 * receiver, which must later be passed to unregister with the same Context.
 */
public class TaskClockListRefreshReceiver extends BroadcastReceiver {
    /**
     * The one action name that both sendBroadcast and register read, so the sent intent and the
     * registered filter match.
     */
    static String ACTION_TASK_CLOCK_LIST_REFRESH = "action_task_clock_list_refresh";
    private IOnTaskClockListRefreshListener listener;

    public interface IOnTaskClockListRefreshListener {
        void onTaskClockListRefresh();
    }

    public TaskClockListRefreshReceiver(IOnTaskClockListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the refresh action calls the listener. The listener must not be null, since it is
        // called without a check.
        if (ACTION_TASK_CLOCK_LIST_REFRESH.equals(intent.getAction())) {
            listener.onTaskClockListRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TASK_CLOCK_LIST_REFRESH);
        // Kept inside the app, as the capture broadcasts are.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Keep the returned receiver, because it is the only handle unregister can remove.
     */
    public static TaskClockListRefreshReceiver register(Context context, IOnTaskClockListRefreshListener listener) {
        TaskClockListRefreshReceiver receiver = new TaskClockListRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TASK_CLOCK_LIST_REFRESH);
        // Android 13 added the export flag; not exported keeps other apps from sending this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        return receiver;
    }

    /**
     * Null is accepted, so a receiver that was never registered can be passed.
     */
    public static void unregister(Context context, TaskClockListRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
