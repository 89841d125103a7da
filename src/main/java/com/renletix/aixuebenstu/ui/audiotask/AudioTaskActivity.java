/*
 * Screen for one spoken-practice task: it loads the task detail from the server, expands the
 * content items into an ordered list of attempts, and lets the user step through them, hear a
 * reference voice, record an answer and see its scores. initView reads the AudioTask passed by
 * actionStart and calls getData, whose callback stores audioTaskDetail and runs setData to build
 * audioTaskContentList and pick currentIndex. setContent then renders the attempt at currentIndex,
 * and every control funnels into onClick. A recording goes through audioTest, whose reply is
 * merged into the feedback list held by audioTaskDetail before the screen is redrawn.
 */
package com.renletix.aixuebenstu.ui.audiotask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.AudioTaskRefreshReceiver;
import com.renletix.aixuebenstu.dialog.WavSoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.audiotask.AudioTask;
import com.renletix.aixuebenstu.model.audiotask.AudioTaskContent;
import com.renletix.aixuebenstu.model.audiotask.AudioTaskDetail;
import com.renletix.aixuebenstu.model.audiotask.AudioTaskFeedback;
import com.renletix.aixuebenstu.ui.MusicPlayerActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class AudioTaskActivity extends BaseActivity {
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvCorrectContent)
    TextView tvCorrectContent;
    @Bind(R.id.tvRecord)
    TextView tvRecord;
    @Bind(R.id.llRecord)
    LinearLayout llRecord;
    @Bind(R.id.llMy)
    LinearLayout llMy;
    @Bind(R.id.tvCurrentItem)
    TextView tvCurrentItem;
    @Bind(R.id.llScore)
    LinearLayout llScore;
    @Bind(R.id.tvTotalScore)
    TextView tvTotalScore;
    @Bind(R.id.tvScore1)
    TextView tvScore1;
    @Bind(R.id.tvScore2)
    TextView tvScore2;
    @Bind(R.id.tvScore3)
    TextView tvScore3;
    /**
     * Starts as the intent extra and is replaced in setData by the server's copy, whose mode,
     * count and content list drive the expansion.
     */
    private AudioTask audioTask;
    private AudioTaskDetail audioTaskDetail;
    /**
     * Flattened list of attempts in which each content item appears count times, each copy
     * numbered 1 to count. It is cleared and rebuilt on every setData call.
     */
    private List<AudioTaskContent> audioTaskContentList = new ArrayList<>();
    private int currentIndex = 0;// 当前题目在列表中的位置

    /**
     * initView reads the task back under the same key and dereferences it without a null check, so
     * the activity expects to be started this way with a non-null task.
     */
    public static void actionStart(Context context, AudioTask audioTask) {
        Intent intent = new Intent(context, AudioTaskActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, audioTask);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_audio_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        audioTask = (AudioTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(audioTask.getTitle());
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("audioTaskId", audioTask.getId());
        // Runs asynchronously, so the list stays empty until onSuccess fires. Every handler that
        // reads currentIndex guards on the list size for that reason.
        httpClient.post("/audioTask/GetAudioTask", params, new BaseHandler<AudioTaskDetail>() {
            @Override
            public BaseResult getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<AudioTaskDetail>>() {
                });
            }

            @Override
            public void onSuccess(AudioTaskDetail audioTaskDetail, Header[] headers) {
                AudioTaskActivity.this.audioTaskDetail = audioTaskDetail;
                setData();
            }
        });
    }

    private void setData() {
        // Without a detail or a task there is nothing to expand, so the previous list and index
        // stay as they were.
        if (audioTaskDetail == null || audioTaskDetail.getAudioTask() == null) {
            return;
        }
        audioTaskContentList.clear();
        audioTask = audioTaskDetail.getAudioTask();
        // Example with items A and B and count 2. Cycle mode repeats the whole list and gives A1,
        // B1, A2, B2, while the other mode repeats each item in place and gives A1, A2, B1, B2.
        // Either way the size is items × count, and a count of 0 leaves the list empty.
        if (audioTask.getMode() == AudioTask.TASK_CYCLE) {
            for (int i = 0; i < audioTask.getCount(); i++) {
                for (AudioTaskContent audioTaskContent : audioTask.getContentList()) {
                    // A fresh object per attempt lets each one carry its own number. Only content,
                    // correct content, task id and id are copied over.
                    AudioTaskContent content = new AudioTaskContent();
                    content.setContent(audioTaskContent.getContent());
                    content.setCorrectContent(audioTaskContent.getCorrectContent());
                    content.setAudioTaskId(audioTaskContent.getAudioTaskId());
                    content.setId(audioTaskContent.getId());
                    content.setNumber(i + 1);
                    audioTaskContentList.add(content);
                }
            }
        } else {
            for (AudioTaskContent audioTaskContent : audioTask.getContentList()) {
                for (int i = 0; i < audioTask.getCount(); i++) {
                    AudioTaskContent content = new AudioTaskContent();
                    content.setContent(audioTaskContent.getContent());
                    content.setCorrectContent(audioTaskContent.getCorrectContent());
                    content.setAudioTaskId(audioTaskContent.getAudioTaskId());
                    content.setId(audioTaskContent.getId());
                    content.setNumber(i + 1);
                    audioTaskContentList.add(content);
                }
            }
        }
        // If every attempt already has feedback, no index is chosen and currentIndex keeps its
        // previous value, which is 0 on first load.
        List<AudioTaskFeedback> feedbackList = audioTaskDetail.getFeedbackList();
        // 定位到第一道还没有评测结果的题目
        for (int i = 0; i < audioTaskContentList.size(); i++) {
            AudioTaskContent content = audioTaskContentList.get(i);
            // Feedback is matched on the pair of content id and attempt number, which is why each
            // copy carries its own number.
            AudioTaskFeedback feedback = getFeedback(feedbackList, content.getId(), content.getNumber());
            if (feedback == null) {
                currentIndex = i;
                break;
            }
        }
        setContent();
    }

    private void setContent() {
        // The guard covers an empty list, for example before the response arrives or when count is
        // 0. In that case nothing is redrawn.
        if (currentIndex < audioTaskContentList.size()) {
            AudioTaskContent content = audioTaskContentList.get(currentIndex);
            AudioTaskFeedback feedback = getFeedback(audioTaskDetail.getFeedbackList(), content.getId(), content.getNumber());
            tvContent.setText(content.getContent());
            // The correct text, the own-recording button and the scores are shown only once this
            // attempt has been scored. Otherwise they are hidden, so values from another attempt
            // do not stay visible.
            if (feedback != null) {
                tvCorrectContent.setText(content.getCorrectContent());
                tvTotalScore.setText(parseFloatStr(feedback.getOverall()));
                tvScore1.setText(parseFloatStr(feedback.getPronunciation()));
                tvScore2.setText(parseFloatStr(feedback.getIntegrity()));
                tvScore3.setText(parseFloatStr(feedback.getFluency()));
                tvCorrectContent.setVisibility(View.VISIBLE);
                llMy.setVisibility(View.VISIBLE);
                llScore.setVisibility(View.VISIBLE);
            } else {
                tvCorrectContent.setVisibility(View.GONE);
                llMy.setVisibility(View.GONE);
                llScore.setVisibility(View.GONE);
            }
            // The counter is one-based: currentIndex 2 in a list of 4 shows 3/4.
            tvCurrentItem.setText((currentIndex + 1) + "/" + audioTaskContentList.size());
        }
    }

    /**
     * Linear scan that returns the first entry matching both content id and number. It returns
     * null when the list is null or has no match, and a duplicate behind the first match is never
     * returned.
     */
    private AudioTaskFeedback getFeedback(List<AudioTaskFeedback> feedbackList, long id, int number) {
        if (feedbackList != null) {
            for (AudioTaskFeedback feedback : feedbackList) {
                if (feedback.getAudioTaskContentId() == id && feedback.getNumber() == number) {
                    return feedback;
                }
            }
        }
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so one instance may be added several times before the single
        // removeActivity call in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.llPre, R.id.llNext, R.id.llRecord, R.id.llMy, R.id.llUS, R.id.llUK})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPre:
                // Prev and next clamp the index to 0 and size - 1. With an empty list, size - 1 is
                // -1, so next does nothing.
                if (currentIndex > 0) {
                    currentIndex--;
                    setContent();
                }
                break;
            case R.id.llNext:
                if (currentIndex < audioTaskContentList.size() - 1) {
                    currentIndex++;
                    setContent();
                }
                break;
            case R.id.llRecord:
                // The dialog cannot be cancelled by back or an outside touch. The path it reports
                // when recording stops is uploaded by audioTest for whichever attempt is current
                // at that moment.
                WavSoundDialog wavSoundDialog = new WavSoundDialog(this, new WavSoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        audioTest(path);
                    }
                });
                wavSoundDialog.setCancelable(false);
                wavSoundDialog.show();
                break;
            case R.id.llMy:
                // Opens the user's own scored recording only when its stored path is recognised as
                // audio. The relative path is joined to the resource root URL first.
                if (audioTaskDetail != null && currentIndex < audioTaskContentList.size()) {
                    AudioTaskContent content = audioTaskContentList.get(currentIndex);
                    AudioTaskFeedback feedback = getFeedback(audioTaskDetail.getFeedbackList(), content.getId(), content.getNumber());
                    if (feedback != null && CommonUtils.isAudio(feedback.getFilePath())) {
                        DownloadUtil.downloadOrOpen(this, AppHttpClient.getResourceRootUrl() + feedback.getFilePath());
                    }
                }
                break;
            case R.id.llUS:
                // The value becomes the type query parameter of the reference-voice URL: llUS
                // sends 0 and llUK sends 1.
                playVoice(0);
                break;
            case R.id.llUK:
                playVoice(1);
                break;
        }
    }


    private void playVoice(int type) {
        if (currentIndex < audioTaskContentList.size()) {
            AudioTaskContent content = audioTaskContentList.get(currentIndex);
            // The current item's text is appended as the audio parameter, and the resulting URL is
            // handed to MusicPlayerActivity to play.
            MusicPlayerActivity.actionStart(this, "http://dict.youdao.com/dictvoice?type=" + type + "&audio=" + content.getContent());
        }
    }


    /**
     * Called with the local file from the recording dialog. It posts the file together with the
     * attempt's task id, content id and number, so the reply is tied to one specific attempt.
     */
    public void audioTest(String path) {
        Log.i("WavSoundDialog", "filePath:" + path);
        if (audioTask == null || currentIndex >= audioTaskContentList.size()) {
            return;
        }
        AudioTaskContent content = audioTaskContentList.get(currentIndex);
        RequestParams params = new RequestParams();
        try {
            params.put("AudioTaskId", content.getAudioTaskId());
            params.put("AudioTaskContentId", content.getId());
            params.put("Number", content.getNumber());
            // A missing file stops the method here before any request is sent, and the failure is
            // only logged.
            params.put("Filedata", new File(path));
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            return;
        }
        httpClient.post("/AudioTask/AudioTest", params, new HttpBaseHandler<AudioTaskFeedback>(this) {
            @Override
            public BaseResult<AudioTaskFeedback> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<AudioTaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(AudioTaskFeedback audioTaskFeedback, Header[] headers) {
                super.onSuccess(audioTaskFeedback, headers);
                if (audioTaskDetail == null) {
                    return;
                }
                if (audioTaskDetail.getFeedbackList() == null) {
                    // A detail loaded without feedback may have a null list, so one is created
                    // before the merge.
                    audioTaskDetail.setFeedbackList(new ArrayList<AudioTaskFeedback>());
                }
                // The returned feedback replaces any earlier entry with the same content id and
                // number. Re-recording an attempt therefore overwrites its scores instead of
                // adding a second entry that getFeedback would never return.
                AudioTaskFeedback feedback = getFeedback(audioTaskDetail.getFeedbackList(), audioTaskFeedback.getAudioTaskContentId(), audioTaskFeedback.getNumber());
                if (feedback != null) {
                    audioTaskDetail.getFeedbackList().remove(feedback);
                }
                audioTaskDetail.getFeedbackList().add(audioTaskFeedback);
                // setContent redraws whatever attempt is current now. If the user moved on while
                // the upload ran, the new score appears when they navigate back to that attempt.
                setContent();
                // The completion tip appears only when the server reports the task finished and
                // this attempt had no earlier feedback, so re-scoring an attempt never repeats it.
                // Confirming the tip broadcasts a refresh and closes the screen.
                if (audioTaskFeedback.isFinish() && feedback == null) {
                    DialogLoader.getInstance().showTipDialog(AudioTaskActivity.this, R.drawable.tip_info, "提示", "恭喜你完成评测任务，非常棒！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            AudioTaskRefreshReceiver.sendBroadcast(AudioTaskActivity.this);
                            AudioTaskActivity.this.finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns a score string into a rounded whole number followed by a unit character: "87.5" gives
     * 88 and "87.4" gives 87. Empty or non-numeric input gives an empty string, which leaves the
     * score view blank.
     */
    private String parseFloatStr(String str) {
        if (StringUtil.isEmpty(str)) {
            return "";
        }
        try {
            return Math.round(Float.parseFloat(str)) + "分";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
