/*
 * Passes an audio url string through an in-app broadcast to whoever registered a listener.
 * sendBroadcast puts the url under ConstantsUtil.BUNDLE, and onReceive reads it back and calls
 * onPlayAudio. The instance from register must be kept for unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class PlayAudioReceiver extends BroadcastReceiver {
    /**
     * Shared by sending, filtering and matching, so the three always refer to the same action.
     */
    static String ACTION_PLAY_AUDIO = "action_play_audio";
    private IOnPlayAudioListener listener;
    public interface IOnPlayAudioListener{
        void onPlayAudio(String url);
    }

    public PlayAudioReceiver(IOnPlayAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_PLAY_AUDIO)) {
            // getStringExtra gives null if no url was attached, and that null reaches onPlayAudio.
            String url = intent.getStringExtra(ConstantsUtil.BUNDLE);
            listener.onPlayAudio(url);
        }
    }

    /**
     * The url is not checked here; an empty or null value is sent as given.
     */
    public static void sendBroadcast(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(ACTION_PLAY_AUDIO);
        intent.putExtra(ConstantsUtil.BUNDLE, url);
        // The intent only goes to receivers in this app's package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static PlayAudioReceiver register(Context context, IOnPlayAudioListener listener) {
        PlayAudioReceiver receiver = new PlayAudioReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY_AUDIO);
        // On Android 13 and later, not exported means broadcasts from other apps cannot reach this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, PlayAudioReceiver receiver) {
        // Null receivers are skipped, so unregister can run during teardown even when register was
        // never called.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
