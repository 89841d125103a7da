/*
 * Screen for marking one student's answers to a paper, one question item at a time. initView reads
 * the paper and the student from the intent and sets up a draggable pen panel and a draggable
 * button that opens it. initData asks /paper/mark for the questions and existing answers, builds
 * one hidden QuestionMarkView per item under the key "questionNumber_itemNumber", and picking a
 * spinner entry shows the matching view. qKeyList, qNumberList and the spinner adapter are filled
 * in the same order, so one position means the same item in all three, and currentCount with
 * currentItemCount form the key of the shown item that saving, uploads and the pen screen all
 * read. Files returned by the file browser, the voice dialog and the pen screen are uploaded and
 * attached to the shown item. Saving posts the item's score and mark and then moves on, and
 * finishing posts /paper/finishMark and closes the screen.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.ui.pen.BaseUgeeNoteMarkActivity;
import com.renletix.aixuebenstu.ui.pen.UgeeNoteActivity;
import com.renletix.aixuebenstu.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebenstu.ui.widget.question.QuestionAnalysisView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionMarkView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PaperMarkActivity extends BaseUgeeNoteMarkActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
    /**
     * Intent key under which the caller passes the Paper being marked; initView casts the extra to
     * Paper.
     */
    public static final String GROUP_EXTRA = "paper_mark_group";
    private static final int SELECT_CAMERA = 1002;
    public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    /**
     * Request codes for startActivityForResult that onActivityResult switches on. OLD_PEN_PHOTO
     * shares PEN_PHOTO's branch there.
     */
    public static final int UPLOAD_FILE = 1;
    public static final int TAKE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;
    public static final int PEN_PHOTO = 4;
    public static final int OLD_PEN_PHOTO = 5;

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    /**
     * Wraps qNumberList, so every change to that list is followed by notifyDataSetChanged to
     * refresh the spinner.
     */
    QuestionSpinnerAdapter adapter;
    @Bind(R.id.btnMarkSave)
    TextView btnMarkSave;
    @Bind(R.id.btnMarkFinish)
    TextView btnMarkFinish;
    @Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.containerPen)
    FrameLayout containerPen;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.llAll)
    LinearLayout llAll;
    @Bind(R.id.llPenArea)
    LinearLayout llPenArea;
    @Bind(R.id.showPenArea)
    RelativeLayout showPenArea;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Keys in display order, e.g. question 3 item 2 gives "3_2". indexOf on this list turns the
     * current key into the spinner position used by Previous, Next and saveMark.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each key to its question view. dispose empties it and sets it to null, and
     * getCurrentView checks for that null.
     */
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private Paper paperInfo;
    private PaperAnswer paperAnswer;
    private User userInfo;
    /**
     * Question number and item number of the shown item. They start from the server's response and
     * are replaced in onItemSelected, and joined with "_" they form the lookup key.
     */
    private int currentCount;
    private int currentItemCount;
    /**
     * Total question count from the response, copied into every QuestionNumber entry built in
     * getData.
     */
    private int questionCount;
    // 用于拍照保存图片
    private Uri imgUri;
    /**
     * showPdf is true while the PDF viewer is on screen. pdfIsOpen becomes true the first time the
     * viewer is shown and is never reset here.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    //当前pdf第几页
    private int pdfPage = 1;
    /**
     * Position passed in by the list screen, or -1 when none was given. finishMark returns it as a
     * result only when it is not -1.
     */
    private int selfMarkPosition = -1;
    // 当前手指位置
    private float lastX;
    private float lastY;
    // 初始手指位置
    private float originX;
    private float originY;
    // 触屏开始位置坐标
    private int xDelta;
    private int yDelta;
    /**
     * Stays 0 when the system status-bar dimension cannot be found, and the drag limits then
     * ignore the bar.
     */
    private int barHeight = 0;
    private int height;
    private int width;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // Looks the status-bar height up by resource name because no direct API is used here.
        // resourceId is 0 when the name is unknown.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Makes the pen panel two thirds of the screen each way and centres it. A 1080x1920 screen
        // gives 720x1280 with margins 180 and 320, and 180 + 720 + 180 = 1080.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        params.leftMargin = width / 6;
        params.topMargin = height / 6;
        llPenArea.setLayoutParams(params);
        llPenArea.setVisibility(View.GONE);

        // The panel is dragged by onTouch below, which changes its layout margins.
        llPenArea.setOnTouchListener(this);

        paperInfo = (Paper) getIntent().getSerializableExtra(GROUP_EXTRA);
        userInfo = (User) getIntent().getSerializableExtra("bundle");
        selfMarkPosition = getIntent().getIntExtra(PaperListActivity.MARK_POSITION, -1);
        // Both extras must be present, because the title reads the student's name and the paper
        // name without a null check.
        mTitleBar.setTitle("学生批改 - " + userInfo.getName() + " - " + paperInfo.getPaperName());
        spinnerCurrent.setOnItemSelectedListener(this);
        // The floating button is moved with setX and setY rather than margins, so its layout
        // position never changes and only its drawn position follows the finger.
        showPenArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dx and dy are measured from the previous event rather than from
                        // ACTION_DOWN, so each move shifts the button by one step. Moving from
                        // rawX 100 to 103 and then to 110 adds 3 and then 7.
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        v.setX(dx + v.getX());
                        v.setY(dy + v.getY());

                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 移动距离很小时视为点击
                        if (Math.abs(event.getRawX() - originX) < 10
                                && Math.abs(event.getRawY() - originY) < 10) {
                            // The listener returns true, so the view's own click handling never
                            // sees these events, and this call is the only way a tap reaches
                            // onClick. A release 6 px and 4 px from the start counts as a tap,
                            // while 12 px in either direction is only a drag.
                            showPenArea.performClick();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter wraps the still-empty qNumberList. getData fills the list later from its
        // network callback and then notifies the adapter.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        loadFragment();
        getData();
        if (ProjectApp.isNewPen()) {
            connectPen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the app while visible. onDestroy removes it again before
        // releasing the question views.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        dispose();
    }

    /**
     * Lets every question view release its resources and then drops both collections. After this,
     * getCurrentView returns null because of its null check on the map.
     */
    private void dispose() {
        if (qKeyList != null && questionHashMap != null) {
            for (String key : qKeyList) {
                QuestionItemView itemView = questionHashMap.get(key);
                if (itemView != null) {
                    itemView.dispose();
                }
            }
            qKeyList.clear();
            qKeyList = null;
            questionHashMap.clear();
            questionHashMap = null;
        }
    }

    /**
     * One handler for every clickable id. The view binder also routes all of these ids here, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnMarkSave, R.id.btnMarkFinish, R.id.btnShowAnalysis, R.id.btnShowPaper,
            R.id.closePenArea, R.id.fullPenArea, R.id.showPenArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnMarkSave:
                saveMark();
                break;
            case R.id.btnMarkFinish:
                finishMark();
                break;
            case R.id.btnShowAnalysis:
                QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
                QuestionItemView itemView = getCurrentView();
                if (itemView == null)
                    return;
                questionAnalysisView.setData(itemView.getQuestionItem());
                // The analysis popup takes two thirds of the window height at the bottom, e.g.
                // 1200 px on an 1800 px decor view.
                int popHeight = this.getWindow().getDecorView().getHeight() * 2 / 3;
                CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(this)
                        .setView(questionAnalysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(popHeight)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
            case R.id.closePenArea:
                hidePenArea();
                break;
            case R.id.fullPenArea:
                showUgeePenActivity();
                break;
            case R.id.showPenArea:
                showPenArea();
                break;
            default:
                break;
        }
    }

    public void showPenArea() {
        // isPenAreaVisible lives in the base class and tracks what this method and hidePenArea
        // last did, so the two must stay paired.
        llPenArea.startAnimation(mShowAction);
        llPenArea.setVisibility(View.VISIBLE);
        showPenArea.setVisibility(View.GONE);
        if(ProjectApp.isNewPen()){
            penFragment.connectPen();
        }
        isPenAreaVisible = true;
    }

    @Override
    public void hidePenArea() {
        llPenArea.startAnimation(mHiddenAction);
        llPenArea.setVisibility(View.GONE);
        showPenArea.setVisibility(View.VISIBLE);
        isPenAreaVisible = false;
        // After the panel closes, the activity's own pen connection is restored only when
        // connectFlag is set and the new pen is in use.
        if(connectFlag && ProjectApp.isNewPen()){
            connectPen();
        }
    }

    /**
     * Swaps the visible question. The old key must be read before currentCount and
     * currentItemCount are overwritten, or the previous view would stay visible. With no view
     * under the old key nothing is hidden, and the counts are still updated.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // Works because qNumberList and the spinner adapter share one order with qKeyList.
        QuestionNumber qNumber = qNumberList.get(position);
        QuestionItemView itemView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (itemView != null) {
            itemView.removeMarkPenView();
            itemView.setVisibility(View.GONE);
        }
        currentCount = qNumber.getQuestionNumber();
        currentItemCount = qNumber.getQuestionItemNumber();
        itemView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (itemView == null) {
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Clears what was drawn on the pen fragment for the previous item and allows scrolling
        // again before the new item's answer and mark status are shown.
        if (penFragment != null) {
            penFragment.cleanScreen();
            penFragment.setScrollEnabled(true);
        }
        setAnswerStatus();
        setMarkStatus();
        // Each newly shown item starts scrolled to its top.
        scrollView.scrollTo(0, 0);
        if(ProjectApp.isNewPen()){
            loadPenView();
        }
        // The visible buttons depend on the item's question type.
        setButtonVisble(itemView.getQuestionItem().getType());
    }

    /**
     * Moves one step through qKeyList and lets the spinner's listener do the actual swap. The step
     * is clamped, so Next on the last of 5 keys stays at index 4 and Previous on index 0 stays at
     * 0. If the current key is missing, -1 is passed to setSelection unchanged.
     */
    private void setCurrentView(boolean flag) {
        int selectPosition = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (flag) {
            if (selectPosition != -1 && selectPosition < qKeyList.size() - 1)
                selectPosition++;
        } else {
            if (selectPosition != -1 && selectPosition > 0)
                selectPosition--;
        }
        spinnerCurrent.setSelection(selectPosition);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onBrowserClicked() {
    }

    @Override
    public void onMarkBrowserClicked() {
        // The chosen file comes back in onActivityResult under UPLOAD_FILE.
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE);
    }

    @Override
    public void onPictureClicked() {
    }

    @Override
    public void onMarkPictureClicked() {
        // The camera writes the photo to imgUri, and the TAKE_PHOTO result then starts the crop
        // step on that file.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        imgUri = getOutputMediaFileUri("tmp_image_001.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onMarkSpeakClicked() {
        // When recording stops, the saved file goes straight to uploadFile and is attached to the
        // shown item.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String savePath) {
                uploadFile(savePath);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onPageInfoUpdated(String message) {

    }

    /**
     * Compares the upper-cased extension with JPG and PNG only, so a PNG file in any letter case
     * matches but a JPEG-named file does not.
     */
    private boolean isImg(String path) {
        String[] arr = new String[]{"JPG", "PNG"};
        List<String> imgExtendNames = Arrays.asList(arr);
        String extendName = StringUtil.getExtensionName(path);
        return imgExtendNames.contains(extendName.toUpperCase());
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, except a cancelled pen screen, which is handled at
        // the bottom of this method.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    // While the PDF viewer is hidden, the pen fragment is reloaded and the buttons
                    // reset before the upload. With the PDF showing, only the upload runs. A
                    // missing current view returns before the upload.
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView itemView = getCurrentView();
                        if (itemView == null) {
                            return;
                        }
                        setButtonVisble(itemView.getQuestionItem().getType());
                    }
                    String path = data.getStringExtra("path");
                    if (!StringUtil.isEmpty(path)) {
                        // The browser may return several comma-separated paths, and only the first
                        // is uploaded.
                        String[] paths = path.split(",");
                        if (paths.length > 0) {
                            uploadFile(paths[0]);
                        }
                    }
                    break;
                case TAKE_PHOTO:
                    // At this point imgUri still points at the camera's file. startCropActivity
                    // reads it and then replaces it.
                    startCropActivity();
                    break;
                case CROP_PHOTO:
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView itemView = getCurrentView();
                        if (itemView == null) {
                            return;
                        }
                        setButtonVisble(itemView.getQuestionItem().getType());
                    }
                    // imgUri now points at the crop output chosen in startCropActivity, not at the
                    // original photo.
                    String cropPath = imgUri.getPath();
                    if (!StringUtil.isEmpty(cropPath)) {
                        new BaseNoteActivity.WaitForSaveTask().execute(cropPath);
                    }
                    break;
                case OLD_PEN_PHOTO:
                case PEN_PHOTO:
                    // The pen screen returns one file path. Images go through savePenFile, and
                    // other files are uploaded after the same reload and panel close, so both
                    // routes end with the file attached to the shown item.
                    String file_path = data.getStringExtra("file_path");
                    if(StringUtil.isNotEmpty(file_path)){
                        if(CommonUtils.isImg(file_path)){
                            savePenFile(file_path);
                        }else{
                            loadFragment();
                            QuestionItemView itemView = getCurrentView();
                            if (itemView == null) {
                                return;
                            }
                            setButtonVisble(itemView.getQuestionItem().getType());
                            hidePenArea();
                            uploadFile(file_path);
                        }
                    }
                    break;
                case IMAGE_PROCESSOR:
                    String fileExtra = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(fileExtra)) {
                        uploadFile(fileExtra);
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null){
                        // The camera was told to write to a fixed buffer path, so the result is
                        // rebuilt from that path rather than from the intent.
                        String cameraSavePath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(cameraSavePath)));
                    }
                    break;
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case CHOOSE_PICTURE_ACTIVITY:
                    if (data != null && penFragment != null) {
                        penFragment.insertImg(data.getStringExtra("bundle"));
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // showUgeePenActivity unloaded the pen fragment before leaving, so a cancelled pen
            // screen must still reload it and reset the buttons.
            if(requestCode == PEN_PHOTO){
                loadFragment();
                QuestionItemView itemView = getCurrentView();
                if (itemView == null) {
                    return;
                }
                setButtonVisble(itemView.getQuestionItem().getType());
            }
        }
    }

    private void startCropActivity() {
        // The input is set from imgUri before imgUri is replaced with a second file. Reversing
        // these steps would crop an empty target instead of the photo.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        imgUri = getOutputMediaFileUri("tmp_image_002.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, CROP_PHOTO);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        params.add("stuId", String.valueOf(userInfo.getId()));
        // Loads the paper's questions and this student's answers. Every question view, key and
        // spinner entry is built in the callback, so none exists before the response arrives.
        httpClient.post("/paper/mark", params, new BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer paperMark, Header[] headers) {
                paperAnswer = paperMark;
                //获取问题列表
                List<Question> qList = paperAnswer.getQuestionList();
                List<Answer> aList = paperAnswer.getAnswerList();
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                for (Question q : qList) {
                    //小题
                    for (int i = 0; i < q.getItemList().size(); i++) {
                        QuestionItem qItem = q.getItemList().get(i);
                        // Label shown in the spinner: question 4 with three items gives "4 (2)"
                        // for the second item, and a single-item question gives "4 " with a
                        // trailing space.
                        String questionNumber = q.getNumber() + " " + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        // An empty Answer stands in when no answer matches this item, so every
                        // item still gets a view.
                        Answer answer = new Answer();
                        boolean answered = false;
                        for (Answer a : aList) {
                            if (a.getQuestionId() == qItem.getId()) {
                                answer = a;
                                // An item counts as answered only when its matched answer has a
                                // non-zero total score, so a saved score of 0 still shows as
                                // unanswered.
                                if(answer.getTotalScore() != 0){
                                    answered = true;
                                }
                                break;
                            }
                        }
                        QuestionMarkView itemView = new QuestionMarkView(PaperMarkActivity.this, questionNumber
                                , qItem, answer, PaperMarkActivity.this, Subject.isMath(paperInfo.getSubjectCode()));
                        itemView.setVisibility(View.GONE);
                        question.addView(itemView);
                        // The key uses the item's own number, while the label above uses its
                        // position in the list plus one.
                        questionHashMap.put(q.getNumber() + "_" + qItem.getNumber(), itemView);
                        qKeyList.add(q.getNumber() + "_" + qItem.getNumber());

                        QuestionNumber qNumber = new QuestionNumber();
                        qNumber.setQuestionCount(questionCount);
                        qNumber.setQuestionNumber(q.getNumber());
                        qNumber.setQuestionItemNumber(qItem.getNumber());
                        qNumber.setShowNumber(questionNumber);
                        qNumber.setAnswered(answered);
                        qNumberList.add(qNumber);
                    }
                }
                adapter.notifyDataSetChanged();
                // Opens the item the server reports as current. The spinner listener then shows it
                // and sets the buttons.
                int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                spinnerCurrent.setSelection(position);

                // The show-paper button appears only when the response names a paper file.
                if (StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                    btnShowPaper.setVisibility(View.GONE);
                } else {
                    btnShowPaper.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void saveMark() {
        int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        QuestionItemView itemView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (itemView == null) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", itemView.getQuestionItem().getId());
        params.put("StuId", userInfo.getId());
        params.put("Score", itemView.getScore());
        params.put("Mark", itemView.getMark());
        String markFiles = itemView.getMarkFile();
        // Comma-separated mark files become numbered parameters: "a.png,b.mp3" gives
        // MarkFile1=a.png and MarkFile2=b.mp3.
        if (StringUtil.isNotEmpty(markFiles)) {
            String[] paths = markFiles.split(",");
            for (int i = 0; i < paths.length; i++) {
                params.put("MarkFile" + (i + 1), paths[i]);
            }
        }

        httpClient.post("/paper/saveMark", params, new BaseActivity.BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                // The key is read again when the response arrives, so the view whose score is
                // shown is whichever item is current at that moment.
                QuestionItemView itemView = questionHashMap.get(currentCount + "_" + currentItemCount);
                itemView.showScore();
                int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (position != -1) {
                    qNumberList.get(position).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // After the last item in the list, the user is asked whether to finish marking.
                // Otherwise the screen advances to the next item.
                if (position != -1 && position == qKeyList.size() - 1) {
                    showConfirmDialog("是否批改完成?", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finishMark();
                            sweetAlertDialog.cancel();
                        }
                    });
                } else {
                    setCurrentView(true);
                }
            }
        });
    }

    private void finishMark() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        params.add("stuId", String.valueOf(userInfo.getId()));
        httpClient.post("/paper/finishMark", params, new BaseActivity.BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
                // Shows the points value returned by the server before the screen closes.
                CommonUtils.showPointToast(PaperMarkActivity.this,paperAnswer.getNumber());
                if (selfMarkPosition != -1) {
                    Intent intent = new Intent();
                    intent.putExtra(PaperListActivity.MARK_POSITION, selfMarkPosition);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    /**
     * Toggles the PDF viewer. When opening, a viewer that was shown before appears at once, and
     * the file is still downloaded and loaded again, with loadPdf restoring the last page. Without
     * a paper file, a toast is shown instead.
     */
    private void tooglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                String url = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                        showPaperFile();
                    }
                });
            }else{
                CommonUtils.showToast("暂无试卷");
            }
        }
    }

    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        // The title bar is hidden while the PDF is shown and restored here.
        mTitleBar.setVisibility(View.VISIBLE);
    }

    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Reads the file from the download directory under the name DownloadUtil.getFileName gives, so
     * it depends on the download having saved it there. pdfPage is used both as the starting page
     * and for the first fit to width.
     */
    private void loadPdf() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            String fileName = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            String savePath = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(savePath))
                    .defaultPage(pdfPage)
                    .enableSwipe(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            pdfview.fitToWidth(pdfPage);
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Remembering the page lets a later loadPdf reopen the paper where the
                            // user left it.
                            pdfPage = page;
                        }
                    })
                    .load();
        }
    }

    @Override
    public void uploadFile(final String path) {
        httpClient.upload(path, 12, new JsonHandler<UploadResult>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> data) {
                super.onSuccess(statusCode, headers, responseString, data);
                BaseResult<UploadResult> result = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
                // On success, the returned server path is attached to the item that is current
                // when the response arrives, not necessarily the one shown when the upload
                // started.
                if (result.isSucced()) {
                    if(result.getData() != null)
                        setMarkFile(result.getData().getPath());
                } else {
                    CommonUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Creating or dismissing the progress dialog can fail if the screen is going away.
                // Such errors are swallowed so they do not interrupt the upload callbacks.
                try {
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("文件上传中……").setContentText(path.substring(path.lastIndexOf("/") + 1));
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
     * Both status methods are no-ops until the pen fragment exists.
     */
    public void setAnswerStatus() {
        if (penFragment != null) {
            penFragment.setAnswerPicStatus();
        }
    }

    public void setMarkStatus() {
        if (penFragment != null) {
            penFragment.setMarkPicStatus();
        }
    }

    @Override
    public String getAnswerFile() {
        QuestionItemView itemView = getCurrentView();
        return itemView != null ? itemView.getResultFile() : "";
    }

    @Override
    public void setMarkFile(String file) {
        // Appends the path to the current view's mark files and then refreshes the pen fragment's
        // mark status.
        getCurrentView().addMarkFile(file);
        setMarkStatus();
    }

    @Override
    public String getMarkFile() {
        QuestionItemView itemView = getCurrentView();
        return itemView != null ? itemView.getMarkFile() : "";
    }

    @Override
    protected QuestionItemView getCurrentView() {
        // Returns null after dispose or when the current key has no view. Callers check for null
        // before using the result.
        if(questionHashMap == null)
            return null;
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    @Override
    public void showUgeePenActivity(){
        // The pen fragment is unloaded before the full pen screen starts, and the PEN_PHOTO
        // branches in onActivityResult reload it on return. The paper file and the current item's
        // answer and mark files go along only once the paper data has loaded.
        unloadFragment();
        Intent intent = new Intent(this, UgeeNoteActivity.class);
        if(paperAnswer != null){
            intent.putExtra("pen_pdf_file",paperAnswer.getPaperFile());
            QuestionItemView itemView = questionHashMap.get(currentCount + "_" + currentItemCount);
            intent.putExtra("pen_answer_file",itemView.getAnswerFile());
            intent.putExtra("pen_mark_file",itemView.getMarkFile());
        }
        startActivityForResult(intent, PEN_PHOTO);
    }

    /**
     * Drags the pen panel by changing its layout margins, limited by the screen edges. On release,
     * a panel dragged too far off the top or left is re-centred by resetLayout.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                // 拖出屏幕过多时复位
                if(location[0] < -(width * 2 / 3 - 50)){
                    resetLayout();
                }
                // With height 1920 and a 60 px status bar, the limit is -(1280 - 50 - 60) = -1170.
                if(location[1] < -(height * 2 / 3 - 50 - barHeight)){
                    resetLayout();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                int leftMargin = X - xDelta;
                int topMargin = Y - yDelta;
                // Moving right past a third of the width is allowed only while the finger stays
                // more than 50 px from the right edge, so the panel cannot be dragged fully off
                // that side.
                if(leftMargin > width / 3){
                    if(X < width - 50){
                        if(xDelta <= width / 3){
                            layoutParams.leftMargin = leftMargin;
                        }else{
                            layoutParams.leftMargin = leftMargin;
                        }

                    }
                }else{
                    // Moving left is allowed only while the panel's on-screen left edge is at
                    // least -(width*2/3 - 50), so part of the panel stays reachable.
                    if(location[0] >= -(width * 2 / 3 - 50)){
                        layoutParams.leftMargin = leftMargin;
                    }
                }
                // The same rule applies vertically: downward moves stop 50 px above the bottom,
                // and upward moves stop once the top passes the status-bar-adjusted limit.
                if(topMargin > height / 3){
                    if(Y < height - 50){
                        layoutParams.topMargin = topMargin;
                    }
                }else{
                    if(location[1] >= -(height * 2 / 3 - 50 - barHeight)){
                        layoutParams.topMargin = topMargin;
                    }
                }
                v.setLayoutParams(layoutParams);
                break;
        }
        // Invalidates the root after every event so the moved panel is redrawn.
        mViewGroup.invalidate();
        return true;
    }

    /**
     * Restores the centred size and margins. Any translation is subtracted so that margin plus
     * translation equals width/6 and height/6 again, e.g. 180 and 320 on a 1080x1920 screen.
     */
    public void resetLayout(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        params.leftMargin = width / 6 - (int)llPenArea.getTranslationX();
        params.topMargin = height / 6 - (int)llPenArea.getTranslationY();
        llPenArea.setLayoutParams(params);
    }

    @Override
    public void savePenFile(String file_path) {
        // Reloads the pen fragment and resets the buttons before closing the panel and uploading,
        // matching the non-image pen route in onActivityResult.
        loadFragment();
        QuestionItemView itemView = getCurrentView();
        if (itemView == null) {
            return;
        }
        setButtonVisble(itemView.getQuestionItem().getType());
        hidePenArea();
        if(!StringUtil.isEmpty(file_path)){
            uploadFile(file_path);
        }
    }

    @Override
    public void onAttachFileRemoved() {
        setMarkStatus();
    }

    /**
     * The marking screen has no file, question content or question file of its own to supply, so
     * these getters return empty strings.
     */
    @Override
    public String getFile() {
        return "";
    }

    @Override
    public void setScrollingEnabled(boolean flag) {

    }

    @Override
    public String getQuestionContent() {
        return "";
    }

    @Override
    public String getQuestionFile() {
        return "";
    }

}
