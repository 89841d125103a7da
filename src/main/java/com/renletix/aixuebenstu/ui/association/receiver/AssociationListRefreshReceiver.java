/*
 * Carries an "association added" signal between screens as an app-wide broadcast with a boolean
 * flag. A screen calls register with an OnAddListener and keeps the returned receiver to pass to
 * unregister later. sendBroadcast builds the intent, and onReceive reads its flag back and hands
 * it to the listener.
 */
package com.renletix.aixuebenstu.ui.association.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class AssociationListRefreshReceiver extends BroadcastReceiver {

    static String ACTION_ASSOCIATION_ADD = "action_association_add";
    private OnAddListener listener;

    public AssociationListRefreshReceiver(OnAddListener listener){
       this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked before the extra is read; a missing flag reads as false.
        if (intent.getAction().equals(ACTION_ASSOCIATION_ADD)) {
            boolean isCreate = intent.getBooleanExtra(ConstantsUtil.BUNDLE,false);
            listener.onAdd(isCreate);
        }
    }

    public static void sendBroadcast(Context context,boolean isCreate){
        Intent intent = new Intent();
        intent.setAction(ACTION_ASSOCIATION_ADD);
        intent.putExtra(ConstantsUtil.BUNDLE, isCreate);
        context.sendBroadcast(intent);
    }

    public static AssociationListRefreshReceiver register(Context context, OnAddListener listener){
        AssociationListRefreshReceiver receiver = new AssociationListRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ASSOCIATION_ADD);
        // The receiver stays registered on that context until unregister is called with it.
        context.registerReceiver(receiver,filter);
        return receiver;
    }

    public static void unregister(Context context, AssociationListRefreshReceiver receiver){
        // A null receiver, such as one never registered, is ignored.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnAddListener{
        void onAdd(boolean isCreate);
    }
}
