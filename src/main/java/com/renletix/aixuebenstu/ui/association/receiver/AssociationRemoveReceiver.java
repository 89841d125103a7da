/*
 * Signals that an association was removed, as an app-wide broadcast with no extras. A screen
 * registers an OnRefreshListener and keeps the returned receiver for unregister. sendBroadcast
 * triggers onRefresh in each receiver registered for the remove action.
 */
package com.renletix.aixuebenstu.ui.association.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class AssociationRemoveReceiver extends BroadcastReceiver {

    static String ACTION_ASSOCIATION_REMOVE = "action_association_remove";
    /**
     * Uses this class's own OnRefreshListener type, which is separate from the one in
     * AssociationRefreshReceiver even though it has the same shape.
     */
    private OnRefreshListener listener;

    public AssociationRemoveReceiver(OnRefreshListener listener){
       this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_ASSOCIATION_REMOVE)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_ASSOCIATION_REMOVE);
        context.sendBroadcast(intent);
    }

    public static AssociationRemoveReceiver register(Context context, OnRefreshListener listener){
        AssociationRemoveReceiver receiver = new AssociationRemoveReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ASSOCIATION_REMOVE);
        context.registerReceiver(receiver,filter);
        return receiver;
    }

    public static void unregister(Context context, AssociationRemoveReceiver receiver){
        // Passing null, such as a receiver that was never registered, does nothing.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnRefreshListener{
        void onRefresh();
    }
}
