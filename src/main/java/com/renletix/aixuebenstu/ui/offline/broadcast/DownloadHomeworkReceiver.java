/*
 * Carries homework download start and finish events between parts of the app as broadcasts. A
 * downloader calls sendBroadcastStart or sendBroadcastFinish with the homework id. A screen calls
 * register with a listener and keeps the receiver it returns, and onReceive hands each matching id
 * to onDownloadStart or onDownloadFinish. That same receiver must later be passed to unregister.
 */
package com.renletix.aixuebenstu.ui.offline.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class DownloadHomeworkReceiver extends BroadcastReceiver {
    static String ACTION_DOWNLOAD_HOMEWORK = "action_download_homework";
    static String ACTION_DOWNLOAD_HOMEWORK_FINISH = "action_download_homework_finish";

    private IOnDownloadFinishListener listener;

    public DownloadHomeworkReceiver(IOnDownloadFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // One branch runs per intent, and an action that matches neither is ignored. The id is
        // read under the same ConstantsUtil.BUNDLE key the senders write, and it is 0 if the extra
        // is absent.
        if (intent.getAction().equals(ACTION_DOWNLOAD_HOMEWORK_FINISH)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadFinish(id);
        } else if (intent.getAction().equals(ACTION_DOWNLOAD_HOMEWORK)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadStart(id);
        }
    }

    public static void sendBroadcastStart(Context context, long homeworkId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_HOMEWORK);
        intent.putExtra(ConstantsUtil.BUNDLE, homeworkId);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastFinish(Context context, long homeworkId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_HOMEWORK_FINISH);
        intent.putExtra(ConstantsUtil.BUNDLE, homeworkId);
        context.sendBroadcast(intent);
    }

    /**
     * One receiver is registered for both actions, so its listener hears start and finish alike.
     * No handler is given, so onReceive runs on the main thread.
     */
    public static DownloadHomeworkReceiver register(Context context, IOnDownloadFinishListener listener) {
        DownloadHomeworkReceiver downloadHomeworkReceiver = new DownloadHomeworkReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD_HOMEWORK);
        filter.addAction(ACTION_DOWNLOAD_HOMEWORK_FINISH);
        context.registerReceiver(downloadHomeworkReceiver, filter);
        return downloadHomeworkReceiver;
    }

    public static void unregister(Context context, DownloadHomeworkReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnDownloadFinishListener {
        void onDownloadStart(long id);
        void onDownloadFinish(long id);
    }
}
