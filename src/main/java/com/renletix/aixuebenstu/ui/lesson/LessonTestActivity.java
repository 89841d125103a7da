/*
 * Shows one lesson test item. It builds the title and loads the item's content and a QiangDa
 * fragment, then tells the server the item has started, fetches the test, and renders one
 * ExamItemView per question. Each item's answer comes in through IExamItemListener callbacks: a
 * file from the browser, a camera photo that is cropped, or the pen panel. The file is uploaded,
 * its server path is set on currentView, and that item is saved. The save button validates every
 * item and submits the answers as comma-joined lists. A Handler loop records study time in
 * 5-second slices while the screen is visible. Two floating panels are dragged by onTouch and put
 * back by resetLayout.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.MainActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.ReadyQiangDaReceiver;
import com.renletix.aixuebenstu.db.LessonItemTimeDao;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.dialog.lesson.LessonCollectDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonTestDetail;
import com.renletix.aixuebenstu.model.task.TaskExamAnswer;
import com.renletix.aixuebenstu.model.task.TaskExamItem;
import com.renletix.aixuebenstu.timchat.chat.PopChatActivity;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebenstu.ui.evaluate.MyEvaluateActivity;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.lesson.test.LessonTestGroupMarkActivity;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.ui.task.fragment.QiangDaFragment;
import com.renletix.aixuebenstu.ui.widget.exam.ExamItemView;
import com.renletix.aixuebenstu.ui.widget.exam.IExamItemListener;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.UploadStudyTimeUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LessonTestActivity extends BaseNoteActivity implements IExamItemListener, View.OnTouchListener {
    /**
     * Both temp files live under ResUtils.getSavePath("buffer"). The first receives the camera
     * shot and the second the crop output. getOutputMediaFileUri deletes and recreates a file each
     * time it is asked, so an earlier photo with the same name is lost.
     */
    private static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    private static final String TMP_CAMERA_IMAGE_NAME_2 = "tmp_camera_img2.jpg";
    /**
     * Request codes routed in onActivityResult. They must stay distinct from each other and from
     * the SELECT_PICTURE and SELECT_CAMERA codes handled there.
     */
    private static final int BROWSER_REQUEST = 1;
    private static final int PEN_REQUEST = 2;
    private static final int CAMERA_REQUEST = 3;
    private static final int CROP_PHOTO_REQUEST = 4;
    protected FragmentManager fm = getSupportFragmentManager();
    @Bind(R.id.llExam)
    LinearLayout llExam;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.llPenArea)
    LinearLayout llPenArea;
    @Bind(R.id.llQiangDaArea)
    LinearLayout llQiangDaArea;
    @Bind(R.id.showQiangDaArea)
    RelativeLayout showQiangDaArea;
    @Bind(R.id.rlCollect)
    RelativeLayout rlCollect;
    @Bind(R.id.rlCancelCollect)
    RelativeLayout rlCancelCollect;
    /**
     * Intent key for the Lesson extra. The LessonItem travels under the literal key "bundle".
     */
    public static final String BUNDLE_LESSON = "bundle_lesson";
    /**
     * These three hold comma-joined values built by check in list order. For example, ids 4 and 6
     * give "4,6". initExam clears them.
     */
    private String examItemIds;
    private String results;
    private String resultFiles;
    /**
     * Screen size in pixels, set in initPenView. Panel size is 4/5 of each dimension and the
     * default offset is 1/10.
     */
    private int width, height;
    /**
     * Finger position minus the panel's margin at ACTION_DOWN. ACTION_MOVE then sets the margin to
     * finger minus delta, so the panel keeps the point where it was grabbed under the finger.
     */
    private int xDelta;
    private int yDelta;
    /**
     * Points first at the camera output and is then switched to the crop output. onActivityResult
     * reads it in that order.
     */
    private Uri imgUri;
    /**
     * The exam item whose answer is being set. Each listener callback assigns it before starting a
     * flow, and the pen, upload and browser results are written into whatever it holds when they
     * arrive.
     */
    private ExamItemView currentView;
    private LessonItem lessonItem;
    private Lesson lesson;
    /**
     * Kept in display order, so index i is question i+1 in check's messages.
     */
    private List<ExamItemView> examItemViewList = new ArrayList<ExamItemView>();
    private LessonTestDetail lessonTestDetail;
    private float originX;// 原始X坐标
    private float originY;// 原始Y坐标
    private float lastX;// 移动时候上一次X坐标
    private float lastY;// 移动时候上一次Y坐标
    private Handler mHandler;
    private Runnable mRunnable;
    LessonItemTimeDao lessonItemTimeDao;
    private LessonCollectDialog lessonCollectDialog;
    /**
     * Stays 0 when the platform has no status bar dimension. It widens the upper drag limit
     * because screen locations include the status bar.
     */
    private int barHeight = 0;
    ReadyQiangDaReceiver readyQiangDaReceiver;

    /**
     * initView reads both extras back with getSerializableExtra and uses them straight away, so
     * callers must pass both.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonTestActivity.class);
        intent.putExtra("bundle", lessonItem);
        intent.putExtra(BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_test;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        lesson = (Lesson) getIntent().getSerializableExtra(BUNDLE_LESSON);
        // Title example: type name "练习", lessonTime 2, name "X" and recommended time 10 give "练习 -
        // 【课时2】X(建议学习时间:10分钟)". The 【课时2】 part is yellow and "10分钟" is red.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(lessonItem.getItemTypeName());
        spannableString.append(" - ");
        // A lesson time of 0 or less leaves out the bracketed tag entirely.
        if (lessonItem.getLessonTime() > 0) {
            SpannableString spannableString2 = new SpannableString("【课时" + lessonItem.getLessonTime() + "】");
            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(spannableString2);
        }
        spannableString.append(lessonItem.getName());
        if (lessonItem.getRecommendStudyTime() > 0) {
            spannableString.append("(");
            spannableString.append("建议学习时间:");
            SpannableString spannableString2 = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            spannableString2.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString2.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(spannableString2);
            spannableString.append(")");
        }
        mTitleBar.setTitle(spannableString);
        // Runs in this order: collect state, the QiangDa fragment, content, panels, then
        // startItem. startItem's success leads to getData, which renders the test.
        getCollect();
        setQiangda();
        initContent();
        initPenView();
        startItem();
        // The DAO must exist before the timer's second run. The first run saves nothing because
        // isFirst starts true.
        lessonItemTimeDao = new LessonItemTimeDao(this);
        mHandler = new Handler();
        // Posted at once and then every 5 seconds while the screen is visible (onPause stops it,
        // onResume starts it again). The first run only clears isFirst, so each stored 5-second
        // slice matches a full elapsed interval. After 12 seconds the runs at 0, 5 and 10 s have
        // stored 10 seconds.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isFirst) {
                    lessonItemTimeDao.saveLessonItemTime(lesson.getId(), lessonItem.getId(), 5);
                }
                isFirst = false;
                mHandler.postDelayed(this, 5 * 1000);
            }
        };
        mHandler.post(mRunnable);
        // On the ready broadcast the QiangDa panel opens through the same steps as tapping
        // showQiangDaArea: reset its position, animate it in and hide the floating button.
        readyQiangDaReceiver = ReadyQiangDaReceiver.register(this, new ReadyQiangDaReceiver.IOnReadyQdListener() {
            @Override
            public void onReady() {
                resetLayout();
                llQiangDaArea.startAnimation(mShowAction);
                llQiangDaArea.setVisibility(View.VISIBLE);
                showQiangDaArea.setVisibility(View.GONE);
            }
        });
        new UploadStudyTimeUtil(this).saveStudyTime();
    }

    /**
     * Leaves the flContent container as the layout defines it when the item has no content.
     * commitAllowingStateLoss lets the commit go through even after the activity's state has been
     * saved.
     */
    private void initContent() {
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getContent())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", lessonItem.getContent());
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            ts.replace(R.id.flContent, fragment);
            ts.commitAllowingStateLoss();
        }
    }

    /**
     * Example on a 1080x1920 screen: both panels are 864x1536 with a left margin of 108 and a top
     * margin of 192. They start hidden, and onTouch drags them.
     */
    private void initPenView() {
        loadFragment();
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;// 窗口的宽度
        height = dm.heightPixels;// 窗口的高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }

        RelativeLayout.LayoutParams parmas = new RelativeLayout.LayoutParams(4 * width / 5, 4 * height / 5);
        parmas.leftMargin = width / 10;
        parmas.topMargin = height / 10;
        llPenArea.setLayoutParams(parmas);
        // Both panels receive the same LayoutParams instance, so a margin written through one
        // panel's params is seen by the other until it is given new params.
        llQiangDaArea.setLayoutParams(parmas);

        llPenArea.setVisibility(View.GONE);
        llPenArea.setOnTouchListener(this);
        llQiangDaArea.setVisibility(View.GONE);
        llQiangDaArea.setOnTouchListener(this);
        showQiangDaArea.setOnTouchListener(this);
    }

    /**
     * Passes the lesson's group id, its userId as the teacher id and the lesson id as the
     * fragment's arguments.
     */
    private void setQiangda() {
        FragmentTransaction ts = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QiangDaFragment_Group_Id", lesson.getGroupId());
        bundle.putSerializable("QiangDaFragment_Tea_Id", lesson.getUserId());
        bundle.putSerializable("bundle_lesson_id", lesson.getId());
        QiangDaFragment fragment = new QiangDaFragment();
        fragment.setArguments(bundle);
        ts.replace(R.id.frame_qiangda, fragment);
        ts.commitAllowingStateLoss();
    }

    /**
     * Rebuilds the question views from lessonTestDetail and clears the joined answer strings.
     * Items are editable unless the test is finished and every item has an answer. For example, 5
     * items with 4 answers stay editable even if the test is flagged finished.
     */
    private void initExam() {
        llExam.removeAllViews();
        examItemViewList.clear();
        this.examItemIds = "";
        this.results = "";
        this.resultFiles = "";
        boolean editable;
        if (lessonTestDetail.isFinish() == false
                || lessonTestDetail.getLessonTestItemList() == null
                || lessonTestDetail.getLessonTestAnswerList() == null
                || lessonTestDetail.getLessonTestItemList().size() != lessonTestDetail.getLessonTestAnswerList().size()) {
            editable = true;
        } else {
            editable = false;
        }
        if (lessonTestDetail.getLessonTestItemList() != null && !lessonTestDetail.getLessonTestItemList().isEmpty()) {
            for (int i = 0; i < lessonTestDetail.getLessonTestItemList().size(); i++) {
                TaskExamItem examItem = lessonTestDetail.getLessonTestItemList().get(i);
                TaskExamAnswer examAnswer = null;
                if (lessonTestDetail.getLessonTestAnswerList() != null && !lessonTestDetail.getLessonTestAnswerList().isEmpty()) {
                    for (TaskExamAnswer ea : lessonTestDetail.getLessonTestAnswerList()) {
                        // Takes the first answer whose exam item id matches. If nothing matches,
                        // the view gets a null answer.
                        if (ea.getExamItemId() == examItem.getId()) {
                            examAnswer = ea;
                            break;
                        }
                    }
                }

                ExamItemView examItemView = new ExamItemView(this, examItem, examAnswer, this, i + 1, lessonTestDetail.showDetail(), editable, lessonTestDetail.showRightError());
                llExam.addView(examItemView);
                examItemViewList.add(examItemView);
            }
            // When there are no items, the save button's visibility is left unchanged.
            if (!editable) {
                save.setVisibility(View.GONE);
            } else {
                save.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 页面物件点击事件
     *
     * @param v 响应视图
     */
    @OnClick({R.id.closePenArea, R.id.fullPenArea, R.id.llList, R.id.llPre, R.id.llNext, R.id.rlCancelCollect, R.id.save, R.id.rlCollect,
            R.id.closeQiangDaArea, R.id.showChat, R.id.showEvaluate, R.id.showQiangDaArea})
    protected void onClick(View v) {
        // Every click bound through the binder arrives here and is dispatched by view id.
        switch (v.getId()) {
            case R.id.closePenArea:
                llPenArea.setVisibility(View.GONE);
                break;
            case R.id.fullPenArea:
                showUgeePenActivity();
                break;
            case R.id.llList:
                // Finishing stops this item's screen from staying under the list.
                ItemListActivity.actionStart(this, lesson);
                finish();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
            case R.id.rlCancelCollect:
                new WarmDialog(LessonTestActivity.this, getString(R.string.confirm_cancel_collect_txt), new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        cancelCollect();
                    }
                }).show();
                break;
            case R.id.rlCollect:
                // The dialog is created on first use and reused. Its tag callback stores the
                // collection on the server.
                if (lessonCollectDialog == null) {
                    lessonCollectDialog = new LessonCollectDialog(this, true, new LessonCollectDialog.IOnSetLessonCollectTagListener() {
                        @Override
                        public void onSetTag(String tag) {
                            collect(tag);
                        }
                    });
                }
                lessonCollectDialog.show();
                break;
            case R.id.save:
                saveExam();
                break;
            case R.id.closeQiangDaArea:
                llQiangDaArea.startAnimation(mHiddenAction);
                llQiangDaArea.setVisibility(View.GONE);
                showQiangDaArea.setVisibility(View.VISIBLE);
                break;
            case R.id.showChat:
                PopChatActivity.actionStart(this);
                break;
            case R.id.showEvaluate:
                // Leaders and masters get the group evaluation screen; everyone else gets their
                // own.
                if (PreferenceUtil.isStudentLeaderOrMaster()) {
                    EvaluateGroupActivity.actionStart(this);
                } else {
                    MyEvaluateActivity.actionStart(this);
                }
                break;
            case R.id.showQiangDaArea:
                resetLayout();
                llQiangDaArea.startAnimation(mShowAction);
                llQiangDaArea.setVisibility(View.VISIBLE);
                showQiangDaArea.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onToHomeClicked() {
        // Opens the main screen and closes this one.
        Intent intent = new Intent(LessonTestActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Removing before posting keeps a single timer chain. Without it, the first onResume after
        // initView's post would start a second chain, and each chain would save 5 seconds per
        // tick.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Time is recorded only while the screen is visible.
        mHandler.removeCallbacks(mRunnable);
        // Resetting the flag makes the next onResume's immediate run save nothing, so a pause of,
        // say, 60 seconds adds no time.
        isFirst = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Stops the timer and unregisters the receiver that initView registered.
        mHandler.removeCallbacks(mRunnable);
        ReadyQiangDaReceiver.unregister(this, readyQiangDaReceiver);
    }


    /**
     * [页面功能]浏览器
     *
     * @param view 视图
     */
    @Override
    public void onBrowserClick(ExamItemView view) {
        // The file picked under BROWSER_REQUEST is uploaded and then set on this view.
        currentView = view;
        FileBrowserActivity.actionStartForResult(this, BROWSER_REQUEST);
    }

    /**
     * [页面功能]打开电子画板
     *
     * @param view 视图
     */
    @Override
    public void onPenClick(ExamItemView view) {
        // Opens the pen panel. Its saved drawing reaches this view through savePenFile or setFile.
        currentView = view;
        llPenArea.setVisibility(View.VISIBLE);
        hideFullScreen();
    }

    @Override
    public void onPictureClick(ExamItemView view) {
        currentView = view;
        // A fresh empty file is created for the camera to write into. The CAMERA_REQUEST result
        // then starts the crop.
        imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onSaveItem(ExamItemView view) {
        // Saves one item. When both result and file are empty the item's feedback is cleared.
        // Otherwise it is saved, except that types 1 and 3 send nothing without a text result; for
        // example, a type 1 item holding only a file makes no request.
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonTestItemId", view.getExamId());
        String url;
        if (StringUtil.isEmpty(view.getResult()) && StringUtil.isEmpty(view.getResultFile())) {
            url = "/lesson/ClearTestItemFeedback";
        } else {
            url = "/lesson/SaveTestItemFeedback";
            if (view.getExamItemType() == 1 || view.getExamItemType() == 3) {
                if (StringUtil.isEmpty(view.getResult())) {
                    return;
                }
            }
            params.put("result", view.getResult());
            params.put("resultFile", view.getResultFile());
        }
        httpClient.post(url, params, new BaseHandler<LessonTestDetail>() {

            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String tring) {
                return JSON.parseObject(tring, new TypeReference<BaseResult<LessonTestDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonTestDetail response, Header[] headers) {
                super.onSuccess(response, headers);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ExamItemView", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Results other than RESULT_OK are ignored, so a cancelled camera or crop leaves
        // currentView unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BROWSER_REQUEST:
                    uploadFile(data.getStringExtra("path"));
                    break;
                case PEN_REQUEST:
                    currentView.setResultFile(data.getStringExtra("file_path"));
                    break;
                case CAMERA_REQUEST:
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    // The crop input must be taken from imgUri before imgUri is pointed at the
                    // second file, which CROP_PHOTO_REQUEST then reads.
                    intent.setDataAndType(imgUri, "image/*");
                    imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME_2);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(intent, CROP_PHOTO_REQUEST);
                    break;
                case CROP_PHOTO_REQUEST:
                    // The crop output may still be being written, so WaitForSaveTask waits for it
                    // before uploading.
                    String path = imgUri.getPath();
                    if (StringUtil.isNotEmpty(path)) {
                        new WaitForSaveTask().execute(path);
                    }
                    break;
                // These two codes come from the pen base class and insert a photo into the pen
                // fragment rather than answering an item.
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        // Reads the camera photo from the same temp name in the buffer directory.
                        path = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(path)));
                    }
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, waits in the background for the cropped file to settle, then
     * uploads it on the main thread.
     */
    private class WaitForSaveTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("图片剪裁中...");
        }

        @Override
        protected String doInBackground(String... params) {
            String path = params[0];
            File file = new File(path);
            long size = 0;
            long sum = 0;
            // 等待剪裁后的文件写入完成，最多等待10秒
            while (true) {
                // Keeps waiting while the file is missing, empty, or changed in size since the
                // last check 200 ms earlier. Example: sizes 0, 5000, 5000 end the loop on the
                // third check. The 10-second cap is passed after 51 sleeps (sum 10200), and the
                // path is returned anyway; uploadFile then checks the file.
                if (!file.exists() || size != file.length() || size == 0) {
                    size = file.length();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sum += 200;
                    if (sum > 1000 * 10) {
                        break;
                    }
                    continue;
                }
                break;
            }
            return path;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            dismissDialog();
            uploadFile(path);
        }
    }

    @Override
    protected Uri getOutputMediaFileUri(String fileName) {
        // A failed createNewFile is only printed, and a Uri is still returned.
        String path = ResUtils.getSavePath("buffer") + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    @Override
    public void savePenFile(String filePath) {
        // An empty path is ignored. Otherwise the drawing is uploaded, the panel closes and the
        // pen screen is cleared.
        if (!StringUtil.isEmpty(filePath)) {
            uploadFile(filePath);
            llPenArea.setVisibility(View.GONE);
            cleanScreen();
        }
    }

    /**
     * [页面功能]文件上传
     *
     * @param filePath 路径
     */
    @Override
    public void uploadFile(String filePath) {
        final File file = new File(filePath);
        // A missing or zero-length file only shows a toast.
        if (file.exists() && file.length() > 0) {
            AppHttpClient.getHttpClient(this).upload(filePath, 70, new BaseHandler<UploadResult>() {

                @Override
                public BaseResult<UploadResult> getBaseResult(String tring) {
                    return JSON.parseObject(tring, new TypeReference<BaseResult<UploadResult>>() {
                    });
                }

                @Override
                public void onStart() {
                    showDialog("文件上传中……");
                }

                @Override
                public void onSuccess(UploadResult response, Header[] headers) {
                    // The uploaded path goes to whatever currentView is when the response arrives,
                    // and onSaveItem then stores that one item.
                    currentView.setResultFile(response.getPath());
                    CommonUtils.showToast("上传成功");
                    onSaveItem(currentView);
                }

                @Override
                public void onFailure(String message) {
                    CommonUtils.showToast("上传失败");
                }

            });
        } else {
            CommonUtils.showToast("文件不存在");
        }
    }

    /**
     * Checks items in order and returns a message with the 1-based number of the first one that is
     * incomplete; "" means every item passed. Types 1 and 3 need a text result and the others need
     * a file. Example: a type 1 item with id 4 and result "A", then a type 2 item with id 6 and
     * file "p.png", give ids "4,6". If the empty answers come back as "", results is "A," and
     * resultFiles ",p.png".
     */
    public String check() {
        examItemIds = "";
        results = "";
        resultFiles = "";
        for (int i = 0; i < examItemViewList.size(); i++) {
            ExamItemView itemView = examItemViewList.get(i);
            if (itemView.getExamItemType() == 1 || itemView.getExamItemType() == 3) {
                if (StringUtil.isEmpty(itemView.getResult())) {
                    return "请设置第" + (i + 1) + "答案";
                }
            } else {
                if (StringUtil.isEmpty(itemView.getResultFile())) {
                    return "请设置第" + (i + 1) + "答案附件";
                }
            }
            if (i == 0) {
                this.examItemIds += itemView.getExamId();
            } else {
                this.examItemIds += "," + itemView.getExamId();
            }
            if (i == 0) {
                this.results += itemView.getResult();
            } else {
                this.results += "," + itemView.getResult();
            }
            if (i == 0) {
                this.resultFiles += itemView.getResultFile();
            } else {
                this.resultFiles += "," + itemView.getResultFile();
            }
        }
        return "";
    }

    /**
     * On success the returned flags and answers are merged into the current lessonTestDetail,
     * which is marked finished. The list is rebuilt, read-only if every item now has an answer,
     * and then the finish points are checked.
     */
    public void saveExam() {
        String str = check();
        if (StringUtil.isNotEmpty(str)) {
            CommonUtils.showToast(str);
            return;
        }
        final RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonTestItemId", this.examItemIds);
        params.put("result", this.results);
        params.put("resultFile", this.resultFiles);
        httpClient.post("/lesson/SaveTestWithShowResult", params, new BaseHandler<LessonTestDetail>() {

            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String tring) {
                return JSON.parseObject(tring, new TypeReference<BaseResult<LessonTestDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonTestDetail response, Header[] headers) {
                super.onSuccess(response, headers);
                lessonTestDetail.setShowRightError(response.showRightError());
                lessonTestDetail.setShowDetail(response.showDetail());
                lessonTestDetail.setLessonTestAnswerList(response.getLessonTestAnswerList());
                lessonTestDetail.setIsFinish(true);
                initExam();
                checkUserFinish();
            }


        });
    }

    private void checkUserFinish() {
        final RequestParams params = new RequestParams();
        // Uses the item's own lesson id here rather than lesson.getId().
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lesson/CheckUserFinish", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String tring) {
                return JSON.parseObject(tring, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // The body must be a numeric string, or parseInt throws. A positive number shows a
                // points toast.
                int point = Integer.parseInt(response);
                if (point > 0) {
                    CommonUtils.showPointToast(mContext, point);
                }
            }


        });
    }

    public void setFile(String path, String penBackgroundPath, String imageBackgroundPath) {
        // Sets the pen output directly on currentView without uploading, then clears and hides the
        // pen panel.
        currentView.setResultFile(path);
        cleanScreen();
        llPenArea.setVisibility(View.GONE);
    }

    /**
     * The panels move by margins inside the root RelativeLayout, and the floating button moves by
     * setX/setY. The method returns true for every event, so the button's clicks come only from
     * performClick on a short tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int i = v.getId();
        if (i == R.id.llPenArea || i == R.id.llQiangDaArea) {
            int X = (int) event.getRawX();
            int Y = (int) event.getRawY();

            int[] location = new int[2];
            v.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标,注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    // Example: a finger at X=300 on a panel with leftMargin 108 gives xDelta 192.
                    // Moving the finger to X=400 then sets leftMargin to 208.
                    xDelta = X - Params.leftMargin;
                    yDelta = Y - Params.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    // A release with the panel less than 50 px still showing on the left puts it
                    // back. On a 1080 px wide screen the limit is a left edge of -814.
                    if (location[0] < -(4 * width / 5 - 50)) {
                        resetLayout();
                    }
                    // Same rule for the top edge, with the status bar height added because screen
                    // locations include it.
                    if (location[1] < -(4 * height / 5 - 50 - barHeight)) {
                        resetLayout();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    int x = X - xDelta;
                    int y = Y - yDelta;
                    // Moves past a third of the screen are applied only while the finger stays
                    // more than 50 px from the right edge; smaller positions are allowed while the
                    // panel is within the left limit. Example at width 1080: x must be above 360
                    // and X below 1030.
                    if (x > width / 3) {
                        if (X < width - 50) {
                            layoutParams.leftMargin = x;
                        }
                    } else {
                        if (location[0] >= -(4 * width / 5 - 50)) {
                            layoutParams.leftMargin = x;
                        }
                    }
                    if (y > height / 3) {
                        if (Y < height - 50) {
                            layoutParams.topMargin = y;
                        }
                    } else {
                        if (location[1] >= -(4 * height / 5 - 50 - barHeight)) {
                            layoutParams.topMargin = y;
                        }
                    }
                    v.setLayoutParams(layoutParams);
                    break;
            }
            // Redraws the root after the margin change.
            mViewGroup.invalidate();
        } else if (i == R.id.showQiangDaArea) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    originX = event.getRawX();
                    lastY = event.getRawY();
                    originY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    v.setX(v.getX() + dx);
                    v.setY(v.getY() + dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // 判断是否点击
                    if ((Math.abs(event.getRawX() - originX) < 10)
                            && (Math.abs(event.getRawY() - originY) < 10)) {
                        v.performClick();
                    }
                    break;
                default:
                    break;
            }
        }
        return true;

    }

    public void resetLayout() {
        // Restores the default size and 1/10 margins, less any translation, so the visible
        // position returns to the default. Example: width 1080 with translationX 0 gives
        // leftMargin 108. One params object is set on both panels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(4 * width / 5, 4 * height / 5);
        layoutParams.leftMargin = width / 10 - (int) llPenArea.getTranslationX();
        layoutParams.topMargin = height / 10 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(layoutParams);
        llPenArea.setBackgroundResource(R.drawable.border_style);

        layoutParams.leftMargin = width / 10 - (int) llQiangDaArea.getTranslationX();
        layoutParams.topMargin = height / 10 - (int) llQiangDaArea.getTranslationY();
        llQiangDaArea.setLayoutParams(layoutParams);
    }


    private void startItem() {
        RequestParams params = new RequestParams();
        params.add("itemId", String.valueOf(lessonItem.getId()));
        // Marks the item as started. Only a success flag loads the test through getData; otherwise
        // the server's message is shown.
        httpClient.post("/lesson/StartLessonItem", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, responseString, result);
                // The success flag is read from the raw response string.
                BaseResult baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    getData();
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e("失败", statusCode + "");
                dismissDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("itemId", String.valueOf(lessonItem.getId()));
        httpClient.post("/lesson/getTest", params, new BaseHandler<LessonTestDetail>() {

            @Override
            public void onSuccess(LessonTestDetail response, Header[] headers) {
                // When group marking is allowed and details are shown, the home button becomes an
                // action, which onActionClicked opens. A failed fetch closes the screen.
                lessonTestDetail = response;
                if (lessonTestDetail.canGroupMark() && lessonTestDetail.showDetail()) {
                    mTitleBar.hiddenToHomeView();
                    mTitleBar.setAction("互批");
                }
                initExam();
            }

            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonTestDetail>>() {
                });
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                finish();
            }
        });
    }

    public void preItem() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lesson/PreItem", params, new BaseHandler<LessonItem>() {

            @Override
            public BaseResult<LessonItem> getBaseResult(String tring) {
                return JSON.parseObject(tring, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem response, Header[] headers) {
                // The server returns the adjacent item, which opens in DetailActivity, and this
                // screen is finished.
                DetailActivity.actionStart(LessonTestActivity.this, lesson, response);
                finish();
            }
        });
    }

    public void nextItem() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lesson/NextItem", params, new BaseHandler<LessonItem>() {

            @Override
            public BaseResult<LessonItem> getBaseResult(String tring) {
                return JSON.parseObject(tring, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem response, Header[] headers) {
                // Same flow as preItem, in the other direction.
                DetailActivity.actionStart(LessonTestActivity.this, lesson, response);
                finish();
            }
        });
    }

    @Override
    public void onActionClicked() {
        // Opens group marking for this item.
        LessonTestGroupMarkActivity.actionStart(this, lessonItem);
    }

    private void getCollect() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/IsCollect", params, new BaseHandler<Boolean>() {
            @Override
            public BaseResult<Boolean> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean response, Header[] headers) {
                // The server's flag is stored on lessonItem, and setCollectView switches which
                // button is shown.
                lessonItem.setIsCollected(response);
                setCollectView();
            }
        });
    }

    private void setCollectView() {
        // Exactly one of the two buttons is visible after this runs.
        if (lessonItem.isCollected()) {
            rlCollect.setVisibility(View.GONE);
            rlCancelCollect.setVisibility(View.VISIBLE);
        } else {
            rlCancelCollect.setVisibility(View.GONE);
            rlCollect.setVisibility(View.VISIBLE);
        }
    }

    private void collect(String tag) {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("lessonItemId", lessonItem.getId());
        // Sends the tag chosen in the dialog and the user id from preferences. On success the
        // local flag becomes true.
        params.put("userId", PreferenceUtil.getUserId());
        params.put("tag", tag);
        httpClient.post("/lesson/CollectLessonItem", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String tring) {
                return JSON.parseObject(tring, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                lessonItem.setIsCollected(true);
                setCollectView();
                ToastUtil.toastShortMessage("操作成功");
            }

        });
    }

    private void cancelCollect() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/RemoveLessonItemCollect", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String tring) {
                return JSON.parseObject(tring, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // On success the local flag becomes false and the collect button is shown again.
                lessonItem.setIsCollected(false);
                setCollectView();
            }

        });
    }

    /**
     * Shared by the timer runnable and onPause. While true, the next timer run saves nothing and
     * then clears the flag.
     */
    boolean isFirst = true;
}
