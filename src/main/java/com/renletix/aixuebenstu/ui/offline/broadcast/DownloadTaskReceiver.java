/*
 * Signals the start and finish of a task download through app broadcasts carrying the task id.
 * sendBroadcastStart and sendBroadcastFinish send the two actions, and register binds a listener
 * to a new receiver filtered on both. onReceive maps the action back to onDownloadStart or
 * onDownloadFinish. The receiver from register must be passed to unregister when listening should
 * stop.
 */
package com.renletix.aixuebenstu.ui.offline.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class DownloadTaskReceiver extends BroadcastReceiver {
    static String ACTION_DOWNLOAD_TASK = "action_download_task";
    static String ACTION_DOWNLOAD_TASK_FINISH = "action_download_task_finish";

    private IOnDownloadFinishListener listener;

    public DownloadTaskReceiver(IOnDownloadFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The finish and start branches exclude each other, and other actions fall through without
        // effect. The id comes from the ConstantsUtil.BUNDLE extra, or is 0 when the extra is
        // absent.
        if (intent.getAction().equals(ACTION_DOWNLOAD_TASK_FINISH)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadFinish(id);
        } else if (intent.getAction().equals(ACTION_DOWNLOAD_TASK)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadStart(id);
        }
    }

    public static void sendBroadcastStart(Context context, long taskId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_TASK);
        intent.putExtra(ConstantsUtil.BUNDLE, taskId);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastFinish(Context context, long taskId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_TASK_FINISH);
        intent.putExtra(ConstantsUtil.BUNDLE, taskId);
        context.sendBroadcast(intent);
    }

    public static DownloadTaskReceiver register(Context context, IOnDownloadFinishListener listener) {
        DownloadTaskReceiver downloadTaskReceiver = new DownloadTaskReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD_TASK);
        filter.addAction(ACTION_DOWNLOAD_TASK_FINISH);
        context.registerReceiver(downloadTaskReceiver, filter);
        return downloadTaskReceiver;
    }

    public static void unregister(Context context, DownloadTaskReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Both methods get the id as it was passed to the matching sender. One interface covers start
     * and finish, so a listener cannot subscribe to only one of them.
     */
    public interface IOnDownloadFinishListener {
        void onDownloadStart(long id);
        void onDownloadFinish(long id);
    }
}
