/*
 * Shows one project-task item to a student. It loads the item's details from the server and fills
 * the left panes with the task text, course videos and other resources. The right pane is where
 * the student writes a question or submits a result, with at most five uploaded attachments.
 * Clicks go through onClick, which swaps fragments in the containers and drives the shared
 * attachFiles list. uploadFile adds server paths to that list through setFile, and a broadcast
 * receiver deletes or opens entries in it by index. currentUploadType records which mode last
 * filled attachFiles, so switching between question and result mode clears or reloads the list;
 * onTouch drags a floating pen area and an edit button within bounds taken from the screen size
 * that setPenArea records.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.ResourceFile;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.VideoFileList;
import com.renletix.aixuebenstu.model.pbltask.PblTaskFeedback;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItem;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItemCourse;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItemResourceFile;
import com.renletix.aixuebenstu.timchat.chat.PopChatActivity;
import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.fragment.ResourceFragment;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.fragment.VideoFragment;
import com.renletix.aixuebenstu.ui.pbltask.fragment.FeedBackFragment;
import com.renletix.aixuebenstu.ui.pbltask.fragment.QuestionFragment;
import com.renletix.aixuebenstu.ui.pbltask.receiver.ItemRefreshReceiver;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener so that this one instance handles drags of both llPenArea and
 * showEditArea, which setPenArea registers.
 */
public class PblTaskItemActivity extends BaseActivity implements View.OnTouchListener {

    @Bind(R.id.require)
    TextView require;
    @Bind(R.id.watchVideo)
    TextView watchVideo;
    @Bind(R.id.watchOther)
    TextView watchOther;
    @Bind(R.id.containerLeft)
    FrameLayout containerLeft;
    @Bind(R.id.containerLeft2)
    FrameLayout containerLeft2;
    @Bind(R.id.containerLeft3)
    FrameLayout containerLeft3;
    @Bind(R.id.myQuestion)
    TextView myQuestion;
    @Bind(R.id.myFeedback)
    TextView myFeedback;
    @Bind(R.id.btnSave)
    TextView btnSave;
    @Bind(R.id.containerRight)
    FrameLayout containerRight;
    @Bind(R.id.btnPicture)
    TextView btnPicture;
    @Bind(R.id.btnVideo)
    TextView btnVideo;
    @Bind(R.id.btnSpeak)
    TextView btnSpeak;
    @Bind(R.id.btnFile)
    TextView btnFile;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llBtn)
    LinearLayout llBtn;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.llPenArea)
    LinearLayout llPenArea;
    @Bind(R.id.showEditArea)
    RelativeLayout showEditArea;
    @Bind(R.id.viewOther)
    View viewOther;
    @Bind(R.id.llOperate)
    LinearLayout llOperate;
    @Bind(R.id.llRight)
    LinearLayout llRight;
    @Bind(R.id.dclLeft)
    DragScaleLinearLayout dclLeft;

    /**
     * Passed to VideoFragment as BUNDLE_POSITION when getData places the video list.
     */
    private int currentPosition = 0; //播放器位置
    /**
     * Stays 0 when the launch intent has no BUNDLE_GROUP_ID, as with actionStartForResult; it is
     * sent with every question and result submission.
     */
    private long groupId = 0; //组内ID
    private VideoFragment videoFragment;
    /**
     * Status bar height in pixels, or 0 when the system dimen is not found; it widens the upward
     * drag bound in onTouch.
     */
    private int barHeight = 0;
    /**
     * Screen size in pixels, recorded by setPenArea; the pen area's size, its centring and its
     * drag bounds are all derived from these.
     */
    private int width;
    private int height;

    /**
     * Raw touch position from the previous event on showEditArea, used to move it by deltas;
     * originX and originY keep the ACTION_DOWN point so a tap can be told from a drag.
     */
    private float lastX, lastY;
    private float originX, originY;

    /**
     * Offset between the finger and the pen area's margins at ACTION_DOWN, so that moves keep the
     * grabbed point fixed under the finger.
     */
    private int xDelta;
    private int yDelta;
    public static final String BUNDLE_GROUP_ID = "TaskDetailActivity_GroupId";

    /**
     * Puts the item into the intent as a Serializable under "bundle", which initView reads back;
     * groupId travels under BUNDLE_GROUP_ID.
     */
    public static void actionStart(Context context, PblTaskItem taskItem, long groupId) {
        Intent intent = new Intent(context, PblTaskItemActivity.class);
        intent.putExtra("bundle", taskItem);
        intent.putExtra(BUNDLE_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    /**
     * Casts context to Activity, so callers must pass an activity. No group id is added, so
     * groupId stays 0; getData's setResult(RESULT_OK) reaches this requestCode when the item no
     * longer exists.
     */
    public static void actionStartForResult(Context context, PblTaskItem taskItem, int requestCode) {
        Intent intent = new Intent(context, PblTaskItemActivity.class);
        intent.putExtra("bundle", taskItem);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //广播接收器
    private MyReceiver receiver = new MyReceiver();

    /**
     * The platform only calls this overload for activities that persist across reboots; setup
     * lives in the one-argument onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    //上传文件类型
    private int currentUploadType;
    /**
     * Request codes that onActivityResult checks; each one sends the returned selection to the
     * matching uploadFile overload.
     */
    public final static int REQ_SELECT_PICTURE = 10001;
    public final static int REQ_SELECT_VIDEO = 10002;
    public final static int REQ_SELECT_FILE = 10003;
    /**
     * Shows attachFiles in tagFlow and holds that same list instance, so code changes attachFiles
     * and then calls notifyDataChanged.
     */
    private UploadTagFlowAdapter adapter;
    /**
     * Set from the result for request code 1 in onActivityResult and read through getPosition.
     */
    private int position;


    /**
     * Order matters here: setPenArea touches llPenArea and showEditArea, so the views must already
     * be bound. The taskItem read here is what initData uses for the title and getData uses for
     * the request id.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置画笔的位置和大小
        setPenArea();
        //设置透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //修改tab样式
        setTitleBarFocuse();

        // This extra is required, because initData and getData dereference taskItem.
        taskItem = (PblTaskItem) getIntent().getSerializableExtra("bundle");
        // Defaults to 0 when the caller did not supply a group.
        groupId = getIntent().getLongExtra(BUNDLE_GROUP_ID, 0);
        Log.e("groupId", groupId + "");
        //初始化上传控件
        initAttachView();
        // Below API 23, disk and network access on the main thread is only logged, not punished.
        if (Build.VERSION.SDK_INT < 23) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * 添加笔
     */
    private void setPenArea() {
        // Sizes the pen area to four fifths of the screen and centres it. For example, a 1920x1080
        // screen gives a 1536x864 area with margins of 192 and 108, which leaves a tenth of each
        // dimension on every side.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        //状态栏的高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);//获取状态栏高度的像素值
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
        layoutParams.leftMargin = width / 10;
        layoutParams.topMargin = height / 10;
        llPenArea.setLayoutParams(layoutParams);
        // Stays hidden until showPenArea is called.
        llPenArea.setVisibility(View.GONE);

        llPenArea.setOnTouchListener(this);
        showEditArea.setOnTouchListener(this);
    }

    /**
     * 初始化上传控件
     */
    private void initAttachView() {
        // The adapter wraps the attachFiles list itself, so later additions and removals appear
        // after a notify.
        adapter = new UploadTagFlowAdapter(this, attachFiles);
        tagFlow.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses the item from the launch intent; getData replaces it with the server copy.
        mTitleBar.setTitle(this.taskItem.getName());
        //获取数据
        getData();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", taskItem.getId());
        // The response is parsed with fastjson into BaseResult<PblTaskItem>, and on success the
        // server item replaces the one from the intent.
        httpClient.post("/pbltask/GetPblTaskItemDetail", requestParams, new BaseHandler<PblTaskItem>() {

            @Override
            public BaseResult<PblTaskItem> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<PblTaskItem>>() {
                });
            }

            @Override
            public void onSuccess(PblTaskItem pblTaskItem, Header[] headers) {
                taskItem = pblTaskItem;
                // A null item means the task is gone: the user is told it was revoked, and the
                // activity finishes with RESULT_OK so that a caller that used actionStartForResult
                // can refresh.
                if (taskItem != null) {
                    setRequire();
                    // Videos go into containerLeft2 as a VideoFragment built from
                    // getVideoFileList, with a null watch record and currentPosition as the
                    // starting index.
                    if (taskItem.getCourseList().size() > 0) {
                        watchVideo.setVisibility(View.VISIBLE);
                        FragmentTransaction transaction = fm.beginTransaction();
                        Bundle bundle = new Bundle();
                        VideoFileList model = new VideoFileList();
                        model.setFileList(getVideoFileList());
                        bundle.putSerializable("bundle", model);
                        bundle.putSerializable(ConstantsUtil.BUNDLE_WATCH_RECORD, null);
                        bundle.putInt(ConstantsUtil.BUNDLE_POSITION, currentPosition);
                        videoFragment = new VideoFragment();
                        videoFragment.setArguments(bundle);
                        transaction.replace(R.id.containerLeft2, videoFragment);
                        transaction.commitAllowingStateLoss();
                    } else {
                        watchVideo.setVisibility(View.GONE);
                    }

                    if (taskItem.getResourceList().size() > 0) {
                        watchOther.setVisibility(View.VISIBLE);
                        viewOther.setVisibility(View.VISIBLE);
                    } else {
                        watchOther.setVisibility(View.GONE);
                        viewOther.setVisibility(View.GONE);
                    }
                    // With any study material, the left panel is widened to 500 dp converted to
                    // pixels and the right panel is shown. performClick then picks the video tab
                    // when videos exist and the resource tab otherwise, and onClick sets
                    // visibility for that tab.
                    if (taskItem.getCourseList().size() > 0 || taskItem.getResourceList().size() > 0) {
                        //显示学习材料
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dclLeft.getLayoutParams();
                        layoutParams.width = CommonUtils.dip2px(PblTaskItemActivity.this, 500);
                        dclLeft.setLayoutParams(layoutParams);
                        llRight.setVisibility(View.VISIBLE);
                        if (taskItem.getCourseList().size() > 0) {
                            watchVideo.performClick();
                        } else {
                            watchOther.performClick();
                        }
                    }

                    // Needs a new transaction because the earlier ones were already committed;
                    // showFeedback selects the result tab and loads any saved result attachments.
                    FragmentTransaction transaction = fm.beginTransaction();
                    //我的成果
                    showFeedback(myFeedback, transaction);

                } else {
                    CommonUtils.showToast("任务已撤销");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                // After the base handler has dealt with the failure, the screen closes.
                super.onFailure(message);
                finish();
            }
        });
    }

    /**
     * Commits only when the content is not empty; otherwise the transaction is left uncommitted.
     * Either way the operation bar is shown and the require tab is marked selected.
     */
    private void setRequire() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (!StringUtil.isEmpty(taskItem.getContent())) {
            TaskContentFragment contentFragment = new TaskContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bundle", taskItem.getContent());
            contentFragment.setArguments(bundle);
            transaction.replace(R.id.containerLeft3, contentFragment);
            transaction.commitAllowingStateLoss();
        }
        llOperate.setVisibility(View.VISIBLE);
        require.setSelected(true);
    }

    /**
     * Maps each course to a FileInfo and takes the file type from the path's extension. It returns
     * an empty list when taskItem or its course list is null.
     */
    private List<FileInfo> getVideoFileList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (taskItem != null && taskItem.getCourseList() != null) {
            for (PblTaskItemCourse item : taskItem.getCourseList()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setId(item.getCourseId());
                fileInfo.setFilePath(item.getFilePath());
                fileInfo.setFileType(StringUtil.getExtensionName(item.getFilePath()));
                fileInfo.setCourseType(item.getCourseType());
                fileInfo.setFileName(item.getCourseName());
                fileInfo.setTaskId(taskItem.getId());
                fileInfo.setTeacherId(taskItem.getTeacherId());
                fileList.add(fileInfo);
            }
        }

        return fileList;
    }

    /**
     * The receiver is registered here and unregistered in onDestroy. The action strings must match
     * the cases in MyReceiver.onReceive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        //切换播放
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        //选择文件
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_CHOOSE_FILES");
        //文件删除
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        //上传成功一个文件
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_UPLOAD_SUCCESS");
        //播放文件
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        //完成视频播放后
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
        //播放录制广播
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_WATCH_TIME");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is marked not exported, so broadcasts from other apps do
            // not reach it.
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        if (receiver != null) unregisterReceiver(receiver);
    }

    //成果、点评
    FeedBackFragment feedBackFragment;
    /**
     * Created in showQuestion. addQuestion reads its content, and btnSave only calls addQuestion
     * when myQuestion is selected, which showQuestion sets.
     */
    QuestionFragment questionFragment;
    private PblTaskItem taskItem;
    /**
     * Server paths of the uploaded attachments for the current mode, capped at five. The adapter,
     * the receiver's index actions and both submit requests all share this list.
     */
    private List<String> attachFiles = new ArrayList<>();
    protected FragmentManager fm = getSupportFragmentManager();

    /**
     * Chooses what to do by view id. Cases that swap fragments commit the transaction made here
     * with commitAllowingStateLoss, which tolerates a commit after state has been saved.
     */
    @OnClick({R.id.require, R.id.watchVideo, R.id.watchOther, R.id.myQuestion, R.id.myFeedback,
            R.id.showChat, R.id.btnSave, R.id.btnPicture, R.id.btnVideo, R.id.btnSpeak, R.id.btnFile, R.id.showEditArea, R.id.closePenArea})
    public void onClick(View view) {
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", taskItem);
        switch (view.getId()) {
            //视频任务
            case R.id.watchVideo:
                // getData already placed the videos in containerLeft2, so this case only switches
                // which left container is visible.
                containerLeft.setVisibility(View.GONE);
                containerLeft2.setVisibility(View.VISIBLE);
                initLeftTab(view);
                break;
            //其他资源
            case R.id.watchOther:
                containerLeft.setVisibility(View.VISIBLE);
                containerLeft2.setVisibility(View.GONE);
                initLeftTab(view);
                // The resource fragment is rebuilt on every visit from getResourceFileList, with
                // its own bundle.
                bundle = new Bundle();
                ResourceFile model = new ResourceFile();
                model.setFileList(getResourceFileList());
                bundle.putSerializable("bundle", model);
                ResourceFragment resourceFragment = new ResourceFragment();
                resourceFragment.setArguments(bundle);
                transaction.replace(R.id.containerLeft, resourceFragment);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.myQuestion:
                showQuestion(view, transaction);
                break;
            case R.id.myFeedback:
                showFeedback(view, transaction);
                break;
            //发起聊天
            case R.id.showChat:
                PopChatActivity.actionStart(this);
                break;
            case R.id.btnSave:
                //先根据右边的状态，再判断是提问还是提交成果
                if (myQuestion.isSelected()) {
                    // Submission happens only when the dialog is confirmed; if neither right tab
                    // is selected, clicking save does nothing.
                    showConfirmDialog("提示", getString(R.string.comfirm_submit_question),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    addQuestion();
                                    sweetAlertDialog.cancel();
                                }
                            });
                } else if (myFeedback.isSelected()) {
                    //是否提交成果
                    showConfirmDialog("提示", "确认提交成果吗？",
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    addFeedback();
                                    sweetAlertDialog.cancel();
                                }
                            });
                }
                break;
            case R.id.btnPicture:
                // The check is greater than 4, so picking is refused once five attachments exist.
                // The picker's limit is five minus the current count, so 2 attachments allow 3
                // more picks.
                if (attachFiles.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                List<LocalMedia> selectList = new ArrayList<>();
                //多选
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)//是否可预览图片
                        .isCamera(true)//是否显示摄像
                        .maxSelectNum(5 - attachFiles.size())
                        .forResult(REQ_SELECT_PICTURE);
                break;
            case R.id.btnVideo:
                if (attachFiles.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                // The chosen video path comes back in onActivityResult under REQ_SELECT_VIDEO.
                VideoFileActivity.actionStartForResult(PblTaskItemActivity.this, REQ_SELECT_VIDEO);
                break;
            case R.id.btnSpeak:
                if (attachFiles.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                // The recording's path is uploaded when recording stops; setCancelable(false)
                // keeps back and outside touches from dismissing the dialog.
                SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        uploadFile(path);
                    }
                });
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
            case R.id.btnFile:
                //选择文档
                if (attachFiles.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                DocumentFileActivity.actionStartForResult(PblTaskItemActivity.this, REQ_SELECT_FILE);

                break;
            //显示笔
            case R.id.showEditArea:
                // Tapping the floating edit button opens the pen area and hides the button.
                showPenArea();
                break;
            case R.id.closePenArea:
                // Closing the pen area brings back the floating edit button.
                llPenArea.setVisibility(View.GONE);
                showEditArea.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Maps each resource to a FileInfo with its id, path, type and name, and returns an empty list
     * when taskItem is null.
     */
    private List<FileInfo> getResourceFileList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (taskItem != null && taskItem.getResourceList() != null) {
            for (PblTaskItemResourceFile item : taskItem.getResourceFileList()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setId(item.getId());
                fileInfo.setFilePath(item.getPath());
                fileInfo.setFileType(item.getType());
                fileInfo.setFileName(item.getName());
                fileList.add(fileInfo);
            }
        }
        return fileList;
    }

    /**
     * 显示提问
     *
     * @param view
     * @param transaction
     */
    private void showQuestion(View view, FragmentTransaction transaction) {
        // Question mode shows all four upload buttons. Coming from another mode clears attachFiles
        // so earlier files are not sent as question files; staying in question mode keeps them.
        initRightTab(view);
        questionFragment = new QuestionFragment();
        transaction.replace(R.id.containerRight, questionFragment);
        transaction.commitAllowingStateLoss();

        //设置上传按钮
        btnPicture.setVisibility(View.VISIBLE);
        btnVideo.setVisibility(View.VISIBLE);
        btnSpeak.setVisibility(View.VISIBLE);
        btnFile.setVisibility(View.VISIBLE);
        llBtn.setVisibility(View.VISIBLE);
        if (currentUploadType != 2) {
            clearUploadFile();
            currentUploadType = 2;
        }
        llBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 显示成果
     *
     * @param view
     * @param transaction
     */
    private void showFeedback(View view, FragmentTransaction transaction) {
        // The feedback passed to the fragment may be null when nothing has been submitted yet. The
        // upload buttons follow the item's allowed answer types: 0 picture, 1 video, 2 sound, 3
        // document.
        initRightTab(view);
        feedBackFragment = new FeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", taskItem.getTaskFeedback());
        feedBackFragment.setArguments(bundle);
        transaction.replace(R.id.containerRight, feedBackFragment);
        transaction.commitAllowingStateLoss();
        //设置上传按钮
        //包含图片
        if (taskItem.getAnswerTypeList().contains(0)) {
            btnPicture.setVisibility(View.VISIBLE);
        } else {
            btnPicture.setVisibility(View.GONE);
        }
        //包含视频
        if (taskItem.getAnswerTypeList().contains(1)) {
            btnVideo.setVisibility(View.VISIBLE);
        } else {
            btnVideo.setVisibility(View.GONE);
        }
        //包含声音
        if (taskItem.getAnswerTypeList().contains(2)) {
            btnSpeak.setVisibility(View.VISIBLE);
        } else {
            btnSpeak.setVisibility(View.GONE);
        }
        //包含文档
        if (taskItem.getAnswerTypeList().contains(3)) {
            btnFile.setVisibility(View.VISIBLE);
        } else {
            btnFile.setVisibility(View.GONE);
        }

        //显示操作按钮
        llBtn.setVisibility(View.VISIBLE);
        // On entering result mode, attachFiles is refilled from the saved feedback so a
        // resubmission keeps those files. For example, saved feedback with two files leaves two
        // entries and three free slots.
        if (currentUploadType != 3) {
            clearUploadFile();
            if (taskItem != null && taskItem.getTaskFeedback() != null) {
                for (FileInfo item : taskItem.getTaskFeedback().getFeedbackFile()) {
                    attachFiles.add(item.getFilePath());
                }
                adapter.notifyDataChanged();
            }
            currentUploadType = 3;
        }
    }

    /**
     * 显示笔工具
     */
    private void showPenArea() {
        // Gives containerRight weight 1 and shows it, then re-centres the pen area. Setting
        // currentUploadType to 0 makes the next question or result tab visit clear and reload the
        // attachments.
        containerRight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        containerRight.setVisibility(View.VISIBLE);
        resetLayout();
        llPenArea.setVisibility(View.VISIBLE);
        showEditArea.setVisibility(View.GONE);
        currentUploadType = 0;
    }

    /**
     * 清除文件
     */
    private void clearUploadFile() {
        // Empties the shared list and refreshes tagFlow, which shows the change at once.
        attachFiles.clear();
        adapter.notifyDataChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Request code 1 stores its "result" int,
        // defaulting to 0, through setPosition.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "执行onActivityResult");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setPosition(data.getIntExtra("result", 0));
                    break;
                case REQ_SELECT_PICTURE:
                    // Pictures go to the list overload, which uploads them one after another.
                    uploadFile(PictureSelector.obtainMultipleResult(data));
                    break;
                case REQ_SELECT_VIDEO:
                    uploadFile(VideoFileActivity.getPath(data));
                    break;
                case REQ_SELECT_FILE:
                    uploadFile(DocumentFileActivity.getPath(data));
                    break;
            }
        }
    }

    /**
     * 设置文件
     *
     * @param filePath
     * @param ext
     */
    public void setFile(String filePath, String fileName, String ext) {
        // Only the path is stored. The five-file cap is enforced here, so an upload that finishes
        // when the list is already full shows the notice and is not added.
        if (attachFiles.size() < 5) {
            attachFiles.add(filePath);
            adapter.notifyDataChanged();
        } else {
            CommonUtils.showToast("最多上传5个附件");
        }
    }

    //组内提交成果
    private void addFeedback() {
        // Needs both text and at least one attachment. The paths are sent as FeedbackFile1,
        // FeedbackFile2 and so on, so three files give FeedbackFile1 to FeedbackFile3.
        if (StringUtil.isEmpty(feedBackFragment.getContent())) {
            CommonUtils.showToast("请输入成果描述");
            return;
        }
        if (attachFiles.size() == 0) {
            CommonUtils.showToast("请上传成果附件");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("Content", feedBackFragment.getContent());
        requestParams.put("taskId", taskItem.getTaskId());
        requestParams.put("taskItemId", taskItem.getId());
        requestParams.put("groupId", groupId);
        for (int i = 0; i < attachFiles.size(); i++) {
            requestParams.put("FeedbackFile" + (i + 1), attachFiles.get(i));
        }

        httpClient.post("/PblTask/SaveFeedback", requestParams, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                // Copies what was sent into taskItem so that reopening the result tab shows it
                // without a reload; the broadcast asks listeners to refresh.
                setFeedBackInfo();
                CommonUtils.showToast("成果提交成功");
                ItemRefreshReceiver.sendBroadcast(mContext, true);
                //刷新页面
            }
        });

    }

    //提交提问
    private void addQuestion() {
        // Text or an attachment is enough. Files are numbered from AskFile1, in the same way as
        // the result upload.
        if (StringUtil.isEmpty(questionFragment.getContent()) && attachFiles.size() == 0) {
            CommonUtils.showToast("请输入问题描述或上传附件");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("AskContent", questionFragment.getContent());
        requestParams.put("taskId", taskItem.getTaskId());
        requestParams.put("taskItemId", taskItem.getId());
        requestParams.put("groupId", groupId);
        for (int i = 0; i < attachFiles.size(); i++) {
            requestParams.put("AskFile" + (i + 1), attachFiles.get(i));
        }
        httpClient.post("/PblTask/saveTaskQuestion", requestParams, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                // Resets the text and the attachments so the next question starts empty.
                CommonUtils.showToast("问题提交成功");
                questionFragment.setContent("");
                clearUploadFile();
                ItemRefreshReceiver.sendBroadcast(mContext, true);
            }
        });
    }

    /**
     * 初始化左边tab
     */
    private void initLeftTab(View v) {
        // Clears both left tabs before selecting v, so of the two only v stays selected.
        watchVideo.setSelected(false);
        watchOther.setSelected(false);
        v.setSelected(true);
    }

    /**
     * 初始化右边tab
     */
    private void initRightTab(View v) {
        // btnSave relies on this selection to decide between submitting a question and submitting
        // a result.
        myQuestion.setSelected(false);
        myFeedback.setSelected(false);
        v.setSelected(true);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_item;
    }

    /**
     * 接收广播
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY":
                    Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");
                    // Ignored until getData has created the VideoFragment, which happens only when
                    // the item has courses.
                    if (videoFragment != null) {
                        int playerPosition = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                        int[] watchList = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);
                        int watchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, 0);
                        videoFragment.setWatchPercent(watchList);
                        videoFragment.setWatchTime(watchTime);
                        videoFragment.setPlayPosition(playerPosition);
                    }
                    break;
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    int filePosition = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    // The index must fall within attachFiles, and the default -1 or a stale index
                    // returns early. With three files, only indexes 0 to 2 are accepted.
                    if (filePosition < 0 || filePosition > attachFiles.size() - 1) return;
                    attachFiles.remove(filePosition);
                    adapter.notifyDataChanged();
                    break;
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    filePosition = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    if (filePosition < 0 || filePosition > attachFiles.size() - 1) return;
                    String path = attachFiles.get(filePosition);
                    // Stored paths are relative, so the resource root URL is put in front before
                    // the file is downloaded or opened.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
                    break;
                case "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO":
                    Log.e("ReceiveActionType", "ACTION_FINISH_PLAY_VIDEO");
                    long id = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, -1);
                    int courseType = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
                    int state = 1;
                    if (id < -1) {
                        state = -1;
                    } else if (id == -1) {
                        state = 0;
                    }
                    break;
                case "com.renletix.aixuebenstu.ACTION_WATCH_TIME":
                    Log.e("ReceiveActionType", "ACTION_WATCH_TIME");
                    long currentVideoId = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, -1);
                    int videoType = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
                    int videoPosition = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TIME, 1);
                    int videoTotalTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_ACTIVE_TIME, 0);
                    break;
            }

        }
    }

    /**
     * 设置成果反馈信息
     */
    private void setFeedBackInfo() {
        // Builds a local PblTaskFeedback that matches what SaveFeedback sent, so showFeedback can
        // reload its attachments from taskItem.
        PblTaskFeedback pblTaskFeedback = new PblTaskFeedback();
        pblTaskFeedback.setContent(feedBackFragment.getContent());
        pblTaskFeedback.setGroupId(groupId);
        pblTaskFeedback.setTaskId(taskItem.getTaskId());
        pblTaskFeedback.setTaskItemId(taskItem.getId());
        for (int i = 0; i < attachFiles.size(); i++) {
            pblTaskFeedback.addFile(attachFiles.get(i));
        }
        this.taskItem.setTaskFeedback(pblTaskFeedback);
    }

    //拖动画笔
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event, so these views consume their touches; that is why a tap on
        // showEditArea has to fire its click by hand.
        switch (v.getId()) {
            //选择画笔
            case R.id.llPenArea:
            case R.id.llQiangDaArea:
                // Raw screen coordinates, so the reference point does not shift as the view moves
                // under the finger.
                int X = (int) event.getRawX();
                int Y = (int) event.getRawY();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // setPenArea gives the area RelativeLayout params, which makes this cast
                        // hold.
                        RelativeLayout.LayoutParams lpDown = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        xDelta = X - lpDown.leftMargin;
                        yDelta = Y - lpDown.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        int expectX = X - xDelta;
                        int expectY = Y - yDelta;
                        // Horizontal bound: past a third of the width, a move is allowed while the
                        // finger is more than 50 px from the right edge; otherwise it is allowed
                        // while at least 50 px of the area stays on screen. With a width of 1920
                        // the area is 1536 wide, so the left edge may go down to -1486.
                        if (expectX > width / 3) {
                            if (X < width - 50) {
                                layoutParams.leftMargin = expectX;
                            }
                        } else {
                            if (location[0] >= -(width * 4 / 5 - 50)) {
                                layoutParams.leftMargin = expectX;
                            }
                        }

                        // Same rule vertically, with the status bar height added to the allowance.
                        // A height of 1080 and a 48 px bar give a top limit of -(864-50-48), which
                        // is -766.
                        if (expectY > height / 3) {
                            if (Y < height - 50) {
                                layoutParams.topMargin = expectY;
                            }
                        } else {
                            if (location[1] >= -(height * 4 / 5 - 50 - barHeight)) {
                                layoutParams.topMargin = expectY;
                            }
                        }
                        v.setLayoutParams(layoutParams);
                        break;
                    case MotionEvent.ACTION_UP://检测越界
                        //重置布局
                        if (location[0] < -(width * 4 / 5 - 50)) {
                            resetLayout();
                        }
                        if (location[1] < -(height * 4 / 5 - 50 - barHeight)) {
                            resetLayout();
                        }
                        break;
                }
                // Redraws the root so the moved area is repainted.
                mViewGroup.invalidate();
                break;
            case R.id.showEditArea:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Movement under 10 px on both axes counts as a tap and fires the click
                        // listener, which leads to onClick and then showPenArea.
                        if (Math.abs(event.getRawX() - originX) < 10
                                && Math.abs(event.getRawY() - originY) < 10) {
                            v.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves by the change since the last event through setX and setY, which
                        // alter translation rather than margins.
                        float currentX = v.getX() + (event.getRawX() - lastX);
                        float currentY = v.getY() + (event.getRawY() - lastY);
                        v.setX(currentX);
                        v.setY(currentY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                }
                break;

        }
        return true;
    }

    /**
     * 重置布局
     */
    public void resetLayout() {
        // Subtracts any translation so the area appears centred on screen. For example, a width of
        // 1920 and translationX of 40 give leftMargin 152, which places the area at 192; the
        // border background is also restored.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
        layoutParams.leftMargin = width / 10 - (int) llPenArea.getTranslationX();
        layoutParams.topMargin = height / 10 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(layoutParams);
        llPenArea.setBackgroundResource(R.drawable.border_style);
    }

    /**
     * 文件上传
     *
     * @param files 多文件
     */
    public void uploadFile(final List<LocalMedia> files) {
        // Uploads the first file, and on success removes it and calls itself with the rest, so
        // files go one at a time and in order. A failure stops the chain and leaves the remaining
        // files unsent. The list is changed in place and must hold at least one file.
        String path = files.get(0).getPath();
        httpClient.upload(path, 18, new HttpBaseHandler<UploadResult>(PblTaskItemActivity.this) {

            @Override
            public BaseResult<UploadResult> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                // setFile applies the cap to each file, so a selection that is too long stops
                // being added once the list is full but keeps uploading.
                setFile(result.getPath(), result.getName(), result.getExt());
                files.remove(0);
                if (files.size() > 0) {
                    uploadFile(files);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(statusCode, headers, bytes, throwable);
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                showDialog("文件上传中……");
            }
        });
    }


    /**
     * 文件上传
     *
     * @param path
     */
    public void uploadFile(final String path) {
        // Unlike the list overload, this one refuses at the start when five attachments already
        // exist.
        if (attachFiles.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        httpClient.upload(path, 18, new BaseHandler<UploadResult>() {

            @Override
            public BaseResult<UploadResult> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                setFile(result.getPath(), result.getName(), result.getExt());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(statusCode, headers, bytes, throwable);
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                // If showing the progress dialog throws, the error is swallowed and the upload
                // still goes ahead.
                try {
                    showDialog("文件上传中……");
                } catch (Exception ex) {

                }
            }
        });
    }
}
