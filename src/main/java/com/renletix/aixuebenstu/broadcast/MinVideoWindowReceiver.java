/*
 * Asks the app to show a small video window by broadcast, carrying a FileInfo plus three int
 * values. sendBroadcast writes four extras under fixed ConstantsUtil keys. onReceive reads them
 * back with the same keys and passes them to the listener's show. A receiver from register stays
 * active until it is handed to unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class MinVideoWindowReceiver extends BroadcastReceiver {
    /**
     * This one string is shared by sendBroadcast, register and onReceive.
     */
    static String ACTION_SHOW_MIN_VIDEO_WINDOW = "action_show_min_video_window";
    private IOnShowMinVideoWindowListener listener;
    public interface IOnShowMinVideoWindowListener{
        void show(FileInfo fileInfo, int btn, int[] watchPosition, int watchTime);
    }

    public MinVideoWindowReceiver(IOnShowMinVideoWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_SHOW_MIN_VIDEO_WINDOW)) {
            // The FileInfo comes back as a Serializable and is cast. An absent extra gives null.
            FileInfo fileInfo = (FileInfo)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            // Absent int extras fall back to 0, so a missing btn or watchTime looks the same as a
            // sent 0.
            int btn = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
            // getIntArrayExtra returns null rather than an empty array when the key is absent, so
            // show can receive a null watchPosition.
            int[] watchPosition = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);
            int watchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, 0);

            listener.show(fileInfo, btn, watchPosition, watchTime);
        }
    }

    /**
     * The four arguments map one to one onto the four keys that onReceive reads, so adding a value
     * means changing both methods.
     */
    public static void sendBroadcast(Context context, FileInfo fileInfo, int btn, int[] watchPosition, int watchTime) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SHOW_MIN_VIDEO_WINDOW);
        intent.putExtra(ConstantsUtil.BUNDLE, fileInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, btn);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION, watchPosition);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, watchTime);
        // Setting the package keeps delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static MinVideoWindowReceiver register(Context context, IOnShowMinVideoWindowListener listener) {
        MinVideoWindowReceiver receiver = new MinVideoWindowReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHOW_MIN_VIDEO_WINDOW);
        // From API 33, RECEIVER_NOT_EXPORTED is passed so only this app can reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, MinVideoWindowReceiver receiver) {
        // A null receiver is ignored instead of being passed to unregisterReceiver.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
