/*
 * Announces the start and end of a paper download to any screen listening in the app. The static
 * senders put the paper id under ConstantsUtil.BUNDLE on an intent whose action marks start or
 * finish. register subscribes a new receiver to both actions, and onReceive reads the id back and
 * calls the listener method for that action. Callers keep the returned receiver so they can
 * unregister it.
 */
package com.renletix.aixuebenstu.ui.offline.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class DownloadPaperReceiver extends BroadcastReceiver {
    static String ACTION_DOWNLOAD_PAPER = "action_download_paper";
    static String ACTION_DOWNLOAD_PAPER_FINISH = "action_download_paper_finish";

    /**
     * Set once by the constructor and used for both callbacks. onReceive calls it without a null
     * check, so register expects a non-null listener.
     */
    private IOnDownloadFinishListener listener;

    public DownloadPaperReceiver(IOnDownloadFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DOWNLOAD_PAPER_FINISH)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadFinish(id);
        } else if (intent.getAction().equals(ACTION_DOWNLOAD_PAPER)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadStart(id);
        }
    }

    public static void sendBroadcastStart(Context context, long paperId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_PAPER);
        intent.putExtra(ConstantsUtil.BUNDLE, paperId);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastFinish(Context context, long paperId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_PAPER_FINISH);
        intent.putExtra(ConstantsUtil.BUNDLE, paperId);
        context.sendBroadcast(intent);
    }

    public static DownloadPaperReceiver register(Context context, IOnDownloadFinishListener listener) {
        DownloadPaperReceiver downloadPaperReceiver = new DownloadPaperReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD_PAPER);
        filter.addAction(ACTION_DOWNLOAD_PAPER_FINISH);
        context.registerReceiver(downloadPaperReceiver, filter);
        return downloadPaperReceiver;
    }

    /**
     * Skips null, so a receiver that was never registered can be passed here with no effect.
     */
    public static void unregister(Context context, DownloadPaperReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnDownloadFinishListener {
        void onDownloadStart(long id);
        void onDownloadFinish(long id);
    }
}
