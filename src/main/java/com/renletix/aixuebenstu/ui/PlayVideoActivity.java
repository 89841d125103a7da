/*
 * Full-screen video screen that keeps the display on. initView wraps the intent's path in a
 * FileInfo for XtPlayer, marked not playing at position 0. Playback starts when the
 * ACTION_SWITCH_TO_PLAY broadcast arrives: the receiver registered in onCreate plays from the
 * position it carries. The receiver is unregistered in onDestroy.
 */
package com.renletix.aixuebenstu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class PlayVideoActivity extends BaseActivity {

    /**
     * Created with the activity, so the null check in onDestroy always passes.
     */
    private MyReceiver receiver = new MyReceiver();
    @Bind(R.id.xtplay)
    XtPlayer mVideoView;

    public String videoPath;


    public static void actionStart(Context context, String filePath) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, filePath);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        FileInfo videoFileInfo = new FileInfo();
        videoFileInfo.setFileName("");
        videoFileInfo.setCourseType(1);
        videoFileInfo.setFilePath(videoPath);
        mVideoView.setFullScreen(true);
        mVideoView.setVideoFile(videoFileInfo);
        // The player is prepared but left idle at 0 until the broadcast sets isPlay and a start
        // position.
        mVideoView.isPlay = false;
        mVideoView.setCurrentPosition(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY": {
                    Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");//视频转换为播放
                    // A missing position extra defaults to 0, which plays from the start.
                    int currentPostion = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                    mVideoView.isPlay = true;
                    mVideoView.playStatus = 0;
                    mVideoView.setCurrentPosition(currentPostion);
                    mVideoView.play(currentPostion);
                }
                break;

            }
        }

    }

}
