/*
 * Full-screen player for one file whose path arrives in the "path" extra. Video files go to the
 * SimpleXtPlayer widget. Any other file is played as audio through a MediaPlayer, with a disabled
 * seek bar that only shows progress. For audio, play() prepares the player asynchronously, starts
 * it and sets the bar's maximum once it is ready, and polls the position every 50 ms on a Timer.
 * The screen closes when playback completes, when the app broadcasts the finish-play action, or
 * when setup fails, and back presses are ignored.
 */
package com.renletix.aixuebenstu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.ui.widget.video.SimpleXtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SyncPlayActivity extends BaseActivity {
    @Bind(R.id.xtPlayer)
    SimpleXtPlayer xtPlayer;
    @Bind(R.id.seekBar)
    SeekBar seekBar;
    @Bind(R.id.llAudio)
    LinearLayout llAudio;
    private String path;
    /**
     * Registered in initView and unregistered in onDestroy, so these two calls must stay paired.
     */
    private MyReceiver receiver = new MyReceiver();
    /**
     * Created in initView for video as well as audio, which lets onStop and onDestroy call it
     * without a null check.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Stays null until play() runs, which never happens for video files, hence the null check in
     * onStop.
     */
    private Timer timer;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_sync_play;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an Activity.
     * The path is read back in initView.
     */
    public static void actionStart(Context context, String path) {
        Intent intent = new Intent(context, SyncPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so these calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("path");
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
        // From Android 13 a receiver registered at runtime must say whether it is exported.
        // Marking it not exported means only broadcasts from inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        // The bar only reports progress, and these three calls keep the user from dragging or
        // focusing it.
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setFocusable(false);
        mediaPlayer = new MediaPlayer();
        if (CommonUtils.isVedio(path)) {
            xtPlayer.setVisibility(View.VISIBLE);
            FileInfo fileInfo = new FileInfo(path);
            xtPlayer.setVideoFile(fileInfo);
            // Video playback starts from position 0.
            xtPlayer.play(0);
        } else {
            llAudio.setVisibility(View.VISIBLE);
            play();
        }
    }

    private void play() {
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, Uri.parse(path));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // Progress and maximum share the same unit of milliseconds. For a 120000 ms
                    // track at 30000 ms, the bar sits at one quarter.
                    seekBar.setMax(mediaPlayer.getDuration());
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The timer is stopped first so the poll does not read the player after it has
                    // been reset.
                    timer.cancel();
                    timer.purge();
                    mediaPlayer.reset();
                    finish();
                }
            });
            timer = new Timer();
            // Polls at once and then every 50 ms, which is about 20 updates a second.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                }
            }, 0, 50);
        } catch (Exception e) {
            // Any exception during setup, such as a data source that cannot be read, shows a toast
            // and closes the screen.
            e.printStackTrace();
            System.out.println(e);
            CommonUtils.showToast("不支持的播放");
            finish();
        }
    }

    /**
     * The back press is swallowed, so the screen closes on completion, on the finish broadcast or
     * on a setup error.
     */
    @Override
    public void onBackPressed() {

    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this one action, so the switch has a single case.
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO":
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with ProjectApp on each resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back plays the audio file again from the start, as at creation.
        if (!CommonUtils.isVedio(path)) {
            mediaPlayer.reset();
            play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops playback and ends the position polling; for an audio file
        // onRestart starts both again.
        mediaPlayer.stop();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // After release the player instance cannot be used again.
        mediaPlayer.release();
        ProjectApp.removeActivity(this);
    }
}
