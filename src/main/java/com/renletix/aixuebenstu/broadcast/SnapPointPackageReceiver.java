/*
 * Delivers a PointPackageRecord inside the app by broadcast, under the action name
 * snap_point_package. sendBroadcast stores the record under ConstantsUtil.BUNDLE. onReceive casts
 * it back and calls onSnap. A receiver from register keeps receiving until it is given to
 * unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.shop.PointPackageRecord;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class SnapPointPackageReceiver extends BroadcastReceiver {
    /**
     * This value has no action_ prefix, but sendBroadcast, register and onReceive all read this
     * field, so they still match.
     */
    static String ACTION_SNAP_POINT_PACKAGE = "snap_point_package";
    private OnSnapPointPackageListener listener;
    public interface OnSnapPointPackageListener{
        void onSnap(PointPackageRecord pointPackageReocrd);
    }

    public SnapPointPackageReceiver(OnSnapPointPackageListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_SNAP_POINT_PACKAGE)) {
            // The extra is deserialized and cast to PointPackageRecord. An absent extra arrives as
            // null.
            PointPackageRecord pointPackageReocrd = (PointPackageRecord) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onSnap(pointPackageReocrd);
        }
    }

    public static void sendBroadcast(Context context, PointPackageRecord pointPackageReocrd) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SNAP_POINT_PACKAGE);
        intent.putExtra(ConstantsUtil.BUNDLE, pointPackageReocrd);
        // Package-scoped, so only this app's receivers can get the record.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Callers must keep the returned receiver, since unregister needs that exact instance.
     */
    public static SnapPointPackageReceiver register(Context context, OnSnapPointPackageListener listener) {
        SnapPointPackageReceiver receiver = new SnapPointPackageReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SNAP_POINT_PACKAGE);
        // On API 33 and later the receiver is registered as not exported, which shuts out other
        // apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, SnapPointPackageReceiver receiver) {
        // Null is skipped so teardown code does not need its own check.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
