/*
 * Wraps one MediaRecorder at a time. start creates and starts it, getAmplitude samples it while it
 * runs, and stop ends and releases it, after which start may be called again. updateDisplay turns
 * a sample from getAmplitude into one of seven level pictures, so callers poll getAmplitude on a
 * timer and pass each value on.
 */
package com.renletix.aixuebenstu.utils;

import android.media.MediaRecorder;
import android.util.Log;
import android.widget.ImageView;

import com.renletix.aixuebenstu.R;

import java.io.IOException;

/**
 * Records a voice note from the microphone into the "sound" folder and reports its loudness for
 * the level picture of the recording dialogs.
 */
public class SoundMeter {
    private static final String TAG = "SoundMeter";
    /**
     * Level pictures from quiet to loud.
     */
    private static final int[] AMP_IMAGES = {R.drawable.amp1, R.drawable.amp2, R.drawable.amp3,
            R.drawable.amp4, R.drawable.amp5, R.drawable.amp6, R.drawable.amp7};
    /**
     * getMaxAmplitude reaches 32767; dividing by this maps a loud voice to about 12.
     */
    private static final double AMPLITUDE_SCALE = 2700.0;

    private MediaRecorder mRecorder;

    /**
     * Starts recording into ResUtils.getSavePath("sound") + name, replacing a file of that name.
     * A recording already running is left as it is.
     */
    public void start(String name) {
        if (mRecorder != null) {
            return;
        }
        // The recorder is stored only after start succeeds, so a failed set-up leaves mRecorder
        // null and a later start can try again.
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: the source, then the format, then the encoder and
            // the file, all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(ResUtils.getSavePath("sound") + name);
            recorder.prepare();
            recorder.start();
            mRecorder = recorder;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start: " + e.getMessage());
            recorder.release();
        }
    }

    public void stop() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: nothing usable was recorded.
            Log.e(TAG, "stop: " + e.getMessage());
        }
        mRecorder.release();
        mRecorder = null;
    }

    /**
     * Loudness since the last call, 0 when not recording.
     */
    public double getAmplitude() {
        if (mRecorder == null) {
            return 0;
        }
        // A peak of 8100 gives 3.0, and the maximum of 32767 gives about 12.1.
        return mRecorder.getMaxAmplitude() / AMPLITUDE_SCALE;
    }

    /**
     * Shows the level picture for the loudness: below 1 the quietest, each further 2 one step up.
     */
    public void updateDisplay(double amp, ImageView volume) {
        // For amp 3.0 the level is (3-1)/2+1 = 2, the third picture. Amp 0.5 gives 0, and 12.1
        // gives 6, the loudest. Anything from 13 up computes 7 or more and is held at 6.
        int level = amp < 1 ? 0 : (int) ((amp - 1) / 2) + 1;
        if (level >= AMP_IMAGES.length) {
            level = AMP_IMAGES.length - 1;
        }
        volume.setImageResource(AMP_IMAGES[level]);
    }
}
