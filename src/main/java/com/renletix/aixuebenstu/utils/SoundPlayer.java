/*
 * Keeps at most one MediaPlayer in the mediaPlayer field. play stops the current player first,
 * then prepares the new one asynchronously and stores it once preparation has begun. The
 * completion and error callbacks stop a player only while it is still the current one.
 */
package com.renletix.aixuebenstu.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one sound at a time from a URL or a local path; starting another stops the one playing.
 */
public class SoundPlayer {
    private static final String TAG = "SoundPlayer";
    private MediaPlayer mediaPlayer;

    /**
     * Playback starts once the sound is loaded; the player is released when it ends.
     */
    public void play(Context context, String path) {
        stop();
        final MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The identity check keeps a late callback from an older player from stopping a
                // newer one that play has since stored.
                if (mediaPlayer == mp) {
                    stop();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error: " + what + "/" + extra);
                if (mediaPlayer == mp) {
                    stop();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        try {
            // Uri.parse accepts both an http URL and a plain file path; a plain path becomes a URI
            // without a scheme.
            player.setDataSource(context, Uri.parse(path));
            player.prepareAsync();
            mediaPlayer = player;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "play: " + e.getMessage());
            player.release();
        }
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            // Not prepared yet: releasing is enough.
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
