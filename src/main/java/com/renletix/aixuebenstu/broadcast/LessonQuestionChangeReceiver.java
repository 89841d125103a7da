/*
 * Delivers a changed lesson question string from one screen of the app to its listeners by
 * broadcast. sendBroadcast stores the text under ConstantsUtil.BUNDLE. Each receiver returned by
 * register reads the text back and calls its listener. The caller must pass that receiver to
 * unregister afterwards.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class LessonQuestionChangeReceiver extends BroadcastReceiver {
    /**
     * Read by the sending, filtering and matching code alike, so changing it changes all three
     * together.
     */
    static String ACTION_LESSON_CHANGE_REFRESH = "action_lesson_change_refresh";
    private ILessonQuestionChangeListener listener;
    public interface ILessonQuestionChangeListener{
        void onLessonQuestionChange(String newQuestion);
    }

    public LessonQuestionChangeReceiver(ILessonQuestionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_LESSON_CHANGE_REFRESH)) {
            // If the sender put null in, or the key is missing, the listener receives null.
            String newQuestion = intent.getStringExtra(ConstantsUtil.BUNDLE);
            listener.onLessonQuestionChange(newQuestion);
        }
    }

    public static void sendBroadcast(Context context, String newQuestion) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_CHANGE_REFRESH);
        intent.putExtra(ConstantsUtil.BUNDLE, newQuestion);
        // The explicit package keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Each call makes and registers a fresh receiver, so calling it twice without unregistering
     * makes the listener fire twice per broadcast.
     */
    public static LessonQuestionChangeReceiver register(Context context, ILessonQuestionChangeListener listener) {
        LessonQuestionChangeReceiver receiver = new LessonQuestionChangeReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_CHANGE_REFRESH);
        // On API 33 and later the NOT_EXPORTED flag is passed so other apps cannot send to this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, LessonQuestionChangeReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
