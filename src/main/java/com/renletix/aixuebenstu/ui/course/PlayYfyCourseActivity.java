/*
 * Shows one course video. actionStart packs the item and its path into the intent, initView reads
 * them back, and getData asks the server for the file path, then loads it into the player without
 * starting it. A broadcast receiver, registered in onCreate and unregistered in onDestroy, drives
 * the rest: switch-to-play starts playback at a given position, finish reports completion and may
 * show earned points, and watch-time stores watched durations through the DAO.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.CloudWatchTimeDao;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.course.CloudWatchTime;
import com.renletix.aixuebenstu.model.course.YfyItem;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class PlayYfyCourseActivity extends BaseActivity {
    @Bind(R.id.xtplay)
    XtPlayer mVideoView;

    /**
     * Both come from the extras written by actionStart and are read in initView; the request and
     * save methods below use them, so they must be set before any of those run.
     */
    public YfyItem item;
    public String namePath;
    /**
     * Built together with the activity, so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();

    CloudWatchTimeDao cloudWatchTimeDao;

    /**
     * The two extra keys must match those read in initView, where the item is read back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, String namePath, YfyItem item){
        Intent intent = new Intent(context, PlayYfyCourseActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        intent.putExtra(ConstantsUtil.BUNDLE_FILE_PATH, namePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One filter covers all three actions, so a single receiver handles them and dispatches on
        // the action string.
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        filter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
        filter.addAction("com.renletix.aixuebenstu.ACTION_WATCH_TIME");
        // From Android 13 the export flag is passed; not exported means broadcasts sent by other
        // apps are not delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_play_yfycourse;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        item = (YfyItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        namePath = getIntent().getStringExtra(ConstantsUtil.BUNDLE_FILE_PATH);
        mTitleBar.setTitle(item.getName());
        cloudWatchTimeDao = new CloudWatchTimeDao(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", item.getId());
        // type is 2 when the item has a non-empty prefix and 1 otherwise, e.g. an empty prefix
        // sends 1.
        params.put("type", StringUtil.isNotEmpty(item.getPrefix()) ? 2 : 1);
        httpClient.post("/task/GetYfyFilePath", params, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                // The response is parsed into a string result whose data is the video file path.
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setId(item.getId());
                fileInfo.setFileName(item.getName());
                // Course type 2 matches the courseType sent when the finish is reported.
                fileInfo.setCourseType(2);
                fileInfo.setFilePath(data);
                mVideoView.setVideoFile(fileInfo);
                // The cleared flag and zero position load the file at its start without playing;
                // playback begins when the switch-to-play broadcast sets isPlay to true.
                mVideoView.isPlay = false;
                mVideoView.setCurrentPosition(0);
            }
        });
    }

    //看完一个视频
    private void onWatchVideoFinish() {
        // Reports the current item as finished; the broadcast's own id only gates this call, while
        // the request uses item's id and the path from the intent.
        RequestParams params = new RequestParams();
        params.add("courseId", String.valueOf(item.getId()));
        params.add("courseType", "2");
        params.add("courseName", item.getName());
        params.add("namePath", namePath);
        httpClient.post("/course/FinishCloudCourse", params, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The data is the awarded score; 0 or a negative score shows nothing, and
                // non-numeric data makes parseInt throw NumberFormatException.
                int score = Integer.parseInt(data);
                if (score > 0) {
                    CommonUtils.showPointToast(PlayYfyCourseActivity.this, score);
                }
            }
        });
    }

    //存储视频已经观看过的时长
    private void saveWatchTime(long sourceId, int sourceType, long sourceWatchTime, long actionTime) {
        // Combines this screen's path and course name with the id, type and times from the
        // broadcast into one record for the DAO.
        CloudWatchTime watchTime = new CloudWatchTime();
        watchTime.setNamePath(namePath);
        watchTime.setCourseName(item.getName());
        watchTime.setCourseId(sourceId);
        watchTime.setCourseType(sourceType);
        watchTime.setWatchTime(sourceWatchTime);
        watchTime.setActiveWatchTime(actionTime);
        cloudWatchTimeDao.saveTaskWatchTime(watchTime);
    }

    class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY":
                    Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");
                    // A missing position extra defaults to 0, the start of the video.
                    int position = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                    mVideoView.isPlay = true;
                    mVideoView.playStatus = 0;
                    // The position is both stored and passed to play, so the player's saved
                    // position matches where playback resumes.
                    mVideoView.setCurrentPosition(position);
                    mVideoView.play(position);
                    break;
                case "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO":
                    Log.e("ReceiveActionType", "ACTION_FINISH_PLAY_VIDEO");
                    long id = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, -1);
                    int type = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
                    // -1 is the default for a missing id, so a finish broadcast without an id
                    // sends nothing.
                    if (id != -1) {
                        onWatchVideoFinish();
                    }
                    break;
                case "com.renletix.aixuebenstu.ACTION_WATCH_TIME":
                    Log.e("ReceiveActionType", "ACTION_WATCH_TIME");
                    long sourceId = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, -1);
                    int sourceType = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
                    // A missing watch time defaults to 1 while a missing active time defaults to
                    // 0; both ints widen to long in the call below.
                    int sourceWatchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TIME, 1);
                    int actionTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_ACTIVE_TIME, 0);
                    if (sourceId != -1) {
                        saveWatchTime(sourceId, sourceType, sourceWatchTime, actionTime);
                    }
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so broadcasts stop reaching this activity once
        // it is destroyed.
        if(receiver != null)
            unregisterReceiver(receiver);
    }

}
