/*
 * Runs a supplied callback when a broadcast carrying ACTION_LESSON_NOTE_DELETE arrives. Senders
 * call sendBroadcast with any context. A screen that wants to react calls register with its
 * callback, then later passes the returned receiver to unregister with the same context.
 * unregister accepts null, so it can be called even when register never ran.
 */
package com.renletix.aixuebenstu.ui.timetable.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class DeleteLessonNoteReceiver extends BroadcastReceiver {

    static String ACTION_LESSON_NOTE_DELETE = "action_lesson_note_delete";

    /**
     * 回调接口。
     */
    private OnRefreshListener listener;

    public DeleteLessonNoteReceiver(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action this class sends triggers the callback; any other action is ignored.
        if (intent.getAction().equals(ACTION_LESSON_NOTE_DELETE)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_NOTE_DELETE);
        context.sendBroadcast(intent);
    }

    public static DeleteLessonNoteReceiver register(Context context, OnRefreshListener listener) {
        DeleteLessonNoteReceiver receiver = new DeleteLessonNoteReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_NOTE_DELETE);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, DeleteLessonNoteReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
