/*
 * Shows one homework task to a student and lets them answer it, ask a question or write a note
 * about it with attachments, and cache the task for offline use. initView reads the Homework
 * passed in the intent. initData selects the left requirement tab and fetches the full
 * HomeworkDetail; its success handler fills the left-side fragments and then selects the homework
 * tab on the right. Every button tap arrives in onClick, which switches on the view id and sets
 * rightTabIndex; that index decides which endpoint saving uses, how many pictures may be picked
 * and which upload type is sent. attachFiles holds uploaded server paths and is shared by the
 * answer editor, the sequential upload chain and the broadcast receiver that deletes or opens
 * files.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.ResourceFile;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.VideoFileList;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswerDetail;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswerFile;
import com.renletix.aixuebenstu.model.homework.HomeworkCourse;
import com.renletix.aixuebenstu.model.homework.HomeworkDetail;
import com.renletix.aixuebenstu.model.homework.HomeworkFile;
import com.renletix.aixuebenstu.model.homework.HomeworkResourceFile;
import com.renletix.aixuebenstu.service.DownloadHomeworkService;
import com.renletix.aixuebenstu.timchat.chat.PopChatActivity;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebenstu.ui.evaluate.MyEvaluateActivity;
import com.renletix.aixuebenstu.ui.fragment.ResourceFragment;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.fragment.TaskEbookFragment;
import com.renletix.aixuebenstu.ui.fragment.VideoFragment;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadHomeworkReceiver;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Relies on inherited members it does not declare: provideLayoutResId, initView and initData as
 * hooks, plus httpClient, fm, mTitleBar, BaseHandler and showConfirmDialog.
 */
public class HomeworkActivity extends BaseNoteActivity {

    /**
     * Key under which onClick puts the homework's group id into its bundle.
     */
    public static final String BUNDLE_GROUP_ID = "HomeworkActivity_GroupId";
    @Bind(R.id.require)
    TextView require;
    @Bind(R.id.watchVideo)
    TextView watchVideo;
    @Bind(R.id.watchOther)
    TextView watchOther;
    @Bind(R.id.llLeft3)
    LinearLayout llLeft3;
    @Bind(R.id.containerLeft)
    FrameLayout containerLeft;
    @Bind(R.id.containerLeft2)
    FrameLayout containerLeft2;
    @Bind(R.id.containerLeft3)
    FrameLayout containerLeft3;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.scrollHomeworkFile)
    ScrollView scrollHomeworkFile;
    @Bind(R.id.tvHomework)
    TextView tvHomework;
    @Bind(R.id.tvQuestion)
    TextView tvQuestion;
    @Bind(R.id.tvNote)
    TextView tvNote;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tagFile)
    TagFlowLayout tagFile;
    @Bind(R.id.scrollFiles)
    ScrollView scrollFiles;
    @Bind(R.id.viewOther)
    View viewOther;
    @Bind(R.id.btnPicture)
    TextView btnPicture;
    @Bind(R.id.btnSpeak)
    TextView btnSpeak;
    @Bind(R.id.btnVideo)
    TextView btnVideo;
    @Bind(R.id.btnSave)
    TextView btnSave;
    @Bind(R.id.btnFinish)
    TextView btnFinish;
    @Bind(R.id.watchEbook)
    TextView watchEbook;
    @Bind(R.id.viewEbook)
    View viewEbook;
    @Bind(R.id.ebookContainer)
    FrameLayout ebookContainer;
    @Bind(R.id.downloadTask)
    TextView downloadTask;
    @Bind(R.id.clearDownloadTask)
    TextView clearDownloadTask;
    @Bind(R.id.llOperate)
    LinearLayout llOperate;

    /**
     * The Homework travels as the "bundle" extra, which initView reads back with
     * getSerializableExtra, so Homework has to be Serializable.
     */
    public static void actionStart(Context context, Homework homework) {
        Intent intent = new Intent(context, HomeworkActivity.class);
        intent.putExtra("bundle", homework);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, because it is cast for startActivityForResult; any other
     * Context throws ClassCastException. This variant lets the caller receive RESULT_OK when the
     * task is submitted, revoked or answered on the pen screen.
     */
    public static void actionStartForResult(Context context, Homework homework, int requestCode) {
        Intent intent = new Intent(context, HomeworkActivity.class);
        intent.putExtra("bundle", homework);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //作业参数
    private Homework homework;
    /**
     * Full server response from getData. It is null until that request succeeds, so its readers
     * guard against null.
     */
    private HomeworkDetail homeworkDetail;
    /**
     * Plain value held for getPosition and setPosition; nothing else in this class reads it.
     */
    private int position;
    //课程中位置
    private int currentPosition = 0;
    //开始作业
    private final int REQ_ANSWER = 1;
    //选择图片
    private final int REQ_IMAGE = 11;
    //选择视频
    private final int REQ_VIDEO = 18;
    /**
     * Server paths of files attached to the current answer, question or note. A successful upload
     * appends to it, the delete broadcast removes from it, tab switches clear or refill it, and
     * the save methods send it as form fields.
     */
    private List<String> attachFiles = new ArrayList<>();
    /**
     * Paths of homework files that are not images, shown as tags in tagFlow; image paths go into
     * the task content HTML instead.
     */
    private List<String> homeworkFiles = new ArrayList<>();
    /**
     * Active right tab: 0 is the homework answer, 1 a question, 2 a note. It is set only in
     * onClick.
     */
    private int rightTabIndex = 0;
    private VideoFragment videoFragment;
    /**
     * Created together with the activity so that onCreate can register it and onDestroy can
     * unregister it.
     */
    private MyReceiver receiver = new MyReceiver();
    private UploadTagFlowAdapter adapter;
    /**
     * Tag types given to the two UploadTagFlowAdapter instances. The play broadcast sends one back
     * so the receiver can pick homeworkFiles or attachFiles.
     */
    private final int TAG_HOMEWORK_FILE = 1;
    private final int TAG_ANSWER_FILE = 2;
    /**
     * Returned by DownloadHomeworkReceiver.register in onCreate and handed back to unregister in
     * onDestroy.
     */
    private DownloadHomeworkReceiver downloadHomeworkReceiver;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_homework;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        // homework comes from the intent first and is replaced by the server copy in getData's
        // success handler, so code that runs earlier sees only the intent's fields.
        homework = (Homework) this.getIntent().getSerializableExtra("bundle");
        // Below API 23 this thread policy reports disk reads, disk writes and network use on the
        // main thread. penaltyLog only writes to the log and never stops the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()   // or .detectAll() for all detectable problems
                    .penaltyLog()
                    .build();
            StrictMode.setThreadPolicy(policy);
        }

        // The adapter is created here because setAnswer, clearAnswer, setFile and the receiver all
        // call adapter.notifyDataChanged without a null check.
        initAttachView();

        // Sets the download buttons from the local offline record before any network data arrives.
        setHomeworkDownloadStatus();
    }

    /**
     * Shows exactly one of downloadTask and clearDownloadTask. With a local record, the clear
     * button appears with a finished or in-progress suffix; without one, only the download button
     * shows.
     */
    private void setHomeworkDownloadStatus() {
        // Type key 2 must match the one used in startDownload and clearDownloadHomework, or the
        // three methods would look at different records.
        OfflineDto offlineDto = OfflineDao.getOffline(homework.getId(), 2);
        if (offlineDto != null) {
            if (offlineDto.isFinish()) {
                clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
            } else {
                clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
            }
            downloadTask.setVisibility(View.GONE);
            clearDownloadTask.setVisibility(View.VISIBLE);
        } else {
            clearDownloadTask.setVisibility(View.GONE);
            downloadTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // performClick runs onClick for require, which shows the requirement panel. The right tab
        // is only marked selected here; its click runs later, in getData's success handler, once
        // homeworkDetail exists.
        require.performClick();
        tvHomework.setSelected(true);
        mTitleBar.setTitle(homework.getName());
        getData();
        setScroll();
    }

    /**
     * The global layout listener is never removed, so after every layout pass scrollFiles is
     * scrolled to its bottom. Posting the scroll defers it until the current layout has finished,
     * so fullScroll works on the final content height.
     */
    private void setScroll() {
        scrollFiles.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                scrollFiles.post(new Runnable() {

                    @Override
                    public void run() {
                        scrollFiles.fullScroll(View.FOCUS_DOWN);
                    }
                });

            }
        });

    }

    /**
     * Built on attachFiles with true and TAG_ANSWER_FILE, unlike the homework-file adapter in
     * getData, which gets false and TAG_HOMEWORK_FILE.
     */
    private void initAttachView() {
        adapter = new UploadTagFlowAdapter(this, attachFiles, true, TAG_ANSWER_FILE);
        tagFile.setAdapter(adapter);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 获得作业数据
     */
    private void getData() {
        // Only the homework id is sent; the reply replaces the Homework that came with the intent.
        RequestParams params = new RequestParams();
        params.put("id", homework.getId());
        httpClient.post("/homework/getHomework", params, new BaseHandler<HomeworkDetail>() {

            @Override
            public BaseResult<HomeworkDetail> getBaseResult(String responseBody) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson parses
                // data into a HomeworkDetail rather than a plain map.
                TypeReference<BaseResult<HomeworkDetail>> t = new TypeReference<BaseResult<HomeworkDetail>>() {

                };
                return JSON.parseObject(responseBody, t);
            }

            @Override
            public void onSuccess(HomeworkDetail data, Header[] headers) {
                homeworkDetail = data;
                // A missing detail or homework closes the screen with a toast and RESULT_OK, so a
                // caller that used actionStartForResult sees the same result as after a
                // submission.
                if (homeworkDetail == null || homeworkDetail.getHomework() == null) {
                    CommonUtils.showToast("任务已撤销");
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
                // From here on, homework and homeworkDetail.getHomework() are the same object, so
                // a change made through one is visible through the other.
                homework = homeworkDetail.getHomework();
                // getCourseList, getResourceList and getEbookList are used without null checks
                // here, so the server copy must carry non-null lists, even empty ones.
                if (homework.getCourseList().size() > 0) {
                    watchVideo.setVisibility(View.VISIBLE);
                }
                if (homework.getResourceList().size() > 0) {
                    watchOther.setVisibility(View.VISIBLE);
                    viewOther.setVisibility(View.VISIBLE);
                } else {
                    watchOther.setVisibility(View.GONE);
                    viewOther.setVisibility(View.GONE);
                }
                if (homework.getEbookList().size() > 0) {
                    watchEbook.setVisibility(View.VISIBLE);
                    viewEbook.setVisibility(View.VISIBLE);
                } else {
                    watchEbook.setVisibility(View.GONE);
                    viewEbook.setVisibility(View.GONE);
                }
                // The video fragment is built even for an empty course list. It goes into
                // containerLeft2, which stays hidden until watchVideo is tapped.
                FragmentTransaction ft = fm.beginTransaction();

                Bundle bundle = new Bundle();
                VideoFileList videoFileList = new VideoFileList();
                videoFileList.setFileList(getVideoFileList());
                bundle.putSerializable("bundle", videoFileList);
                // currentPosition stays 0 in this class, so playback starts at the first course.
                // The homework id and source type 3 are passed along to the fragment.
                bundle.putInt(ConstantsUtil.BUNDLE_POSITION, currentPosition);
                bundle.putLong(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, homework.getId());
                bundle.putInt(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, 3);
                videoFragment = new VideoFragment();
                videoFragment.setArguments(bundle);
                ft.replace(R.id.containerLeft2, videoFragment);
                // commitAllowingStateLoss lets the commit go through even if the response arrives
                // after the activity has saved its state; in that case the change is not kept in
                // the saved state.
                ft.commitAllowingStateLoss();

                FragmentTransaction ft2 = fm.beginTransaction();
                // The content fragment is added only when the HTML is non-empty; otherwise
                // containerLeft3 stays empty.
                String content = getContent();
                if (!StringUtil.isEmpty(content)) {
                    TaskContentFragment taskContentFragment = new TaskContentFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("bundle", content);
                    taskContentFragment.setArguments(bundle2);
                    ft2.replace(R.id.containerLeft3, taskContentFragment);
                    ft2.commitAllowingStateLoss();
                }

                // Homework files are split by CommonUtils.isImg: images are folded into the
                // content HTML by getContent, and the rest become tags here. For example, if isImg
                // accepts a.png but not b.doc, a.png shows inline and b.doc becomes the only tag.
                if (homework.getHomeworkFileList() != null && homework.getHomeworkFileList().size() > 0) {
                    for (HomeworkFile file : homework.getHomeworkFileList()) {
                        if (!CommonUtils.isImg(file.getPath())) {
                            homeworkFiles.add(file.getPath());
                        }
                    }
                    if (homeworkFiles.size() > 0) {
                        UploadTagFlowAdapter adapter = new UploadTagFlowAdapter(HomeworkActivity.this, homeworkFiles, false, TAG_HOMEWORK_FILE);
                        tagFlow.setAdapter(adapter);
                        scrollHomeworkFile.setVisibility(View.VISIBLE);
                    } else {
                        scrollHomeworkFile.setVisibility(View.GONE);
                    }
                } else {
                    scrollHomeworkFile.setVisibility(View.GONE);
                }
                if (homework.getStatus() == 0) {
                    homework.getEndTime().before(new Date());
                }
                // The homework tab is clicked only now, after homeworkDetail is set, so setAnswer
                // can fill in the saved answer and setHomeworkBtn can choose buttons for the
                // answer type.
                tvHomework.performClick();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // On any request failure the screen closes after the base handler's own failure
                // handling has run.
                finish();
            }
        });
    }

    /**
     * Maps each course to a FileInfo for VideoFragment. The file type is the extension of the
     * course path, and every entry carries the homework's user id as its teacher id. Returns an
     * empty list, not null, when there are no courses.
     */
    private List<FileInfo> getVideoFileList() {
        List<FileInfo> list = new ArrayList<>();
        if (homework == null || homework.getCourseList() == null) {
            return list;
        }
        for (HomeworkCourse course : homework.getCourseList()) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setId(course.getCourseId());
            fileInfo.setFilePath(course.getFilePath());
            fileInfo.setFileType(StringUtil.getExtensionName(course.getFilePath()));
            fileInfo.setFileName(course.getName());
            fileInfo.setCourseType(course.getCourseType());
            fileInfo.setCourseTimeQuestionList(course.getCourseTimeQuestionList());
            fileInfo.setTeacherId(homework.getUserId());
            list.add(fileInfo);
        }
        return list;
    }

    /**
     * Builds HTML for TaskContentFragment: the server's content text, then one div with an img for
     * each image file, whose src is the resource root URL followed by the stored path. For
     * example, content "<p>Q1</p>" with the image path "/f/a.jpg" gives "<p>Q1</p>" followed by a
     * div whose img src is the resource root plus "/f/a.jpg".
     */
    private String getContent() {
        String content = "";
        if (homeworkDetail != null && homeworkDetail.getHomework() != null) {
            content = homeworkDetail.getHomework().getContent();
        }

        if (homework.getHomeworkFileList() != null && homework.getHomeworkFileList().size() > 0) {
            for (HomeworkFile f : homework.getHomeworkFileList()) {
                if (CommonUtils.isImg(f.getPath())) {
                    content += "<div><img src=\"" + AppHttpClient.getResourceRootUrl() + f.getPath() + "\"/></div>";
                }
            }
        }
        return content;
    }

    /**
     * Receivers registered here are unregistered in onDestroy, and the two must stay paired or
     * Android reports a leaked receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MyReceiver handles both actions: deleting an attachment and opening a file.
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        registerReceiver(receiver, filter);

        // These callbacks switch the bar to the clear button as soon as caching starts or
        // finishes, matching what setHomeworkDownloadStatus shows when the screen opens.
        downloadHomeworkReceiver = DownloadHomeworkReceiver.register(this, new DownloadHomeworkReceiver.IOnDownloadFinishListener() {
            @Override
            public void onDownloadStart(long requestFileId) {
                clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
                downloadTask.setVisibility(View.GONE);
                clearDownloadTask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadFinish(long requestFileId) {
                clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
                downloadTask.setVisibility(View.GONE);
                clearDownloadTask.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        DownloadHomeworkReceiver.unregister(this,downloadHomeworkReceiver);
    }

    /**
     * Each id listed here has its click forwarded to this method, so a new button needs both an
     * entry here and a case in the switch.
     */
    @OnClick({
            R.id.showPenArea, R.id.require, R.id.watchVideo, R.id.watchOther, R.id.showChat, R.id.showEvaluate,
            R.id.btnPicture, R.id.btnSpeak, R.id.btnVideo, R.id.tvHomework, R.id.tvQuestion, R.id.tvNote, R.id.btnSave, R.id.btnFinish, R.id.watchEbook,
            R.id.downloadTask, R.id.clearDownloadTask
    })
    public void onClick(View v) {
        // A new transaction is begun on every click, but only the watchOther and watchEbook cases
        // add to it and commit it.
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_GROUP_ID, homework.getGroupId());
        bundle.putSerializable("bundle", homework);
        switch (v.getId()) {
            case R.id.downloadTask:
                downloadHomework();
                break;
            case R.id.clearDownloadTask:
                clearDownloadHomework();
                break;
            // Each left-tab case sets the same group of containers so that exactly one panel
            // shows: the requirement panel with its operate bar, the video, the resources or the
            // e-books.
            case R.id.require:
                containerLeft.setVisibility(View.GONE);
                containerLeft2.setVisibility(View.GONE);
                ebookContainer.setVisibility(View.GONE);
                llLeft3.setVisibility(View.VISIBLE);
                llOperate.setVisibility(View.VISIBLE);
                initLeftTab(v);
                break;
            case R.id.showPenArea:
                // If the pen answer screen returns RESULT_OK, onActivityResult closes this screen
                // as well.
                HomeworkAnswerActivity.actionStartForResult(this, homework, REQ_ANSWER);
                break;
            case R.id.showChat:
                PopChatActivity.actionStart(HomeworkActivity.this);
                break;
            case R.id.watchVideo:
                containerLeft.setVisibility(View.GONE);
                ebookContainer.setVisibility(View.GONE);
                containerLeft2.setVisibility(View.VISIBLE);
                llLeft3.setVisibility(View.GONE);
                llOperate.setVisibility(View.GONE);
                initLeftTab(v);
                break;
            // The resource fragment is rebuilt on every tap from the current homework's resource
            // files.
            case R.id.watchOther:
                containerLeft.setVisibility(View.VISIBLE);
                containerLeft2.setVisibility(View.GONE);
                ebookContainer.setVisibility(View.GONE);
                llLeft3.setVisibility(View.GONE);
                llOperate.setVisibility(View.GONE);
                initLeftTab(v);
                Bundle bundle2 = new Bundle();
                ResourceFile resourceFile = new ResourceFile();
                resourceFile.setFileList(getResourceFileList());
                bundle2.putSerializable("bundle", resourceFile);
                ResourceFragment homeworkFragment = new ResourceFragment();
                homeworkFragment.setArguments(bundle2);
                ft.replace(R.id.containerLeft, homeworkFragment);
                ft.commitAllowingStateLoss();
                break;
            // The e-book list is cast to Serializable, so the list that getEbookList returns must
            // implement it or the cast throws ClassCastException.
            case R.id.watchEbook:
                containerLeft.setVisibility(View.GONE);
                containerLeft2.setVisibility(View.GONE);
                llLeft3.setVisibility(View.GONE);
                llOperate.setVisibility(View.GONE);
                ebookContainer.setVisibility(View.VISIBLE);
                initLeftTab(v);
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("bundle", (Serializable) homework.getEbookList());
                TaskEbookFragment taskEbookFragment = new TaskEbookFragment();
                taskEbookFragment.setArguments(bundle3);
                ft.replace(R.id.ebookContainer, taskEbookFragment);
                ft.commitAllowingStateLoss();
                break;
            // Students for whom PreferenceUtil.isStudentLeaderOrMaster is true go to the group
            // evaluation screen; all others go to their own evaluation screen.
            case R.id.showEvaluate:
                if (PreferenceUtil.isStudentLeaderOrMaster()) {
                    EvaluateGroupActivity.actionStart(this);
                } else {
                    MyEvaluateActivity.actionStart(this);
                }
                break;
            // The homework tab restores the saved answer and the buttons for its answer type. The
            // question and note tabs empty the editor and attachments and share one button set.
            case R.id.tvHomework:
                rightTabIndex = 0;
                initRightTab(v);
                setAnswer();
                setHomeworkBtn();
                break;
            case R.id.tvQuestion:
                rightTabIndex = 1;
                initRightTab(v);
                clearAnswer();
                setQuestionBtn();
                break;
            case R.id.tvNote:
                rightTabIndex = 2;
                initRightTab(v);
                clearAnswer();
                setQuestionBtn();
                break;
            case R.id.btnPicture:
                ArrayList<LocalMedia> images = new ArrayList<>();
                // Allows up to 9 pictures on the homework tab and 5 on the question or note tabs,
                // with the camera offered. The result comes back to onActivityResult as REQ_IMAGE.
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(images)
                        .previewImage(false)
                        .isCamera(true)
                        .maxSelectNum(rightTabIndex == 0 ? 9 : 5)
                        .forResult(REQ_IMAGE);
                break;
            // The recording dialog can't be cancelled. When recording stops, the saved file path
            // goes through the same upload chain as pictures.
            case R.id.btnSpeak:
                SoundDialog sp = new SoundDialog(this, new SoundDialog.onSpeakListener() {

                    @Override
                    public void onStop(String savePath) {

                        uploadFile(savePath);

                    }

                });
                sp.setCancelable(false);
                sp.show();
                break;
            case R.id.btnVideo:
                VideoFileActivity.actionStartForResult(this, true, false, REQ_VIDEO);
                break;
            // On the homework tab Save stores a draft answer; on the question and note tabs it
            // submits, but only after a confirm dialog.
            case R.id.btnSave:
                if (rightTabIndex == 0) {
                    saveHomework();
                } else if (rightTabIndex == 1) {
                    showConfirmDialog("提示", getString(R.string.comfirm_submit_question), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            saveQuestion();
                            sweetAlertDialog.cancel();
                        }
                    });
                } else if (rightTabIndex == 2) {
                    showConfirmDialog("提示", getString(R.string.comfirm_submit_note), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            saveNote();
                            sweetAlertDialog.cancel();
                        }
                    });
                }
                break;
            // Final submission always asks for confirmation first. The dialog is dismissed after
            // finishHomework returns, which is before any server reply.
            case R.id.btnFinish:
                showConfirmDialog("提示", getString(R.string.comfirm_submit_homework), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finishHomework();
                        sweetAlertDialog.cancel();
                    }
                });
                break;
        }
    }

    /**
     * Fills the editor and attachFiles from the answer saved on the server, if there is one.
     * attachFiles is emptied first so paths don't pile up when the tab is tapped again.
     */
    private void setAnswer() {
        attachFiles.clear();
        adapter.notifyDataChanged();
        scrollFiles.setVisibility(View.GONE);
        if (homeworkDetail != null && homeworkDetail.getHomeworkAnswerDetail() != null) {
            if (homeworkDetail.getHomeworkAnswerDetail().getAnswer() != null) {
                etContent.setText(homeworkDetail.getHomeworkAnswerDetail().getAnswer().getContent());
            }
            if (homeworkDetail.getHomeworkAnswerDetail().getAnswerFileList() != null && homeworkDetail.getHomeworkAnswerDetail().getAnswerFileList().size() > 0) {
                for (HomeworkAnswerFile file : homeworkDetail.getHomeworkAnswerDetail().getAnswerFileList()) {
                    attachFiles.add(file.getPath());
                }
                adapter.notifyDataChanged();
                scrollFiles.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the editor and attachments. It runs when entering the question or note tab and after
     * a question or note has been sent.
     */
    private void clearAnswer() {
        etContent.setText("");
        attachFiles.clear();
        adapter.notifyDataChanged();
        scrollFiles.setVisibility(View.GONE);
    }

    /**
     * answerType 0 allows pictures only, 1 speech only, and any other value both, plus video
     * except on devices whose manufacturer string contains one specific value. If the saved answer
     * is already finished, Save is hidden and btnFinish is relabelled for correcting the homework,
     * so a resubmission goes through finishHomework again.
     */
    private void setHomeworkBtn() {
        if (homework.getAnswerType() == 0) {
            btnPicture.setVisibility(View.VISIBLE);
            btnSpeak.setVisibility(View.GONE);
            btnVideo.setVisibility(View.GONE);
        } else if (homework.getAnswerType() == 1) {
            btnSpeak.setVisibility(View.VISIBLE);
            btnPicture.setVisibility(View.GONE);
            btnVideo.setVisibility(View.GONE);
        } else {
            btnSpeak.setVisibility(View.VISIBLE);
            btnPicture.setVisibility(View.VISIBLE);
            // The manufacturer string is lowercased first, so the match ignores case.
            if (!android.os.Build.MANUFACTURER.toLowerCase().contains("rockchip")) {
                btnVideo.setVisibility(View.VISIBLE);
            }
        }
        btnSave.setText(getString(R.string.save));
        if (homeworkDetail!=null &&homeworkDetail.getHomeworkAnswerDetail()!=null &&  homeworkDetail.getHomeworkAnswerDetail().getAnswer() != null
                && homeworkDetail.getHomeworkAnswerDetail().getAnswer().isFinish()) {
            btnSave.setVisibility(View.GONE);
            btnFinish.setText("订正作业");
            btnFinish.setVisibility(View.VISIBLE);
        } else {
            btnFinish.setText("提交作业");
            btnSave.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The question and note tabs always offer speech and pictures and never video. btnSave becomes
     * the commit action and btnFinish is hidden.
     */
    private void setQuestionBtn() {
        btnSpeak.setVisibility(View.VISIBLE);
        btnPicture.setVisibility(View.VISIBLE);
        btnVideo.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);
        btnFinish.setVisibility(View.GONE);
        btnSave.setText(getString(R.string.commit));
    }

    /**
     * Maps resource files to FileInfo objects for ResourceFragment; the type comes from the
     * server's type field rather than from the path extension.
     */
    private List<FileInfo> getResourceFileList() {
        List<FileInfo> list = new ArrayList<>();
        if (homework == null || homework.getResourceList() == null) {
            return list;
        }
        for (HomeworkResourceFile resourceFile : homework.getResourceFileList()) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setId(resourceFile.getId());
            fileInfo.setFilePath(resourceFile.getPath());
            fileInfo.setFileType(resourceFile.getType());
            fileInfo.setFileName(resourceFile.getName());
            list.add(fileInfo);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "执行onActivityResult");
        Log.e("ExamItemView", "onActivityResult:" + requestCode + "," + resultCode);
        // Pickers and screens that return without RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ANSWER:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                // Each selected media path is collected in order and the whole list goes through
                // uploadFile(List).
                case REQ_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    final List<String> imageList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case REQ_VIDEO:
                    String videoPath = data.getStringExtra("path");
                    uploadFile(videoPath);
                    break;
                // Request code 4 carries a "path" extra and is handled the same way as REQ_VIDEO.
                case 4:
                    String path = data.getStringExtra("path");
                    uploadFile(path);
                    break;
            }
        }
    }

    /**
     * Clears the selection on the left tabs, then marks the tapped view as selected.
     */
    private void initLeftTab(View view) {
        require.setSelected(false);
        watchVideo.setSelected(false);
        watchOther.setSelected(false);
        view.setSelected(true);
    }

    /**
     * All three right tabs are cleared first, so only the tapped one stays selected.
     */
    private void initRightTab(View view) {
        tvHomework.setSelected(false);
        tvQuestion.setSelected(false);
        tvNote.setSelected(false);
        view.setSelected(true);
    }


    /**
     * Wraps a single path in a list so that recordings and videos share the sequential upload
     * chain.
     */
    @Override
    public void uploadFile(String path) {
        List<String> imageList = new ArrayList<>();
        imageList.add(path);
        uploadFile(imageList);
    }

    /**
     * Uploads files one at a time and consumes imageList in place. Each success removes the head
     * of the list, adds the server path through setFile and recurses, so the next file starts only
     * inside the previous upload's success callback, and the chain ends at an empty list.
     */
    private void uploadFile(final List<String> imageList) {
        // The upload type follows the tab: tab 1 sends 6, tab 2 sends 7, and tab 0 sends 14.
        int uploadType = rightTabIndex == 1 ? 6 : rightTabIndex == 2 ? 7 : 14;
        if (imageList.size() > 0) {
            // Question and note replies are capped at 5 attachments, checked before each file. For
            // example, with 3 files attached and 4 picked on the question tab, two uploads run;
            // then the check sees 5, shows the notice and drops the rest.
            if ((rightTabIndex == 1 || rightTabIndex == 2) && attachFiles.size() >= 5) {
                CommonUtils.showToast(getString(R.string.max_attach_file_notice));
                return;
            }
            UploadDialog.uploadFile(this, imageList.get(0), uploadType, new UploadDialog.UploadSuccessListener() {

                @Override
                public void uploadSuccess(UploadResult result) {
                    imageList.remove(0);
                    setFile(result.getPath(), result.getName(), result.getExt());
                    uploadFile(imageList);
                }
            });
        }
    }

    public interface UploadSuccessListener {
        void uploadSuccess(UploadResult result);
    }

    /**
     * Appends the uploaded server path to attachFiles, refreshes the tags and shows the attachment
     * strip; only path is stored.
     */
    public void setFile(String path, String oldName, String extension) {
        attachFiles.add(path);
        adapter.notifyDataChanged();
        scrollFiles.setVisibility(View.VISIBLE);
    }

    /**
     * Draft save, which needs either text or at least one attachment. isFinish is false; Id is
     * added only when a saved answer already exists, so a first save sends none.
     */
    private void saveHomework() {
        if (StringUtil.isEmpty(etContent.getText().toString()) && attachFiles.size() == 0) {
            CommonUtils.showToast("请输入作业内容或上传附件");
            return;
        }
        RequestParams params = new RequestParams();
        if (homeworkDetail!=null &&homeworkDetail.getHomeworkAnswerDetail() != null && homeworkDetail.getHomeworkAnswerDetail().getAnswer() != null) {
            params.put("Id", homeworkDetail.getHomeworkAnswerDetail().getAnswer().getId());
        }
        params.put("Content", etContent.getText().toString());
        params.put("groupId", homework.getGroupId());
        params.put("homeworkId", homework.getId());
        params.put("isFinish", false);
        // Attachments become indexed fields File[0], File[1] and so on, in attachFiles order.
        for (int i = 0; i < attachFiles.size(); i++) {
            params.put("File[" + i + "]", attachFiles.get(i));
        }
        httpClient.post("/Homework/SaveHomework", params, new BaseHandler<HomeworkAnswerDetail>() {

            @Override
            public BaseResult<HomeworkAnswerDetail> getBaseResult(String responseBody) {
                TypeReference<BaseResult<HomeworkAnswerDetail>> t = new TypeReference<BaseResult<HomeworkAnswerDetail>>() {

                };
                return JSON.parseObject(responseBody, t);
            }

            @Override
            public void onSuccess(HomeworkAnswerDetail data, Header[] headers) {
                // Storing the returned answer detail means the next save or finish sends its Id,
                // and setHomeworkBtn sees its finished state.
                if(homeworkDetail!=null){
                    homeworkDetail.setHomeworkAnswerDetail(data);
                }
                CommonUtils.showToast("保存成功");
            }
        });
    }


    /**
     * Sends the same request as saveHomework but with isFinish true. On success it closes the
     * screen with RESULT_OK instead of updating homeworkDetail.
     */
    private void finishHomework() {
        if (StringUtil.isEmpty(etContent.getText().toString()) && attachFiles.size() == 0) {
            CommonUtils.showToast("请输入作业内容或上传附件");
            return;
        }
        RequestParams params = new RequestParams();
        if (homeworkDetail!=null &&homeworkDetail.getHomeworkAnswerDetail() != null && homeworkDetail.getHomeworkAnswerDetail().getAnswer() != null) {
            params.put("Id", homeworkDetail.getHomeworkAnswerDetail().getAnswer().getId());
        }
        params.put("Content", etContent.getText().toString());
        params.put("groupId", homework.getGroupId());
        params.put("homeworkId", homework.getId());
        params.put("isFinish", true);
        for (int i = 0; i < attachFiles.size(); i++) {
            params.put("File[" + i + "]", attachFiles.get(i));
        }
        httpClient.post("/Homework/SaveHomework", params, new BaseHandler<HomeworkAnswerDetail>() {

            @Override
            public BaseResult<HomeworkAnswerDetail> getBaseResult(String responseBody) {
                TypeReference<BaseResult<HomeworkAnswerDetail>> t = new TypeReference<BaseResult<HomeworkAnswerDetail>>() {

                };
                return JSON.parseObject(responseBody, t);
            }

            @Override
            public void onSuccess(HomeworkAnswerDetail data, Header[] headers) {
                CommonUtils.showToast("交作业成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }



    /**
     * Note fields are numbered from 1, as NoteFile1, NoteFile2 and so on, with Category 1 and the
     * homework id sent as taskId. On success the editor and attachments are cleared for the next
     * note.
     */
    private void saveNote() {
        if (StringUtil.isEmpty(etContent.getText().toString()) && attachFiles.size() == 0) {
            CommonUtils.showToast("请输入笔记内容或上传附件");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Content", etContent.getText().toString());
        params.put("groupId", homework.getGroupId());
        params.put("taskId", homework.getId());
        params.put("Category", 1);
        for (int i = 0; i < attachFiles.size(); i++) {
            params.put("NoteFile" + (i + 1), attachFiles.get(i));
        }
        httpClient.post("/task/SaveTaskNote", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                TypeReference<BaseResult<String>> t = new TypeReference<BaseResult<String>>() {

                };
                return JSON.parseObject(responseBody, t);
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("笔记提交成功");
                clearAnswer();
            }
        });

    }

    /**
     * A question sends AskContent and AskFile1, AskFile2 and so on; otherwise it follows saveNote,
     * including the check for empty input and the clearing of the editor on success.
     */
    private void saveQuestion() {
        if (StringUtil.isEmpty(etContent.getText().toString()) && attachFiles.size() == 0) {
            CommonUtils.showToast("请输入问题内容或上传附件");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("AskContent", etContent.getText().toString());
        params.put("taskId", homework.getId());
        params.put("groupId", homework.getGroupId());
        params.put("Category", 1);
        for (int i = 0; i < attachFiles.size(); i++) {
            params.put("AskFile" + (i + 1), attachFiles.get(i));
        }
        httpClient.post("/task/saveTaskQuestion", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                TypeReference<BaseResult<String>> t = new TypeReference<BaseResult<String>>() {

                };
                return JSON.parseObject(responseBody, t);
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("问题提交成功");
                clearAnswer();
            }
        });
    }

    /**
     * Does nothing until getData has succeeded. Only courses whose courseType is not 0 are
     * collected for path lookup; for example, types 0, 1 and 2 give two requests and then
     * startDownload.
     */
    public void downloadHomework() {
        if (homeworkDetail == null || homeworkDetail.getHomework() == null) {
            return;
        }
        List<HomeworkCourse> videoList = new ArrayList<>();
        for (HomeworkCourse course : homeworkDetail.getHomework().getCourseList()) {
            if (course.getCourseType() != 0) {
                videoList.add(course);
            }
        }
        setVideoUrl(videoList);
    }

    /**
     * Resolves real paths one course at a time. The head course is posted to /task/GetYfyFilePath,
     * and only a succeeded result sets its real path, removes it from the list and recurses; an
     * empty list goes straight to startDownload. The courses are the objects inside
     * homeworkDetail, so setRealPath changes the same objects the download service later receives.
     */
    public void setVideoUrl(final List<HomeworkCourse> videoList) {
        if (videoList.size() > 0) {
            final HomeworkCourse course = videoList.get(0);
            RequestParams params = new RequestParams();
            params.put("id", course.getCourseId());
            params.put("type", course.getCourseType());
            AppHttpClient.getHttpClient(this).post("/task/GetYfyFilePath", params, new JsonHandler<String>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String body, BaseResult<String> response) {
                    super.onSuccess(statusCode, headers, body, response);
                    Log.e("yfyFileUrl", body);
                    BaseResult<String> result = JSON.parseObject(body, new TypeReference<BaseResult<String>>() {
                    });
                    if (result.isSucced()) {
                        String yfyFileUrl = result.getData();
                        course.setRealPath(yfyFileUrl);
                        videoList.remove(0);
                        setVideoUrl(videoList);
                    }
                }
            });
        } else {
            startDownload();
        }
    }

    /**
     * If an offline record already exists, this only refreshes the clear button and shows a toast
     * with its state. Otherwise it starts the service if it is not running and hands it
     * homeworkDetail, using the same type key 2 as the other offline calls.
     */
    private void startDownload() {
        OfflineDto offlineDto = OfflineDao.getOffline(homeworkDetail.getHomework().getId(), 2);
        if (offlineDto != null) {
            if (offlineDto.isFinish()) {
                clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
                clearDownloadTask.setVisibility(View.VISIBLE);
                CommonUtils.showToast("作业已缓存");
            } else {
                clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
                clearDownloadTask.setVisibility(View.VISIBLE);
                CommonUtils.showToast("作业正在缓存中,请稍后");
            }
        } else {
            // This class-name string must match DownloadHomeworkService's full name for the
            // running check to detect it.
            if (!CommonUtils.isServiceRunning(this, "com.renletix.aixuebenstu.service.DownloadHomeworkService")) {
                startService(new Intent().setClass(this, DownloadHomeworkService.class));
            }
            DownloadHomeworkService.startDownload(homeworkDetail);
        }
    }

    /**
     * Deletes the local offline record and shows the download button again. Does nothing before
     * getData has succeeded.
     */
    public void clearDownloadHomework() {
        if (homeworkDetail == null || homeworkDetail.getHomework() == null) {
            return;
        }
        OfflineDao.deleteOffline(homeworkDetail.getHomework().getId(), 2);
        clearDownloadTask.setVisibility(View.GONE);
        downloadTask.setVisibility(View.VISIBLE);
    }

    /**
     * A non-static inner receiver, so it can reach attachFiles, homeworkFiles and adapter
     * directly.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    // A missing position (default -1) or one out of range is ignored. Deletion
                    // always acts on attachFiles, since this branch does not read a tag type.
                    if (position < 0 || position >= attachFiles.size()) {
                        return;
                    }
                    attachFiles.remove(position);
                    adapter.notifyDataChanged();
                    break;
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
                    int filePosition = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    if (filePosition < 0) {
                        return;
                    }
                    String filePath = "";
                    // tagType chooses the source list. An unknown type or an out-of-range position
                    // leaves filePath empty and nothing opens; otherwise the resource root URL is
                    // prefixed before DownloadUtil.downloadOrOpen is called.
                    if (tagType == TAG_HOMEWORK_FILE) {
                        if (homeworkFiles != null && homeworkFiles.size() > filePosition) {
                            filePath = homeworkFiles.get(filePosition);
                        }
                    } else if (tagType == TAG_ANSWER_FILE) {
                        if (attachFiles != null && attachFiles.size() > filePosition) {
                            filePath = attachFiles.get(filePosition);
                        }
                    }
                    if (StringUtil.isEmpty(filePath)) {
                        return;
                    }
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
                    break;
            }

        }
    }
}
