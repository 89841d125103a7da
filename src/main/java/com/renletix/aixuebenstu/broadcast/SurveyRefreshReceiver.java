/*
 * Triggers a survey refresh inside the app with a broadcast that carries no data. sendBroadcast
 * fires the action, and every receiver registered by register calls onSurveyRefresh once per
 * broadcast. Each receiver must be released with unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class SurveyRefreshReceiver extends BroadcastReceiver {
    /**
     * Used for the outgoing action, the filter and the incoming match, so the three stay in step.
     */
    static String ACTION_SURVEY_REFRESH = "action_survey_refresh";
    private IOnSurveyRefreshListener listener;
    public interface IOnSurveyRefreshListener{
        void onSurveyRefresh();
    }

    public SurveyRefreshReceiver(IOnSurveyRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver ignores extras; the listener only learns that a refresh was asked for.
        if (intent.getAction().equals(ACTION_SURVEY_REFRESH)) {
            listener.onSurveyRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SURVEY_REFRESH);
        // Delivery is limited to this app's package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static SurveyRefreshReceiver register(Context context, IOnSurveyRefreshListener listener) {
        SurveyRefreshReceiver receiver = new SurveyRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SURVEY_REFRESH);
        // API 33 and later require an export flag; not exported keeps other apps from triggering a
        // refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, SurveyRefreshReceiver receiver) {
        // With null this returns without touching the Context.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
