/*
 * Passes a finished word course, carried as a WordBook, from a sender to in-app listeners through
 * a custom broadcast action. sendBroadcast puts the WordBook into a serializable extra keyed by
 * ConstantsUtil.BUNDLE. register builds a receiver tied to one listener and filters on the same
 * action. onReceive reads the extra back and hands it to that listener, and callers pair register
 * with unregister on the same Context.
 */
package com.renletix.aixuebenstu.ui.englishword.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.model.englishword.WordBook;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class FinishWordCourseReceiver extends BroadcastReceiver {
    /**
     * The one action string used by the sender, by the filter in register and by the check in
     * onReceive.
     */
    static String ACTION_FINISH_WORD_COURSE = "action_finish_word_course";

    private IFinishWordCourseListener listener;

    public FinishWordCourseReceiver(IFinishWordCourseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_FINISH_WORD_COURSE)) {
            // The cast holds because sendBroadcast stores a WordBook under this same key.
            WordBook wordBook = (WordBook)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onFinishCourse(wordBook);
        }
    }

    public static void sendBroadcast(Context context, WordBook wordBook) {
        Intent intent = new Intent();
        intent.setAction(ACTION_FINISH_WORD_COURSE);
        intent.putExtra(ConstantsUtil.BUNDLE, wordBook);
        context.sendBroadcast(intent);
    }

    public static FinishWordCourseReceiver register(Context context, IFinishWordCourseListener listener) {
        FinishWordCourseReceiver receiver = new FinishWordCourseReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FINISH_WORD_COURSE);
        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void unregister(Context context, FinishWordCourseReceiver receiver) {
        // A null receiver is ignored, so callers can unregister even when register never ran.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IFinishWordCourseListener {
        void onFinishCourse(WordBook wordBook);
    }
}
