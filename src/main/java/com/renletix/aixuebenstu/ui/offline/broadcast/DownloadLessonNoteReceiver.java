/*
 * Carries lesson note download start and finish events as broadcasts. A sender passes the lesson
 * note id to sendBroadcastStart or sendBroadcastFinish, and each puts it under
 * ConstantsUtil.BUNDLE on an intent with its own action. A receiver from register turns those
 * intents back into onDownloadStart or onDownloadFinish calls on its listener until it is passed
 * to unregister.
 */
package com.renletix.aixuebenstu.ui.offline.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class DownloadLessonNoteReceiver extends BroadcastReceiver {
    /**
     * The senders and the filter in register both use these two fields, so an intent reaches
     * onReceive only when its action equals one of them.
     */
    static String ACTION_DOWNLOAD_LESSON_NOTE = "action_download_lesson_note";
    static String ACTION_DOWNLOAD_LESSON_NOTE_FINISH = "action_download_lesson_note_finish";

    private IOnDownloadFinishListener listener;

    public DownloadLessonNoteReceiver(IOnDownloadFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DOWNLOAD_LESSON_NOTE_FINISH)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadFinish(id);
        } else if (intent.getAction().equals(ACTION_DOWNLOAD_LESSON_NOTE)) {
            long id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onDownloadStart(id);
        }
    }

    public static void sendBroadcastStart(Context context, long lessonNoteId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_LESSON_NOTE);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonNoteId);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastFinish(Context context, long lessonNoteId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_LESSON_NOTE_FINISH);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonNoteId);
        context.sendBroadcast(intent);
    }

    public static DownloadLessonNoteReceiver register(Context context, IOnDownloadFinishListener listener) {
        DownloadLessonNoteReceiver downloadLessonNoteReceiver = new DownloadLessonNoteReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD_LESSON_NOTE);
        filter.addAction(ACTION_DOWNLOAD_LESSON_NOTE_FINISH);
        context.registerReceiver(downloadLessonNoteReceiver, filter);
        return downloadLessonNoteReceiver;
    }

    /**
     * Null is accepted and does nothing, so a screen can call this even if register was never
     * reached. Pass the instance that register returned, not a new one.
     */
    public static void unregister(Context context, DownloadLessonNoteReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnDownloadFinishListener {
        void onDownloadStart(long id);
        void onDownloadFinish(long id);
    }
}
