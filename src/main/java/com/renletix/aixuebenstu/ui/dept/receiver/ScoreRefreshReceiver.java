/*
 * Carries a parameterless score-refresh signal between components; ScoreActivity sends it after
 * saving. sendBroadcast emits an intent with the action. register wraps a listener in a new
 * receiver, registers it for that action and returns it. onReceive calls the listener on a match.
 * The returned receiver must be handed back to unregister.
 */
package com.renletix.aixuebenstu.ui.dept.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScoreRefreshReceiver extends BroadcastReceiver {
    /**
     * The same string is used by sendBroadcast, by the filter in register and by the check in
     * onReceive.
     */
    static String ACTION_SCORE_REFRESH = "action_score_refresh";
    private OnRefreshListener listener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public ScoreRefreshReceiver(OnRefreshListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_SCORE_REFRESH)) {
            listener.onRefresh();
        }
    }

    /**
     * The intent names no target, so every receiver registered for this action gets it.
     */
    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SCORE_REFRESH);
        context.sendBroadcast(intent);
    }

    public static ScoreRefreshReceiver register(Context context, OnRefreshListener listener) {
        ScoreRefreshReceiver receiver = new ScoreRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SCORE_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * A null receiver is skipped. Unregistering the same receiver twice throws from the platform.
     */
    public static void unregister(Context context, ScoreRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
