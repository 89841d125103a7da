/*
 * Provides an app-wide signal that a student evaluation score has changed. sendBroadcast sends an
 * intent carrying a fixed action. register creates a receiver bound to a listener and registers it
 * on the given context for that action only, and onReceive passes each matching intent to the
 * listener. Callers should keep the receiver that register returns and later pass it to unregister
 * with the same context; unregister does nothing when given null.
 */
package com.renletix.aixuebenstu.ui.studentevaluate.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class StudentEvaluateScoreRefreshReceiver extends BroadcastReceiver{
    static String ACTION_SCORE_REFRESH = "action_student_evaluate_score_refresh";

    public interface OnRefreshListener{
        void onRefresh();
    }

    private OnRefreshListener listener;

    public StudentEvaluateScoreRefreshReceiver(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_SCORE_REFRESH)){
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_SCORE_REFRESH);
        context.sendBroadcast(intent);
    }

    public static StudentEvaluateScoreRefreshReceiver register(Context context, OnRefreshListener listener){
        StudentEvaluateScoreRefreshReceiver receiver = new StudentEvaluateScoreRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SCORE_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, StudentEvaluateScoreRefreshReceiver receiver){
        if(receiver != null){
            context.unregisterReceiver(receiver);
        }
    }
}
