/*
 * Shows a task read from the launching Intent and gathers the student's feedback on it. A left
 * pane switches between the task text, its videos and its other files, while a right pane holds a
 * note fragment for written feedback. Attachments are kept as server paths in data, capped at five
 * by setFile. They come from getData's existing feedback and from uploads started by recording,
 * file pickers or the pen, and addNote submits them with the note text. A receiver registered in
 * initView and unregistered in onDestroy lets other components switch the playing video, delete an
 * attachment or open one by index. onTouch drags the floating pen panel and its launcher button.
 */
package com.renletix.aixuebenstu.ui.dytask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FeedBackInfo;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.ResourceFile;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.VideoFileList;
import com.renletix.aixuebenstu.model.dytask.DyTaskFileInfo;
import com.renletix.aixuebenstu.model.dytask.DyTaskInfo;
import com.renletix.aixuebenstu.ui.CaptureFileManagerActivity;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.dytask.fragment.DyTaskNoteFragment;
import com.renletix.aixuebenstu.ui.fragment.ResourceFragment;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.fragment.VideoFragment;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DyTaskDetailActivity extends BaseNoteActivity implements View.OnTouchListener {
    /**
     * These two flags are static, so every instance shares them and they outlive the activity.
     * onActivityResult sets both to true when request code 1 returns OK.
     */
    public static boolean flag = true;
    public static boolean isBack = false;
    /**
     * position is written from request 1's "result" extra through setPosition and exposed by
     * getPosition.
     */
    private int position;
    /**
     * width and height hold the screen size in pixels, read once in initView. The pen panel's
     * size, centring margins and drag limits in onTouch and resetLayout are all fractions of these
     * values.
     */
    private int width;
    private int height;
    @Bind(R.id.btnInput)
    TextView btnInput;
    @Bind(R.id.containerLeft)
    FrameLayout containerLeft;
    @Bind(R.id.containerLeft2)
    FrameLayout containerLeft2;
    @Bind(R.id.containerLeft3)
    FrameLayout containerLeft3;
    @Bind(R.id.containerRight)
    FrameLayout containerRight;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.require)
    TextView require;
    @Bind(R.id.watchVedio)
    TextView watchVedio;
    @Bind(R.id.watchOther)
    TextView watchOther;
    @Bind(R.id.viewVedio)
    View viewVedio;
    @Bind(R.id.viewOther)
    View viewOther;
    private DyTaskInfo taskInfo;
    DyTaskNoteFragment noteFragment;
    VideoFragment videoFragment;
    @Bind(R.id.btnSpeak)
    TextView btnSpeak;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.llPenArea)
    LinearLayout llPenArea;
    @Bind(R.id.showPenArea)
    RelativeLayout showPenArea;
    /**
     * lastX and lastY hold the previous raw pointer position while the launcher is dragged.
     * originX and originY keep the ACTION_DOWN point for the tap test on release.
     */
    private float lastX;
    private float lastY;
    /**
     * These hold the finger position minus the panel margins at ACTION_DOWN, so each move keeps
     * the same grab point on the panel.
     */
    private int xDelta;
    private int yDelta;
    private float originX;
    private float originY;
    /**
     * barHeight stays 0 when the platform status bar dimen is not found. It widens the vertical
     * limit for dragging the panel upward.
     */
    private int barHeight = 0;
    /**
     * currentPosition is the starting index handed to VideoFragment. Nothing else in this file
     * assigns it.
     */
    private int currentPosition = 0;
    private MyReceiver receiver = new MyReceiver();
    /**
     * data holds the attachment paths that tagFlow shows through adapter. addNote sends them as
     * feedbackFile1..N in list order.
     */
    private List<String> data = new ArrayList<>();
    private UploadTagFlowAdapter adapter;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_dytask_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The display metrics must be read before the panel layout below, because every size and
        // margin is derived from them.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // getIdentifier returns 0 when no such resource exists, and in that case barHeight keeps
        // its default of 0.
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The panel is four fifths of the screen in each direction and centred by one-tenth
        // margins. For example, on a 1920x1080 screen it is 1536x864 at left 192 and top 108.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
        layoutParams.leftMargin = width / 10;
        layoutParams.topMargin = height / 10;
        llPenArea.setLayoutParams(layoutParams);
        llPenArea.setVisibility(View.GONE);
        // Both the panel and its launcher use this activity as touch listener; onTouch tells them
        // apart by view id.
        llPenArea.setOnTouchListener(this);
        showPenArea.setOnTouchListener(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setTitleBarFocuse();
        // taskInfo is null when the "bundle" extra is absent. In that case initData skips all task
        // setup, and noteFragment and videoFragment stay null.
        taskInfo = (DyTaskInfo) getIntent().getSerializableExtra("bundle");
        loadFragment();
        // Runs cleanScreen once, one second later, on the main thread's looper.
        Handler handle = new Handler();
        handle.postDelayed(mRunnable, 1000);
        // The adapter is built on the same data list, so later adds and removes only need
        // notifyDataChanged.
        adapter = new UploadTagFlowAdapter(this, data);
        tagFlow.setAdapter(adapter);
        // Registered once here and unregistered in onDestroy. These action strings must match the
        // branches in MyReceiver.
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        filter.addAction("com.renletix.aixuebenstu.ACTION_CHOOSE_FILES");
        filter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_UPLOAD_SUCCESS");
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        registerReceiver(receiver, filter);

    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            cleanScreen();
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Clicking require first makes the text pane the visible, selected tab before any fragment
        // is attached.
        require.performClick();
        if (taskInfo != null) {
            mTitleBar.setTitle(taskInfo.getSend_date_str() + " - 德育任务");
            // The video tab and its divider become visible only when the task has at least one
            // video; the other-files tab below follows the same rule.
            if (taskInfo.getVideoList().size() > 0) {
                watchVedio.setVisibility(View.VISIBLE);
                viewVedio.setVisibility(View.VISIBLE);
            }
            if (taskInfo.getOtherList().size() > 0) {
                watchOther.setVisibility(View.VISIBLE);
                viewOther.setVisibility(View.VISIBLE);
            }

            // noteFragment is created and attached before getData runs, so the feedback callback
            // has a fragment to fill with the saved note text.
            FragmentTransaction ftRight = fm.beginTransaction();
            Bundle mBundleRight = new Bundle();
            mBundleRight.putSerializable("bundle", taskInfo);
            noteFragment = new DyTaskNoteFragment();
            ftRight.replace(R.id.containerRight, noteFragment);
            ftRight.commitAllowingStateLoss();


            // The task's videos are converted to FileInfo and passed with the start index.
            // videoFragment is kept in a field so MyReceiver can later change the playing item.
            FragmentTransaction ftLeft2 = fm.beginTransaction();
            VideoFileList videoList = new VideoFileList();
            videoList.setFileList(getVideoFileList());
            Bundle videoBundle = new Bundle();
            videoBundle.putInt(ConstantsUtil.BUNDLE_POSITION, currentPosition);
            videoBundle.putSerializable("bundle", videoList);
            videoFragment = new VideoFragment();
            videoFragment.setArguments(videoBundle);
            ftLeft2.replace(R.id.containerLeft2, videoFragment);
            ftLeft2.commitAllowingStateLoss();

            require.setText(taskInfo.getTitle());
            FragmentTransaction ft = fm.beginTransaction();

            // The text fragment is added only when the task has non-empty content; otherwise
            // containerLeft keeps whatever the layout puts there.
            if (!StringUtil.isEmpty(taskInfo.getContent())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle", taskInfo.getContent());
                TaskContentFragment contentFragment = new TaskContentFragment();
                contentFragment.setArguments(bundle);
                ft.replace(R.id.containerLeft, contentFragment);
                ft.commitAllowingStateLoss();
            }

            getData();
        }
    }

    /**
     * Fetches the feedback already saved for this task and preloads its note text and attachments.
     * On a non-null result each non-empty feedbackFile1..5 is appended to data in field order. For
     * example, if only files 1 and 3 are set, data gets those two paths in that order; the tag
     * list is then refreshed.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", taskInfo.getId());

        httpClient.post("/dytask/TaskFeedback", params, new BaseActivity.BaseHandler<FeedBackInfo>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<FeedBackInfo>>() {
                });
            }

            @Override
            public void onSuccess(FeedBackInfo o, Header[] headers) {
                if (o != null) {
                    noteFragment.setContent(o.getContent());
                    if (!StringUtil.isEmpty(o.getFeedbackFile1()))
                        data.add(o.getFeedbackFile1());
                    if (!StringUtil.isEmpty(o.getFeedbackFile2()))
                        data.add(o.getFeedbackFile2());
                    if (!StringUtil.isEmpty(o.getFeedbackFile3()))
                        data.add(o.getFeedbackFile3());
                    if (!StringUtil.isEmpty(o.getFeedbackFile4()))
                        data.add(o.getFeedbackFile4());
                    if (!StringUtil.isEmpty(o.getFeedbackFile5()))
                        data.add(o.getFeedbackFile5());
                    adapter.notifyDataChanged();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller, whether or not anything was submitted.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //将此Activity加入到ProjectApp中
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //将此Activity从ProjectApp中移除
        ProjectApp.removeActivity(this);
        // Pairs with registerReceiver in initView. This is the receiver's only unregister call.
        unregisterReceiver(receiver);
    }

    /**
     * All clickable views arrive here. The first three ids work as tabs: each shows exactly one of
     * containerLeft, containerLeft2 and containerLeft3, and marks itself selected through
     * initLeftTab. The transaction and bundle made up front are used only by the watchOther
     * branch.
     */
    @OnClick({R.id.require, R.id.watchVedio, R.id.watchOther,
            R.id.btnInput,R.id.btnSpeak, R.id.showPenArea,
            R.id.btnBrowserCapture, R.id.btnPicture, R.id.btnBrowser,R.id.btnSave, R.id.fullPenArea, R.id.closePenArea})
    public void onClick(View v) {
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", taskInfo);

        switch (v.getId()) {
            case R.id.require:
                containerLeft.setVisibility(View.VISIBLE);
                containerLeft2.setVisibility(View.GONE);
                containerLeft3.setVisibility(View.GONE);
                initLeftTab(v);
                break;
            case R.id.watchVedio:
                containerLeft.setVisibility(View.GONE);
                containerLeft2.setVisibility(View.VISIBLE);
                containerLeft3.setVisibility(View.GONE);

                initLeftTab(v);
                break;
            case R.id.watchOther:
                containerLeft.setVisibility(View.GONE);
                containerLeft2.setVisibility(View.GONE);
                containerLeft3.setVisibility(View.VISIBLE);

                initLeftTab(v);
                // Each click on this tab builds a new ResourceFragment from the task's other files
                // and replaces the one in containerLeft3.
                bundle = new Bundle();
                ResourceFile fileList = new ResourceFile();
                fileList.setFileList(getOtherFileList());
                bundle.putSerializable("bundle", fileList);
                ResourceFragment fragment = new ResourceFragment();
                fragment.setArguments(bundle);
                ft.replace(R.id.containerLeft3, fragment);
                ft.commitAllowingStateLoss();
                break;
            case R.id.btnInput:
                // Toggles the note pane and swaps the button label between its two texts, then
                // calls loadFragment.
                if (containerRight.getVisibility()==View.VISIBLE){
                    containerRight.setVisibility(View.GONE);
                    btnInput.setText("输入");
                }else {
                    containerRight.setVisibility(View.VISIBLE);
                    btnInput.setText("收起");
                }
                loadFragment();
                break;
            case R.id.btnSpeak:
                // The recorder reports its file path through onStop, and that path is uploaded
                // like any other attachment. The dialog is not cancelable, so the user can only
                // leave it through its own controls.
                SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String patch) {
                        uploadFile(patch);
                    }
                });
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
            case R.id.btnSave:
                addNote();
                break;
            case R.id.showPenArea:
                showPenArea();
                break;
            case R.id.fullPenArea:
                showUgeePenActivity();
                break;
            case R.id.closePenArea:
                // Hides the panel with mHiddenAction and shows the floating launcher again;
                // showPenArea does the reverse.
                llPenArea.startAnimation(mHiddenAction);
                llPenArea.setVisibility(View.GONE);
                showPenArea.setVisibility(View.VISIBLE);
                break;
            case R.id.btnBrowser:
                // All three pickers use request code 4. onActivityResult reads the chosen file
                // from the "path" extra and uploads it.
                FileBrowserActivity.actionStartForResult(this, 4, false);
                break;
            case R.id.btnBrowserCapture:
                CaptureFileManagerActivity.ActionStartForResult(this, false, 4);
                break;
            case R.id.btnPicture:
                PictureActivity.ActionStartForResult(this, 4);
                break;
            default:
                break;
        }
    }

    /**
     * Maps each of the task's other files to a FileInfo with path, extension as type, and name.
     * Returns an empty list when taskInfo or its other list is null.
     */
    private List<FileInfo> getOtherFileList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (taskInfo != null && taskInfo.getOtherList() != null) {
            for (DyTaskFileInfo dyTaskFileInfo : taskInfo.getOtherList()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFilePath(dyTaskFileInfo.getPath());
                fileInfo.setFileType(dyTaskFileInfo.getExt());
                fileInfo.setFileName(dyTaskFileInfo.getName());
                fileList.add(fileInfo);
            }
        }
        return fileList;
    }

    private void showPenArea() {
        // resetLayout restores the centred size and margins first, so the panel reappears in the
        // middle even after being dragged away.
        resetLayout();
        llPenArea.startAnimation(mShowAction);
        llPenArea.setVisibility(View.VISIBLE);
        showPenArea.setVisibility(View.GONE);
        ProjectApp.isNewPen();
    }

    /**
     * Clears the selection on all three tabs and then selects only the clicked one.
     */
    private void initLeftTab(View v) {
        require.setSelected(false);
        watchVedio.setSelected(false);
        watchOther.setSelected(false);

        v.setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK the request code chooses the action. On cancel only PEN_PHOTO does
        // anything, and that is a reload of the pen fragment. Other result codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The index comes from the "result" extra and is 0 when the extra is absent.
                    int index = data.getIntExtra("result", 0);
                    setPosition(index);
                    isBack = true;
                    flag = true;
                    break;
                case PEN_PHOTO:
                    String path = data.getStringExtra("file_path");

                    String fileName = data.getStringExtra("file_name");
                    String fileType = data.getStringExtra("file_type");

                    // The pen image at file_path is uploaded as an attachment, and the fragment is
                    // then reloaded.
                    uploadFile(path);
                    loadFragment();
                    break;
                case 4:
                    String path2 = data.getStringExtra("path");
                    uploadFile(path2);
                    break;
                // SELECT_PICTURE carries a picked image URI in data. SELECT_CAMERA carries no
                // payload; the camera image is read from the fixed tmp_camera_img.jpg under the
                // "buffer" save path.
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        Uri uri = data.getData();
                        penFragment.setInsertPhotoUri(uri);
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        String tmpCameraImgPath = ResUtils.getSavePath("buffer") + "tmp_camera_img.jpg";
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(tmpCameraImgPath)));
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == PEN_PHOTO) {
                loadFragment();
            }
        }
    }

    @Override
    public void savePenFile(String path) {
        // Only non-empty paths are uploaded; a pen save without a file adds nothing.
        if (!StringUtil.isEmpty(path)) {
            uploadFile(path);
        }
    }

    @Override
    public void uploadFile(String strPath) {
        httpClient.upload(strPath, 10,new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, responseString, result);
                Log.e("上传文件", responseString);
                BaseResult<UploadResult> res = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (res.isSucced()) {
                    // A successful response that carries no data adds no attachment.
                    if (res.getData() == null)
                        return;
                    setFile(res.getData().getPath());
                } else {
                    CommonUtils.showToast(res.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog shows the text after the last "/", so "a/b/rec.amr" shows "rec.amr".
                // Any exception from building or showing the dialog is caught and ignored, and the
                // upload continues.
                try {
                    sweetAlertDialog = new SweetAlertDialog(DyTaskDetailActivity.this, 5)
                            .setTitleText("文件上传中……")
                            .setContentText(strPath.substring(strPath.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // The dialog is dismissed only if onStart managed to create and show it.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void setFile(String res) {
        // Attachments are capped at five. When data already holds five paths, the new one is
        // dropped and a toast is shown.
        if (data.size() < 5) {
            data.add(res);
            adapter.notifyDataChanged();
        } else {
            CommonUtils.showToast("最多上传5个附件");
        }
    }

    /**
     * Submits the note text together with all attachments. Nothing is sent when noteFragment is
     * null, when both the text and data are empty, or when the text is over 200 characters.
     */
    private void addNote() {
        if (noteFragment==null){
            return ;
        }
        if (StringUtil.isEmpty(noteFragment.getContent()) && data.size() == 0) {
            CommonUtils.showToast("请输入内容或上传附件");
            return;
        }
        if (noteFragment.getContent().length() > 200) {
            CommonUtils.showToast("内容不能超过200个字符");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("content", noteFragment.getContent());
        params.put("taskId", taskInfo.getId());
        // Files are numbered from 1 in list order, so data [a, b] is sent as feedbackFile1=a and
        // feedbackFile2=b.
        for (int i = 0; i < data.size(); i++) {
            params.put("feedbackFile" + (i + 1), data.get(i));
        }
        httpClient.post("/dytask/AddFeedback", params, new BaseActivity.BaseHandler<String>() {
            @Override
            public BaseResult getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String o, Header[] headers) {
                CommonUtils.showToast("提交成功");
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.llPenArea:
                // The panel is moved by changing its RelativeLayout margins, not its translation,
                // so the raw screen coordinates are compared against those margins.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        // xDelta and yDelta record the finger minus the margins. For example, a
                        // touch down at raw x 500 with leftMargin 192 gives xDelta 308, and a move
                        // to x 600 then sets leftMargin to 292.
                        xDelta = x - lParams.leftMargin;
                        yDelta = y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release, the panel snaps back to the centre if too little of it is
                        // left on screen on the left or top. For example, with width 1920 the
                        // panel is 1536 wide, and it resets once its left edge is below -1486. The
                        // vertical limit also subtracts barHeight.
                        if (location[0] < -(width * 4 / 5 - 50))
                            resetLayout();
                        if (location[1] < -(height * 4 / 5 - 50 - barHeight))
                            resetLayout();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
                                .getLayoutParams();
                        int xMargin = x - xDelta;
                        int yMargin = y - yDelta;
                        // A margin beyond a third of the screen is accepted only while the finger
                        // is more than 50 px from the right or bottom edge. Smaller margins are
                        // accepted while the panel has not passed the off-screen limit used on
                        // release.
                        if (xMargin > width / 3) {
                            if (x < width - 50) {
                                layoutParams.leftMargin = xMargin;
                            }
                        } else {
                            if (location[0] >= -(width * 4 / 5 - 50))
                                layoutParams.leftMargin = xMargin;
                        }
                        if (yMargin > height / 3) {
                            if (y < height - 50) {
                                layoutParams.topMargin = yMargin;
                            }
                        } else {
                            if (location[1] >= -(height * 4 / 5 - 50 - barHeight))
                                layoutParams.topMargin = yMargin;
                        }
                        v.setLayoutParams(layoutParams);
                        break;
                }
                // The root is redrawn after every panel event, including those that change
                // nothing.
                mViewGroup.invalidate();
                break;
            case R.id.showPenArea:
                // The launcher follows the finger with setX and setY, applying each move's raw
                // delta since the previous event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x2 = v.getX() + event.getRawX() - lastX;
                        float y2 = v.getY() + event.getRawY() - lastY;
                        v.setX(x2);
                        v.setY(y2);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // barely moved: treat as a click
                        if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
                            v.performClick();
                        }
                        break;
                }
                break;
        }
        return true;
    }

    public void resetLayout() {
        // Recentres the panel at four-fifths size and resets its background to border_style. Any
        // translation is subtracted from the margins, so the panel lands visually at the one-tenth
        // offsets.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
        layoutParams.leftMargin = width / 10 - (int) llPenArea.getTranslationX();
        layoutParams.topMargin = height / 10 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(layoutParams);
        llPenArea.setBackgroundResource(R.drawable.border_style);
    }

    private List<FileInfo> getVideoFileList() {
        // Uses the same mapping as getOtherFileList but also copies the file id. The list keeps
        // the order of the task's video list.
        List<FileInfo> fileList = new ArrayList<>();
        if (taskInfo != null && taskInfo.getVideoList() != null) {

            for (DyTaskFileInfo dyTaskFileInfo : taskInfo.getVideoList()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFileName(dyTaskFileInfo.getName());
                fileInfo.setFileType(dyTaskFileInfo.getExt());
                fileInfo.setFilePath(dyTaskFileInfo.getPath());
                fileInfo.setId(dyTaskFileInfo.getId());
                fileList.add(fileInfo);
            }
        }
        return fileList;
    }

    /**
     * Receives the broadcasts registered in initView. ACTION_CHOOSE_FILES and
     * ACTION_UPLOAD_SUCCESS are received but do nothing.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch compares the action with one of the strings registered in initView.
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY")) {
                if (videoFragment != null) {
                    // The index defaults to 0 when the extra is missing. It is applied only once
                    // videoFragment exists, that is after initData ran with a task.
                    int position = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                    videoFragment.setPlayPosition(position);
                }
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_CHOOSE_FILES")) {

            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                // A missing index (-1 by default) or one at or past the end of data is ignored.
                if (position < 0 || position >= data.size())
                    return;
                data.remove(position);
                adapter.notifyDataChanged();
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_UPLOAD_SUCCESS")) {
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                if (position < 0 || position >= data.size())
                    return;
                String patch = data.get(position);
                // Attachment paths are joined to the resource root URL before being downloaded or
                // opened.
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + patch);
            }
        }
    }

}
