/*
 * Provides a video player view that renders a MediaPlayer into a SurfaceView and keeps a seek bar
 * and time labels in step with playback. play first checks the source: a local path beginning with
 * "/" is checked on the file system, and anything else gets an HTTP probe on a worker thread. The
 * result comes back through the handler, which calls playVideo on the thread that built the view.
 * playPrepareAsync builds a fresh player whose onPrepared starts playback, seeks to saved
 * positions and starts a one-second timer. playStatus drives the play controls, and touch drags
 * map to seeking, volume or brightness.
 */
package com.renletix.aixuebenstu.ui.widget.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.broadcast.MinVideoWindowReceiver;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.ui.FullScreenActivity;
import com.renletix.aixuebenstu.ui.widget.EasyProgress;
import com.renletix.aixuebenstu.utils.LogHelper;
import com.renletix.aixuebenstu.utils.PhoneUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own listener for control clicks, touch events and the MediaPlayer prepare, seek,
 * buffering and error callbacks. Every player built by playPrepareAsync registers this instance,
 * and destoryMediaPlayer clears those four registrations before releasing it.
 */
public class SimpleXtPlayer extends LinearLayout implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
        View.OnTouchListener {

    /**
     * playVideo shows this while a source is being prepared, and touchCallBack shows it after a
     * gesture seek. onPrepared, onSeekComplete and the give-up branch of onError hide it. dispose
     * cancels it and sets it to null, so every use checks for null first.
     */
    private EasyProgress view;
    /**
     * 视频源
     */
    private FileInfo videoFile;

    /**
     * Playback position in milliseconds, recorded when the surface is destroyed during playback or
     * pause. surfaceCreated passes it back to play so playback resumes from there.
     */
    private int currentPosition;// 刚刚进入页面时的视频播放进度
    /**
     * mediaPlayer
     */
    MediaPlayer mediaPlayer;
    /**
     * surfaceView
     */
    SurfaceView surfaceView;
    /**
     * The three values playStatus can take. INIT means nothing is playing: before the first play,
     * and after completion, stop or an error that gives up. PLAY and PAUSE follow start and pause.
     */
    private final int XT_PLAYER_INIT = 0;
    private final int XT_PLAYER_PLAY = 1;
    private final int XT_PLAYER_PAUSE = 2;

    /**
     * Handler message codes posted by play; FILE_FOUND carries the start position in arg1. The
     * timer task's tick message uses the bare literal 1.
     */
    private final int FILE_NOT_FOUND = 5;
    private final int FILE_FOUND = 6;
    /**
     * 是否已开始播放
     */
    public boolean isPlay;
    public int playStatus = XT_PLAYER_INIT;
    /**
     * 记录总时长用
     */
    int watchTime;
    /**
     * Total watch time supplied by setWatchTime. It is forwarded to FullScreenActivity, and to the
     * mini-window broadcast unless isSendFinishMsg is set. watchTime and isSendFinishMsg are only
     * reset, by initWatchTime.
     */
    int watchTotalTime;
    private boolean isSendFinishMsg;
    private boolean isAdded;
    /**
     * Holds exactly three ints once set through setWatchPercent or read through getWatchPercent. A
     * null array or any other length is replaced by a zeroed array of three.
     */
    private int[] watchPercent;
    /**
     * 全屏标识，如是在全屏播放为true
     */
    private boolean isFullScreen = false;
    /**
     * 是否初始化完成
     */
    public boolean isPrepared = true;
    /**
     * Set when onError has rebuilt the player once; a new play request clears it.
     */
    private boolean errorRetried = false;
    String tag = "xtplay";

    // 屏幕触屏监听坐标
    float startX = 0, startY = 0;
    // 触屏动作所有的变更为常量信息
    // 1 按下动作，3 抬起动作，4 滑动动作 水平快进 5 滑动声音调整 6 滑动屏幕亮度调整
    int currentAction = 0;
    // 当前滑动声音大小
    int currentVolume = 0;
    // 当前滑动亮度
    int currentLight = 0;
    // 最大声音
    int maxVolume = 0;
    // 最大亮度
    int maxLight = 0x0ff;

    /**
     * Video length in milliseconds that clamps a horizontal drag. It is copied from videoLength at
     * each prepared touch-down or set by setMaxLength, and re-read in showActionResult while still
     * zero.
     */
    long maxLength = 0;
    /**
     * Playback position at touch-down; -1 means it has not been read yet, and showActionResult
     * then reads it lazily.
     */
    long currentTime = -1;

    /**
     * Seek target of the current horizontal drag in milliseconds, or -1 when no seek is pending.
     * On release, touchCallBack seeks only when this is not -1.
     */
    private long currentValue = -1;
    /**
     * 判断出滑动方向最小距离
     */
    int minDistance = 10;
    /**
     * 触屏范围，宽度和高度
     */
    int viewWidth = 0, viewHeight = 0;
    /**
     * 判断动作方向获取一次就ok图；
     */
    boolean isActionFlag = false;
    /**
     * 获取视频总时长，供页面进行显示
     */
    long videoLength = 0;

    /**
     * Controls bound in init from widget_mediaplayer. linMenu and linTitle are the overlay bars
     * that taps toggle and that hide again five seconds after they appear.
     */
    LinearLayout linMenu;
    LinearLayout linTitle;
    ImageView imgPlay;
    ImageView imgScreen;
    ImageView imgMin;
    ImageView imgReplay;
    TextView txtName;
    RelativeLayout layoutPlay;
    TextView txtNowTime;
    TextView txtEndTime;
    SeekBar seekBarVideo;
    /**
     * pause is the large play overlay. It is shown when playback stops or pauses and hidden while
     * playing, and its click runs the same three-way playStatus switch as imgPlay.
     */
    LinearLayout pauseRL;
    ImageView pause;
    TextView tvTips;

    /**
     * 显示时间用
     */
    Handler handler;
    /**
     * Each onPrepared cancels the previous timer and task and creates a new pair. surfaceDestroyed
     * and dispose cancel them, and the task posts a what=1 tick once a second.
     */
    Timer timer;
    TimerTask timeTask;
    Date date;
    /**
     * Formats millisecond positions, wrapped in a Date, as minutes and seconds for the elapsed and
     * total time labels.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
    SurfaceHolder holder;

    /**
     * Times of the two latest tap-downs in milliseconds since the epoch; touchCallBack treats two
     * taps less than 500 ms apart as a double tap.
     */
    long mLastTime = 0;
    long mCurTime = 0;

    /**
     * SurfaceView是否被点击过
     */
    boolean surfaceClicked = true;

    /**
     * Read from the view's tag in init; any tag text other than "true" (ignoring case) gives
     * false. It enables the seek bar and is passed on to full screen.
     */
    boolean isDragProgress;

    /**
     * Inflation must come first because init looks up the inflated controls, and init must precede
     * event, which uses the holder that init fetched. The handler is created last, so neither init
     * nor event may post to it directly; their listeners use it only when they fire later.
     */
    public SimpleXtPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_mediaplayer, this, true);
        init(attrs);
        event();
        handler = new Handler() {
            @Override
            @SuppressLint("HandlerLeak")
            public void handleMessage(Message msg) {
                // Runs on the looper of the thread that constructed the view. Timer ticks and the
                // result of the network check from worker threads reach the labels and playVideo
                // through here.
                switch (msg.what) {
                    // Timer tick; arg1 is the current position in milliseconds.
                    case 1:
                        date = new Date(msg.arg1);
                        txtNowTime.setText(simpleDateFormat.format(date));
                        break;

                    case FILE_NOT_FOUND:
                        Toast.makeText(SimpleXtPlayer.this.getContext(), "视频文件不存在",
                                Toast.LENGTH_SHORT).show();
                        pause.setVisibility(VISIBLE);
                        imgPlay.setImageResource(R.drawable.play);
                        break;

                    case FILE_FOUND:
                        // Posted by play once the source exists; arg1 is the start position.
                        playVideo(msg.arg1);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * lastPosition is the start position of the latest playVideo call, applied on every
     * onPrepared, including the one after an error rebuild. errorPosition is the position at the
     * last error, applied once and then cleared. When both are set, errorPosition is sought last
     * and wins.
     */
    int lastPosition = 0;
    int errorPosition = 0;

    /**
     * Binds the controls, hides the mini-window, play and full-screen buttons, and sets up the
     * surface holder. The seek bar's enabled state comes from the view tag read here, before any
     * setter can run.
     */
    public void init(AttributeSet attrs) {
        view = findViewById(R.id.pb);
        layoutPlay = findViewById(R.id.layoutPlay);
        linMenu = findViewById(R.id.lin_menu);
        linTitle = findViewById(R.id.lin_title);
        txtName = findViewById(R.id.txt_name);
        surfaceView = findViewById(R.id.surface_video);
        imgPlay = findViewById(R.id.img_play);
        imgScreen = findViewById(R.id.img_screen);
        imgMin = findViewById(R.id.imgMinWindow);
        imgReplay = findViewById(R.id.img_replay);
        txtNowTime = findViewById(R.id.txt_NowTime);
        txtEndTime = findViewById(R.id.txt_EndTime);
        seekBarVideo = findViewById(R.id.seekBar_video);
        pauseRL = findViewById(R.id.lin_begin);
        pause = findViewById(R.id.img_begin);
        tvTips = findViewById(R.id.tvTips);

        holder = surfaceView.getHolder();
        // The push-buffer type lets a MediaPlayer render into the surface on older platform
        // versions; later versions set it automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        imgPlay.setImageResource(R.drawable.play);
        imgScreen.setImageResource(R.drawable.fill_screen);
        imgReplay.setImageResource(R.drawable.replay);
        imgMin.setVisibility(GONE);
        imgPlay.setVisibility(GONE);
        imgScreen.setVisibility(GONE);
        if (getTag() != null) {
            isDragProgress = Boolean.parseBoolean(getTag().toString());
        }
        setDragProgress(isDragProgress);
        imgPlay.setOnClickListener(this);
        imgScreen.setOnClickListener(this);
        imgMin.setOnClickListener(this);
        imgReplay.setOnClickListener(this);
        // This local Runnable is separate from the runnable field used by touchCallBack, so
        // removeCallbacks in this listener cancels only a hide that this listener scheduled.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                linMenu.setVisibility(GONE);
                linTitle.setVisibility(GONE);
            }
        };
        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                surfaceClicked = true;
                if (linMenu.getVisibility() == GONE) {
                    linMenu.setVisibility(VISIBLE);
                    linTitle.setVisibility(VISIBLE);
                    // Auto-hides the bars five seconds after a tap shows them.
                    handler.postDelayed(runnable, 5000);
                } else {
                    handler.removeCallbacks(runnable);
                    linMenu.setVisibility(GONE);
                    linTitle.setVisibility(GONE);
                }
            }
        });
        pause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(GONE);// 点击后立即隐藏并开始加载视频
                // Same three-way switch as the imgPlay button: INIT loads from position 0, PAUSE
                // resumes, and PLAY pauses.
                if (playStatus == XT_PLAYER_INIT) {
                    imgPlay.setImageResource(R.drawable.pause);
                    play(0);
                } else if (playStatus == XT_PLAYER_PAUSE) {
                    imgPlay.setImageResource(R.drawable.pause);
                    start();
                } else {
                    imgPlay.setImageResource(R.drawable.play);
                    pause();
                }

            }
        });
        // The widget starts idle, with status INIT and no loading indicator, until a play request
        // arrives.
        playStatus = XT_PLAYER_INIT;
        view.setVisibility(GONE);
    }

    /**
     * 设置是否可以拖动进度条
     */
    public void setDragProgress(boolean isDrag) {
        // Clickable, enabled and focusable move together, so a seek bar that cannot be dragged
        // also ignores touches.
        seekBarVideo.setClickable(isDrag);
        seekBarVideo.setEnabled(isDrag);
        seekBarVideo.setFocusable(isDrag);
    }

    /**
     * Registers the surface lifecycle and seek-bar listeners; it must run after init has fetched
     * holder and seekBarVideo.
     */
    public void event() {
        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder arg0) {
                Log.i(tag, "销毁了Holder");
                // A player cannot keep rendering without its surface. A playing or paused player
                // saves its position and is released along with the timer, and surfaceCreated
                // restarts from that position while isPlay is set. A player that is neither
                // playing nor paused is left in place.
                if (mediaPlayer != null
                        && (mediaPlayer.isPlaying() || playStatus == XT_PLAYER_PAUSE)) {
                    setCurrentPosition(mediaPlayer.getCurrentPosition());
                    destoryMediaPlayer();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timeTask != null) {
                        timeTask.cancel();
                        timeTask = null;
                    }
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder arg0) {
                Log.i(tag, "创建了Holder");
                // isPlay becomes true in playVideo, so a surface created before any play request
                // does not start loading.
                if (isPlay) {
                    play(getCurrentPosition());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
                Log.i(tag, "改变了Holder");
            }
        });

        seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

                // Progress is in milliseconds because onPrepared sets the bar's max to the
                // duration. A release while paused or stopped is not passed to the player.
                int progress = bar.getProgress();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean isDrag) {
                Log.i("onProgressChanged", "progress：" + progress);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_play:
                if (playStatus == XT_PLAYER_INIT) {
                    imgPlay.setImageResource(R.drawable.pause);
                    play(0);
                } else if (playStatus == XT_PLAYER_PAUSE) {
                    imgPlay.setImageResource(R.drawable.pause);
                    start();
                } else {
                    imgPlay.setImageResource(R.drawable.play);
                    pause();
                }
                break;

            case R.id.img_screen:
                // In full screen this sends the ACTION_MIN_PLAY_VIDEO broadcast instead of opening
                // another full-screen activity; otherwise screen() starts FullScreenActivity.
                if (isFullScreen) {
                    Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_MIN_PLAY_VIDEO");
                    getContext().sendBroadcast(intent);
                } else {
                    screen();
                }
                break;
            case R.id.imgMinWindow:
                // Pausing first means the position read next matches where playback stopped.
                // MinVideoWindowReceiver receives the file, the position as an int, the watch
                // percentages and the total watch time, which is sent as 0 once isSendFinishMsg is
                // set.
                pause();
                MinVideoWindowReceiver.sendBroadcast(getContext(), videoFile, (int) getCurrentTime(), watchPercent,
                        isSendFinishMsg ? 0 : watchTotalTime);
                break;
            case R.id.img_replay:
                replay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer arg) {
        Log.i(tag, "onPrepared");
        try {
            // A failure to attach the display is only logged, and the rest of the preparation
            // continues.
            mediaPlayer.setDisplay(holder);
        } catch (Exception e) {
            Log.i(tag, e.getMessage());
        }
        try {
            videoLength = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The video's width and height are known only after preparation, so the surface is sized
        // here.
        SetWH();

        mediaPlayer.start();
        if (view != null) {
            view.setVisibility(GONE);
        }

        if (lastPosition > 0) {
            mediaPlayer.seekTo(lastPosition);
        }
        if (errorPosition > 0) {
            mediaPlayer.seekTo(errorPosition);
            errorPosition = 0;
        }

        // The duration in milliseconds becomes the seek bar's maximum, so progress values equal
        // playback positions.
        int position = mediaPlayer.getDuration();
        seekBarVideo.setMax(position);
        date = new Date(position);
        txtEndTime.setText(simpleDateFormat.format(date));
        // Cancelling the old pair first keeps an error rebuild or a resume after surface
        // recreation from leaving two timers ticking.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeTask != null) {
            timeTask.cancel();
            timeTask = null;
        }
        timer = new Timer();
        timeTask = new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's own thread and hands the position to the handler for the
                // label. If reading the position throws, or there is no player, it reports 0.
                Message message = new Message();
                message.what = 1;

                if (mediaPlayer != null) {
                    try {
                        message.arg1 = mediaPlayer.getCurrentPosition();
                        seekBarVideo.setProgress(mediaPlayer.getCurrentPosition());
                    } catch (Exception e) {
                        message.arg1 = 0;
                        seekBarVideo.setProgress(0);
                    }
                } else {
                    message.arg1 = 0;
                    seekBarVideo.setProgress(0);
                }
                handler.sendMessage(message);
            }
        };
        timer.schedule(timeTask, 0, 1000);
        // On completion the player is stopped but not released, and status returns to INIT so the
        // next play request rebuilds it from position 0. ACTION_FINISH_PLAY_VIDEO announces the
        // end of the video.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                playStatus = XT_PLAYER_INIT;
                pause.setVisibility(VISIBLE);
                imgPlay.setImageResource(R.drawable.play);
                mediaPlayer.stop();
                Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
                SimpleXtPlayer.this.getContext().sendBroadcast(intent);
            }
        });
        // Hides the bars five seconds after playback starts.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                linMenu.setVisibility(GONE);
                linTitle.setVisibility(GONE);
            }
        }, 5000);

        // Re-enables the taps that play turned off while the source was loading.
        surfaceView.setClickable(true);
        // A player rebuilt after the surface was recreated during a pause still has status PAUSE,
        // so it is paused right after start and the overlay returns. Any other preparation marks
        // the player as playing.
        if (playStatus == XT_PLAYER_PAUSE) {
            mediaPlayer.pause();
            pause.setVisibility(VISIBLE);
        } else {
            playStatus = XT_PLAYER_PLAY;
        }

        // Allows gestures again and lets onError try one rebuild.
        isPrepared = true;
    }

    /**
     * 视频跳转完成
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Hides the loading indicator that a gesture seek showed.
        Log.i(tag, "onSeekComplete");
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
        Log.i(tag, String.valueOf(percent));
        if (mediaPlayer.isPlaying()) {
            int value = seekBarVideo.getMax() / 100 * percent;
            seekBarVideo.setSecondaryProgress(value);
        }
    }

    /**
     * 播放出错
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(tag, "报错了！ " + what + "," + extra);
        // 保存错误的断点
        errorPosition = mp.getCurrentPosition();
        Log.e(tag, errorPosition + "");
        if (what == 1) {
            Log.e(tag, "视频地址是一个不可到达的地址 ");
        } else {
            Log.e(tag, "未知错误 ");
        }
        // Returning true marks the error as handled, so the platform does not also fire the
        // completion listener. A player that had become ready is rebuilt once and resumes at
        // errorPosition once prepared; a failure while preparing, or a second failure, ends the
        // attempt.
        if (isPrepared && !errorRetried) {
            errorRetried = true;
            isPrepared = false;
            playPrepareAsync();
        } else {
            // Resetting to INIT makes the next play press start a fresh play(0).
            playStatus = XT_PLAYER_INIT;
            if (view != null) {
                view.setVisibility(GONE);
            }
            pause.setVisibility(VISIBLE);
            imgPlay.setImageResource(R.drawable.play);
        }
        return true;
    }

    /**
     * 播放视频函数
     */
    public void play(final int position) {
        // Checks the source before loading. A path starting with "/" is checked on the calling
        // thread. Anything else is treated as a URL and probed on a new thread, because network
        // requests may not run on the main thread. Both results return through the handler. A null
        // file or path returns early, leaving surface taps off.
        Log.i("getCurrentPosition4", "" + position);
        // Surface taps stay off until onPrepared turns them back on.
        surfaceView.setClickable(false);
        if (videoFile == null || videoFile.getFilePath() == null) {
            return;
        }
        final String pathString = videoFile.getFilePath();
        if (pathString.startsWith("/")) {
            if (new File(pathString).exists()) {
                Message message = new Message();
                message.what = FILE_FOUND;
                message.arg1 = position;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(FILE_NOT_FOUND);
            }
        } else {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (!isNetFileAvailable(pathString)) {
                        handler.sendEmptyMessage(FILE_NOT_FOUND);
                    } else {
                        Message message = new Message();
                        message.what = FILE_FOUND;
                        message.arg1 = position;
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    /**
     * Resets the prepared flag and this request's error retry, shows the loading indicator and
     * title, then starts asynchronous preparation. lastPosition is stored after playPrepareAsync
     * returns, which is still before onPrepared can be delivered on this thread.
     */
    private void playVideo(final int position) {
        isPrepared = false;
        errorRetried = false;
        if (surfaceView != null) {
            // 0x000000 has a zero alpha byte, so the background becomes transparent. This clears
            // any cover image set through setBg.
            surfaceView.setBackgroundColor(0x000000);
        }

        if (view != null && view.getVisibility() == GONE) {
            view.setVisibility(VISIBLE);
        }
        pause.setVisibility(GONE);
        isPlay = true;
        imgPlay.setImageResource(R.drawable.pause);
        txtName.setText(videoFile.getFileName());
        playPrepareAsync();
        lastPosition = position;
    }

    /**
     * Rebuilds the player on each call: the existing one is released, and a new one is wired to
     * this view's callbacks and prepared asynchronously. A null path returns without touching the
     * current player. Setup failures are logged locally and uploaded through LogHelper.
     */
    public void playPrepareAsync() {
        String dataSource = videoFile.getFilePath();
        if (dataSource == null) {
            return;
        }

        try {
            // 重置
            destoryMediaPlayer();
            mediaPlayer = new MediaPlayer();
            // 调用setAudioStreamType()方法。
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            // setDataSource with a Context and Uri accepts both the absolute local paths and the
            // network URLs that play lets through.
            mediaPlayer.setDataSource(getContext(), Uri.parse(dataSource));

            // 缓冲
            mediaPlayer.prepareAsync();
            // 初始化好之后会自动回调OnPreparedListener接口中的onPrepared()方法
        } catch (Exception e) {
            LogHelper.uploadLog(getContext(), e);
            Log.e(tag, "缓冲失败：" + e.getMessage());
        }

    }

    /**
     * Listeners are detached before reset and release so a discarded player sends no more prepare,
     * seek, buffering or error callbacks to this view. Exceptions are swallowed so a rebuild can
     * proceed.
     */
    public void destoryMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnSeekCompleteListener(null);
                mediaPlayer.setOnBufferingUpdateListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reachability probe that play runs off the main thread. It returns true only when the server
     * answers 200 within a 1 s connect timeout and a 2 s read timeout; any other status, including
     * other 2xx codes, gives false. A malformed URL is also an IOException and gives false.
     */
    public boolean isNetFileAvailable(String url) {
        HttpURLConnection conn = null;
        try {
            URL realUrl = new URL(url);
            conn = (HttpURLConnection) realUrl.openConnection();
            conn.setConnectTimeout(1 * 1000);// 超时响应时间为1秒
            conn.setReadTimeout(2 * 1000);
            return conn.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 初始化SurfaceView的宽高
     */
    public void SetWH() {
        // Scales the video to the layout height, keeping its aspect ratio, shrinks it to the width
        // if it overflows, and centres it with margins. Example: a 1280×720 video in a 1080×600
        // layout gives max 1.2, w 1066 and h 600, with a left margin of 7. In an 800×600 layout, w
        // 1066 exceeds 800, so max is 1.3325, w 800, h 450, and the top margin is 75.
        if (mediaPlayer == null || surfaceView == null) {
            return;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        int surfaceWidth = layoutPlay.getWidth();
        int surfaceHeight = layoutPlay.getHeight();

        float max;
        max = (float) videoHeight / surfaceHeight;
        // 视频宽高比 放大到所在矩屏的对比
        int w = (int) (videoWidth / max);
        int h = surfaceHeight;
        if (w > surfaceWidth) {
            max = (float) w / surfaceWidth;
            w = surfaceWidth;
            h = (int) (h / max);
        }
        int margin_l = surfaceWidth - w;
        margin_l = margin_l < 0 ? 0 : margin_l / 2;
        int margin_t = surfaceHeight - h;
        margin_t = margin_t < 0 ? 0 : margin_t / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w,
                h);
        params.setMargins(margin_l, margin_t, 0, 0);
        surfaceView.setLayoutParams(params);
    }

    /**
     * 开始播放
     */
    public void start() {
        // Does nothing without a player; it leaves imgPlay's icon to the caller.
        if (mediaPlayer != null) {
            playStatus = XT_PLAYER_PLAY;
            mediaPlayer.start();
            pause.setVisibility(GONE);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Acts only while the player is actually playing, so a pause during preparation or after
        // completion changes nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playStatus = XT_PLAYER_PAUSE;
            pause.setVisibility(VISIBLE);
            mediaPlayer.pause();
        }
    }

    /**
     * 重播
     */
    public void replay() {
        // A paused player resumes first. If the player is then playing, it rewinds to 0 and resets
        // the bar; if it is idle, completed or never loaded, it reloads through play(0).
        if (playStatus == XT_PLAYER_PAUSE) {
            start();
        }
        playStatus = XT_PLAYER_PLAY;
        pause.setVisibility(GONE);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
            seekBarVideo.setProgress(0);
        } else {
            this.play(0);
        }
    }

    /**
     * 停止
     */
    public void stop() {
        // Stops without releasing the player, which stays until the next playPrepareAsync or
        // dispose. Status INIT makes the next play press reload from the start.
        playStatus = XT_PLAYER_INIT;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 设置SurfaceView的背景
     */
    public void setBg(Drawable bg) {
        // This cover image stays until playVideo makes the surface background transparent.
        surfaceView.setBackgroundDrawable(bg);
    }

    /**
     * 进入全屏
     */
    public void screen() {

        // The position is captured only while the player is playing or paused. If reading it
        // throws, 0 is passed.
        int position = 0;
        try {
            if (mediaPlayer != null && (mediaPlayer.isPlaying() || playStatus == XT_PLAYER_PAUSE)) {
                position = this.mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
        }
        // Playback in this view is not paused here; the full-screen activity receives the file,
        // position, watch percentages, drag permission and total watch time.
        FullScreenActivity.actionStart(this.getContext(), videoFile, position, watchPercent, false, isDragProgress, watchTotalTime);
    }

    /**
     * 设置VideoFile
     */
    public void setVideoFile(FileInfo videoFile) {
        // Only stores the file; nothing loads until play is called.
        this.videoFile = videoFile;
        invalidate();
        requestLayout();
    }

    /**
     * 初始化观看进度
     */
    public void initWatchTime() {
        watchTotalTime = 0;
        watchTime = 0;
        isSendFinishMsg = false;
    }

    /**
     * 设置观看总时间
     */
    public void setWatchTime(int totalTime) {
        watchTotalTime = totalTime;
    }

    /**
     * 获取VideoFile
     */
    public FileInfo getVideoFile() {
        return videoFile;
    }

    /**
     * 获取当前播放进度
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 设置当前播放进度
     *
     * @param currentPosition
     */
    public void setCurrentPosition(int currentPosition) {
        Log.i("setCurrentPosition", "" + currentPosition);
        this.currentPosition = currentPosition;
    }

    /**
     * 设置遮罩百分比
     *
     * @param percent
     */
    public void setWatchPercent(int[] percent) {
        if (percent == null || percent.length != 3) {
            percent = new int[3];
        }
        this.watchPercent = percent;
    }

    /**
     * 获取遮罩百分比
     */
    public int[] getWatchPercent() {
        if (watchPercent == null || watchPercent.length != 3) {
            watchPercent = new int[3];
        }
        return watchPercent;
    }

    /**
     * 获取观看时间
     */
    public int getWatchTime() {
        // Returns watchTotalTime, the value set through setWatchTime; the watchTime field is not
        // involved.
        return watchTotalTime;
    }

    /**
     * @param isFullScreen 设置是否全屏
     */
    public void setFullScreen(boolean isFullScreen) {
        // Decides whether the full-screen button broadcasts ACTION_MIN_PLAY_VIDEO or opens
        // FullScreenActivity.
        this.isFullScreen = isFullScreen;
    }

    /**
     * Final teardown. It drops pending handler work, stops the timer, releases the player and its
     * surface, and sets surfaceView and the progress view to null. Call it only once the widget
     * will not play again, since play and SetWH use surfaceView.
     */
    public void dispose() {
        if (handler != null) {
            // A null token removes every pending message and runnable: ticks, FILE_FOUND and the
            // auto-hide tasks.
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeTask != null) {
            timeTask.cancel();
            timeTask = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceView != null) {
            surfaceView.getHolder().getSurface().release();
            surfaceView = null;
        }
        if (view != null) {
            view.cancel();
            view = null;
        }
    }

    /*手势部分*/

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取屏幕宽高
        viewWidth = v.getWidth();
        // Sizes are refreshed on every event, so pdAction's half-width test and showActionResult's
        // scaling match the touched view.
        viewHeight = v.getHeight();
        // 获取当前触屏点的动作信息
        switch (event.getAction()) {
            // 手触到屏幕事件
            case MotionEvent.ACTION_DOWN:
                // The tap reaches touchCallBack even before a video is prepared, so the bars
                // toggle and a double tap can start playback. The volume, brightness and position
                // baseline is read only once prepared; otherwise returning false drops the rest of
                // the gesture.
                currentAction = 1;
                currentValue = -1;
                // 此方法很关键，此事件主要用来给监听者提供回调函数
                touchCallBack(currentAction, currentValue);
                // 记录开始触屏的位置
                startX = event.getX();
                startY = event.getY();
                if (!isPrepared) {
                    return false;
                }
                // 记录用户拖动方向
                isActionFlag = false;
                // 获取媒体声音大小
                currentVolume = PhoneUtil.getCurrentVolume(getContext());
                // 获取当前亮度
                currentLight = PhoneUtil.getScreenBrightness(getContext());
                // 获取当前播放时间
                currentTime = getCurrentTime();
                // 获取播放总时间
                maxLength = getVideoLength();
                break;
            // Release reports action 3 with the pending seek target, then clears it so the next
            // gesture starts with no seek.
            case MotionEvent.ACTION_UP:
                if (!isPrepared) {
                    return false;
                }
                isActionFlag = false;
                // 手离开屏幕事件
                // 被离开开始滑动动作生效
                currentAction = 3;
                startX = 0;
                startY = 0;
                touchCallBack(currentAction, currentValue);
                currentValue = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isPrepared) {
                    return false;
                }
                pdAction(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isPrepared) {
                    return false;
                }
                isActionFlag = false;
                // 触屏被取消，按离开屏幕处理
                currentAction = 3;
                startX = 0;
                startY = 0;
                touchCallBack(currentAction, currentValue);
                currentValue = -1;
                break;
            default:
                break;
        }
        // Returning true keeps the later move and up events of this gesture coming.
        return true;
    }

    /**
     * 用户触屏后继滑动后，判定其滑动动作并处理
     */
    private void pdAction(float x, float y) {
        // 获取像素移动距离
        float dX = x - startX;
        float dY = y - startY;
        // 滑动像素距离过小不做处理
        if ((Math.abs(dX) < minDistance) && (Math.abs(dY) < minDistance)
                && !isActionFlag) {
            // Until a direction is locked, moves under minDistance on both axes are ignored, so
            // jitter during a tap does not start a gesture.
            return;
        }
        // 判定用户本次滑动方向正负
        if (!isActionFlag) {
            // 获取水平与垂直距离
            float nX = Math.abs(dX);
            float nY = Math.abs(dY);
            // The first move past minDistance fixes the action. A mostly horizontal move seeks
            // (4); otherwise a touch that landed in the right half adjusts volume (5) and one in
            // the left half adjusts brightness (6). isActionFlag keeps that choice until release.
            if (nX > nY) { // 快进或后退处理
                currentAction = 4;
                isActionFlag = true;
            } else { // 亮度or声音调整
                isActionFlag = true;
                // startX is the touch-down x, so the half is decided by where the finger landed,
                // not where it is now.
                if (Math.abs(startX) > viewWidth / 2) {
                    currentAction = 5;
                } else {
                    currentAction = 6;
                }
            }
        }
        // 根据本次动作，触屏滑动的像素距离，动作
        showActionResult(x, y, dX, dY);
    }

    /**
     * 处理用户此次滑动动作的结果；
     *
     * @param dX 水平方向滑动距离
     * @param dY 垂直方向滑动距离
     */
    private void showActionResult(float x, float y, float dX, float dY) {
        // For seeking, each 1% of the view width dragged is one second, truncated toward zero.
        // Example: in a 1000 px view, a drag of +257 px gives force 25 and temptime 25,000 ms.
        // That is added to the touch-down position and clamped to the range 0 to maxLength.
        if (currentAction == 4) { // 处理快进或后退
            if (dX > 0) {
                System.out.println("右滑+:" + dX);
            } else {
                System.out.println("左滑-:" + dX);
            }
            // 获取视频播放总时间，若上面方法已经获取，则直接获取；若未获取；
            if (maxLength == 0) {
                maxLength = getVideoLength();
                if (maxLength == 0) {
                    // With no known length the drag shows nothing and leaves currentValue
                    // unchanged.
                    return;
                }
            }
            // 获取视频播放的滑动比例
            double force = (int) (((double) dX) / (((double) viewWidth) / 100));
            // 获取用户滑动距离获取时间
            int temptime = ((int) force) * 1000;
            System.out.println(temptime);
            // 此次播放时间需要获取当前播放时间
            if (currentTime == -1) {
                currentTime = getCurrentTime();
            }
            // 获取最终该播放视频的播放时间
            currentValue = currentTime + temptime;
            // 不能小于0，不能大于最大值
            if (currentValue > maxLength) {
                currentValue = maxLength;
            } else if (currentValue < 0) {
                currentValue = 0;
            }
            // The target is only shown as a tip here; the seek itself happens in touchCallBack on
            // release.
            touchCallBack(currentAction, (int) currentValue);
        } else if (currentAction == 5) { // 处理音量调整
            // Every 30 px of vertical drag is one volume step, and dragging up raises it because
            // dY is negative. Example: from volume 7, dragging up 95 px gives dY/30 = -3
            // (truncated), so volume becomes 10. It is then clamped to the range 0 to maxVolume
            // and applied to the system straight away.
            int volume = 0;
            if (dY > 0) {
                System.out.println("声音-" + dY);
            } else {
                System.out.println("声音+" + dY);
            }
            // 通过滑动距离获取音量调整方案
            int temp1 = ((int) (dY / 30));
            volume = currentVolume - temp1;
            if (maxVolume == 0) {
                maxVolume = PhoneUtil.getMaxVolume(getContext());
            }
            if (volume > maxVolume) {
                volume = maxVolume;
            } else if (volume < 0) {
                volume = 0;
            }
            // 此处进行更改系统音量
            PhoneUtil.setVolume(getContext(), volume);
            System.out.println(volume);
            touchCallBack(currentAction, volume);
        } else if (currentAction == 6) { // 处理亮度调整
            // The view height is split into 51 bands, and each band is 5 brightness units, so a
            // full-height drag spans about 255. Example: a 1020 px view has 20 px bands, and
            // dragging up 100 px gives temp1 -5 and light = start + 25. The value is clamped to
            // 0–255, then applied to the window and written to the system setting.
            int light = 0;
            if (dY > 0) {
                System.out.println("亮度-" + dY);
            } else {
                System.out.println("亮度+" + dY);
            }
            // 获取视频播放的滑动比例
            int temp1 = ((int) (dY / (((int) (((double) viewHeight) / (double) 51)))));
            int temp2 = 5;
            light = currentLight - temp1 * temp2;
            if (light > maxLight) {
                light = maxLight;
            } else if (light < 0) {
                light = 0;
            }
            setWindowBrightness(light);
            saveBrightness(light);
            touchCallBack(currentAction, light);
        }
    }

    /**
     * 调用此方法完成处理触屏返回事件信息；
     *
     * @param action  触屏动作
     * @param present 参数
     */
    public void touchCallBack(int action, long present) {
        // Dispatches gesture results. Action 1 (tap) toggles the bars and detects double taps.
        // Action 3 (release) hides the tip and performs a pending seek. Actions 4–6 show the seek,
        // volume or brightness tip, with present holding milliseconds, a volume step or brightness
        // 0–255.
        switch (action) {
            case 1:// 表示点一下动作发生 ，该动作主要用来处理显示片库隐藏等问题；
                if (linMenu.getVisibility() == GONE) {
                    linMenu.setVisibility(VISIBLE);
                    linTitle.setVisibility(VISIBLE);
                    // Uses the runnable field, so a later tap's removeCallbacks cancels this hide.
                    handler.postDelayed(runnable, 5000);
                } else {
                    handler.removeCallbacks(runnable);
                    linMenu.setVisibility(GONE);
                    linTitle.setVisibility(GONE);
                }


                // mCurTime starts at 0, so the first tap never counts as a double. A double tap
                // runs the play-button switch, and because each tap toggles the bars, they end as
                // they were.
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - mLastTime < 500) {
                    //双击事件
                    if (playStatus == XT_PLAYER_INIT) {
                        imgPlay.setImageResource(R.drawable.pause);
                        play(0);
                    } else if (playStatus == XT_PLAYER_PAUSE) {
                        imgPlay.setImageResource(R.drawable.pause);
                        start();
                    } else {
                        imgPlay.setImageResource(R.drawable.play);
                        pause();
                        pause.setVisibility(VISIBLE);
                    }
                }

                break;
            case 3:// 表示滑动结束，可以获取滑动后的快进条位置，该页面需要继续处理
                if (tvTips.getVisibility() == VISIBLE) {
                    tvTips.setVisibility(GONE);
                }
                // -1 means no seek. Volume and brightness drags never set currentValue, so their
                // release does nothing here. onSeekComplete hides the loading indicator shown
                // after the seek.
                if (present != -1) {// 表示调整成功，具体调整是那种需要额外判断
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo((int) present);
                    }
                    if (view != null) {// 显示加载就图标
                        view.setVisibility(VISIBLE);
                    }
                }
                break;
            case 4:
                // 用来解决快进或者快退问题
                if (tvTips.getVisibility() == GONE) {
                    tvTips.setVisibility(VISIBLE);
                }
                String nVideoDate = videoDate((int) present);
                // The total comes from videoLength, set in onPrepared, not from maxLength.
                String maxVideoDate = videoDate((int) videoLength);
                tvTips.setText("进度：" + nVideoDate + "/" + maxVideoDate);
                break;
            case 5:
                // 动作为声音调整
                if (tvTips.getVisibility() == GONE) {
                    tvTips.setVisibility(VISIBLE);
                }
                int tempData = getPercentValue(present);
                tvTips.setText("声音：" + tempData);
                break;
            case 6:
                // 亮度调整，显示为百分比
                if (tvTips.getVisibility() == GONE) {
                    tvTips.setVisibility(VISIBLE);
                }
                tvTips.setText("亮度：" + getPercentLuminance(present) + "%");
                break;
        }
    }

    /**
     * Shared by the postDelayed and removeCallbacks calls in touchCallBack, so they match each
     * other; it is separate from the local runnable in init.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            linMenu.setVisibility(GONE);
            linTitle.setVisibility(GONE);
        }
    };

    /**
     * 保存当前的屏幕亮度值，并使之生效
     */
    public void saveBrightness(int brightness) {
        // Writes the system-wide brightness setting and notifies observers of it. A refused write
        // is only logged, and the notification is still sent.
        Uri localUri = Settings.System.getUriFor("screen_brightness");
        ContentResolver localContentResolver = getContext().getContentResolver();
        try {
            Settings.System.putInt(localContentResolver, "screen_brightness",
                    brightness);
        } catch (Exception e) {
            Log.i("保存亮度报错了", e.getMessage());
        }

        localContentResolver.notifyChange(localUri, null);
    }

    /**
     * 设置当前屏幕亮度值
     *
     * @param brightness
     */
    public void setWindowBrightness(int brightness) {
        // Converts 0–255 to the window's 0–1 brightness (128 gives about 0.50), affecting this
        // window only. The view's context must be an Activity, or the cast throws.
        Window localWindow = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow
                .getAttributes();
        localLayoutParams.screenBrightness = brightness / 255.0F;
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * 设置播放总时长，单位毫秒；
     */
    public void setMaxLength(long time) {
        // Overwritten from getVideoLength at each prepared touch-down, so a value set here lasts
        // until the next gesture.
        this.maxLength = time;
    }

    /**
     * 获取当前播放时间，单位毫秒
     */
    public long getCurrentTime() {
        // Returns 0 when there is no player, which a horizontal drag then treats as the starting
        // position.
        long time = 0;
        // 获取播放时间,单位毫秒
        if (mediaPlayer != null) {
            time = mediaPlayer.getCurrentPosition();
        }
        return time;
    }

    /**
     * 获取视频总时长
     */
    public long getVideoLength() {
        return videoLength;
    }

    /*
     * 获取当前声音所占声音总值百分比
     */
    public int getPercentValue(long value) {
        // Converts a volume on a 15-step scale to a percentage in tens. value*10/15 is truncated
        // before the final *10, so 7 gives 70/15 = 4, shown as 40, and 15 gives 100.
        final int length = 15;
        long temp = value * 10;
        temp = temp / length;
        BigDecimal db = new BigDecimal(temp * 10);
        db = db.setScale(0, BigDecimal.ROUND_HALF_UP);
        return db.intValue();
    }

    // 获取当前亮度值百分比
    public int getPercentLuminance(long value) {
        // Same scheme over 0–255: 128 gives 1280/255 = 5, shown as 50, so the brightness tip moves
        // in steps of ten.
        final int length = 0x00ff;
        long temp = value * 10;
        temp = temp / length;
        BigDecimal db = new BigDecimal(temp * 10);
        db = db.setScale(0, BigDecimal.ROUND_HALF_UP);
        return db.intValue();
    }

    /**
     * 根据毫秒值获取时分秒信息
     */
    public String videoDate(int timeS) {
        // Splits milliseconds into hours, minutes and seconds, leaving out the hour field when it
        // is zero. For totals up to 1000 s, one second is added to the seconds shown. Example:
        // 61,500 ms gives 61 s, shown as 01:02, and 3,725,000 ms gives 01:02:05.
        String rStr = "";
        // 根据服务器事件进行获取求余与求模
        int totalSeconds = timeS / 1000;
        int minute = totalSeconds / 60;
        int hour = minute / 60;
        int second = totalSeconds % 60;
        minute %= 60;
        if (totalSeconds <= 1000) {
            second += 1;
        }
        if (hour == 0) {
            rStr = String.format("%02d:%02d", minute, second);
        } else {
            rStr = String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return rStr;
    }

    /**
     * 迷你模式
     */
    public void setMiniModel() {
        // Hides the mini-window and full-screen buttons.
        imgMin.setVisibility(GONE);
        imgScreen.setVisibility(GONE);
    }
}
