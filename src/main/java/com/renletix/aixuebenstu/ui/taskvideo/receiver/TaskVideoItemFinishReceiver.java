/*
 * Broadcast link from the video player back to the level list. The player calls sendBroadcast with
 * the level's position and finish rate. The list calls register with a listener, keeps the
 * returned receiver, and gets both values in onRefresh. The intent is limited to this app's
 * package, and the list must call unregister with the same receiver when it is done.
 */
package com.renletix.aixuebenstu.ui.taskvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Carries a finished video level back to the level list: the level's position and the finish rate
 * it reached. Each register call creates a new receiver, which must later be passed to unregister.
 */
public class TaskVideoItemFinishReceiver extends BroadcastReceiver {
    static String ACTION_TASK_VIDEO_ITEM_FINISH = "action_task_video_item_finish";
    static String EXTRA_POSITION = "position";
    static String EXTRA_FINISH_RATE = "finish_rate";
    private OnItemFinishListener listener;

    public interface OnItemFinishListener {
        void onRefresh(int position, int finishRate);
    }

    public TaskVideoItemFinishReceiver(OnItemFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_TASK_VIDEO_ITEM_FINISH.equals(intent.getAction())) {
            // Missing extras fall back to position -1 and finish rate 0. A listener therefore sees
            // -1 when no position came with the intent, and -1 is not a valid list index.
            listener.onRefresh(intent.getIntExtra(EXTRA_POSITION, -1), intent.getIntExtra(EXTRA_FINISH_RATE, 0));
        }
    }

    public static void sendBroadcast(Context context, int position, int finishRate) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TASK_VIDEO_ITEM_FINISH);
        // Kept inside the app, as the capture broadcasts are.
        intent.setPackage(context.getPackageName());
        // Both values go as int extras under the keys that onReceive reads with getIntExtra. A
        // value of another type would read back as the default.
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_FINISH_RATE, finishRate);
        context.sendBroadcast(intent);
    }

    public static TaskVideoItemFinishReceiver register(Context context, OnItemFinishListener listener) {
        TaskVideoItemFinishReceiver receiver = new TaskVideoItemFinishReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TASK_VIDEO_ITEM_FINISH);
        // Android 13 added the export flag; not exported keeps other apps from sending this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        return receiver;
    }

    /**
     * A null receiver is ignored, so teardown can run even when register was never called.
     */
    public static void unregister(Context context, TaskVideoItemFinishReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
