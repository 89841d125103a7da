/*
 * Carries a question refresh signal as an app-wide broadcast. sendBroadcast packs a position and
 * an int key into an intent with the shared action. A receiver created by register turns each
 * matching intent back into an onRefresh(position, key) call on its listener. Callers keep the
 * receiver that register returns and pass it to unregister when their context goes away.
 */
package com.renletix.aixuebenstu.ui.paperoffline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class PaperOfflineQuestionRefreshReceiver extends BroadcastReceiver {
    /**
     * The sender, the filter in register and the check in onReceive all use this one action
     * string; changing it in only one of those places would stop delivery.
     */
    static String ACTION_PAPEROFFLINE_QUESTION_REFRESH = "action_paperoffline_question_refresh";
    private OnPaperOfflineQuestionListener listener;

    public PaperOfflineQuestionRefreshReceiver(OnPaperOfflineQuestionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(ACTION_PAPEROFFLINE_QUESTION_REFRESH))
        {
            // Missing extras read as 0, so a broadcast without them refreshes position 0 with key
            // 0.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
            int key = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
            listener.onRefresh(position, key);
        }
    }

    public static void sendBroadcast(Context context, int position, int key){
        Intent intent = new Intent();
        intent.setAction(ACTION_PAPEROFFLINE_QUESTION_REFRESH);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        intent.putExtra(ConstantsUtil.BUNDLE, key);
        context.sendBroadcast(intent);
    }

    public static PaperOfflineQuestionRefreshReceiver register(Context context, OnPaperOfflineQuestionListener listener){
        PaperOfflineQuestionRefreshReceiver receiver = new PaperOfflineQuestionRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PAPEROFFLINE_QUESTION_REFRESH);
        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    /**
     * Tolerates null, so callers can unregister even when register never ran.
     */
    public static void unregister(Context context, PaperOfflineQuestionRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnPaperOfflineQuestionListener {
        void onRefresh(int position, int key);
    }
}
