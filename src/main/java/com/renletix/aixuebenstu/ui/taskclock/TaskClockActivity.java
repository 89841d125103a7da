/*
 * Shows one clock-in task with its dated periods and the student's feedback for a selected day,
 * and lets the student submit or edit a clock-in with up to five attachments. initData starts the
 * chain: getClockPeriod fetches the task detail, setTask fills the header, setClockDate builds one
 * date cell per period and picks currentDate, and getFeedback loads the feedback for that date.
 * The arrows rerun the chain with preDate or nextDate, and a date cell click moves currentDate.
 * The clock button opens one reused TaskClockDialog. Its attachment picks return through
 * onActivityResult or the sound recorder into uploadFile, and its save calls saveTaskFeedback.
 * taskClock, currentDate and taskClockDialog are shared across all these paths.
 */
package com.renletix.aixuebenstu.ui.taskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.adapter.taskclock.TaskClockFeedbackListAdapter;
import com.renletix.aixuebenstu.adapter.taskclock.TaskClockPeriod;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.taskclock.TaskClock;
import com.renletix.aixuebenstu.model.taskclock.TaskClockDetail;
import com.renletix.aixuebenstu.model.taskclock.TaskClockFeedback;
import com.renletix.aixuebenstu.model.taskclock.TaskClockFile;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.taskclock.dialog.TaskClockDialog;
import com.renletix.aixuebenstu.ui.taskclock.receiver.TaskClockListRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 任务打卡
 */

public class TaskClockActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPeriod)
    TextView tvPeriod;
    @Bind(R.id.tvAllowReSubmit)
    TextView tvAllowReSubmit;
    @Bind(R.id.tvFrequency)
    TextView tvFrequency;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvClock)
    TextView tvClock;
    @Bind(R.id.llDate)
    LinearLayout llDate;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    /**
     * Built once in initData over feedbackList; later loads refill that same list and notify the
     * adapter rather than replacing it.
     */
    private TaskClockFeedbackListAdapter feedbackListAdapter;
    /**
     * Starts as the task from the intent and is replaced by the server's copy on each period load,
     * so the header text and the ids in later requests follow the latest response.
     */
    TaskClock taskClock;
    private List<TaskClockFeedback> feedbackList = new ArrayList<>();
    /**
     * Refilled in place on every period load; setClockDate renders one date cell per entry, in
     * list order.
     */
    private List<TaskClockPeriod> taskClockPeriodList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Indexed by Date.getMonth(), which runs from 0 for January to 11 for December, so the twelve
     * entries cover every month.
     */
    private String[] monthList = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    /**
     * The date whose feedback is listed and submitted. It is set by the default selection in
     * setClockDate or by a cell click, and it keeps its earlier value if no cell qualifies.
     */
    private Date currentDate = new Date();
    /**
     * Filled from the latest response only when the matching arrow is shown, and reset to empty
     * otherwise.
     */
    private String preDate = "";
    private String nextDate = "";
    /**
     * Query date for the period request and the rank screen; empty until an arrow is tapped.
     */
    private String date = "";
    private TaskClockDetail taskClockDetail;

    /**
     * The task travels as a Serializable extra under "bundle", while initView reads
     * ConstantsUtil.BUNDLE, so the two keys must name the same extra.
     */
    public static void actionStart(Context context, TaskClock taskClock) {
        Intent intent = new Intent(context, TaskClockActivity.class);
        intent.putExtra("bundle", taskClock);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_clock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast means a launch without this extra or with another type fails here. The title
        // uses the intent's name before the server copy arrives.
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(taskClock.getName());
        inflater = LayoutInflater.from(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        feedbackListAdapter = new TaskClockFeedbackListAdapter(this, taskClock, feedbackList);
        listView.setAdapter(feedbackListAdapter);
        getClockPeriod();
    }

    private void getClockPeriod() {
        // Hidden while loading; setClockDate shows it again only if the newly chosen period allows
        // clocking.
        tvClock.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.put("id", taskClock.getId());
        // The first load sends an empty date; the arrows send preDate or nextDate.
        params.put("date", date);
        httpClient.post("/taskClock/GetStudentTaskClockPeriod", params, new BaseHandler<TaskClockDetail>() {
            @Override
            public BaseResult<TaskClockDetail> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<TaskClockDetail>>() {
                });
            }

            @Override
            public void onSuccess(TaskClockDetail result, Header[] headers) {
                taskClockDetail = result;
                taskClockPeriodList.clear();
                taskClockPeriodList.addAll(result.getTaskClockPeriodList());
                taskClock = result.getTaskClock();
                // Reset before the checks so a hidden arrow never keeps the previous response's
                // date.
                preDate = "";
                nextDate = "";
                if (result.showNext()) {
                    imgNext.setVisibility(View.VISIBLE);
                    nextDate = result.getNextDate();
                } else {
                    imgNext.setVisibility(View.GONE);
                }
                if (result.showPre()) {
                    imgPre.setVisibility(View.VISIBLE);
                    preDate = result.getPreDate();
                } else {
                    imgPre.setVisibility(View.GONE);
                }
                // setTask runs first so the header reflects the new taskClock, and setClockDate
                // then reads taskClock.isEnd for the button.
                setTask();
                setClockDate();
            }
        });
    }

    private void setClockDate() {
        // Cells are rebuilt from scratch on each load, so selection state from the previous period
        // is dropped.
        llDate.removeAllViews();
        // One "now" serves the whole loop and is captured by every click listener, so "future"
        // means after this render, not after the click.
        Date now = new Date();
        for (int i = 0; i < taskClockPeriodList.size(); i++) {
            final TaskClockPeriod taskClockPeriod = taskClockPeriodList.get(i);
            View view = inflater.inflate(R.layout.task_clock_date_item, null);
            TextView tvDay = (TextView) view.findViewById(R.id.tvDay);
            TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
            TextView tvWeek = (TextView) view.findViewById(R.id.tvWeek);
            tvDay.setText(taskClockPeriod.getClockDate().getDate() + "");
            tvWeek.setText(getWeekOfDate(taskClockPeriod.getClockDate()));
            // Label priority is clocked, then make-up allowed, then the month name. For example,
            // an unclocked period on 5 March with no make-up shows "三月".
            if (taskClockPeriod.isClock()) {
                tvMessage.setText("已打");
                tvMessage.setTextColor(mContext.getResources().getColor(R.color.green));
            } else if (taskClockPeriod.canReClock()) {
                tvMessage.setText("补卡");
                tvMessage.setTextColor(mContext.getResources().getColor(R.color.yellow));
            } else {
                tvMessage.setText(monthList[taskClockPeriod.getClockDate().getMonth()]);
            }
            // Future dates are grayed regardless of the label colour chosen above.
            if (taskClockPeriod.getClockDate().after(now)) {
                tvDay.setTextColor(mContext.getResources().getColor(R.color.gray_6));
                tvWeek.setTextColor(mContext.getResources().getColor(R.color.gray_6));
                tvMessage.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (taskClockPeriod.getClockDate().after(now)) {
                        CommonUtils.showToast(StringUtil.dateToString(taskClockPeriod.getClockDate(), "M月d日") + "打卡还未开始");
                        return;
                    }
                    // Deselects every sibling so only one cell is selected; saveTaskFeedback later
                    // finds the submitted cell by that selected state.
                    for (int j = 0; j < llDate.getChildCount(); j++) {
                        View other = llDate.getChildAt(j);
                        other.setSelected(false);
                    }
                    v.setSelected(true);
                    currentDate = taskClockPeriod.getClockDate();
                    if (taskClock.isEnd()) {
                        tvClock.setVisibility(View.GONE);
                    } else if (taskClockPeriod.canClock() || taskClockPeriod.canReClock()) {
                        if (taskClockPeriod.canReClock()) {
                            tvClock.setText("补卡");
                        } else {
                            tvClock.setText("打卡");
                        }
                        tvClock .setVisibility(View.VISIBLE);
                    } else {
                        tvClock.setVisibility(View.GONE);
                    }
                    getFeedback();
                }
            });
            // next stays null for the last period.
            TaskClockPeriod next = null;
            if (i != taskClockPeriodList.size() - 1) {
                next = taskClockPeriodList.get(i + 1);
            }
            // Selects the latest period that has already started. With periods on the 1st, 3rd and
            // 5th and now on the 4th, the 3rd matches (before now, next after now), and the 1st
            // does not because the 3rd is not after now. If every period lies in the future,
            // nothing is selected and currentDate keeps its earlier value.
            if (taskClockPeriod.getClockDate().before(now) && (next == null || next.getClockDate().after(now))) {
                view.setSelected(true);
                currentDate = taskClockPeriod.getClockDate();
                if (taskClock.isEnd()) {
                    tvClock.setVisibility(View.GONE);
                } else if (taskClockPeriod.canClock()) {
                    tvClock.setText("打卡");
                    tvClock.setVisibility(View.VISIBLE);
                } else if (taskClockPeriod.canReClock()) {
                    tvClock.setText("补卡");
                    tvClock.setVisibility(View.VISIBLE);
                } else {
                    tvClock.setVisibility(View.GONE);
                }
            }
            llDate.addView(view);
        }
        // Loads feedback for whatever currentDate resulted, even when no cell was selected.
        getFeedback();
    }

    private void getFeedback() {
        RequestParams params = new RequestParams();
        params.put("id", taskClock.getId());
        // Day-level date string in the same format saveTaskFeedback sends, so listings and
        // submissions refer to the same day.
        params.put("clockDate", StringUtil.dateToString(currentDate, "yyyy-MM-dd"));
        httpClient.post("/taskClock/GetTaskClockFeedbackList", params, new BaseHandler<List<TaskClockFeedback>>() {
            @Override
            public BaseResult<List<TaskClockFeedback>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<List<TaskClockFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskClockFeedback> result, Header[] headers) {
                feedbackList.clear();
                feedbackList.addAll(result);
                feedbackListAdapter.notifyDataSetChanged();
                // Swaps the list for the empty-state text when the day has no feedback.
                if (feedbackList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume; onDestroy removes the activity again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Created on the first showClockDialog call and reused afterwards. The upload methods and
     * picker callbacks dereference it, so they rely on the dialog having been shown first.
     */
    private TaskClockDialog taskClockDialog;

    /**
     * tvRank passes date, the period query date, not currentDate.
     */
    @OnClick({R.id.imgPre, R.id.imgNext, R.id.tvClock, R.id.tvRank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPre:
                date = preDate;
                getClockPeriod();
                break;
            case R.id.imgNext:
                date = nextDate;
                getClockPeriod();
                break;
            case R.id.tvClock:
                // A new empty feedback starts a fresh clock-in; toEdit passes an existing one
                // instead.
                showClockDialog(new TaskClockFeedback());
                break;
            case R.id.tvRank:
                TaskClockRankActivity.actionStart(TaskClockActivity.this, taskClock, date);
                break;
        }
    }

    private void setTask() {
        tvName.setText(taskClock.getName());
        // For example, dayOfPeriod 3 and period 10 render as "打卡周期：3/10天".
        tvPeriod.setText("打卡周期：" + taskClock.getDayOfPeriod() + "/" + taskClock.getPeriod() + "天");
        tvAllowReSubmit.setText(taskClock.isAllowResubmit() ? "(允许补卡)" : "(不允许补卡)");
        tvFrequency.setText("打卡频次：" + taskClock.getFrequencyStr());
        tvContent.setText(taskClock.getDescribe());
        tvTime.setText("打卡开始时间：" + taskClock.getStartDateStr());
        List<TaskClockFile> taskClockFileList = taskClock.getFileList();
        List<FileInfo> fileInfoList = new ArrayList<>();
        // Wraps each task attachment path as a FileInfo for the flow adapter; an empty file list
        // yields an empty flow.
        for (TaskClockFile taskClockFile : taskClockFileList) {
            fileInfoList.add(new FileInfo(taskClockFile.getPath()));
        }
        AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, false);
        tagFlow.setAdapter(attachFlowAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 is the video screen started in onVideoClick, and 1001 is the picture
        // selector started in onImageClick. Any other code or a non-OK result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    String path = data.getStringExtra("path");
                    uploadFile(path);
                    break;
                case 1001:
                    if (data == null) return;
                    List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                    uploadFile(media);
                    break;
            }
        }
    }

    /**
     * Uploads the picked items one at a time. Each success appends the returned path to the
     * dialog, removes the head and recurses on the rest, so mediaList is consumed. For example,
     * with 2 files attached and 3 picked, the three calls see 2, 3 and 4 files and all three
     * upload. The check at the top ends the chain once the dialog holds 5.
     */
    public void uploadFile(final List<LocalMedia> mediaList) {
        if (taskClockDialog.getFileSize() >= 5) {
            CommonUtils.showToast("最多只能上传5个附件");
            return;
        }
        // Only the head item is uploaded per call.
        final String path = mediaList.get(0).getPath();
        AppHttpClient.getHttpClient(this).upload(path, 25, new HttpBaseHandler<UploadResult>(this, false) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                // A null result skips the attachment but still advances to the next item.
                if (result != null) {
                    taskClockDialog.addFile(new FileInfo(result.getPath()));
                }
                mediaList.remove(0);
                if (mediaList.size() > 0) {
                    uploadFile(mediaList);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // The content text is the file name after the last slash, e.g.
                    // "/sdcard/a/b.jpg" gives "b.jpg". Exceptions while showing the dialog are
                    // swallowed so the upload itself goes on.
                    sweetAlertDialog = new SweetAlertDialog(TaskClockActivity.this, 5)
                            .setTitleText("文件上传中……")
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Single-file upload for the recorded audio path and the video result. It checks the five-file
     * cap again, then parses the raw body s itself, adding the returned path on success and
     * showing the server message otherwise.
     */
    public void uploadFile(final String path) {
        if (taskClockDialog.getFileSize() >= 5) {
            CommonUtils.showToast("最多只能上传5个附件");
            return;
        }
        AppHttpClient.getHttpClient(this).upload(path, 25, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s, BaseResult<UploadResult> result) {
                super.onSuccess(statusCode, headers, s, result);
                BaseResult<UploadResult> baseResult = JSON.parseObject(s, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        taskClockDialog.addFile(new FileInfo(baseResult.getData().getPath()));
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    TaskClockActivity.this.sweetAlertDialog = new SweetAlertDialog(TaskClockActivity.this, 5)
                            .setTitleText("文件上传中……")
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    TaskClockActivity.this.sweetAlertDialog.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (TaskClockActivity.this.sweetAlertDialog != null
                            && TaskClockActivity.this.sweetAlertDialog.isShowing()) {
                        TaskClockActivity.this.sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Posts the clock-in for currentDate with the dialog's fields. The attachment list is spread
     * over five fixed fields: with two files, FeedbackFile1 and FeedbackFile2 get their paths and
     * FeedbackFile3 to FeedbackFile5 are sent as empty strings. Entries beyond the fifth are not
     * sent.
     */
    public void saveTaskFeedback(long id, String countData, String content, List<FileInfo> fileInfoList) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("taskId", taskClock.getId());
        params.put("clockDate", StringUtil.dateToString(currentDate, "yyyy-MM-dd"));
        params.put("countData", countData);
        params.put("content", content);
        params.put("FeedbackFile1", fileInfoList.size() >= 1 ? fileInfoList.get(0).getFilePath() : "");
        params.put("FeedbackFile2", fileInfoList.size() >= 2 ? fileInfoList.get(1).getFilePath() : "");
        params.put("FeedbackFile3", fileInfoList.size() >= 3 ? fileInfoList.get(2).getFilePath() : "");
        params.put("FeedbackFile4", fileInfoList.size() >= 4 ? fileInfoList.get(3).getFilePath() : "");
        params.put("FeedbackFile5", fileInfoList.size() >= 5 ? fileInfoList.get(4).getFilePath() : "");
        httpClient.post("/taskClock/SaveTaskClockFeedback", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("提交成功");
                taskClockDialog.dismiss();
                // The selected cell is marked as clocked locally without reloading the periods,
                // and only the feedback list is fetched again.
                tvClock.setVisibility(View.GONE);
                for (int i = 0; i < llDate.getChildCount(); i++) {
                    View view = llDate.getChildAt(i);
                    if (view.isSelected()) {
                        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
                        tvMessage.setText("已打");
                        tvMessage.setTextColor(mContext.getResources().getColor(R.color.green));
                    }
                }
                getFeedback();
                String currentClockDate = StringUtil.dateToString(currentDate, "yyyy-MM-dd");
                String today = StringUtil.dateToString(new Date(), "yyyy-MM-dd");
                // Only a clock-in for today's date sends the list refresh broadcast; a make-up
                // submission for yesterday does not.
                if (currentClockDate.equals(today)) {
                    TaskClockListRefreshReceiver.sendBroadcast(TaskClockActivity.this);
                }
            }
        });
    }

    public void toEdit(TaskClockFeedback taskClockFeedback) {
        showClockDialog(taskClockFeedback);
    }

    /**
     * The first call builds the dialog with the current taskClock and listener; later calls only
     * swap the feedback, so the dialog keeps the taskClock it was built with.
     */
    public void showClockDialog(TaskClockFeedback taskClockFeedback) {
        if (taskClockDialog == null) {
            taskClockDialog = new TaskClockDialog(this, taskClock, taskClockFeedback, new TaskClockDialog.ITaskClockDialogListener() {

                @Override
                public void onAudioClick() {
                    // Each picker checks the five-file cap before opening, and the upload methods
                    // check it again on return.
                    if (taskClockDialog.getFileSize() >= 5) {
                        CommonUtils.showToast("最多只能上传5个附件");
                        return;
                    }
                    SoundDialog dialog = new SoundDialog(TaskClockActivity.this, new SoundDialog.onSpeakListener() {
                        @Override
                        public void onStop(String audioPath) {
                            uploadFile(audioPath);
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }

                @Override
                public void onImageClick() {
                    if (taskClockDialog.getFileSize() >= 5) {
                        CommonUtils.showToast("最多只能上传5个附件");
                        return;
                    }
                    List<LocalMedia> imageList = new ArrayList<>();
                    ImageSelectorUtil.getPictureSelector(TaskClockActivity.this)
                            .selectionMedia(imageList)
                            .previewImage(true)
                            .isCamera(true)
                            .maxSelectNum(5 - taskClockDialog.getFileSize())
                            .forResult(1001);
                }

                @Override
                public void onVideoClick() {
                    if (taskClockDialog.getFileSize() >= 5) {
                        CommonUtils.showToast("最多只能上传5个附件");
                        return;
                    }
                    Intent intent = new Intent(TaskClockActivity.this, VideoFileActivity.class);
                    intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
                    // The result returns to onActivityResult as request code 4 with a "path"
                    // extra.
                    startActivityForResult(intent, 4);
                }

                @Override
                public void onSaveClick(long id, String countData, String content, List<FileInfo> fileInfoList) {
                    saveTaskFeedback(id, countData, content, fileInfoList);
                }

            });
        } else {
            taskClockDialog.setFeedback(taskClockFeedback);
        }
        taskClockDialog.show();
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
     * array from 周日. A Monday gives 2 - 1 = 1, which is "周一".
     */
    public static String getWeekOfDate(Date date) {
        String[] weekOfDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }
}
