/*
 * Carries a refresh signal with no arguments between screens as an app-wide broadcast; the notice
 * list sends it after adding or deleting a notice. Callers register an OnRefreshListener, keep the
 * returned receiver, and pass it to unregister when done. onReceive calls the listener only for
 * the refresh action.
 */
package com.renletix.aixuebenstu.ui.association.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class AssociationRefreshReceiver extends BroadcastReceiver {

    static String ACTION_ASSOCIATION_REFRESH = "action_association_refresh";
    private OnRefreshListener listener;

    public AssociationRefreshReceiver(OnRefreshListener listener){
       this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_ASSOCIATION_REFRESH)) {
            listener.onRefresh();

        }
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_ASSOCIATION_REFRESH);
        // The intent names no target component, so delivery depends on the action matching
        // registered filters.
        context.sendBroadcast(intent);
    }

    public static AssociationRefreshReceiver register(Context context, OnRefreshListener listener){
        AssociationRefreshReceiver receiver = new AssociationRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ASSOCIATION_REFRESH);
        context.registerReceiver(receiver,filter);
        return receiver;
    }

    public static void unregister(Context context, AssociationRefreshReceiver receiver){
        // A null receiver is ignored.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnRefreshListener{
        void onRefresh();
    }
}
