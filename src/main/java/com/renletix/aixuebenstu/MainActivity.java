/*
 * Runs the app's five-tab main screen and several screen-wide helpers that live beside it.
 * initView builds the tab fragments and tab bar and registers the push and unread-message hooks.
 * It may then add a draggable floating audio player as a system overlay, and it registers
 * receivers that show that player or a floating mini video player. Selecting a tab calls
 * switchPage, which swaps fragments in one container, asks the server before showing the chat tab
 * and opens a separate screen for the analysis tab. Every resume uploads stored watch times and
 * checks for a current exam, while onActivityResult handles the overlay, screen-capture and
 * settings requests; both overlays share the drag offset fields and are removed in onDestroy.
 */
package com.renletix.aixuebenstu;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.CourseTimeQuestionReceiver;
import com.renletix.aixuebenstu.broadcast.MinVideoWindowReceiver;
import com.renletix.aixuebenstu.broadcast.PlayAudioReceiver;
import com.renletix.aixuebenstu.db.TaskWatchTimeDao;
import com.renletix.aixuebenstu.dialog.NeedItemDialog;
import com.renletix.aixuebenstu.hms.agent.HMSAgent;
import com.renletix.aixuebenstu.hms.agent.common.handler.ConnectHandler;
import com.renletix.aixuebenstu.hms.agent.push.handler.GetTokenHandler;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.need.NeedItem;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.TaskWatchTime;
import com.renletix.aixuebenstu.timchat.conversation.ConversationFragment;
import com.renletix.aixuebenstu.timchat.thirdpush.ThirdPushTokenMgr;
import com.renletix.aixuebenstu.ui.analysis.AnalysisActivity;
import com.renletix.aixuebenstu.ui.floattool.FloatToolService;
import com.renletix.aixuebenstu.ui.main.HomeFragment;
import com.renletix.aixuebenstu.ui.main.InfoFragment;
import com.renletix.aixuebenstu.ui.main.NewsFragment;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements MessageUnreadWatcher so the conversation kit can push the total unread count into
 * updateUnread, which badges tab 1.
 */
public class MainActivity extends BaseActivity implements ConversationManagerKit.MessageUnreadWatcher{
    private final static String TAG = "MainActivity";
    /**
     * Request code for the overlay-permission screen; when that screen returns, onActivityResult
     * relaunches the app.
     */
    private static final int REQ_SYSTEM_ALERT_WINDOW = 101;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.ivAi)
    ImageView ivAi;

    /**
     * Fragments indexed by tab position: 0 home, 1 conversations, 2 home again, 3 news, 4 info.
     * switchPage never shows the entry at position 2, because tab 2 opens AnalysisActivity
     * instead.
     */
    private Fragment[] fragments;
    /**
     * Position of the fragment now shown; switchPage compares against it and uses it to hide the
     * outgoing fragment. It is only ever set to 0, 1, 3 or 4.
     */
    private int currentTabIndex = 0;
    /**
     * Request code; a RESULT_OK return with it makes onActivityResult log out.
     */
    public static final int REQ_SETTING = 10;
    public boolean isConflict = false;
    private boolean isConflictDialogShow;
    private boolean isAccountRemovedDialogShow;
    private AlertDialog.Builder conflictBuilder;
    private AlertDialog.Builder accountRemovedBuilder;
    private boolean isCurrentAccountRemoved = false;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;
    CourseTimeQuestionReceiver courseTimeQuestionReceiver;
    /**
     * Result code and data of the screen-capture consent. They stay 0 and null until the user
     * grants it, and startIntent asks for consent again while either is unset.
     */
    private int result = 0 ;
    private Intent intent = null;
    private int REQUEST_MEDIA_PROJECTION = 1;
    private long lastRemindTime;
    TaskWatchTimeDao taskWatchTimeDao;
    /**
     * Drives seek-bar updates every 50 ms while audio plays; play() creates a new one each time,
     * and it is cancelled on stop, on completion and in onDestroy.
     */
    private Timer timer;
    private NeedItemDialog needItemDialog;

    private MediaProjectionManager mMediaProjectionManager;
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initFragments();
        initTab();
        taskWatchTimeDao = new TaskWatchTimeDao(this);
        FileUtil.initPath();
        prepareThirdPushToken();
        // Registers this activity so unread-count changes arrive in updateUnread.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        GroupChatManagerKit.getInstance();
        // 获取系统Android 版本号
        int versionNumber= Build.VERSION.SDK_INT;
        // Created before the permission check, so it exists for onDestroy's release even when
        // initView returns early.
        mediaPlayer = new MediaPlayer();
        // On Android release 5.1 the floating audio player is never built, so view stays null and
        // the audio receiver below ignores every broadcast.
        if(!Build.VERSION.RELEASE.equals("5.1")) {
            // Only API 23 and above is checked here. Lower versions go straight to adding the
            // overlay window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQ_SYSTEM_ALERT_WINDOW);
                    // Leaves initView before the audio player, the receivers and the capture tool
                    // are set up. onActivityResult later relaunches the app, so initView runs
                    // again once the permission has been decided.
                    return;
                }
            }

            setTopView();
        }
        // A broadcast for a different file stops playback and resets the position and progress to
        // the start. For the same file the player is only shown again and resumes from the saved
        // position when Play is tapped.
        playAudioReceiver = PlayAudioReceiver.register(this, new PlayAudioReceiver.IOnPlayAudioListener() {
            @Override
            public void onPlayAudio(String newFilePath) {
                if (view == null) {
                    return;
                }
                if (!newFilePath.equals(filePath)) {
                    stopPlay();
                    filePath = newFilePath;
                    currentPosition = 0;
                    seekBar.setProgress(0);
                }
                view.setVisibility(View.VISIBLE);
            }
        });


        // Each show request is forwarded to showFloatVideoView with the position, watch-percent
        // array and watch time the broadcast carries.
        minVideoWindowReceiver = MinVideoWindowReceiver.register(this, new MinVideoWindowReceiver.IOnShowMinVideoWindowListener() {
            @Override
            public void show(FileInfo file, int currentPosition, int[] watchPercent, int watchTime) {
                showFloatVideoView(file, currentPosition, watchPercent, watchTime);
            }
        });
        // The capture tool is set up only in builds whose SHOWFLOATTOOL flag is true.
        if (BuildConfig.SHOWFLOATTOOL) {
            showCaptureTool();
        }
    }
    /**
     * 1 while audio is playing and 0 otherwise; the play button, the seek bar, onPrepared,
     * onCompletion and stopPlay read or set it.
     */
    private int status=0;
    /**
     * Tab titles indexed by tab position; setTabStyle loops over this array, so its length decides
     * how many tabs receive custom views.
     */
    String [] titleArray  ={"首页","交流","AI分析","广场","我的"};
    /**
     * Selected and unselected tab icons indexed by position. The entries at position 2 only keep
     * the indexes aligned, since that tab is never restyled.
     */
    int[]  selectArray = {R.drawable.newv_bar_1_2,R.drawable.newv_bar_2_2,R.drawable.newv_bar_2_2,R.drawable.newv_bar_3_2,R.drawable.newv_bar_4_2};
    int[]  unSelectArray = {R.drawable.newv_bar_1_1,R.drawable.newv_bar_2_1,R.drawable.newv_bar_2_1,R.drawable.newv_bar_3_1,R.drawable.newv_bar_4_1};
    /**
     * Builds the floating audio player as a system overlay. It starts hidden and is shown by
     * PlayAudioReceiver. It is added once and is removed in onDestroy.
     */
    private void setTopView() {

        final WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 an app's window over other apps must be TYPE_APPLICATION_OVERLAY.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable, so key input stays with the app underneath, and not touch-modal, so
        // touches outside the player pass through to other windows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        view = LayoutInflater.from(this).inflate(R.layout.activity_music_player, null);
        wm.addView(view, params);

        imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlay();
                // Closing hides the player but keeps it attached; stopPlay has already saved the
                // position for a later resume.
                view.setVisibility(View.GONE);
            }
        });

        imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset() returns the player to the idle state that setDataSource in play() needs,
                // whether it was stopped, completed or never started.
                if (status == 1) {
                    stopPlay();
                } else {
                    mediaPlayer.reset();
                    play();
                }
            }
        });

        seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds, because play() sets the maximum to the track
                // duration. While playing, the player seeks at once; otherwise the value is kept
                // in currentPosition and applied in onPrepared on the next play. Example:
                // releasing at 45000 while stopped makes the next play start 45 s in.
                int progress = seekBar.getProgress();
                isSeekBarChanging = false;
                if (status == 1) {
                    mediaPlayer.seekTo(progress);
                } else {
                    currentPosition = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses the timer's progress updates so they do not overwrite the thumb while the
                // user drags it.
                isSeekBarChanging = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        // LEFT|TOP gravity makes x and y offsets from the top-left corner, which the drag
        // arithmetic below relies on.
        params.gravity = Gravity.LEFT |Gravity.TOP;
        params.x = 0;
        params.y = 0;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are screen-relative, while getX and getY at ACTION_DOWN are
                // relative to the player, so x - startX keeps the grabbed point under the finger.
                // Example: grabbing at (30, 20) inside the player and moving to raw (200, 500)
                // puts the player at (170, 480).
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        startX = event.getX();
                        startY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE://移动
                        params.x = (int) (x - startX);
                        params.y = (int) (y - startY);
                        wm.updateViewLayout(v, params);
                        break;

                    case MotionEvent.ACTION_UP://抬起
                        params.x =  (int) (x - startX);
                        params.y = (int) (y - startY);
                        wm.updateViewLayout(v, params);
                        // Clears the grab offset; the next ACTION_DOWN sets it again.
                        startX = startY = 0.00f;
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the drag going, because only a view that takes
                // ACTION_DOWN receives the MOVE and UP events that follow.
                return true;
            }
        });
        // Stays hidden until PlayAudioReceiver delivers a file to play.
        view.setVisibility(View.GONE);

    }
    /**
     * Loads filePath and prepares it asynchronously; if the file does not exist nothing happens.
     * onPrepared starts playback, jumps to currentPosition and sets the seek bar's range to the
     * duration in milliseconds. A new timer then copies the playback position into the seek bar
     * every 50 ms. The player must be idle beforehand, which the play button ensures with reset().
     */
    private void play() {
        File file = new File(filePath);
        if (file.exists()) {
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        mediaPlayer.seekTo(currentPosition);
                        status = 1;
                        imgPlay.setImageResource(R.drawable.pause);
                        seekBar.setMax( mediaPlayer.getDuration());
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Completion cancels the progress timer and rewinds the saved position to
                        // 0, so the next play starts at the beginning; reset() readies the player
                        // for the next setDataSource.
                        timer.cancel();
                        timer.purge();
                        currentPosition = 0;
                        mediaPlayer.reset();
                        status = 0;
                        imgPlay.setImageResource(R.drawable.play);
                        seekBar.setProgress(0);
                    }
                });
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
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
    }
    /**
     * Saves the playback position for resuming, stops the player and the progress timer and shows
     * the play icon. A stopped player must be reset before it can play again, which the play
     * button does.
     */
    private void stopPlay() {
        currentPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.stop();
        imgPlay.setImageResource(R.drawable.play);
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        status = 0;
    }


    /**
     * Adds all four fragments once and shows only home, so later switches just hide and show them.
     * commitAllowingStateLoss lets the commit go through even after state has been saved, and that
     * change is lost if state is restored.
     */
    private void initFragments() {
        HomeFragment homeFragment = new HomeFragment();
        InfoFragment infoFragment = new InfoFragment();
        NewsFragment newsFragment= new NewsFragment();
        ConversationFragment  contactFragment = new ConversationFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, homeFragment)
                .add(R.id.fragmentContainer, infoFragment)
                .add(R.id.fragmentContainer, contactFragment)
                .add(R.id.fragmentContainer, newsFragment)
                .hide(infoFragment)
                .hide(contactFragment)
                .hide(newsFragment)
                .show(homeFragment)
                .commitAllowingStateLoss();
        fragments = new Fragment[]{homeFragment, contactFragment,homeFragment,newsFragment,infoFragment};
    }

    /**
     * Adds five tabs in the same order as titleArray and the fragments array, gives them custom
     * layouts in setTabStyle and then listens for selection.
     */
    private void initTab() {
        TabLayout.Tab homeTab = mTabLayout.newTab();
        homeTab.setText("首页");
        homeTab.setIcon( R.drawable.selector_icon_tabbar_component);
        mTabLayout.addTab(homeTab);

        TabLayout.Tab chatTab = mTabLayout.newTab();
        chatTab.setText("交流");
        chatTab.setIcon( R.drawable.selector_icon_tabbar_util);
        mTabLayout.addTab(chatTab);

        TabLayout.Tab analysisTab = mTabLayout.newTab();
        analysisTab.setText("AI分析");
        analysisTab.setIcon( R.drawable.selector_icon_tabbar_util);
        mTabLayout.addTab(analysisTab);

        TabLayout.Tab newsTab = mTabLayout.newTab();
        newsTab.setText("广场");
        newsTab.setIcon( R.drawable.selector_icon_tabbar_news);
        mTabLayout.addTab(newsTab);

        TabLayout.Tab mineTab = mTabLayout.newTab();
        mineTab.setText("我的");
        mineTab.setIcon( R.drawable.selector_icon_tabbar_expand);
        mTabLayout.addTab(mineTab);

        setTabStyle();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            	Log.e("tabselected", tab.getPosition()+"");

                // Page switching runs first. The restyling after it sits in a try block, so a
                // missing custom view or child view is only logged.
                switchPage(tab.getPosition());
                if (tab!=null){
                    try{
                        // Tab 2 keeps its own layout and is never recoloured.
                        if (tab.getPosition()!=2){
                            View v = tab.getCustomView();
                            TextView textView = v.findViewById(R.id.tv_title);
                            textView.setTextColor(getResources().getColor(R.color.newv_bar_select_color));
                            ImageView iv = v.findViewById(R.id.iv_icon);
                            iv.setImageResource(selectArray[tab.getPosition()]);
                            tab.setCustomView(v);
                            // Selecting tab 3 refreshes its count badge from the server.
                            if (tab.getPosition()==3)
                                setTodayNewsCount();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try{
                    if (tab!=null&&tab.getPosition()!=2){
                        View v = tab.getCustomView();
                        TextView textView = v.findViewById(R.id.tv_title);
                        textView.setTextColor(getResources().getColor(R.color.color_60));
                        ImageView iv = v.findViewById(R.id.iv_icon);
                        iv.setImageResource(unSelectArray[tab.getPosition()]);
                        tab.setCustomView(v);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Loads the news badge once at start-up.
        setTodayNewsCount();
    }
    @OnClick({R.id.ivAi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAi:
                break;
        }
    }

    /**
     * Selecting through the TabLayout fires the listener, so switchPage and the restyling run just
     * as they do for a tap. The index must be 0–4, the positions added in initTab.
     */
    public void changeTab(int index) {
        mTabLayout.getTabAt(index).select();
    }

    /**
     * Does nothing when the current tab is chosen again. Tab 1 goes to getStudentMsgTime, which
     * decides only after a server reply. Tab 2 opens AnalysisActivity and leaves the current
     * fragment and index unchanged. Any other position hides the current fragment and shows the
     * new one in a single transaction.
     */
    private void switchPage(int position) {
        if (currentTabIndex != position) {
            if (position==1){
                getStudentMsgTime(position);
            }else if(position==2){
                // the AI analysis tab opens the study analysis screen
                AnalysisActivity.actionStart(this);
            }else{
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments[currentTabIndex]);
                // Adds the fragment only if it is not attached yet, because adding an
                // already-added fragment throws.
                if (!fragments[position].isAdded()) {
                    trx.add(R.id.fragmentContainer, fragments[position]);
                }
                currentTabIndex = position;
                trx.show(fragments[position]).commitAllowingStateLoss();
            }

        }
    }

    /**
     * Asks the server whether chat may be used now. The reply is parsed with Boolean.parseBoolean,
     * so only a case-insensitive "true" opens the requested tab; anything else, null included,
     * shows the home fragment and a toast. Until the reply arrives, the old fragment stays visible
     * and currentTabIndex does not change.
     */
    private void getStudentMsgTime(final int index){
        RequestParams params = new RequestParams();
        httpClient.post("/group/getStudentMsgTime", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                boolean canUse =  Boolean.parseBoolean(data);
                int position = index;
                if (!canUse){
                    position = 0;
                    CommonUtils.showToast("上课时间，已禁用交流");
                }
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments[currentTabIndex]);
                if (!fragments[position].isAdded()) {
                    trx.add(R.id.fragmentContainer, fragments[position]);
                }
                currentTabIndex = position;
                trx.show(fragments[position]).commitAllowingStateLoss();
            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored flag is set, it is cleared first so that it acts only once, and then the
        // home tab is selected.
        if (PreferenceUtil.isFromHomeClick()){
            PreferenceUtil.setIsFromHomeClick(false);
            if (mTabLayout!=null){
                TabLayout.Tab tab = mTabLayout.getTabAt(0);
                if (tab!=null)
                    tab.select();
            }
        }
        // Runs on every resume: uploads stored watch times, and opens the exam screen if the
        // server returns a current exam.
        saveWatchTime();
        getCurrentExam();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Tears down what initView set up: the receivers, the progress timer, the media player and
        // both overlay windows. Overlays added through WindowManager must be removed explicitly,
        // or they outlive the activity.
        super.onDestroy();
        PlayAudioReceiver.unregister(this,playAudioReceiver);
        MinVideoWindowReceiver.unregister(this, minVideoWindowReceiver);
        CourseTimeQuestionReceiver.unregister(this, courseTimeQuestionReceiver);
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        mediaPlayer.release();
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (view != null) {
            wm.removeView(view);
        }
        // The video overlay exists only if a mini video was shown; its player is stopped before
        // the view is detached.
        if (videoView != null) {
            xtPlayer.stop();
            wm.removeView(videoView);
        }

    }

    /**
     * Sends one upload for each stored watch-time record, and nothing for an empty list. Each
     * record is cleared only when its own upload succeeds, so a failed record is sent again on the
     * next resume.
     */
    private void saveWatchTime(){
        List<TaskWatchTime> taskWatchTimeList =  taskWatchTimeDao.getTaskWatchTimeList();
        if (taskWatchTimeList.size()>0){
            for (TaskWatchTime taskWatchTime : taskWatchTimeList) {
                updateWatchTime(taskWatchTime.getTaskId(),taskWatchTime.getGroupId(),taskWatchTime.getCourseId(),
                        taskWatchTime.getCourseType(),taskWatchTime.getWatchTime(), taskWatchTime.getActiveWatchTime());
            }
        }
    }

    /**
     * Posts one record's ids, course type and both watch times. The clear on success is keyed by
     * taskId, courseId and courseType; groupId is sent but is not part of the clear.
     */
    private void updateWatchTime(final long taskId, final long groupId, final long courseId, final int courseType, final long watchTime, final long activeWatchTime) {
        RequestParams params = new RequestParams();
        params.put("courseId",courseId);
        params.put("courseType",courseType);
        params.put("groupId",groupId);
        params.put("taskId",taskId);
        params.put("WatchTime", watchTime);
        params.put("ActiveWatchTime", activeWatchTime);
        httpClient.post("/task/UpdateWatchTime", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                taskWatchTimeDao.clearTaskWatchTime(taskId,courseId,courseType);

            }
        });
    }





    /**
     * Gives every tab a custom view. Positions other than 2 get a title, an icon and an empty
     * count badge, with position 0 coloured as selected to match the home fragment shown at start.
     * Position 2 gets the analysis layout, and nothing inside it is set here.
     */
    private void setTabStyle() {
        for (int i = 0; i < titleArray.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View v  = null;
            if (i!=2){
                 v = LayoutInflater.from(this).inflate(R.layout.tab_title_layout,null);
                // The badge starts empty; updateUnread fills it for tab 1 and setTodayNewsCount
                // for tab 3.
                TextView number = v.findViewById(R.id.unread_find_number);
                number.setText("");
                TextView textView = v.findViewById(R.id.tv_title);
                textView.setText(titleArray[i]);
                ImageView iv = v.findViewById(R.id.iv_icon);
                iv.setImageResource(unSelectArray[i]);
                if (i==0){
                    TextView tv = v.findViewById(R.id.tv_title);
                    tv.setTextColor(getResources().getColor(R.color.newv_bar_select_color));
                    ImageView iv1 = v.findViewById(R.id.iv_icon);
                    iv1.setImageResource(selectArray[i]);
                }else{
                    ImageView iv1 = v.findViewById(R.id.iv_icon);
                    iv1.setImageResource(unSelectArray[i]);
                }
                if (tab!=null)
                    tab.setCustomView(v);
            }else{
                v = LayoutInflater.from(this).inflate(R.layout.tab_analysis_layout,null);
                if (tab!=null)
                    tab.setCustomView(v);
            }

        }
    }

    /**
     * Ends the session on the server, then locally. After a server success, TUIKit is logged out
     * and the same local steps run whether that succeeds or fails; after a server failure, they
     * run directly. The local steps clear the app login, uninitialise TUIKit and finish this
     * screen.
     */
    private void logout() {
        httpClient.post("/account/logout", null, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                TUIKit.logout(false, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        logout();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        logout();
                    }

                    private void logout() {
                        BaseActivity.logout(ProjectApp.getInstance(), false);
                        TUIKit.unInit();
                        finish();
                    }
                });

            }

            @Override
            public void onFailure(String message) {
                BaseActivity.logout(ProjectApp.getInstance(), false);
                TUIKit.unInit();
                finish();
            }
        });

    }

    /**
     * A null reply or a paper id of 0 means there is no exam, so nothing opens.
     */
    private void getCurrentExam(){
        httpClient.post("/paper/getCurrentExam", null, new BaseHandler<Paper>() {
            @Override
            public BaseResult<Paper> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Paper>>(){});
            }

            @Override
            public void onSuccess(Paper data, Header[] headers) {
                if (data!=null&&data.getPaperId()!=0){
                    PaperAnswerExamActivity.actionStart(MainActivity.this,data);
                }
            }

        });
    }


    private void getNeedItem(){
        httpClient.post("/user/GetNeedItemList", null, new BaseHandler<List<NeedItem>>() {
            @Override
            public BaseResult<List<NeedItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<NeedItem>>>(){});
            }

            @Override
            public void onSuccess(List<NeedItem> data, Header[] headers) {
               if (data.size()>0){
                   needItemDialog = new NeedItemDialog(MainActivity.this,data);
                   needItemDialog.show();
               }
            }

        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * First hands any vendor push token already known to TIM. On Huawei devices it then connects
     * HMS and requests a token, and on vivo devices it turns push on.
     */
    private void prepareThirdPushToken() {
        //三方离线推送厂商返回 token 后，赋值给 TUIKit
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

        // 打开华为推送服务 HMS
        if (IMFunc.isBrandHuawei()) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                }
            });
            getHuaWeiPushToken();
        }

        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(this.getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // The code treats state 0 as success; only then is the registration id read,
                    // stored and passed on to TIM.
                    if (state == 0) {
                        final String regId = PushClient.getInstance(MainActivity.this.getApplicationContext()).getRegId();
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    }
                }
            });
        }
    }

    private void getHuaWeiPushToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                // 仅获取token时，无需处理结果
            }
        });
    }

    /**
     * Shows the unread total on tab 1's badge. Counts from 1 to 99 are shown as they are and also
     * written into the tab text, 100 or more shows "99+", and 0 or less hides the badge. Example:
     * 7 gives the badge "7", and 250 gives "99+".
     */
    @Override
    public void updateUnread(int count) {
       View v = mTabLayout.getTabAt(1).getCustomView();
       TextView unread_find_number =  v.findViewById(R.id.unread_find_number);
        if (count > 0) {
            unread_find_number.setVisibility(View.VISIBLE);
            if (count >= 100) {
                unread_find_number.setText("99+");
            } else {
                unread_find_number.setText(""+count);
                mTabLayout.getTabAt(1).setText("消息 "+count);
            }
        } else {
            unread_find_number.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same badge rule for tab 3, with today's news count from the server: 1–99 is shown
     * as it is, 100 or more as "99+", and 0 or less hides the badge.
     */
    private void setTodayNewsCount(){
        httpClient.post("/news/getTodayNewCount", null, new HttpBaseHandler<Integer>(this,false) {
            @Override
            public BaseResult<Integer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<Integer>>(){});
            }

            @Override
            public void onSuccess(Integer data, Header[] headers) {
                super.onSuccess(data, headers);
                View v = mTabLayout.getTabAt(3).getCustomView();
                TextView unread_find_number =  v.findViewById(R.id.unread_find_number);
                if (data>0){
                    unread_find_number.setVisibility(View.VISIBLE);
                    if (data>=100){
                        unread_find_number.setText("99+");
                    }else{
                        unread_find_number.setText(""+data);
                    }
                }else{
                    unread_find_number.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Gets the media projection service and starts the capture consent flow through startIntent.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showCaptureTool() {
        mMediaProjectionManager = (MediaProjectionManager) getApplication().getSystemService(
                MEDIA_PROJECTION_SERVICE);
        startIntent();
    }

    /**
     * With no stored consent (intent null or result 0), it opens the system screen-capture dialog
     * and hands the manager to the application; onActivityResult later stores the grant and starts
     * FloatToolService. With stored consent, it only passes result and intent to the application.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startIntent(){
        if (intent == null || result == 0) {
            startActivityForResult(
                    mMediaProjectionManager.createScreenCaptureIntent(),
                    REQUEST_MEDIA_PROJECTION
            );
            ((ProjectApp) getApplication()).setMediaProjectionManager(mMediaProjectionManager);
            return;
        }

        ((ProjectApp) getApplication()).setResult(result);
        ((ProjectApp) getApplication()).setIntent(intent);
    }

    /**
     * The parameter intent shadows the field of the same name, so the field is written through
     * this.intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "onActivityResult");

        if (resultCode == RESULT_OK && requestCode == REQ_SETTING) {
            logout();
            return;
        }

        // A capture grant is kept for startIntent, shared with the application and followed by
        // starting the floating tool service.
        if (resultCode == RESULT_OK && requestCode == REQUEST_MEDIA_PROJECTION) {
            if (intent == null || resultCode==RESULT_CANCELED)
                return;
            Log.i(TAG, "user agree the application to capture screen");
            result = resultCode;
            this.intent = intent;
            ((ProjectApp) getApplication()).setResult(result);
            ((ProjectApp) getApplication()).setIntent(intent);
            Intent service = new Intent(getApplicationContext(), FloatToolService.class);
            startService(service);
            Log.i(TAG, "start service FloatToolService");
        }
        // Whatever the overlay screen returned, on API 23 and above the app's launch intent is
        // started with CLEAR_TOP and CLEAR_TASK. This replaces the task, so a new instance runs
        // initView and checks the overlay permission again.
        if (requestCode == REQ_SYSTEM_ALERT_WINDOW) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launchIntent);
            }

        }
    }
    private boolean hasUsageAccessSettingsOption() {
        boolean hasOption = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            if (getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                return true;
            }
        }
        return hasOption;
    }

    private boolean isUsageStatsServiceOpen() {
        List<UsageStats> result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            result = ((UsageStatsManager) getSystemService(USAGE_STATS_SERVICE))
                    .queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, System.currentTimeMillis());
        }

        return result != null && !result.isEmpty();
    }

    private void startUsageAccessSettingsActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivityForResult(intent, 100);
        }
    }

    PlayAudioReceiver playAudioReceiver;
    private boolean isSeekBarChanging;
    SeekBar seekBar;
    /**
     * Root of the floating audio player. It stays null until setTopView runs, which the audio
     * receiver and onDestroy both check.
     */
    View view;
    ImageView imgPlay;
    ImageView imgClose;
    /**
     * Grab offset inside whichever overlay is being dragged; both drag listeners share these
     * fields.
     */
    private float startX;
    private float startY;
    /**
     * Path of the audio file to play, set by the audio broadcast.
     */
    private String filePath;
    /**
     * Playback position in milliseconds to resume from. stopPlay and the seek bar set it, and
     * completion or a new file resets it to 0.
     */
    private int currentPosition;
    private MediaPlayer mediaPlayer;


    MinVideoWindowReceiver minVideoWindowReceiver;

    /**
     * Root of the floating video overlay; created on the first show and reused after that.
     */
    View videoView;

    XtPlayer xtPlayer;

    /**
     * Builds the video overlay on first use, or makes it visible again, and puts the player in
     * mini mode with the screen kept on. It then loads the file and plays from the given position
     * with the given watch time. watchPercent is applied only when it is non-null, and playStatus
     * is set to 0 before play().
     */
    private void showFloatVideoView(FileInfo file, int currentPosition, int[] watchPercent, int watchTime) {
        if (videoView == null) {
            setFloatVideoView();
            xtPlayer.setMiniModel();
        } else {
            xtPlayer.setMiniModel();
            videoView.setVisibility(View.VISIBLE);
        }
        if (xtPlayer != null) {
            xtPlayer.setKeepScreenOn(true);
            xtPlayer.setVideoFile(file);
            xtPlayer.setCurrentPosition(currentPosition);
            xtPlayer.setWatchTime(watchTime);
            if (watchPercent!=null)
                xtPlayer.setWatchPercent(watchPercent);
            xtPlayer.playStatus = 0;
            xtPlayer.play(currentPosition);
        }
    }

    /**
     * Adds a draggable overlay sized to 3/8 of each screen dimension, for example 405 × 720 on a
     * 1080 × 1920 display, with the same window type and flags as the audio player.
     */
    private void setFloatVideoView() {
        final WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth=dm.widthPixels;     //得到屏幕的宽度
        int screenHeight=dm.heightPixels;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.width = screenWidth*3/8;
        params.height = screenHeight*3/8;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        videoView = LayoutInflater.from(this).inflate(R.layout.float_vedio_play, null);
        wm.addView(videoView, params);
        xtPlayer = videoView.findViewById(R.id.xtplay);

        ImageView imgClose = videoView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close stops the video, lets the screen sleep again and hides the overlay; it
                // stays attached for reuse until onDestroy.
                xtPlayer.stop();
                xtPlayer.setKeepScreenOn(false);
                videoView.setVisibility(View.GONE);
            }
        });

        params.gravity = Gravity.LEFT |Gravity.TOP;
        params.x = 0;
        params.y = 0;
        // Same drag handling as the audio player, using the shared startX and startY.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        startX = event.getX();
                        startY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE://移动
                        params.x = (int) (x - startX);
                        params.y = (int) (y - startY);
                        wm.updateViewLayout(v, params);
                        break;

                    case MotionEvent.ACTION_UP://抬起
                        params.x =  (int) (x - startX);
                        params.y = (int) (y - startY);
                        wm.updateViewLayout(v, params);
                        startX = startY = 0.00f;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

}
