/*
 * Records sound while showing a live level meter. onCreate inflates the layout, binds views and
 * starts recording under a fixed file name. mPollTask reposts itself every POLL_INTERVAL ms to
 * read the amplitude and redraw volume. Stop ends recording and reports the file path, cancel ends
 * it without reporting, and onStop ends it if it is still running.
 */
package com.renletix.aixuebenstu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.SoundMeter;

public class SoundDialog extends Dialog {
	public Context context;
	public View root;
	private onSpeakListener listener;
	private static final int POLL_INTERVAL = 300;

	private SoundMeter mSensor;
	private Handler mHandler = new Handler();
	private boolean mRecording;
	@Bind(R.id.volume)
	ImageView volume;
	
	String  voiceName ="Sound.mp3";
	
	public SoundDialog(Context context, onSpeakListener listener) {
		super(context, R.style.soundDialog);
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = LayoutInflater.from(context).inflate(R.layout.dialog_sound, null);
		setContentView(root);
		// Binding must come before startVoice, since the poll task draws into volume.
		ButterKnife.bind(this, root);
		mSensor = new SoundMeter();
		// 语音录制
		startVoice(voiceName);
	}
	
	@OnClick({R.id.stopSpeak,R.id.cancel})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			stopVoice();
			dismiss();
			break;
		case R.id.stopSpeak:
			stopVoice();
			// The path is ResUtils.getSavePath("sound") with voiceName appended directly; no
			// separator is added here.
			listener.onStop(ResUtils.getSavePath("sound")+voiceName);
			dismiss();
			break;
		default:
			break;
		}
	}
	
	private void startVoice(String fileName) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
            }
        }, 300);
        start(fileName);
    }
 
    private void stopVoice() {
        stop();
    }
 
    private void start(String name) {
        mSensor.start(name);
        mRecording = true;
        // The first amplitude read happens POLL_INTERVAL (300) ms after recording starts.
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }
 
    private void stop() {
        mRecording = false;
        // Removing the queued tasks breaks the poll loop; otherwise mPollTask would keep reposting
        // itself after the meter stops.
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSensor.stop();
        volume.setImageResource(R.drawable.amp1);
    }
 
    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };
 
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mSensor.getAmplitude();
            mSensor.updateDisplay(amp,volume);
 
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
 
        }
    };
 
 
    @Override
    protected void onStop() {
        super.onStop();
        // Stop and Cancel already stopped recording before dismiss, so the flag keeps the stop
        // from running twice.
        if (mRecording) {
            stopVoice();
        }
    }

    public interface onSpeakListener {
		public void onStop(String fileName);
	}
}
