/*
 * Plays one video from an ordered list of course items, lets the user step to the previous or next
 * item, and reports how much of the video was watched. actionStart passes the list and index
 * through the intent. initView picks the current item and registers a broadcast receiver, and
 * initData then asks the server for the video path and hands it to the player. Broadcasts from the
 * player set isFinish and add to watchTime. checkFinish turns the watched share into a 1 to 3
 * rating, which saveFeedback posts and broadcasts back to the list screen.
 */
package com.renletix.aixuebenstu.ui.taskvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebenstu.ui.taskvideo.receiver.TaskVideoItemFinishReceiver;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskVideoItemDetailActivity extends BaseActivity {

    @Bind(R.id.xtplay)
    XtPlayer mVideoView;

    /**
     * position selects taskVideoItem from this list, and neither changes during the activity's
     * life; moving to another item starts a new instance instead.
     */
    List<TaskVideoItem> taskVideoItemList = new ArrayList<>();
    TaskVideoItem taskVideoItem;
    int position;

    /**
     * The cast throws ClassCastException when the caller's List implementation is not
     * Serializable.
     */
    public static void actionStart(Context context, List<TaskVideoItem> taskVideoItemList, int position) {
        Intent intent = new Intent(context, TaskVideoItemDetailActivity.class);
        intent.putExtra("bundle", (Serializable) taskVideoItemList);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskVideoItemList = (List<TaskVideoItem>) getIntent().getSerializableExtra("bundle");
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        taskVideoItem = taskVideoItemList.get(position);
        // The title shows the one-based index, so position 0 reads as level 1.
        mTitleBar.setTitle("第" + (position + 1) + "关" + " - " + taskVideoItem.getCourseName());

        // All three actions go to the same receiver, which dispatches on the action string. On
        // Android 13 and later it is registered as not exported, so other apps cannot deliver
        // these actions.
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_WATCH_TIME");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Course type 0 uses the video endpoint and gets a path relative to the resource root. Any
     * other type uses the file-path endpoint, sends the type as an extra parameter, and uses the
     * result as returned.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", taskVideoItem.getCourseId());
        String url = "/taskvideo/GetCourseVideo";
        if (taskVideoItem.getCourseType() != 0) {
            url = "/task/GetYfyFilePath";
            Log.i("taskVideoItemDetail", "taskVideoItem.getCourseType()：" + taskVideoItem.getCourseType());
            params.put("type", taskVideoItem.getCourseType());
        }
        httpClient.post(url, params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                FileInfo fileInfo = new FileInfo(result);
                // Only type 0 results get the resource root URL as a prefix, which matches the
                // endpoint choice in getData. Other types keep the path FileInfo was built with
                // from the raw result.
                if (taskVideoItem.getCourseType() == 0){
                    fileInfo.setFilePath(AppHttpClient.getResourceRootUrl() + result);
                }
                fileInfo.setFileName(taskVideoItem.getCourseName());
                mVideoView.setVideoFile(fileInfo);
            }
        });

    }

    /**
     * The list button just closes this screen, while previous and next replace it with a new
     * instance at the neighbouring index.
     */
    @OnClick({R.id.llNext, R.id.llPre, R.id.llList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNext:
                nextItem();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llList:
                finish();
                break;
        }
    }

    /**
     * Finishing right after starting the neighbour keeps a single detail screen on the back stack.
     * At index 0 only a toast is shown.
     */
    private void preItem() {
        if (position != 0) {
            TaskVideoItemDetailActivity.actionStart(this, taskVideoItemList, position - 1);
            finish();
        } else {
            CommonUtils.showToast("没有上一关了");
        }
    }

    /**
     * Moving on needs a later item and a nonzero finish rate on the current one. For a list of 5
     * at position 4, the check 4 < 4 fails and the last-level toast appears.
     */
    private void nextItem() {
        if (position < taskVideoItemList.size() - 1) {
            if (taskVideoItem.getFinishRate() != 0) {
                TaskVideoItemDetailActivity.actionStart(this, taskVideoItemList, position + 1);
                finish();
            } else {
                CommonUtils.showToast("当前关卡未通过");
            }
        } else {
            CommonUtils.showToast("已经是最后一关");
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_video_item_detail;
    }

    /**
     * isFinish is set by the finish-play broadcast, and watchTime sums the values from watch-time
     * broadcasts; both last only for this activity instance.
     */
    boolean isFinish = false;
    private MyReceiver receiver = new MyReceiver();
    int watchTime = 0;

    // 定义一个广播接收者
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionType = intent.getAction();
            switch (actionType) {
                case "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY":
                    // 接收切换播放通知
                    Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");
                    // The seek index defaults to 0, so a broadcast without it plays from position
                    // 0.
                    int seekIndex = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                    mVideoView.isPlay = true;
                    mVideoView.playStatus = 0;
                    mVideoView.setCurrentPosition(seekIndex);//手动设置播放进度
                    mVideoView.play(seekIndex);
                    break;
                case "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO":
                    // 播放完成通知
                    Log.e("ReceiveActionType", "ACTION_FINISH_PLAY_VIDEO");
                    long videoId = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, -1);
                    intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
                    // Any video id other than -1 marks the video as finished.
                    if (videoId != -1) {
                        isFinish = true;
                    }
                    break;
                case "com.renletix.aixuebenstu.ACTION_WATCH_TIME":
                    // 累计观看时间
                    Log.e("ReceiveActionType", "ACTION_WATCH_TIME");
                    long videoId2 = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, -1);
                    intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
                    // A missing time extra counts as 1. Time keeps adding up before the finish
                    // broadcast, but checkFinish only rates it once isFinish is set.
                    int videoTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TIME, 1);
                    if (videoId2 != -1) {
                        watchTime += videoTime;
                        checkFinish();
                    }
                    break;
            }
        }
    }

    /**
     * Rates only after the finish broadcast, and the length is divided by 1000 before the ratio.
     * With 170 watched over a length of 200, the rate is 0.85 and gives 3; 0.6 gives 2; 0.4 gives
     * 1; 0.3 or less returns without saving. The bounds are strict, so exactly 0.5 yields 1.
     */
    private void checkFinish(){
        if (!isFinish){
            return;
        }
        float videoLength = mVideoView.getVideoLength() / 1000;
        float rate = watchTime / videoLength;
        Log.e("rate", watchTime + "/" + videoLength + "=" + rate);
        int finishRate = 0;
        if (rate > 0.8) {
            finishRate = 3;
        } else if (rate > 0.5) {
            finishRate = 2;
        } else if (rate > 0.3) {
            finishRate = 1;
        }else{
            return;
        }
        // Only a rating above the stored rate is posted, so repeated watch-time broadcasts do not
        // resend the same rating.
        if (finishRate > taskVideoItem.getFinishRate()){
            saveFeedback(finishRate);
        }
    }

    /**
     * On success the local item takes the new rate, which raises the bar for the next checkFinish.
     * The list screen is then told which position reached which rate.
     */
    private void saveFeedback(final int finishRate){
        RequestParams params = new RequestParams();
        params.put("taskId", taskVideoItem.getTaskId());
        params.put("itemId", taskVideoItem.getId());
        params.put("finishRate", finishRate);

        httpClient.post("/taskvideo/SaveFeedback", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showStarToast(TaskVideoItemDetailActivity.this, finishRate);
                taskVideoItem.setFinishRate(finishRate);
                TaskVideoItemFinishReceiver.sendBroadcast(TaskVideoItemDetailActivity.this, position, finishRate);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adding to ProjectApp on every resume is paired with removal in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // receiver was never registered
        }
    }
}
