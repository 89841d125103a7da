/*
 * Wraps an Android MediaPlayer in a custom layout for a course video. The layout adds its own
 * controls, swipe gestures, playback speed, a bullet-comment overlay, timed quiz dialogs and
 * front-camera face detection. play checks that the file is reachable, and the main-thread handler
 * then receives FILE_FOUND and calls playVideo, which builds a fresh player through
 * playPrepareAsync. onPrepared starts playback, restores the saved position and schedules a
 * one-second TimerTask. Each tick posts the position back to the handler, which updates the clock,
 * accumulates watch time, broadcasts progress and completion intents and opens due questions, with
 * playStatus and mediaPlayer read and updated by most of these paths.
 */
package com.renletix.aixuebenstu.ui.widget.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.enums.DetectMode;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.MediaPlayerSpeedListAdapter;
import com.renletix.aixuebenstu.broadcast.MinVideoWindowReceiver;
import com.renletix.aixuebenstu.dialog.CourseTimeQuestionDialog;
import com.renletix.aixuebenstu.dialog.InputTextDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.course.CourseDanMu;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;
import com.renletix.aixuebenstu.ui.FullScreenActivity;
import com.renletix.aixuebenstu.ui.widget.EasyProgress;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.LogHelper;
import com.renletix.aixuebenstu.utils.PhoneUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.arcface.CameraHelper;
import com.renletix.aixuebenstu.utils.arcface.CameraListener;
import com.renletix.aixuebenstu.utils.arcface.ConfigUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The view registers itself for the player's prepare, seek, buffering and error callbacks and for
 * clicks and touches on its own controls.
 */
public class XtPlayer extends LinearLayout implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, View.OnTouchListener {
    /**
     * Playback state: XT_PLAYER_INIT (0) before playback or after completion or a final error,
     * XT_PLAYER_PLAY (1) while playing, XT_PLAYER_PAUSE (2) while paused. The play button, double
     * tap and handler all branch on it.
     */
    public int playStatus = XT_PLAYER_INIT;
    String tag = "xtplay";
    View previewView;
    MediaPlayer mediaPlayer;
    SurfaceHolder holder;
    RelativeLayout layoutPlay;
    SurfaceView surfaceView;
    ImageView pause;
    SeekBar seekBarVideo;
    TextView txtNowTime;
    TextView txtEndTime;
    private EasyProgress view;
    TimerTask timeTask;
    Date date;
    Timer timer;
    Handler handler;
    ImageView imgPlay;
    ImageView imgScreen;
    ImageView imgReplay;
    ImageView imgMin;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
    LinearLayout pauseRL;
    /**
     * mLastTime and mCurTime hold the times of the last two taps; two taps under 500 ms apart
     * count as a double tap that toggles playback.
     */
    long mLastTime = 0;
    long mCurTime = 0;
    boolean surfaceClicked = true;
    LinearLayout linMenu;
    LinearLayout linTitle;
    TextView txtName;
    /**
     * Start position in ms requested by the last playVideo; onPrepared seeks to it whenever it is
     * above 0, including after an error rebuild.
     */
    int lastPosition = 0;
    /**
     * Position captured in onError; onPrepared seeks there after lastPosition and then clears it,
     * so it takes effect for one prepare only.
     */
    int errorPosition = 0;
    boolean isDragProgress = false;
    /**
     * Written by the seek-bar listener on the main thread and read by the timer thread, which
     * skips moving the thumb while the user drags it.
     */
    private volatile boolean isTrackingTouch = false;
    private static final int XT_PLAYER_INIT = 0;
    private static final int XT_PLAYER_PLAY = 1;
    private static final int XT_PLAYER_PAUSE = 2;
    /**
     * FILE_NOT_FOUND and FILE_FOUND are handler codes sent by play after its source check; the
     * state value XT_PLAYER_PLAY doubles as the timer-tick message code.
     */
    private static final int FILE_NOT_FOUND = 5;
    private static final int FILE_FOUND = 6;
    private FileInfo videoFile;
    private boolean isFullScreen = false;//是不是全屏
    /**
     * Set by playVideo; surfaceCreated restarts playback only when it is true.
     */
    public boolean isPlay;
    /**
     * False from playVideo until onPrepared; while false, gestures are ignored and onError does
     * not retry.
     */
    public boolean isPrepared = true;
    /**
     * Set when onError has rebuilt the player once; a new play request clears it.
     */
    private boolean errorRetried = false;
    /**
     * Three flags for the 28-32, 48-52 and 78-82 percent bands of the seek bar;
     * saveRecordWhenFinish reports completion once all three are 1.
     */
    private int[] watchPercent = new int[3];
    /**
     * Latch that lets a band mark its flag only on the first progress update inside it; it clears
     * when progress lands outside every band.
     */
    private boolean isAdded = false;
    int watchTime = 0;//每计满5秒发送一次观看时长
    /**
     * Seconds of playback counted by the handler; it drives the 15-minute completion rule and is
     * handed on to full screen and the mini window.
     */
    int watchTotalTime = 0;
    /**
     * Set by finishWatchCourse; it stops the 15-minute rule from firing again and makes the
     * mini-window broadcast send 0 watch time.
     */
    private boolean isSendFinishMsg = false;
    private boolean isMiniModel = false;
    /**
     * Text form of the playback rate; setPlayerSpeed parses it with Float.parseFloat, and "1.0" is
     * the default.
     */
    private String speed = "1.0";
    private List<String> speedList = new ArrayList<>(Arrays.asList("1.5", "1.25", "1.0", "0.75"));
    TextView txtSpeed;
    private List<CourseTimeQuestion> courseTimeQuestionList = new ArrayList<>();
    private long sourceId = 0;
    private int sourceType = 0;
    /**
     * Number of question dialogs currently open; playback resumes only when it returns to 0, and
     * onPrepared pauses again while it is above 0.
     */
    private int questionDialogCount = 0;

    /**
     * Inflation must come first because init looks up child views; event then attaches listeners
     * to the holder and seek bar prepared by init. The handler is created last, and it is used
     * only from later callbacks and timer ticks.
     */
    public XtPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_mediaplayer, this, true);

        init(attrs);
        initSpeedPop();
        event();
        handler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case XT_PLAYER_PLAY:
                        // arg1 is the player position in ms, shown through the mm:ss formatter.
                        date = new Date(msg.arg1);
                        txtNowTime.setText(simpleDateFormat.format(date));
                        // Watch time grows only on ticks that arrive while playStatus is PLAY, one
                        // unit per one-second tick.
                        if (playStatus == XT_PLAYER_PLAY) {
                            watchTime += 1;
                            watchTotalTime += 1;
                            if (watchTime >= 5) {
                                // Every fifth counted tick broadcasts 5 seconds of watch time; the
                                // active-time extra is 5 only if the latest camera frame contained
                                // a face, otherwise 0.
                                Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_WATCH_TIME");
                                intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, videoFile.getId());
                                intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, videoFile.getCourseType());
                                intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_TIME, 5);
                                intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_ACTIVE_TIME, isFace ? 5 : 0);
                                getContext().sendBroadcast(intent);
                                watchTime = 0;
                            }
                            //视频观看时长大于15分钟时，视为观看完成
                            if (watchTotalTime > 900 && !isSendFinishMsg && videoLength > 900000) {
                                finishWatchCourse();
                            }

                        }
                        //到达提问时间点时暂停并弹出提问
                        long time = msg.arg1 / 1000;
                        // Every unanswered question whose timePoint in seconds is strictly below
                        // the current second is shown; for example, timePoint 60 fires on the tick
                        // at 61 s. Marking it answered first keeps later ticks from reopening it,
                        // and several dialogs can open on a single tick.
                        if (courseTimeQuestionList.size() > 0) {
                            for (CourseTimeQuestion courseTimeQuestion : courseTimeQuestionList) {
                                if (time > courseTimeQuestion.getTimePoint() && !courseTimeQuestion.isAnswer()) {
                                    pause();
                                    questionDialogCount++;
                                    courseTimeQuestion.setIsAnswer(true);
                                    CourseTimeQuestionDialog dialog = new CourseTimeQuestionDialog(getContext(), courseTimeQuestion, sourceId, sourceType, new CourseTimeQuestionDialog.OnSaveAnswerListener() {
                                        @Override
                                        public void onSave(boolean isRightAll) {
                                            // Only the last dialog to close resumes playback and
                                            // shows the all-correct toast; the count is floored at
                                            // 0.
                                            questionDialogCount--;
                                            if (questionDialogCount <= 0) {
                                                questionDialogCount = 0;
                                                start();
                                                if (isRightAll) {
                                                    CommonUtils.showToast("恭喜，全部答对");
                                                }
                                            }
                                        }
                                    });
                                    // Back-key and outside-touch dismissal are both turned off for
                                    // the question dialog.
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            }
                        }
                        break;
                    // Sent by play when the local file is missing or the URL check fails; it only
                    // restores the play controls.
                    case FILE_NOT_FOUND:
                        Toast.makeText(getContext(), "视频文件不存在", Toast.LENGTH_SHORT).show();
                        pause.setVisibility(VISIBLE);
                        imgPlay.setImageResource(R.drawable.play);
                        break;
                    case FILE_FOUND:
                        // arg1 carries the start position that was requested in play.
                        playVideo(msg.arg1);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    int viewWidth = 0;
    int viewHeight = 0;
    /**
     * Touch-down coordinates; pdAction measures each move against them, and they are reset to 0 on
     * release.
     */
    float startX = 0;
    float startY = 0;
    /**
     * Gesture code shared with touchCallBack: 1 is down, 3 is up or cancel, 4 is seek, 5 is volume
     * and 6 is brightness.
     */
    int currentAction = 0;
    /**
     * currentVolume, currentLight, currentTime and maxLength are snapshots taken on touch-down, so
     * each move is computed from the starting values rather than cumulatively.
     */
    int currentVolume = 0;
    int currentLight = 0;
    int maxVolume = 0;
    int maxLight = 255;
    long maxLength = 0;
    long currentTime = -1;
    /**
     * Seek target in ms produced by a horizontal swipe; -1 means no seek, so touchCallBack skips
     * seeking on release.
     */
    private long currentValue = -1;
    int minDistance = 10;
    /**
     * Set once a swipe passes minDistance and its direction is chosen; the direction then stays
     * fixed until release.
     */
    boolean isActionFlag = false;
    long videoLength = 0;
    /**
     * Hides the menu and title bars; touchCallBack posts it 5 s after showing them and removes it
     * when hiding them early.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            linMenu.setVisibility(View.GONE);
            linTitle.setVisibility(View.GONE);
        }
    };
    //人脸识别相关
    private FaceEngine faceEngine;
    private int afCode = -1;
    private CameraHelper cameraHelper;
    private Camera.Size previewSize;
    private int processMask = 184;
    /**
     * Result of the latest preview frame: true when detection returned 0 with at least one face.
     * The handler reads it for active time.
     */
    private boolean isFace = false;

    //初始化视图，及查找资源等
    public void init(AttributeSet attrs) {
        // init runs inside the constructor right after inflation, so every lookup resolves against
        // widget_mediaplayer.
        previewView = (TextureView) findViewById(R.id.texture_preview);
        view = (EasyProgress) findViewById(R.id.pb);
        layoutPlay = (RelativeLayout) findViewById(R.id.layoutPlay);
        linMenu = (LinearLayout) findViewById(R.id.lin_menu);
        linTitle = (LinearLayout) findViewById(R.id.lin_title);
        txtName = (TextView) findViewById(R.id.txt_name);
        surfaceView = (SurfaceView) findViewById(R.id.surface_video);
        imgPlay = (ImageView) findViewById(R.id.img_play);
        imgScreen = (ImageView) findViewById(R.id.img_screen);
        imgMin = (ImageView) findViewById(R.id.imgMinWindow);
        imgReplay = (ImageView) findViewById(R.id.img_replay);
        txtNowTime = (TextView) findViewById(R.id.txt_NowTime);
        txtEndTime = (TextView) findViewById(R.id.txt_EndTime);
        seekBarVideo = (SeekBar) findViewById(R.id.seekBar_video);
        pauseRL = (LinearLayout) findViewById(R.id.lin_begin);
        pause = (ImageView) findViewById(R.id.img_begin);
        tvTips = (TextView) findViewById(R.id.tvTips);
        txtSpeed = (TextView) findViewById(R.id.txtSpeed);
        //相当于初始化预览区域
        holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        imgPlay.setImageResource(R.drawable.play);
        imgScreen.setImageResource(R.drawable.fill_screen);
        imgReplay.setImageResource(R.drawable.replay);

        // A tag of "true", in any letter case, enables seek-bar dragging; any other tag value
        // leaves it off.
        if (getTag() != null) {
            isDragProgress = Boolean.parseBoolean(getTag().toString());
        }
        setDragProgress(isDragProgress);
        //点击播放按钮触发
        imgPlay.setOnClickListener(this);
        //点击全屏按钮
        imgScreen.setOnClickListener(this);
        //点击最小化
        imgMin.setOnClickListener(this);
        //重新播放
        imgReplay.setOnClickListener(this);
        txtSpeed.setOnClickListener(this);
        //弹幕
        initDanmu();
        // This local Runnable is the one the surface click listener posts and removes; it hides
        // the same bars as the field of the same name.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                linMenu.setVisibility(View.GONE);
                linTitle.setVisibility(View.GONE);
            }
        };
        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bars with a 5 s auto-hide, then treats a second tap within 500 ms of
                // the previous one as a double tap that starts, resumes or pauses playback.
                surfaceClicked = true;
                if (linMenu.getVisibility() == View.GONE) {
                    linMenu.setVisibility(View.VISIBLE);
                    linTitle.setVisibility(View.VISIBLE);
                    handler.postDelayed(runnable, 5000);
                } else {
                    handler.removeCallbacks(runnable);
                    linMenu.setVisibility(View.GONE);
                    linTitle.setVisibility(View.GONE);
                }
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - mLastTime < 500) {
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
            }
        });
        // When onTouch returns true, the view's own click handling is skipped, so touchCallBack
        // with code 1 repeats the same toggle and double-tap logic for prepared players.
        surfaceView.setOnTouchListener(this);
        pause.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The centre button hides itself, then follows the same three-way state switch as
                // the play icon.
                view.setVisibility(GONE);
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
        // The face engine is set up at construction; the camera itself starts later, on the first
        // play or start.
        playStatus = XT_PLAYER_INIT;
        view.setVisibility(View.GONE);
        initEngine();
    }

    private EasyPopup mCirclePop;
    MediaPlayerSpeedListAdapter speedListAdapter;

    /**
     * Choosing a speed stores its text, relabels the button and applies the speed at once if a
     * player exists; otherwise onPrepared applies it.
     */
    public void initSpeedPop() {
        mCirclePop = new EasyPopup(getContext())
                .setContentView(R.layout.mediaplayer_speed_list)
                //是否允许响应外部点击事件
                .setFocusAndOutsideEnable(true)
                .setHeight(CommonUtils.dip2px(getContext(), 180))
                .createPopup();
        ListView lvSpeed = (ListView) mCirclePop.getView(R.id.lvSpeed);
        speedListAdapter = new MediaPlayerSpeedListAdapter(getContext(), speedList);
        lvSpeed.setAdapter(speedListAdapter);
        lvSpeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                speed = adapterView.getAdapter().getItem(position).toString();
                // 1.0 shows the default label, and other speeds show with a suffix, for example
                // 1.5X.
                txtSpeed.setText(speed.equals("1.0") ? "倍速" : speed + "X");
                mCirclePop.dismiss();
                if (mediaPlayer != null) {
                    setPlayerSpeed();
                }
            }
        });
    }

    /**
     * All three flags change together, so the bar can be neither tapped, dragged nor focused while
     * dragging is off.
     */
    public void setDragProgress(boolean enableDrag) {
        seekBarVideo.setClickable(enableDrag);
        seekBarVideo.setEnabled(enableDrag);
        seekBarVideo.setFocusable(enableDrag);
    }

    //事件
    public void event() {
        //SurfaceHolder.Callback 监听Surface的创建、改变与销毁
        holder.addCallback(new SurfaceHolder.Callback() {

            // When the surface goes away, the position is saved, the player released and the tick
            // timer stopped; surfaceCreated later replays from that position. Nothing is saved
            // when the player was idle or had finished.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.i(tag, "销毁了Holder");
                //surfaceDestroyed方法:当SurfaceView的surface被销毁的时候执行，此时需要释放资源
                if (mediaPlayer != null && (mediaPlayer.isPlaying() || playStatus == XT_PLAYER_PAUSE)) {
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
            public void surfaceCreated(SurfaceHolder holder) {
                Log.i(tag, "创建了Holder");
                //surfaceCreated方法:当SurfaceView创建的时候执行，正在播放时从记录的位置重新播放
                if (isPlay) {
                    // Runs only after playVideo has set isPlay; the file check and a fresh prepare
                    // follow, with the saved position becoming lastPosition.
                    play(getCurrentPosition());
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.i(tag, "改变了Holder");

            }
        });
        seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = false;
                //将状态栏的位置赋值
                int progress = seekBar.getProgress();
                // The seek happens only while playing; releasing the thumb while paused leaves the
                // player where it was, and the next tick moves the thumb back.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = true;
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("onProgressChanged", "progress：" + progress);
                // Progress 0 and an unset maximum are skipped, which also keeps the division below
                // from dividing by zero.
                if (progress == 0 || seekBar.getMax() == 0) {
                    return;
                }
                // For example, max 600000 and progress 180000 give 30, which is inside the first
                // band; the latch lets only the first update inside a band count.
                int percent = (int) Math.floor(progress / (float) (seekBar.getMax()) * 100);
                if (percent >= 28 && percent <= 32) {
                    if (!isAdded) {
                        isAdded = true;
                        watchPercent[0] = 1;
                        saveRecordWhenFinish();
                    }
                } else if (percent >= 48 && percent <= 52) {
                    if (!isAdded) {
                        isAdded = true;
                        watchPercent[1] = 1;
                        saveRecordWhenFinish();
                    }
                } else if (percent >= 78 && percent <= 82) {
                    if (!isAdded) {
                        isAdded = true;
                        watchPercent[2] = 1;
                        saveRecordWhenFinish();
                    }
                } else {
                    isAdded = false;
                }
                Log.i("onProgressChanged", "percent：" + percent);
            }
        });
    }

    private void saveRecordWhenFinish() {
        Log.i("onProgressChanged", "watchPercent：" + watchPercent[0] + "," + watchPercent[1] + "," + watchPercent[2]);
        // Completion is reported only after all three bands were reached; the flags are reset
        // first, so all three marks must be collected again before it reports a second time.
        if (watchPercent[0] == 1 && watchPercent[1] == 1 && watchPercent[2] == 1) {
            watchPercent[0] = 0;
            watchPercent[1] = 0;
            watchPercent[2] = 0;
            finishWatchCourse();
        }
    }

    /**
     * The broadcast carries the course id, type and lesson item id; in mini mode the view also
     * reports the finish to the server through finishLessonOrTask.
     */
    private void finishWatchCourse() {
        Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, videoFile.getId());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, videoFile.getCourseType());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_LESSON_ITEM_ID, videoFile.getLessonItemId());
        getContext().sendBroadcast(intent);
        isSendFinishMsg = true;
        if (isMiniModel) {
            finishLessonOrTask();
        }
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
            case R.id.img_replay:
                replay();
                break;
            case R.id.img_screen:
                // In full screen the same button broadcasts a request to leave full screen instead
                // of opening a new full-screen activity.
                if (isFullScreen) {
                    Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_MIN_PLAY_VIDEO");
                    getContext().sendBroadcast(intent);
                } else {
                    screen();
                }
                break;
            case R.id.imgMinWindow:
                // Playback pauses before the state is handed over; watch time is sent as 0 once
                // completion has been reported.
                pause();
                MinVideoWindowReceiver.sendBroadcast(getContext(), videoFile, (int) getCurrentTime(), watchPercent, isSendFinishMsg ? 0 : watchTotalTime);
                break;
            case R.id.txtSpeed:
                // Marks the current speed in the list before showing it at the speed button.
                speedListAdapter.setSelectSpeed(speed);
                mCirclePop.showAtAnchorView(txtSpeed, 1, 0, 0, 0);
                break;
            default:
                break;

        }
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(tag, "onPrepared");
        // Read before setPlayerSpeed, which turns a PAUSE status into PLAY; without this snapshot,
        // a player rebuilt while paused would keep playing.
        boolean wasPaused = playStatus == XT_PLAYER_PAUSE;
        try {
            // Speed and display are set before start; a failure here is only logged and playback
            // still starts.
            setPlayerSpeed();
            mediaPlayer.setDisplay(holder);
        } catch (Exception e) {
            Log.i(tag, e.getMessage());
        }
        try {
            videoLength = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SetWH();
        // start comes before the seeks, so playback begins at 0 and jumps to lastPosition, then to
        // errorPosition if an error rebuild set one.
        mediaPlayer.start();

        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (lastPosition > 0) {
            mediaPlayer.seekTo(lastPosition);
        }
        if (errorPosition > 0) {
            mediaPlayer.seekTo(errorPosition);
            errorPosition = 0;
        }

        int totalTime = mediaPlayer.getDuration();
        // Seek-bar units are milliseconds, the same as getCurrentPosition, so each tick can set
        // the progress directly.
        seekBarVideo.setMax(totalTime);// 获取总时长
        date = new Date(totalTime);
        txtEndTime.setText(simpleDateFormat.format(date));
        // Any earlier timer is cancelled so that only one tick loop runs for the current player.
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
                // arg1 carries the position in ms to the main-thread handler.
                Message message = new Message();
                message.what = XT_PLAYER_PLAY;
                if (mediaPlayer != null) {
                    try {
                        message.arg1 = mediaPlayer.getCurrentPosition();
                        if (!isTrackingTouch) {
                            seekBarVideo.setProgress(mediaPlayer.getCurrentPosition());
                        }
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
        // First tick at once, then every 1000 ms; ticks keep running while paused, so the clock
        // updates but watch time does not grow.
        timer.schedule(timeTask, 0, 1000);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion returns to INIT, so the next tap calls play(0) and builds a new
                // player; the bullet overlay is hidden and paused.
                playStatus = XT_PLAYER_INIT;
                pause.setVisibility(VISIBLE);
                imgPlay.setImageResource(R.drawable.play);
                mediaPlayer.stop();
                llDanMuContainer.setVisibility(GONE);
                pauseDanmu();
            }
        });
        // This anonymous Runnable is separate from the tracked ones, so removeCallbacks in the tap
        // handlers does not cancel it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                linMenu.setVisibility(View.GONE);
                linTitle.setVisibility(View.GONE);
            }
        }, 5000);

        if (surfaceView != null) {
            // Re-enables surface clicks that play turned off.
            surfaceView.setClickable(true);
        }
        // wasPaused is set when the surface was recreated while paused, so the player
        // started above is paused again at the restored position.
        if (wasPaused) {
            playStatus = XT_PLAYER_PAUSE;
            mediaPlayer.pause();
            pause.setVisibility(VISIBLE);
            imgPlay.setImageResource(R.drawable.play);
        } else {
            playStatus = XT_PLAYER_PLAY;
        }
        isPrepared = true;
        // A question dialog left open across a rebuild keeps playback paused.
        if (questionDialogCount > 0) {
            pause();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.i(tag, "onSeekComplete");
        // Hides the loading progress that touchCallBack shows when a swipe seek is released.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i(tag, String.valueOf(percent));
        boolean isPlaying = mediaPlayer.isPlaying();
        if (isPlaying) {
            // Buffer percent is scaled to the millisecond range of the bar; for example, max
            // 600000 and 40 percent give 6000 * 40 = 240000.
            int currentPosition = seekBarVideo.getMax() / 100 * percent;
            //设置缓冲进度
            seekBarVideo.setSecondaryProgress(currentPosition);
        }

    }

    //出错时记录当前位置并重新准备播放
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.e(tag, "报错了！ " + what + "," + extra);
        // Returning true below marks the error as handled, so MediaPlayer does not go on to call
        // the completion listener.
        errorPosition = player.getCurrentPosition();
        Log.e(tag, "" + errorPosition);
        if (what == 1) {
            Log.e(tag, "视频地址是一个不可到达的地址 ");
        } else {
            Log.e(tag, "未知错误 ");
        }
        if (isPrepared && !errorRetried) {
            // Rebuild once after a player that had become ready; a failure while preparing,
            // or a second failure, ends the attempt.
            errorRetried = true;
            isPrepared = false;
            playPrepareAsync();
        } else {
            playStatus = XT_PLAYER_INIT;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            pause.setVisibility(VISIBLE);
            imgPlay.setImageResource(R.drawable.play);
        }
        return true;
    }

    /**
     * play only validates the source; playback starts when the handler processes FILE_FOUND. Paths
     * starting with "/" are checked on the calling thread, and anything else is probed over HTTP
     * on a new thread, since network calls are not allowed on the main thread.
     */
    public void play(final int currentPosition) {
        Log.i("getCurrentPosition4", "" + currentPosition);
        // Surface clicks stay off until onPrepared turns them back on.
        surfaceView.setClickable(false);
        if (videoFile == null || videoFile.getFilePath() == null) {
            return;
        }
        final String pathString = videoFile.getFilePath();
        if (pathString.startsWith("/")) {
            // Local file
            if (new File(pathString).exists()) {
                Message message = new Message();
                message.what = FILE_FOUND;
                message.arg1 = currentPosition;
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
                        message.arg1 = currentPosition;
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }
        // The face camera is opened on play, before the file check returns.
        if (cameraHelper == null) {
            initCamera();
        }

    }

    /**
     * Resets isPrepared and the one-retry flag for the new source, shows the loading progress and
     * hides the centre button before the player is built.
     */
    private void playVideo(int currentPosition) {
        if (isShowDanMu()) {
            llDanMuContainer.setVisibility(VISIBLE);
        }
        isPrepared = false;
        errorRetried = false;
        if (surfaceView != null) {
            surfaceView.setBackgroundColor(0);
        }
        if (view != null && view.getVisibility() == GONE) {
            view.setVisibility(View.VISIBLE);
        }
        pause.setVisibility(GONE);
        isPlay = true;
        imgPlay.setImageResource(R.drawable.pause);
        txtName.setText(videoFile.getFileName());
        playPrepareAsync();
        // Setting it after prepareAsync still works, because onPrepared arrives through the main
        // looper and cannot run before this method returns.
        this.lastPosition = currentPosition;
    }

    //播放
    public void playPrepareAsync() {
        // Each call releases the previous player and builds a new one, so listeners, speed and
        // seek targets are reapplied in onPrepared. Setup exceptions are logged and uploaded
        // through LogHelper.
        final String pathString = videoFile.getFilePath();
        if (pathString == null) {
            return;
        }
        try {
            destoryMediaPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this); //实现准备的时候调用
            mediaPlayer.setOnSeekCompleteListener(this); //实现重置进度条的时候回调
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(getContext(), Uri.parse(pathString));// 设置播放
            mediaPlayer.prepareAsync();
            // The overlay clock starts from the new player's current position; updateTimer keeps
            // it in step afterwards.
            startDanmu();
        } catch (Exception e) {
            LogHelper.uploadLog(getContext(), e);
            Log.e(tag, "缓冲失败：" + e.getMessage());
        }
    }

    //设置倍速
    private void setPlayerSpeed() {
        try {
            // Speed control needs API 23 or later; on older releases the chosen speed is stored
            // but not applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(Float.parseFloat(speed));
                mediaPlayer.setPlaybackParams(params);

                // A paused player is treated as playing after the speed change, so the status,
                // icon and centre button switch to the playing state.
                if (playStatus == XT_PLAYER_PAUSE) {
                    imgPlay.setImageResource(R.drawable.pause);
                    playStatus = XT_PLAYER_PLAY;
                    pause.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //销毁当前播放器
    public void destoryMediaPlayer() {
        // Listeners are detached before reset and release, so no callback reaches this view from a
        // discarded player; any exception is swallowed.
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

    public boolean isNetFileAvailable(String url) {
        // Only a 200 response counts; other codes, a 1 s connect timeout, a 2 s read timeout or
        // any IOException give false. The call blocks, so play runs it off the main thread.
        int state = 0;
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(1000);
            con.setReadTimeout(2000);
            state = con.getResponseCode();
            if (state == 200) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (con != null) {
                try {
                    con.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }

    public void SetWH() {
        // Fits the video inside layoutPlay while keeping its aspect ratio, then centres it with
        // margins.
        if (mediaPlayer == null || surfaceView == null) {
            return;
        }
        //获取当前MediaPlayer的宽高
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        int screenWidth = layoutPlay.getWidth();
        int screenHeight = layoutPlay.getHeight();

        //先按布局高度等比缩放视频，超出布局宽度时再按宽度缩放
        int scaleWidth = (int) (videoWidth / (videoHeight / (float) screenHeight));
        int scaleHeight;
        // For example, a 1280x720 video in a 1080x800 layout scales to 1422 wide, which is too
        // wide, so the height becomes 800 / (1422 / 1080) = 607 and the top margin is 96. A
        // 640x480 video in 1080x600 gives 800x600 with a left margin of 140.
        if (scaleWidth > screenWidth) {
            scaleHeight = (int) ((float) screenHeight / ((float) scaleWidth / screenWidth));
            scaleWidth = screenWidth;
        } else {
            scaleHeight = screenHeight;
        }
        // Margins centre the surface; negative slack is clamped to 0.
        int left = (screenWidth - scaleWidth) < 0 ? 0 : (screenWidth - scaleWidth) / 2;
        int top = (screenHeight - scaleHeight) < 0 ? 0 : (screenHeight - scaleHeight) / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaleWidth, scaleHeight);
        layoutParams.setMargins(left, top, 0, 0);
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Resumes only an existing player; with no player, just the camera is started. pause released
     * the camera, so this brings face detection back.
     */
    public void start() {
        Log.i("ArcSoft", cameraHelper == null ? "null" : "no null");
        if (mediaPlayer != null) {
            playStatus = XT_PLAYER_PLAY;
            mediaPlayer.start();
            startDanmu();
            pause.setVisibility(GONE);
        }
        if (cameraHelper == null) {
            initCamera();
        }
    }

    public void pause() {
        // Status changes only if the player is actually playing; the camera is released either
        // way.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playStatus = XT_PLAYER_PAUSE;
            pause.setVisibility(VISIBLE);
            mediaPlayer.pause();
            pauseDanmu();
        }
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
    }

    public void replay() {
        // A paused player is resumed first; a playing player then rewinds to 0, and any other
        // state rebuilds through play(0).
        if (playStatus == XT_PLAYER_PAUSE) {
            start();
        }
        playStatus = XT_PLAYER_PLAY;
        pause.setVisibility(GONE);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
            seekBarVideo.setProgress(0);
        } else {
            play(0);
        }
    }

    public void stop() {
        // Stops without releasing the player; INIT makes the next tap call play(0), which builds a
        // new one.
        playStatus = XT_PLAYER_INIT;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void setBg(Drawable drawable) {
        surfaceView.setBackgroundDrawable(drawable);
    }

    public void screen() {
        int currentPosition = 0;
        try {
            // The position is taken only while playing or paused, otherwise 0, and is handed with
            // the watch state and questions to FullScreenActivity.
            currentPosition = (mediaPlayer != null && (mediaPlayer.isPlaying() || playStatus == XT_PLAYER_PAUSE)) ? mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {

        }
        FullScreenActivity.actionStart(getContext(), videoFile, currentPosition, watchPercent, false, isDragProgress, watchTotalTime, courseTimeQuestionList, sourceId, sourceType);
    }

    public void setVideoFile(FileInfo fileInfo) {
        // A new file clears the overlay and loads that file's bullet comments through getDanMu.
        this.videoFile = fileInfo;
        invalidate();
        requestLayout();
        getDanMu();
    }

    public void initWatchTime() {
        // Resets the counters for a new video so the 15-minute rule can fire again.
        watchTotalTime = 0;
        watchTime = 0;
        isSendFinishMsg = false;
    }

    public void setWatchTime(int time) {
        this.watchTotalTime = time;
    }

    public FileInfo getVideoFile() {
        return videoFile;
    }

    private int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        Log.i("setCurrentPosition", "" + currentPosition);
        this.currentPosition = currentPosition;
    }

    public void setWatchPercent(int[] watchPercent) {
        // Null or wrong-length input becomes a fresh zero array; otherwise the caller's array is
        // kept as is, not copied.
        this.watchPercent = (watchPercent == null || watchPercent.length != 3) ? new int[3] : watchPercent;
    }

    public int[] getWatchPercent() {
        // Applies the same length rule as the setter before returning the live array.
        if (watchPercent == null || watchPercent.length != 3) {
            watchPercent = new int[3];
        }
        return watchPercent;
    }

    public int getWatchTime() {
        return watchTotalTime;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    //释放资源，退出XTPlayer清理资源时调用该方法
    public void dispose() {
        // Pending handler messages and runnables are removed first, so no tick or file message
        // touches the player after release; surfaceView and danmakuView are null afterwards.
        if (handler != null) {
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
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    //绑定提问数据
    public void setCourseTimeQuestion(List<CourseTimeQuestion> courseTimeQuestionList, long sourceId, int sourceType) {
        // Stores the list itself; the handler marks entries answered in place, so callers share
        // that state.
        this.courseTimeQuestionList = courseTimeQuestionList;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    public void setCourseTimeQuestion(List<CourseTimeQuestion> courseTimeQuestionList) {
        // Keeps the earlier sourceId and sourceType.
        this.courseTimeQuestionList = courseTimeQuestionList;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //获取view的宽高
        viewWidth = view.getWidth();
        viewHeight = view.getHeight();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down always toggles the bars and checks for a double tap through touchCallBack,
                // even before preparation; only the gesture snapshots wait for isPrepared.
                currentAction = 1;
                currentValue = -1;
                touchCallBack(currentAction, currentValue);
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                //如果视频未加载，不进行""的手势处理
                if (!isPrepared) {
                    // Returning false leaves the touch to the surface's own click handling.
                    return false;
                }
                isActionFlag = false;
                currentVolume = PhoneUtil.getCurrentVolume(getContext());
                //获取屏幕亮度
                currentLight = PhoneUtil.getScreenBrightness(getContext());
                currentTime = getCurrentTime();
                maxLength = getVideoLength();
                break;
            case MotionEvent.ACTION_MOVE:
                //如果视频未加载，不进行""的手势处理
                if (!isPrepared) {
                    return false;
                }
                pdAction(motionEvent.getX(), motionEvent.getY());
                break;
            case MotionEvent.ACTION_UP:
                //如果视频未加载，不进行""的手势处理
                if (!isPrepared) {
                    return false;
                }
                isActionFlag = false;
                currentAction = 3;
                startX = 0;
                startY = 0;
                // Release passes the seek target; volume and brightness gestures leave it at -1,
                // so only a horizontal swipe seeks.
                touchCallBack(currentAction, currentValue);
                currentValue = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                //如果视频未加载，不进行""的手势处理
                if (!isPrepared) {
                    return false;
                }
                isActionFlag = false;
                currentAction = 3;
                startX = 0;
                startY = 0;
                touchCallBack(currentAction, currentValue);
                currentValue = -1;
                break;
        }
        return true;
    }

    private void pdAction(float x, float y) {
        float moveX = x - startX;
        float moveY = y - startY;
        float absMoveX = Math.abs(moveX);
        float absMoveY = Math.abs(moveY);
        //最小滑动距离
        if (absMoveX < minDistance && absMoveY < minDistance && !isActionFlag) {
            // Moves under 10 px on both axes are ignored until a direction is locked; for example,
            // 6 px right and 4 px down does nothing, while 30 px right and 12 px down locks a
            // seek.
            return;
        }
        if (!isActionFlag) {
            if (absMoveX > absMoveY) {
                //左右滑动调节进度
                currentAction = 4;
                isActionFlag = true;
            } else {
                // Vertical swipes that start right of centre set volume (5), and those left of
                // centre set brightness (6).
                isActionFlag = true;
                //右半边调节声音，左半边调节亮度
                if (Math.abs(startX) > viewWidth / 2) {
                    currentAction = 5;
                } else {
                    currentAction = 6;
                }
            }
        }
        showActionResult(x, y, moveX, moveY);
    }

    private void showActionResult(float x, float y, float moveX, float moveY) {
        if (currentAction == 4) {
            // Seeking stays off until setEnableFastForward(true) is called; the field defaults to
            // false.
            if (!enableFastForward) {
                return;
            }
            if (moveX > 0) {
                System.out.println("右滑+:" + moveX);
            } else {
                System.out.println("左滑-:" + moveX);
            }

            if (maxLength == 0) {
                maxLength = getVideoLength();
                if (maxLength == 0) {
                    return;
                }
            }

            //计算滑动时间：每滑过view宽度的1%对应1秒
            int scrollTime = (int) (moveX / (viewWidth / 100.0)) * 1000;

            System.out.println(scrollTime);
            if (currentTime == -1) {
                currentTime = getCurrentTime();
            }
            // Each 1 percent of view width is one second; for example, width 1000 and moveX 253
            // give 25 seconds, so the target is the start position plus 25000 ms, clamped to 0
            // through maxLength.
            currentValue = currentTime + scrollTime;
            if (currentValue > maxLength) {
                currentValue = maxLength;
            } else if (currentValue < 0) {
                currentValue = 0;
            }
            touchCallBack(currentAction, (int) currentValue);
        } else if (currentAction == 5) {
            if (moveY > 0) {
                System.out.println("声音-" + moveY);
            } else {
                System.out.println("声音+" + moveY);
            }
            // Every 30 px of vertical travel is one volume step, and dragging down lowers it; for
            // example, moveY 95 gives 3 steps below the starting volume, clamped to 0 through
            // maxVolume.
            int currentVolume2 = (int) (moveY / 30);
            int newVolume = currentVolume - currentVolume2;
            if (maxVolume == 0) {
                maxVolume = PhoneUtil.getMaxVolume(getContext());
            }

            if (newVolume > maxVolume) {
                newVolume = maxVolume;
            } else if (newVolume < 0) {
                newVolume = 0;
            }

            PhoneUtil.setVolume(getContext(), newVolume);
            System.out.println(newVolume);
            touchCallBack(currentAction, newVolume);
        } else if (currentAction == 6) {
            if (moveY > 0) {
                System.out.println("亮度-" + moveY);
            } else {
                System.out.println("亮度+" + moveY);
            }
            // Brightness moves 5 units per 1/51 of view height; for example, height 1020 gives 20
            // px per step, and moveY -100 raises brightness by 25, clamped to 0 through 255.
            int newLight = currentLight - (int) (moveY / (viewHeight / 51)) * 5;
            if (newLight > maxLight) {
                newLight = maxLight;
            } else if (newLight < 0) {
                newLight = 0;
            }
            setWindowBrightness(newLight);
            saveBrightness(newLight);

            touchCallBack(currentAction, newLight);
        }

    }

    private boolean enableFastForward;//是否允许快进

    public void touchCallBack(final int mode, final long args) {
        switch (mode) {
            // After seeking, the loading progress stays visible until onSeekComplete hides it.
            case 3://手势结束：隐藏提示，跳转到滑动的进度
                if (tvTips.getVisibility() == View.VISIBLE) {
                    tvTips.setVisibility(View.GONE);
                }
                if (args != -1) {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo((int) args);
                    }
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4://进度
                if (tvTips.getVisibility() == View.GONE) {
                    tvTips.setVisibility(View.VISIBLE);
                }
                // For example, args 65000 with a length of 300000 show 01:06/05:01 through
                // videoDate.
                String progress0 = videoDate((int) args);
                String progress1 = videoDate((int) videoLength);
                tvTips.setText("进度：" + progress0 + "/" + progress1);

                break;
            case 5://声音
                if (tvTips.getVisibility() == View.GONE) {
                    tvTips.setVisibility(View.VISIBLE);
                }
                // For example, volume 7 shows 40 and 15 shows 100.
                tvTips.setText("声音：" + getPercentValue(args));
                break;
            case 6://亮度
                if (tvTips.getVisibility() == View.GONE) {
                    tvTips.setVisibility(View.VISIBLE);
                }
                // For example, brightness 128 shows 50 and 225 shows 100.
                tvTips.setText("亮度：" + getPercentLuminance(args) + "%");
                break;
            // Same bar toggle and 500 ms double-tap switch as the surface click listener, using
            // the tracked runnable field.
            case 1://按下：显示或隐藏菜单，双击切换播放状态
                if (linMenu.getVisibility() == View.GONE) {
                    linMenu.setVisibility(View.VISIBLE);
                    linTitle.setVisibility(View.VISIBLE);
                    handler.postDelayed(runnable, 5000);
                } else {
                    handler.removeCallbacks(runnable);
                    linMenu.setVisibility(View.GONE);
                    linTitle.setVisibility(View.GONE);
                }
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - mLastTime < 500) {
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
        }
    }

    //设置屏幕亮度
    public void saveBrightness(int value) {
        // Writes the system-wide brightness setting, which needs write-settings permission; a
        // refusal is logged and observers are notified anyway.
        Uri uri = Settings.System.getUriFor("screen_brightness");
        ContentResolver cr = getContext().getContentResolver();
        try {
            Settings.System.putInt(cr, "screen_brightness", value);
        } catch (Exception e) {
            Log.i("保存亮度报错了", e.getMessage());
        }
        cr.notifyChange(uri, null);
    }

    public void setWindowBrightness(int brightness) {
        // Affects only this window, and the host context must be an Activity; for example, 128
        // becomes 128 / 255, about 0.502.
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    public void setMaxLength(long maxLength) {
        this.maxLength = maxLength;
    }

    public long getCurrentTime() {
        // Returns 0 without a player; it serves as the seek base and as the mini-window position.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public int getPercentValue(long value) {
        // Integer division runs before BigDecimal, so the rounding step sees a whole number; for
        // example, 7 gives 70 / 15 = 4, then 40.
        return new BigDecimal(value * 10L / 15L * 10L).setScale(0, 4).intValue();
    }

    public int getPercentLuminance(long value) {
        // For example, 128 gives 1280 / 225 = 5, then 50.
        return new BigDecimal(value * 10L / 225L * 10L).setScale(0, 4).intValue();
    }

    public String videoDate(int milliseconds) {
        String result = "";
        // Splits milliseconds into hours, minutes and seconds; minutes are taken modulo 60 only
        // after hours are derived.
        int totalSeconds = milliseconds / 1000;
        int minutes = totalSeconds / 60;
        int hours = minutes / 60;
        int seconds = totalSeconds % 60;
        minutes = minutes % 60;
        // Totals up to 1000 seconds show the seconds plus one, so 65000 ms gives 01:06; totals
        // above 1000 seconds show the seconds unchanged.
        if (totalSeconds > 1000) {
            result = String.format("%02d:%02d", minutes, seconds);
        } else {
            result = String.format("%02d:%02d", minutes, seconds + 1);
        }
        // With hours the seconds are not incremented; for example, 3725000 ms gives 01:02:05.
        if (hours != 0) {
            result = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return result;
    }

    public void setMiniModel() {
        // Mini mode hides the mini-window and full-screen buttons and makes finishWatchCourse also
        // report to the server.
        isMiniModel = true;
        imgMin.setVisibility(GONE);
        imgScreen.setVisibility(GONE);
    }

    public void setEnableFastForward(boolean enableFastForward) {
        this.enableFastForward = enableFastForward;
    }

    private void finishLessonOrTask() {
        // A lesson item id takes precedence; a task is reported only when both task and group ids
        // are nonzero, and with neither, nothing is sent.
        if (videoFile.getLessonItemId() == 0 && videoFile.getTaskId() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        String url = "";
        if (videoFile.getLessonItemId() != 0) {
            url = "/lesson/FinishLessonItem";
            params.put("itemId", videoFile.getLessonItemId());
        } else if (videoFile.getTaskId() != 0 && videoFile.getTaskGroupId() != 0) {
            url = "/task/FinishCourse";
            params.put("courseId", videoFile.getId());
            params.put("courseType", videoFile.getCourseType());
            params.put("groupId", videoFile.getTaskGroupId());
            params.put("taskId", videoFile.getTaskId());
        }
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // The response is parsed into a BaseResult<String> and is not used further here.
        AppHttpClient.getHttpClient(getContext()).post(url, params, new HttpBaseHandler<String>(getContext(), false) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Camera and engine are released when the view leaves the window; initEngine runs only
        // from init, during construction.
        super.onDetachedFromWindow();
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        unInitEngine();
    }

    /**
     * 初始化引擎
     */
    private void initEngine() {
        // afCode keeps the init result; 0 is treated as success and lets unInitEngine release the
        // engine later.
        faceEngine = new FaceEngine();
        afCode = faceEngine.init(getContext(), DetectMode.ASF_DETECT_MODE_VIDEO, ConfigUtil.getFtOrient(getContext()),
                16, 20, 185);
        Log.i("ArcSoft", "initEngine:  init: " + afCode);

        if (afCode != 0) {
            Log.i("ArcSoft", "initEngine:  init failed: " + afCode);
        }
    }

    /**
     * 销毁引擎
     */
    private void unInitEngine() {

        // Only an engine that initialised with 0 is released, and afCode then holds the release
        // result.
        if (afCode == 0) {
            afCode = faceEngine.unInit();
            Log.i("ArcSoft", "unInitEngine: " + afCode);
        }
    }

    private void initCamera() {
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                Log.i("ArcSoft", "onCameraOpened: " + cameraId + "  " + displayOrientation + " " + isMirror);
                // The frame size used for detection comes from the opened camera's preview size.
                previewSize = camera.getParameters().getPreviewSize();
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
                List<FaceInfo> faceInfoList = new ArrayList<>();
                // Each preview frame is analysed; a frame with at least one face sets isFace and
                // runs the extra processing, and any other result clears it.
                int code = faceEngine.detectFaces(nv21, previewSize.width, previewSize.height, 2050, faceInfoList);
                if (code == 0 && faceInfoList.size() > 0) {
                    isFace = true;
                    faceEngine.process(nv21, previewSize.width, previewSize.height, 2050, faceInfoList, processMask);
                } else {
                    isFace = false;
                }

            }

            @Override
            public void onCameraClosed() {
                // Releasing and dropping the helper lets the next start or play open the camera
                // again.
                if (cameraHelper != null) {
                    cameraHelper.release();
                    cameraHelper = null;
                }
                Log.i("ArcSoft", "onCameraClosed: ");
            }

            @Override
            public void onCameraError(Exception e) {
                Log.i("ArcSoft", "onCameraError: " + e.getMessage());
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
                Log.i("ArcSoft", "onCameraConfigurationChanged: " + cameraID + "  " + displayOrientation);
            }
        };

        // Camera id 1 is requested, frames render into previewView, and the preview size is the
        // view's measured size.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
                .specificCameraId(1)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .build();
        cameraHelper.init();
        cameraHelper.start();
    }

    LinearLayout llDanMuContainer, llDanMu;
    ImageView imgDanMu;
    TextView tvSendDanmu, tvTips;
    /**
     * False at start, so the first tap on the toggle shows the overlay.
     */
    private boolean showDanmu;//是否显示弹幕
    private DanmakuContext danmakuContext;

    DanmakuView danmakuView;
    private Context mContext;

    private void initDanmu() {
        llDanMuContainer = (LinearLayout) findViewById(R.id.llDanMuContainer);
        llDanMu = (LinearLayout) findViewById(R.id.llDanMu);
        imgDanMu = (ImageView) findViewById(R.id.imgDanMu);
        tvSendDanmu = (TextView) findViewById(R.id.tvSendDanmu);
        danmakuView = (DanmakuView) findViewById(R.id.danmu);
        // Binds the overlay views, then wires the toggle, the send button and the clock callback.
        danmakuView.enableDanmakuDrawingCache(true);

        // 配置弹幕库
        danmakuContext = DanmakuContext.create();
        danmakuContext.setScaleTextSize(1.1f);

        // The parser yields an empty set, and comments arrive later through addDamu.
        danmakuView.prepare(mBaseDanmakuParser, danmakuContext);

        llDanMu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showDanmu) {
                    showDanmu = false;
                    imgDanMu.setImageResource(R.drawable.close_danmu);
                    if (danmakuView != null) {
                        danmakuView.hide();
                    }
                } else {
                    showDanmu = true;
                    imgDanMu.setImageResource(R.drawable.open_danmu);
                    if (danmakuView != null) {
                        danmakuView.show();
                    }
                }
            }
        });
        tvSendDanmu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback pauses while typing; it resumes only after a successful send, and an
                // empty entry leaves it paused.
                pause();
                new InputTextDialog(mContext, "弹幕", "", 50, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        sendDanMu(text);
                    }
                }).show();

            }
        });
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {

            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
                Log.i("danmu", "updateTimer");
                if (mediaPlayer != null) {
                    try {
                        // Keeps overlay time locked to the player's position; a player in an
                        // invalid state throws IllegalStateException, which is only printed.
                        timer.update(mediaPlayer.getCurrentPosition());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {

            }
        });
    }

    private boolean isShowDanMu() {
        // Overlay features need a nonzero course id, a non-empty name and a nonzero teacher id.
        return videoFile != null && videoFile.getId() != 0 && StringUtil.isNotEmpty(videoFile.getFileName()) && videoFile.getTeacherId() != 0;
    }

    private void addDamu(String content, long time, boolean fromSelf) {
        Log.i("danmu", "danmakuView == null" + (danmakuView == null));
        if (danmakuView == null) {
            return;
        }
        // Creates a right-to-left scrolling item shown at the given time in ms.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.textSize = DensityUtils.sp2px(20);
        danmaku.setTime(time);
        // Each channel, alpha included, is random in 0 to 255.
        danmaku.textColor = Color.argb(new Random().nextInt(256), new Random().nextInt(256), new Random().nextInt(256), new Random().nextInt(256));
        // 本人弹幕设置边框颜色
        if (fromSelf) {
            // The logged-in user's own comments get a green border.
            danmaku.borderColor = Color.GREEN;
        }
        danmakuView.addDanmaku(danmaku);
        Log.i("danmu", "addDamu");

    }

    private void startDanmu() {
        Log.i("danmu", "startDanmu");
        Log.i("danmu", "danmakuView!= null:" + (danmakuView != null));
        Log.i("danmu", "mediaPlayer != null:" + (mediaPlayer != null));
        // Starts the overlay from the player's position, and only when both the overlay view and
        // the player exist.
        if (danmakuView != null && mediaPlayer != null) {
            Log.i("danmu", "startDanmu2");
            danmakuView.start(mediaPlayer.getCurrentPosition());
        }
    }

    private void pauseDanmu() {
        Log.i("danmu", "pauseDanmu");
        // Pauses only an overlay that has been prepared.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    private void getDanMu() {
        if (danmakuView != null) {
            // The overlay is cleared before the eligibility checks, so a file that does not
            // qualify ends up with no comments.
            danmakuView.removeAllDanmakus(true);
        }
        if (!isShowDanMu()) {
            return;
        }
        if (videoFile == null || videoFile.getId() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("courseId", videoFile.getId());
        params.put("courseType", videoFile.getCourseType());
        AppHttpClient.getHttpClient(mContext).post("/course/GetDanMu", params, new HttpBaseHandler<List<CourseDanMu>>(mContext, false) {
            @Override
            public BaseResult<List<CourseDanMu>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<CourseDanMu>>>() {
                });
            }


            @Override
            public void onSuccess(List<CourseDanMu> data, Header[] headers) {
                for (CourseDanMu danMu : data) {
                    // Server times are in seconds and become ms; for example, 12 becomes 12000. A
                    // comment whose user id matches the logged-in user is marked as the user's
                    // own.
                    addDamu(danMu.getContent(), danMu.getTime() * 1000L, PreferenceUtil.getUserId() == danMu.getUserId());
                }
            }

        });
    }

    private void sendDanMu(String content) {
        if (!isShowDanMu()) {
            return;
        }
        // Time is sent in whole seconds; for example, 65432 ms becomes 65, the same unit that
        // getDanMu converts back.
        long time = mediaPlayer != null ? mediaPlayer.getCurrentPosition() / 1000 : 0;
        RequestParams params = new RequestParams();
        params.put("courseId", videoFile.getId());
        params.put("courseType", videoFile.getCourseType());
        params.put("courseName", videoFile.getFileName());
        params.put("Content", content);
        params.put("TeacherId", videoFile.getTeacherId());
        params.put("Time", time);
        AppHttpClient.getHttpClient(mContext).post("/course/SaveDanMu", params, new HttpBaseHandler<String>(mContext, false) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }


            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("发送成功");
                // Resumes the playback that was paused for the input dialog.
                start();
            }

        });
    }

    /**
     * Supplies an empty comment set, so the overlay is filled only through addDamu.
     */
    private BaseDanmakuParser mBaseDanmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
}
