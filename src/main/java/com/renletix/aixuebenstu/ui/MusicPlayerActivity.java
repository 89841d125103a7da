/*
 * Plays one audio file or http address passed in the start intent, with play/pause and close
 * buttons and a seek bar. play() sets the data source and prepares the player asynchronously; once
 * prepared it starts from currentPosition, while a 50 ms Timer copies the player position into the
 * seek bar. stopPlay saves the position and stops the player, so the next reset-and-play resumes
 * there. The click handler, player callbacks, timer thread and seek bar listener all share status,
 * currentPosition and isSeekBarChanging. Playback starts in onResume and stops in onStop.
 */
package com.renletix.aixuebenstu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgPlay)
    ImageView imgPlay;
    @Bind(R.id.seekBar)
    SeekBar seekBar;
    @Bind(R.id.imgClose)
    ImageView imgClose;

    private MediaPlayer mediaPlayer;

    private String filePath;

    private int status = 0;   //0未播放，1播放中

    /**
     * Resume point in milliseconds, the same unit as the seek bar. It is set when pausing or when
     * the user drags while stopped, and reset to 0 on completion.
     */
    private int currentPosition;

    private Timer timer;

    private boolean isSeekBarChanging;//互斥变量，防止定时器与SeekBar拖动时进度冲突

    public static void actionStart(Context context, String path) {
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        // The path goes under ConstantsUtil.BUNDLE and is read back in initView.
        intent.putExtra(ConstantsUtil.BUNDLE, path);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_music_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarFullTransparent();
        filePath = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        // One player per activity instance, released in onDestroy.
        mediaPlayer = new MediaPlayer();
        imgPlay.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled as well, so its task stops polling a released player.
        mediaPlayer.release();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mediaPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgPlay) {
            if (status == 1) {
                stopPlay();
            } else {
                // reset returns the player to the idle state, the only state in which
                // setDataSource in play() is allowed.
                mediaPlayer.reset();
                play();
            }
        } else if (v.getId() == R.id.imgClose) {
            finish();
        }
    }

    /**
     * 播放指定路径音频
     */
    private void play() {
        Uri uri = null;
        try {
            // A path starting with "http" (including https) is parsed directly. A local path is
            // used only if the file exists; otherwise uri stays null and play returns without
            // changing status or the timer.
            if (filePath.startsWith("http")) {
                uri = Uri.parse(filePath);
            } else {
                File file = new File(filePath);
                if (file.exists()) {
                    uri = Uri.parse(filePath);
                }
            }
            if (uri == null) {
                return;
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, uri);
            // prepareAsync returns immediately. The listeners set below take effect when
            // preparation completes later.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // Starting and then seeking resumes from the saved point; for example, pausing
                    // at 12000 ms brings playback back at 12000 ms. The seek bar max becomes the
                    // duration, so progress equals position in ms.
                    mp.seekTo(currentPosition);
                    status = 1;
                    imgPlay.setImageResource(R.drawable.pause);
                    seekBar.setMax(mediaPlayer.getDuration());
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion clears the position and resets the player, so the next tap plays
                    // from the start.
                    timer.cancel();
                    timer.purge();
                    currentPosition = 0;//播放完成，复位
                    mediaPlayer.reset();
                    status = 0;
                    imgPlay.setImageResource(R.drawable.play);
                    seekBar.setProgress(0);
                }
            });
            // Cancelling any earlier timer keeps a single updater running. A cancelled Timer
            // cannot be reused, so a new one is created each time.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The task runs on the Timer's own thread, first immediately and then every 50 ms,
            // starting before preparation has finished.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Skipped while the user drags, so the thumb is not pulled back to the playing
                    // position.
                    if (!isSeekBarChanging) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                }
            }, 0, 50);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before play so setDataSource is legal. After onStop saved a position, playback
        // resumes from it.
        mediaPlayer.reset();
        play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlay();
    }

    /**
     * 暂停播放
     */
    private void stopPlay() {
        // When playing, the position is saved before stop. Otherwise, for example while still
        // preparing, the player is only reset.
        if (status == 1) {
            currentPosition = mediaPlayer.getCurrentPosition(); //记录当前播放的位置
            mediaPlayer.stop();
        } else {
            mediaPlayer.reset();
        }
        imgPlay.setImageResource(R.drawable.play);
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        status = 0;
    }

    protected void setStatusBarFullTransparent() {
        // On API 21 and above, content is laid out under a transparent status bar. On 19–20 the
        // status bar is made translucent instead; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only works on API Level 21 and above
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Turns seek bar drags into player seeks or a stored resume point, and raises
     * isSeekBarChanging during the drag.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release, a playing player seeks at once. When stopped, the value is kept for the
            // seekTo in the next onPrepared.
            int progress = seekBar.getProgress();
            isSeekBarChanging = false;
            if (status == 1) { //播放状态下
                mediaPlayer.seekTo(progress);
                return;
            } else { //非播放状态下
                currentPosition = progress;
            }
        }
    }

}
