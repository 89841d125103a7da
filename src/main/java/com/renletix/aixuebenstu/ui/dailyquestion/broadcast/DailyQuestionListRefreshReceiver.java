/*
 * Signals, within the app, that the daily question list should reload. sendBroadcast sends an
 * intent that carries the refresh action and a token and is limited to this app's package. A
 * receiver made by register calls its listener's onRefresh only when both the action and the token
 * match.
 */
package com.renletix.aixuebenstu.ui.dailyquestion.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.UUID;

public class DailyQuestionListRefreshReceiver extends BroadcastReceiver {
    static String ACTION_DAILY_QUESTION_REFRESH = "action_daily_question_refresh";
    private static final String EXTRA_TOKEN = "token";
    /**
     * Generated once per process when the class loads, so only intents built by sendBroadcast in
     * the same process carry a matching token.
     */
    private static final String TOKEN = UUID.randomUUID().toString();
    private IDailyQuestionListRefreshListener listener;

    public DailyQuestionListRefreshReceiver(IDailyQuestionListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DAILY_QUESTION_REFRESH) && TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DAILY_QUESTION_REFRESH);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TOKEN, TOKEN);
        context.sendBroadcast(intent);
    }

    public static DailyQuestionListRefreshReceiver register(Context context, IDailyQuestionListRefreshListener listener) {
        DailyQuestionListRefreshReceiver receiver = new DailyQuestionListRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DAILY_QUESTION_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, DailyQuestionListRefreshReceiver receiver) {
        // A null receiver is skipped, so callers can unregister without checking whether register
        // ran.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IDailyQuestionListRefreshListener {
        void onRefresh();
    }
}
