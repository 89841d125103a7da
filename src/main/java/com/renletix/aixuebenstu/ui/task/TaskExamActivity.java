/*
 * Shows one task's exam: an optional content fragment, then one ExamItemView per exam item, filled
 * with any answers fetched from the server. Each item reports pen, file-browser, camera and save
 * requests back here, and the activity keeps the asking item in currentView. It gathers a file for
 * that item by browsing, drawing in a floating pen area, or taking and cropping a photo, then
 * uploads it and saves that single answer at once. The save button checks every item, joins their
 * ids, results and files into comma lists and submits them together, after which the list is
 * rebuilt and may become read-only. The pen area is a panel two thirds of the screen in size that
 * the user can drag, and it snaps back to the centre when dragged almost off screen.
 */
package com.renletix.aixuebenstu.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.MainActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskExamAnswer;
import com.renletix.aixuebenstu.model.task.TaskExamAnswerDetail;
import com.renletix.aixuebenstu.model.task.TaskExamItem;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.ui.widget.exam.ExamItemView;
import com.renletix.aixuebenstu.ui.widget.exam.IExamItemListener;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives item requests through IExamItemListener and drags of the pen area through
 * OnTouchListener.
 */
public class TaskExamActivity extends BaseNoteActivity implements IExamItemListener, View.OnTouchListener {
    /**
     * These codes must stay distinct from SELECT_PICTURE and SELECT_CAMERA, which the default
     * branch of onActivityResult passes to penFragment.
     */
    private static final int BROWSER_REQUEST = 1;
    private static final int PEN_REQUEST = 2;
    private static final int CAMERA_REQUEST = 3;
    private static final int CROP_PHOTO_REQUEST = 4;

    /**
     * The camera writes to the first name and the crop writes to the second, so the crop never
     * overwrites its own input. SELECT_CAMERA also reads the first name.
     */
    private final static String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    private final static String TMP_CAMERA_IMAGE_NAME_2 = "tmp_camera_img2.jpg";

    /**
     * Read from the intent extra "bundle". Its answer list is replaced after each fetch or full
     * save and is returned to the caller on back press.
     */
    private Task task;
    /**
     * Points at the camera output file until the crop starts, then at the crop output file that
     * the CROP_PHOTO_REQUEST branch reads.
     */
    private Uri imgUri;
    /**
     * Set by each item callback before a result can arrive. onActivityResult, uploadFile and
     * setFile write into it without checking for null, so a result must follow one of those
     * callbacks.
     */
    private ExamItemView currentView;
    /**
     * Comma-joined lists built by check() for saveExam; check() and initExam both reset them to
     * empty.
     */
    private String examItemIds;
    private String results;
    private String resultFiles;
    private TaskExamAnswerDetail taskExamAnswerDetail;
    @Bind(R.id.llExam)
    LinearLayout llExam;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    /**
     * Offset between the finger's raw screen position and the pen area's margins at ACTION_DOWN,
     * so that ACTION_MOVE keeps the same point of the panel under the finger.
     */
    private int xDelta;
    private int yDelta;

    @Bind(R.id.llPenArea)
    LinearLayout llPenArea;
    /**
     * Screen size in pixels, read once in initView; the pen area's size, start position and drag
     * limits are all derived from these.
     */
    private int width;
    private int height;
    /**
     * Status bar height, or 0 when the platform dimension is not found; it loosens the upward drag
     * limit.
     */
    private int barHeight = 0;

    /**
     * One view per exam item, in the task's item order; check() names a missing answer by its
     * index here plus one.
     */
    private List<ExamItemView> examItemViewList = new ArrayList<>();
    /**
     * Both are taken from the server reply. isFinish makes the list read-only only when the item
     * and answer counts also match.
     */
    private boolean showDetail = false;
    private boolean isFinish = false;

    /**
     * The context is cast to Activity to start this screen for a result, so it must be one. The
     * task is passed as a serializable extra under "bundle".
     */
    public static void actionStartForResult(Context context, Task task, int requestCode) {
        Intent intent = new Intent(context, TaskExamActivity.class);
        intent.putExtra("bundle", task);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a task nothing is shown or fetched, but the pen area below is still laid out.
        task = (Task) getIntent().getSerializableExtra("bundle");
        if(task != null) {
            mTitleBar.setTitle(task.getName() + " - 问答测练");
            setContent();
            getData();
            loadFragment();
        }

        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        // Looks up the platform's status bar height by name; getIdentifier returns 0 when no such
        // resource exists.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The pen area starts centred at two thirds of each screen side. On a 1200 x 1920 screen
        // it is 800 x 1280, with a left margin of 200 and a top margin of 320.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width*2/3, height*2/3);
        lp.leftMargin = width/6;
        lp.topMargin = height/6;
        llPenArea.setLayoutParams(lp);
        // Stays hidden until an item asks for pen input through onPenClick.
        llPenArea.setVisibility(View.GONE);
        llPenArea.setOnTouchListener(this);
    }

    private void setContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The content fragment is added only when the task has exam content.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        if (!StringUtil.isEmpty(task.getExamContent())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", task.getExamContent());
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.flContent, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("taskId", String.valueOf(task.getId()));
        // Fetches the answers already saved for this task. The item views are built only when this
        // reply arrives, and a failed fetch closes the screen.
        httpClient.post("/task/GetExamAnswer", params, new BaseHandler<TaskExamAnswerDetail>() {
            @Override
            public BaseResult<TaskExamAnswerDetail> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<TaskExamAnswerDetail>>() {
                });
            }

            @Override
            public void onSuccess(TaskExamAnswerDetail result, Header[] headers) {
                // Stored on the task so that initExam can match answers to items and onBackPressed
                // can return them.
                task.setExamAnswerList(result.getTaskExamAnswerList());
                showDetail = result.showDetail();
                isFinish = result.isFinish();
                initExam();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                finish();
            }
        });
    }

    private void initExam() {
        // Clears the old views and joined strings first, because this runs again after every full
        // save.
        llExam.removeAllViews();
        examItemViewList.clear();
        examItemIds = "";
        results = "";
        resultFiles = "";
        boolean editable;
        // Read-only needs both a finished flag and equal counts. For example, 5 items with 4
        // answers stay editable even when finished.
        if (isFinish && task.getExamItemList() != null && task.getExamAnswerList() != null && task.getExamItemList().size() == task.getExamAnswerList().size()) {
            editable = false;
        } else {
            editable = true;
        }
        if (task.getExamItemList() != null && !task.getExamItemList().isEmpty()) {
            for (int i = 0; i < task.getExamItemList().size(); i++) {
                TaskExamItem examItem = task.getExamItemList().get(i);
                TaskExamAnswer answer = null;
                // Linear search by item id: the first answer with a matching id is used, and an
                // item with no match gets null.
                if (task.getExamAnswerList() != null && !task.getExamAnswerList().isEmpty()) {
                    for (TaskExamAnswer examAnswer : task.getExamAnswerList()) {
                        if (examAnswer.getExamItemId() == examItem.getId()) {
                            answer = examAnswer;
                            break;
                        }
                    }
                }
                // Passes the 1-based position i + 1 along with the item, its answer and the
                // current flags.
                ExamItemView view = new ExamItemView(TaskExamActivity.this, examItem, answer, this, i + 1, showDetail, editable, false);
                llExam.addView(view);
                examItemViewList.add(view);
            }
            // The save button is hidden once answers are locked; when there are no items, its
            // visibility is left unchanged.
            if (!editable) {
                save.setVisibility(View.GONE);
            } else {
                save.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared handler for the three bound views. fullPenArea hands over to the inherited
     * showUgeePenActivity, and only save leads to a network request.
     */
    @OnClick({R.id.closePenArea, R.id.fullPenArea, R.id.save})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.closePenArea :
                llPenArea.setVisibility(View.GONE);
                break;
            case R.id.fullPenArea :
                showUgeePenActivity();
                break;
            case R.id.save :
                saveExam();
        }
    }

    @Override
    public void onToHomeClicked() {
        // Goes to the main screen and closes this one without setting a result.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume; the matching removal is in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_exam;
    }


    @Override
    public void onBrowserClick(ExamItemView view) {
        // Remembers the asking item so that the browsed file's upload result is written to it.
        this.currentView = view;
        FileBrowserActivity.actionStartForResult(this, BROWSER_REQUEST);
    }

    @Override
    public void onPenClick(ExamItemView view) {
        this.currentView = view;
        // Shows the floating pen area. closePenArea hides it again, and fullPenArea switches to
        // the full-screen pen.
        llPenArea.setVisibility(View.VISIBLE);
        hideFullScreen();
    }

    @Override
    public void onPictureClick(ExamItemView view) {
        this.currentView = view;
        // The target file is recreated empty before capture, so an old photo with the same name
        // cannot be picked up.
        imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Saves one item at once. If both the result and the file are blank, the answer is cleared on
     * the server; otherwise both values are sent.
     */
    @Override
    public void onSaveItem(final ExamItemView view) {
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        params.put("examItemId", view.getExamId());
        String url = "/task/SaveTaskExamItemAnswer";
        if (StringUtil.isEmpty(view.getResult()) && StringUtil.isEmpty(view.getResultFile())) {
            url = "/task/ClearTaskExamItemAnswer";
        } else {
            // For item types 1 and 3, a file without a text result is not saved, and no request is
            // made.
            if ((view.getExamItemType() == 1 || view.getExamItemType() == 3) && StringUtil.isEmpty(view.getResult())) {
                return;
            }
            params.put("result", view.getResult());
            params.put("resultFile", view.getResultFile());
        }

        // The reply only goes to the base handler; the item views are not rebuilt here.
        httpClient.post(url, params, new BaseHandler<TaskExamAnswerDetail>() {
            @Override
            public BaseResult<TaskExamAnswerDetail> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<TaskExamAnswerDetail>>() {
                });
            }

            @Override
            public void onSuccess(TaskExamAnswerDetail result, Header[] headers) {
                super.onSuccess(result, headers);
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ExamItemView", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Results that are not RESULT_OK are ignored for every request code, including the pen
        // fragment's.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BROWSER_REQUEST :
                    // Path returned by FileBrowserActivity; its upload ends in onSaveItem for
                    // currentView.
                    String filePath = data.getStringExtra("path");
                    uploadFile(filePath);
                    break;
                case PEN_REQUEST :
                    // The pen screen's file path is set on the item but is not uploaded or saved
                    // here.
                    currentView.setResultFile(data.getStringExtra("file_path"));
                    break;
                case CAMERA_REQUEST :
                    // The crop input is set while imgUri still holds the camera file, and only
                    // then is imgUri switched to a fresh second file for the crop output.
                    // Reversing these steps would crop the empty output file.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imgUri, "image/*");
                    imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME_2);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(intent, CROP_PHOTO_REQUEST);
                    break;
                case CROP_PHOTO_REQUEST :
                    // The crop output may still be being written, so WaitForSaveTask polls it
                    // before the upload.
                    String path = imgUri.getPath();
                    if (StringUtil.isNotEmpty(path)) {
                        new WaitForSaveTask().execute(path);
                    }
                    break;
                default:
                    // Any other code is treated as the pen fragment's photo insert, and it is
                    // dropped when there is no pen fragment.
                    if (penFragment != null) {
                        switch (requestCode) {
                            case SELECT_PICTURE:
                                if (data != null) {
                                    penFragment.setInsertPhotoUri(data.getData());
                                }
                                break;
                            case SELECT_CAMERA:
                                // The photo location is rebuilt from the buffer folder and the
                                // first temporary name rather than read from the intent.
                                String tmpPath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                                Uri tmpPhotoUri = Uri.fromFile(new File(tmpPath));
                                penFragment.setInsertPhotoUri(tmpPhotoUri);
                                break;
                        }
                    }
            }
        }
    }

    /**
     * Returns a URI for a new empty file in the buffer save folder, deleting any old file of that
     * name first. A failed create is only printed, and the URI is still returned.
     */
    @Override
    protected Uri getOutputMediaFileUri(String fileName) {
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

    /**
     * An empty path is ignored and leaves the pen area open. Otherwise the drawing is uploaded for
     * currentView, then the pen area is hidden and cleared.
     */
    @Override
    public void savePenFile(String path) {
        if (!StringUtil.isEmpty(path)) {
            uploadFile(path);
            llPenArea.setVisibility(View.GONE);
            cleanScreen();
        }
    }


    /**
     * Uploads only a file that exists and is not empty; anything else just shows a toast.
     */
    @Override
    public void uploadFile(String filePath) {
        File uploadFile = new File(filePath);
        if (uploadFile.exists() && uploadFile.length() > 0) {
            AppHttpClient client = AppHttpClient.getHttpClient(this);
            client.upload(filePath, 9, new BaseHandler<UploadResult>() {
                @Override
                public BaseResult<UploadResult> getBaseResult(String data) {
                    return JSON.parseObject(data, new TypeReference<BaseResult<UploadResult>>() {
                    });
                }

                @Override
                public void onSuccess(UploadResult result, Header[] headers) {
                    // The server path replaces the item's file, and the item is saved right away
                    // through onSaveItem.
                    currentView.setResultFile(result.getPath());
                    CommonUtils.showToast("上传成功");
                    onSaveItem(currentView);
                }

                @Override
                public void onFailure(String message) {
                    // On failure the item keeps whatever file it had before.
                    CommonUtils.showToast("上传失败");
                }

                @Override
                public void onStart() {
                    showDialog("文件上传中……");
                }
            });
        } else {
            CommonUtils.showToast("文件不存在");
        }
    }

    /**
     * Returns an empty string when every item has an answer, or a message naming the first item
     * that lacks one.
     */
    public String check() {
        examItemIds = "";
        results = "";
        resultFiles = "";
        String msg = "";
        ExamItemView itemView;
        for (int i = 0; i < examItemViewList.size(); i++) {
            itemView = examItemViewList.get(i);
            // Type 1 items need a text result; every other type needs a file.
            if (itemView.getExamItemType() == 1) {
                if (StringUtil.isEmpty(itemView.getResult())) {
                    // Stops at the first gap and leaves the joined strings partly built; saveExam
                    // reads them only when the message is empty.
                    return "请设置第" + (i + 1) + "答案";
                }
            } else {
                if (StringUtil.isEmpty(itemView.getResultFile())) {
                    return "请设置第" + (i + 1) + "答案附件";
                }
            }
            // A comma goes before every entry but the first, so ids 7 and 9 give "7,9". A null
            // result or file is joined as the text "null".
            if (i == 0) {
                examItemIds = "" + itemView.getExamId();
            } else {
                examItemIds = examItemIds + "," + itemView.getExamId();
            }
            if (i == 0) {
                results = "" + itemView.getResult();
            } else {
                results = results + "," + itemView.getResult();
            }
            if (i == 0) {
                resultFiles = "" + itemView.getResultFile();
            } else {
                resultFiles = resultFiles + "," + itemView.getResultFile();
            }
        }
        return msg;
    }


    /**
     * Submits all answers together, and only after check() passes; the strings built by that check
     * become the request values.
     */
    public void saveExam() {
        String msg = check();
        if (StringUtil.isNotEmpty(msg)) {
            CommonUtils.showToast(msg);
        } else {
            RequestParams params = new RequestParams();
            params.put("taskId", task.getId());
            params.put("examItemId", examItemIds);
            params.put("result", results);
            params.put("resultFile", resultFiles);
            httpClient.post("/task/SaveExamWithShowResult", params, new BaseHandler<TaskExamAnswerDetail>() {
                @Override
                public BaseResult<TaskExamAnswerDetail> getBaseResult(String data) {
                    return JSON.parseObject(data, new TypeReference<BaseResult<TaskExamAnswerDetail>>() {
                    });
                }

                @Override
                public void onSuccess(TaskExamAnswerDetail result, Header[] headers) {
                    super.onSuccess(result, headers);
                    task.setExamAnswerList(result.getTaskExamAnswerList());
                    showDetail = result.showDetail();
                    // isFinish is set locally rather than from the reply, so initExam locks the
                    // list whenever the returned answers match the item count.
                    isFinish = true;
                    initExam();
                }
            });
        }
    }

    /**
     * The task is returned as the result only when it has answers; otherwise no result is set.
     */
    @Override
    public void onBackPressed() {
        if (task.getExamAnswerList() != null && task.getExamAnswerList().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("data", task);
            setResult(Activity.RESULT_OK, intent);
            Log.e("ExamItemView", "setResult");
        }
        // Clears the pen drawing through the base class before leaving.
        super.cleanScreen();
        super.onBackPressed();
    }

    /**
     * localId becomes currentView's file directly, with no upload or save, and the pen area is
     * cleared and hidden.
     */
    public void setFile(String localId, String title, String serverId) {
        currentView.setResultFile(localId);
        cleanScreen();
        llPenArea.setVisibility(View.GONE);
    }

    // Waits until the cropped image file stops growing (up to ~10s), then uploads it
    private class WaitForSaveTask extends AsyncTask<String, Void, String> {  //AsyncTask<Params, Progress, Result>

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("图片剪裁中...");
        }

        /**
         * Each pass reads the length, sleeps 200 ms and then compares, so the loop ends once the
         * file exists and its non-zero length stayed the same across one sleep. After 51 sleeps,
         * about 10.2 s, it stops anyway, and the path is returned in both cases.
         */
        @Override
        protected String doInBackground(String... params) {
            File file = new File(params[0]);
            long length = 0;
            long callTime = 0;
            while (!file.exists() || length != file.length() || length == 0) {
                length = file.length();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                callTime += 200;
                if (callTime > 10000) {
                    break;
                }
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissDialog();
            // Runs on the UI thread. A file that is still missing or empty ends in uploadFile's
            // not-found toast.
            uploadFile(result);
        }
    }

    /**
     * Drags the pen area by changing its RelativeLayout margins, and snaps it back on release if
     * it is almost off screen.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are relative to the screen, so they stay steady while the panel moves
        // under the finger.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        int[] locationOnScreen = new int[2];
        v.getLocationOnScreen(locationOnScreen);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN :
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // For a touch at raw x 500 on a panel with left margin 200, xDelta is 300, so a
                // later x of 600 gives a margin of 300.
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP :
                // Resets when less than about 50 pixels of the panel's width, or of its height
                // allowing for the status bar, remain on screen to the left or top.
                if (locationOnScreen[0] < -(width * 2 / 3 - 50)) {
                    resetLayout();
                }
                if (locationOnScreen[1] < -(height * 2 / 3 - 50 - barHeight)) {
                    resetLayout();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN :
                break;
            case MotionEvent.ACTION_POINTER_UP :
                break;
            case MotionEvent.ACTION_MOVE :
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // The new margins keep the finger at the same offset it had at ACTION_DOWN.
                int leftMargin = X - xDelta;
                int topMargin = Y - yDelta;
                // Past one third of the screen width, a move is applied only while the finger is
                // more than 50 pixels from the right edge. Further left, it is applied only while
                // the panel's left edge is within the limit used on release.
                if (leftMargin > (width / 3)) {
                    if (X < width - 50) {
                        if (xDelta <= width / 3) {
                            layoutParams.leftMargin = leftMargin;
                        } else {
                            layoutParams.leftMargin = leftMargin;
                        }
                    }
                } else if (locationOnScreen[0] >= -(width * 2 / 3 - 50)) {
                    layoutParams.leftMargin = leftMargin;
                }
                // The vertical rule mirrors the horizontal one, using the screen height and the
                // status bar height.
                if (topMargin > (height / 3)) {
                    if (Y < height - 50) {
                        layoutParams.topMargin = topMargin;
                    }
                } else if (locationOnScreen[1] >= -(height * 2 / 3 - 50 - barHeight)) {
                    layoutParams.topMargin = topMargin;
                }
                v.setLayoutParams(layoutParams);
                break;
        }
        // Returns true for every action, so the panel keeps getting the rest of the gesture.
        mViewGroup.invalidate();
        return true;
    }

    /**
     * Restores the starting size and centred margins, minus any translation of the view, so that
     * its drawn position ends up centred.
     */
    public void resetLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*2/3, height*2/3);
        params.leftMargin = width/6-(int)llPenArea.getTranslationX();
        params.topMargin = height/6-(int)llPenArea.getTranslationY();
        llPenArea.setLayoutParams(params);
    }
}
