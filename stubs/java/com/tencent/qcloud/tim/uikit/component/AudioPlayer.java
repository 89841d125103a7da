/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.component): plays the voice of a voice message. */
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer mPlayer;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike TUIKit's player, this takes no completion callback, so the caller hears of neither
     * the end of playback nor a failure.
     */
    public synchronized void startPlay(String path) {
        stopPlay();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            TUIKitLog.e("AudioPlayer", "startPlay failed: " + e.getMessage());
            stopPlay();
        }
    }

    public synchronized void stopPlay() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
