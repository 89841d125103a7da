/*
 * Plays one course's video file in an XtPlayer. initView builds the file's full URL from the
 * resource root and the course's path, then loads it at position 0. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, later starts playback from a position the
 * broadcast carries.
 */
package com.renletix.aixuebenstu.ui.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class PlayDdCourseActivity extends BaseActivity {

    @Bind(R.id.xtplay)
    XtPlayer mVideoView;

    public Course course;

    /**
     * Created along with the activity, so the same instance is both registered and unregistered.
     */
    private PlayDdCourseActivity.MyReceiver receiver = new MyReceiver();

    public static void actionStart(Context context, Course course) {
        Intent intent = new Intent(context, PlayDdCourseActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, course);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_play_ddcourse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        // From Android 13 the receiver is registered as not exported, so other apps cannot deliver
        // this action to it. Older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The course must arrive under ConstantsUtil.BUNDLE, the key actionStart uses.
        course = (Course) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(course.getName());
        FileInfo mFileInfo = new FileInfo();
        mFileInfo.setFileName(course.getName());
        mFileInfo.setCourseType(1);
        mFileInfo.setFilePath(AppHttpClient.getResourceRootUrl() + course.getFilePath());
        mVideoView.setVideoFile(mFileInfo);
        // Leaves isPlay false and the position at 0. Only the receiver sets isPlay true and calls
        // play.
        mVideoView.isPlay = false;
        mVideoView.setCurrentPosition(0);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiver != null)
        {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY":// 切换到播放页面
                    Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");
                    // The position defaults to 0 when the broadcast carries none. playStatus is
                    // reset to 0, and the same position goes to both setCurrentPosition and play.
                    int posi = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                    mVideoView.isPlay = true;
                    mVideoView.playStatus = 0;
                    mVideoView.setCurrentPosition(posi);
                    mVideoView.play(posi);
                    break;
            }
        }
    }
}
