/*
 * Turns lesson download progress into two broadcast events, start and finish, each carrying the
 * lesson id. register creates a receiver bound to one listener and subscribes it to both actions.
 * sendBroadcastStart and sendBroadcastFinish build the intents it listens for, and onReceive
 * dispatches on the action. The caller pairs registration with unregister through the returned
 * receiver.
 */
package com.renletix.aixuebenstu.ui.offline.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class DownloadLessonReceiver extends BroadcastReceiver {
    static String ACTION_DOWNLOAD_LESSON = "action_download_lesson";
    static String ACTION_DOWNLOAD_LESSON_FINISH = "action_download_lesson_finish";

    private IOnDownloadFinishListener listener;

    public DownloadLessonReceiver(IOnDownloadFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Example: sendBroadcastFinish(context, 42) sends an intent with the finish action and
        // extra 42, so this branch calls onDownloadFinish(42). Without the extra the listener gets
        // 0.
        if (intent.getAction().equals(ACTION_DOWNLOAD_LESSON_FINISH)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadFinish(id);
        } else if (intent.getAction().equals(ACTION_DOWNLOAD_LESSON)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadStart(id);
        }
    }

    public static void sendBroadcastStart(Context context, long lessonId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_LESSON);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonId);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastFinish(Context context, long lessonId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_LESSON_FINISH);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonId);
        context.sendBroadcast(intent);
    }

    /**
     * Each call creates and registers a new receiver. Calling it twice without unregister delivers
     * every event to both listeners.
     */
    public static DownloadLessonReceiver register(Context context, IOnDownloadFinishListener listener) {
        DownloadLessonReceiver downloadLessonReceiver = new DownloadLessonReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD_LESSON);
        filter.addAction(ACTION_DOWNLOAD_LESSON_FINISH);
        context.registerReceiver(downloadLessonReceiver, filter);
        return downloadLessonReceiver;
    }

    public static void unregister(Context context, DownloadLessonReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnDownloadFinishListener {
        void onDownloadStart(long id);
        void onDownloadFinish(long id);
    }
}
