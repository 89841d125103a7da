/*
 * Plays one video full-screen, carrying on from the state the caller passes in and sending the
 * updated state back when the screen is destroyed. Either actionStart overload packs the video,
 * position, watch percentages, drag flag and watch time, plus an optional question list, into the
 * intent. initView unpacks these and hands them to the XtPlayer. A receiver registered in onCreate
 * and unregistered in onDestroy reacts to the minimize action, and onDestroy broadcasts the
 * switch-to-play action with the player's current values.
 */
package com.renletix.aixuebenstu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class FullScreenActivity extends BaseActivity {
    @Bind(R.id.xtplay)
    XtPlayer mVideoView;
    private MyReceiver receiver;
    private int currentPosition;
    /**
     * Replaced in initView by the array from the intent, so this three-slot default lasts only
     * until then.
     */
    private int[] watchPercent = new int[3];//3,记录每段观看进度百分比
    private FileInfo videoFile;
    private boolean isLocal;
    private boolean isDragProgress;
    private int watchTime = 0;
    private static final String BUNDLE_IS_LOCAL = "bundle_is_local";
    /**
     * Stays null when the shorter actionStart overload was used, and is given to the player only
     * when it is non-empty.
     */
    List<CourseTimeQuestion> courseTimeQuestionList;
    private long sourceId;
    private int sourceType;

    public FullScreenActivity() {
        // Created with the activity, so the instance registered in onCreate is the same one that
        // onDestroy unregisters.
        receiver = new MyReceiver();
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the minimize action is acted on, by running the same path as the back key; any
            // other action is ignored.
            switch (intent.getAction()) {
                case "com.renletix.aixuebenstu.ACTION_MIN_PLAY_VIDEO":
                    onBackPressed();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player's values are read here, before dispose runs further down: the video id,
        // current position, per-segment watch percentages, watch time and the question list, which
        // is null if none was passed.
        final Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, videoFile.getId());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, mVideoView.getCurrentPosition());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION, mVideoView.getWatchPercent());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, mVideoView.getWatchTime());
        intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST, (Serializable) courseTimeQuestionList);
        sendBroadcast(intent);
        // Undoes the registration made in onCreate; without it the receiver would stay registered
        // after the activity is destroyed.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mVideoView != null) {
            mVideoView.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_MIN_PLAY_VIDEO");
        // From API 33 the flag stops broadcasts sent by other apps from reaching the receiver;
        // older versions lack the flag and use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 获取数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        // Missing extras fall back to defaults: position 0, watch time 0, not local, no drag,
        // source id and type 0. watchPercent and the question list stay null.
        currentPosition = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
        watchPercent = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);
        videoFile = (FileInfo) intent.getSerializableExtra("bundle");
        isLocal = intent.getBooleanExtra(BUNDLE_IS_LOCAL, false);
        isDragProgress = intent.getBooleanExtra(ConstantsUtil.BUNDLE_VIDEO_IS_DRAG_PROGRESS, false);
        watchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, 0);
        courseTimeQuestionList = (List<CourseTimeQuestion>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST);
        sourceId = intent.getLongExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, 0);
        sourceType = intent.getIntExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, 0);
        mVideoView.setFullScreen(true);
        mVideoView.setVideoFile(videoFile);
        // Held false while the player is configured; onResume sets it to true and resets
        // playStatus to 0.
        mVideoView.isPlay = false;
        mVideoView.setCurrentPosition(currentPosition);
        mVideoView.setWatchPercent(watchPercent);
        mVideoView.setDragProgress(isDragProgress);
        mVideoView.setWatchTime(watchTime);
        // Questions are attached only when at least one exists, together with the source id and
        // type that came with them.
        if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
            mVideoView.setCourseTimeQuestion(courseTimeQuestionList, sourceId, sourceType);
        }
        // Below API 23, StrictMode logs disk and network access on this thread and logs leaked
        // SQLite and closeable objects; penaltyDeath makes such a leak end the process.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build();
            StrictMode.setThreadPolicy(policy);
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build();
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * 提供布局
     */
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_full_screen;
    }

    /**
     * Starts playback without timed questions, so initView finds no list and skips
     * setCourseTimeQuestion.
     */
    public static void actionStart(Context context, FileInfo videoFile, int currentPosition, int[] watchPercent, boolean isLocal, boolean isDragProgress, int watchTime) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, videoFile);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, currentPosition);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION, watchPercent);
        intent.putExtra(BUNDLE_IS_LOCAL, isLocal);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_IS_DRAG_PROGRESS, isDragProgress);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, watchTime);
        context.startActivity(intent);
    }

    /**
     * Adds the question list and its source id and type to the shorter overload's extras. The list
     * must be serializable at runtime (an ArrayList is), or the cast fails.
     */
    public static void actionStart(Context context, FileInfo videoFile, int currentPosition, int[] watchPercent, boolean isLocal, boolean isDragProgress, int watchTime, List<CourseTimeQuestion> courseTimeQuestionList, long sourceId, int sourceType) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, videoFile);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, currentPosition);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION, watchPercent);
        intent.putExtra(BUNDLE_IS_LOCAL, isLocal);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_IS_DRAG_PROGRESS, isDragProgress);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, watchTime);
        intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST, (Serializable) courseTimeQuestionList);
        intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, sourceId);
        intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, sourceType);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listed in ProjectApp from each resume until the matching onStop removes it.
        ProjectApp.addActivity(this);
        mVideoView.isPlay = true;
        mVideoView.playStatus = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProjectApp.removeActivity(this);
    }
}
