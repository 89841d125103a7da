/*
 * Carries a lesson item chosen in SelectLessonItemDialog to whatever screen registered for it.
 * sendBroadcast puts the item as a serializable extra under ConstantsUtil.BUNDLE, together with
 * the action and a per-process token, and limits the intent to this app's package. A receiver from
 * register checks the action and the token, reads the item back and passes it to its listener.
 */
package com.renletix.aixuebenstu.ui.dailyquestion.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.util.UUID;

public class SelectLessonItemReceiver extends BroadcastReceiver {
    static String ACTION_SELECT_LESSON_ITEM = "action_select_lesson_item";
    private static final String EXTRA_TOKEN = "token";
    /**
     * Created once when the class loads, so intents from another process carry a different value
     * and onReceive ignores them.
     */
    private static final String TOKEN = UUID.randomUUID().toString();
    private ISelectResourceListener listener;

    public SelectLessonItemReceiver(ISelectResourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The token check comes before reading the extra, so an intent that matches only on the
        // action never reaches the listener.
        if (intent.getAction().equals(ACTION_SELECT_LESSON_ITEM) && TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))) {
            LessonItem lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onSelectResource(lessonItem);
        }
    }

    public static void sendBroadcast(Context context, LessonItem lessonItem) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SELECT_LESSON_ITEM);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TOKEN, TOKEN);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.sendBroadcast(intent);
    }

    public static SelectLessonItemReceiver register(Context context, ISelectResourceListener listener) {
        SelectLessonItemReceiver receiver = new SelectLessonItemReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SELECT_LESSON_ITEM);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, SelectLessonItemReceiver receiver) {
        // A null receiver is skipped, so callers can unregister without checking whether register
        // ran.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface ISelectResourceListener {
        void onSelectResource(LessonItem lessonItem);
    }
}
