/*
 * Screen for marking a repeated attempt at a paper. getData fetches the attempt and builds one
 * hidden QuestionMarkView per question item, stored in questionHashMap under the key
 * "questionNumber_itemNumber". The same keys go in order into qKeyList, with matching spinner
 * entries in qNumberList. currentCount and currentItemCount together form the key of the item on
 * screen. Spinner selection drives onItemSelected, which swaps the visible item, and the
 * previous/next buttons only move the spinner. Mark files from the file browser, camera and crop,
 * a voice recording or the pen screen are uploaded and attached to the current item. saveMark
 * posts one item's score, mark and files, and finishMark closes the session; a draggable pen panel
 * and an optional downloaded PDF of the paper sit on top.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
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

/**
 * Implements OnItemSelectedListener for the question spinner and OnTouchListener for dragging the
 * llPenArea panel.
 */
public class RedoMarkActivity extends BaseUgeeNoteMarkActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
    /**
     * Request codes for onActivityResult. PEN_PHOTO is also matched in the RESULT_CANCELED branch.
     */
    public static final int UPLOAD_FILE = 1;
    /**
     * TAKE_PHOTO is followed by CROP_PHOTO. Both use imgUri, which startCropActivity repoints in
     * between.
     */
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
    @Bind(R.id.btnMarkSave)
    TextView btnMarkSave;
    @Bind(R.id.btnMarkFinish)
    TextView btnMarkFinish;
    /**
     * qKeyList has the same order as qNumberList, so a spinner position is also an index into
     * qKeyList. setCurrentView and saveMark rely on this.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps "questionNumber_itemNumber" to the view for that item. Every view is added to the
     * question layout and stays there, hidden except for the current one.
     */
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private PaperAnswer paperAnswer;
    /**
     * The question number and item number of the item on screen. Joined as currentCount + "_" +
     * currentItemCount, they are the lookup key used throughout.
     */
    private int currentCount;
    private int currentItemCount;
    /**
     * The server's question count, copied into every spinner entry.
     */
    private int questionCount;
    QuestionSpinnerAdapter adapter;
    @Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.containerPen)
    FrameLayout containerPen;
    /**
     * showPdf tracks whether the PDF is visible now. pdfIsOpen becomes true the first time it is
     * shown, and the shown code never resets it.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    /**
     * The last PDF page reported by the viewer. loadPdf opens at this page, so reopening the paper
     * returns to where the reader left off.
     */
    private int pdfPage = 1;
    private User userInfo;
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
     * Screen size in pixels, measured in initView. It sets the pen panel's size and position and
     * the limits of its drag.
     */
    private int width;
    private int height;
    private int barHeight = 0;
    /**
     * Holds the camera output URI first, then the crop output URI after startCropActivity
     * reassigns it.
     */
    private Uri imgUri;
    public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    /**
     * Request code for a camera capture that onActivityResult hands to the pen fragment as an
     * image to insert.
     */
    private static final int SELECT_CAMERA = 1002;
    private Paper paperInfo;

    /**
     * The Paper travels as the "bundle" extra, and initView reads it back under the same key.
     * Starting this activity without that extra makes initView fail when it reads the paper name.
     */
    public static void actionStart(Context context, Paper paperInfo) {
        Intent intent = new Intent(context, RedoMarkActivity.class);
        intent.putExtra("bundle", paperInfo);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Example: on a 1200x1920 screen the pen panel is 800x1280, placed at left 200 and top
        // 320, which centers it.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Looks up the system status bar height. If the resource is missing, barHeight stays 0 and
        // the vertical drag limit loses that allowance.
        int barResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (barResId > 0) {
            barHeight = getResources().getDimensionPixelSize(barResId);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        layoutParams.leftMargin = width / 6;
        layoutParams.topMargin = height / 6;
        llPenArea.setLayoutParams(layoutParams);
        // The panel starts hidden. showPenArea reveals it and hidePenArea hides it again.
        llPenArea.setVisibility(View.GONE);
        llPenArea.setOnTouchListener(this);

        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(paperInfo.getPaperName() + " - 第" + paperInfo.getNumber() + "次错题再练 - 自批");

        spinnerCurrent.setOnItemSelectedListener(this);

        // Drags the floating showPenArea button by raw screen deltas. Because the listener returns
        // true for every event, a normal click never fires, so a tap has to be detected here by
        // hand.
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
                        v.setX(v.getX() + event.getRawX() - lastX);
                        v.setY(v.getY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10 px of the touch-down on both axes counts as a tap.
                        // Example: down at (100,100) and up at (105,98) performs the click; up at
                        // (120,100) only moves the button.
                        if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10)
                            showPenArea.performClick();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is built over qNumberList while it is still empty. getData fills that list
        // and then calls notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);
        // The pen fragment is loaded before the request starts. getData is asynchronous, so no
        // question view exists until its response arrives.
        loadFragment();
        getData();
        if (ProjectApp.isNewPen()) connectPen();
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
        dispose();
    }

    /**
     * Disposes each item view in qKeyList order, then drops both collections. After this,
     * getCurrentView returns null, and saveMark's callback checks for null before touching them.
     */
    private void dispose() {
        if (qKeyList != null && questionHashMap != null) {
            for (String key : qKeyList) {
                QuestionItemView itemView = questionHashMap.get(key);
                if (itemView != null)
                    itemView.dispose();
            }
            qKeyList.clear();
            qKeyList = null;
            questionHashMap.clear();
            questionHashMap = null;
        }
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnMarkSave, R.id.btnMarkFinish, R.id.btnShowPaper, R.id.btnShowAnalysis,
            R.id.showPenArea, R.id.closePenArea, R.id.fullPenArea})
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
            case R.id.btnShowPaper:
                tooglePaper();
                break;
            case R.id.btnShowAnalysis:
                // Shows the current item's analysis in a bottom popup two thirds as tall as the
                // window. Example: an 1800 px decor view gives a 1200 px popup.
                QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
                QuestionItemView currentItemView = getCurrentView();
                if (currentItemView == null) return;
                questionAnalysisView.setData(currentItemView.getQuestionItem());
                int height = getWindow().getDecorView().getHeight() * 2 / 3;
                new CustomPopupWindow.Builder(this)
                        .setView(questionAnalysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(height)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build()
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.showPenArea:
                showPenArea();
                break;
            case R.id.closePenArea:
                hidePenArea();
                break;
            case R.id.fullPenArea:
                showUgeePenActivity();
                break;
        }
    }

    @Override
    public void showUgeePenActivity() {
        unloadFragment();
        Intent intent = new Intent(this, UgeeNoteActivity.class);
        if (paperAnswer != null) {
            intent.putExtra("pen_pdf_file", paperAnswer.getPaperFile());
            QuestionItemView questionItemView = questionHashMap.get(currentCount + "_" + currentItemCount);
            intent.putExtra("pen_answer_file", questionItemView.getAnswerFile());
            intent.putExtra("pen_mark_file", questionItemView.getMarkFile());
        }
        startActivityForResult(intent, PEN_PHOTO);
    }

    /**
     * Shows the panel and hides the floating button. With the new pen, the pen connection moves to
     * the fragment inside the panel.
     */
    public void showPenArea() {
        llPenArea.startAnimation(mShowAction);
        llPenArea.setVisibility(View.VISIBLE);
        showPenArea.setVisibility(View.GONE);
        if (ProjectApp.isNewPen()) {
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
        if (connectFlag && ProjectApp.isNewPen()) {
            connectPen();
        }
    }

    /**
     * The order matters here. The outgoing view must be looked up with the old key before
     * currentCount and currentItemCount are overwritten. If no view exists under the old key,
     * nothing is hidden and the counts are still updated.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        QuestionNumber questionNumber = qNumberList.get(position);
        QuestionItemView currentItemView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (currentItemView != null) {
            currentItemView.removeMarkPenView();
            currentItemView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        currentItemView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (currentItemView == null) return;
        currentItemView.setVisibility(View.VISIBLE);
        // The pen canvas still holds strokes from the previous item, so it is cleared and
        // scrolling is turned back on.
        if (penFragment != null) {
            penFragment.cleanScreen();
            penFragment.setScrollEnabled(true);
        }
        setAnswerStatus();
        setMarkStatus();
        // Each item starts scrolled to the top, wherever the previous item was left.
        scrollView.scrollTo(0, 0);
        if (ProjectApp.isNewPen())
            loadPenView();
        // Buttons shown depend on the new item's question type.
        setButtonVisble(currentItemView.getQuestionItem().getType());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Only moves the spinner, and the spinner's onItemSelected does the actual swap. Example:
     * qKeyList ["1_1","1_2","2_1"] with current "1_2" at index 1: next selects 2 and previous
     * selects 0. At either end the position stays the same.
     */
    private void setCurrentView(boolean isNext) {
        int pos = -1;
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (index != -1 && index < qKeyList.size() - 1) {
                pos = index + 1;
            } else {
                pos = index;
            }
        } else {
            if (index != -1 && index > 0) {
                pos = index - 1;
            } else {
                pos = index;
            }
        }
        spinnerCurrent.setSelection(pos);
    }

    @Override
    public void onBrowserClicked() {
    }

    @Override
    public void onMarkBrowserClicked() {
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE);
    }

    @Override
    public void onMarkPictureClicked() {
        // The camera writes to tmp_image_001.jpg. The TAKE_PHOTO result then starts the crop step.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        imgUri = getOutputMediaFileUri("tmp_image_001" + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onPictureClicked() {
    }

    @Override
    public void onMarkSpeakClicked() {
        // The dialog can't be dismissed by back or outside touch. It ends through its own stop,
        // which uploads the recorded file.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String filePath) {
                uploadFile(filePath);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    /**
     * Compares the upper-cased extension with JPG and PNG. Example: "a.png" passes, while "a.jpeg"
     * and "a.gif" do not.
     */
    private boolean isImg(String fileName) {
        String[] fileTypes = new String[]{"JPG", "PNG"};
        return Arrays.asList(fileTypes).contains(StringUtil.getExtensionName(fileName).toUpperCase());
    }

    @Override
    public String getFile() {
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        // super runs first, so the base class also sees every result before the branches below.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    // When the PDF is not showing, the pen fragment is reloaded and buttons are
                    // reset first. If no current item exists, the method returns before the
                    // upload.
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView currentItemView = getCurrentView();
                        if (currentItemView == null) return;
                        setButtonVisble(currentItemView.getQuestionItem().getType());
                    }
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        // The browser returns a comma-separated list, and only the first path is
                        // uploaded. Example: "a.png,b.png" uploads a.png.
                        String[] pathArray = data.getStringExtra("path").split(",");
                        if (pathArray.length > 0)
                            uploadFile(pathArray[0]);
                    }
                    break;
                case TAKE_PHOTO:
                    startCropActivity();
                    break;
                case CROP_PHOTO:
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView currentItemView = getCurrentView();
                        if (currentItemView == null) return;
                        setButtonVisble(currentItemView.getQuestionItem().getType());
                    }
                    // imgUri points at the crop output by now, not at the camera capture.
                    String path = imgUri.getPath();
                    if (!StringUtil.isEmpty(path))
                        new BaseNoteActivity.WaitForSaveTask().execute(path);
                    break;
                case PEN_PHOTO:
                case OLD_PEN_PHOTO:
                    // Pen results that are images go through savePenFile. Any other file is
                    // uploaded directly, after the same fragment reload and panel hide.
                    String filePath = data.getStringExtra("file_path");
                    if (StringUtil.isNotEmpty(filePath)) {
                        if (CommonUtils.isImg(filePath)) {
                            savePenFile(filePath);
                        } else {
                            loadFragment();
                            QuestionItemView currentItemView = getCurrentView();
                            if (currentItemView == null) return;
                            setButtonVisble(currentItemView.getQuestionItem().getType());
                            hidePenArea();
                            uploadFile(filePath);
                        }
                    }
                    break;
                // IMAGE_PROCESSOR, CHOOSE_PICTURE_ACTIVITY and SELECT_PICTURE are inherited
                // request codes. Their results either upload a file or go to the pen fragment for
                // insertion.
                case IMAGE_PROCESSOR:
                    filePath = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(filePath))
                        uploadFile(filePath);
                    break;
                case CHOOSE_PICTURE_ACTIVITY:
                    if (data != null && penFragment != null) {
                        penFragment.insertImg(data.getStringExtra("bundle"));
                    }
                    break;
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        // The camera image for insertion is read from a fixed file in the "buffer"
                        // save path, not from the result intent.
                        String selectCameraPath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(selectCameraPath)));
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == PEN_PHOTO) {
            loadFragment();
            QuestionItemView currentItemView = getCurrentView();
            if (currentItemView == null) return;
            setButtonVisble(currentItemView.getQuestionItem().getType());
        }
    }

    private void startCropActivity() {
        // setDataAndType reads the capture URI before imgUri is reassigned to the crop output.
        // Swapping these two steps would crop the empty output file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        imgUri = getOutputMediaFileUri("tmp_image_002" + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, CROP_PHOTO); // 启动裁剪程序
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPageInfoUpdated(String info) {

    }

    /**
     * Sends the paper id and attempt number. The response lists the questions, the existing
     * answers and the server's current question and item numbers.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        params.add("number", Integer.toString(paperInfo.getNumber()));

        httpClient.post("/paper/redoMark", params, new BaseActivity.BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                paperAnswer = data;
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int j = 0; j < question.getItemList().size(); j++) {
                        QuestionItem item = question.getItemList().get(j);
                        // Sub-numbers appear only for questions with several items. Example:
                        // question 3 with one item shows "3 ", and its second of two items shows
                        // "3 (2)".
                        String showNumber = question.getNumber() + " " + (question.getItemCount() == 1 ? ""
                                : "(" + item.getNumber() + ")");
                        Answer answer = new Answer();
                        boolean answered = false;
                        // 拆分后的question根据id匹配答题记录
                        for (Answer a : answerList) {
                            if (a.getQuestionId() == item.getId()) {
                                answer = a;
                                if (answer.getTotalScore() != 0) {
                                    answered = true;
                                }
                                break;
                            }
                        }
                        Log.e("QuestionMarkView", "paperAnswer.getSubjectCode():" + paperAnswer.getSubjectCode());
                        QuestionItemView questionItemView = new QuestionMarkView(RedoMarkActivity.this, showNumber, item, answer, RedoMarkActivity.this, Subject.isMath(paperAnswer.getSubjectCode()));
                        // Every item view starts hidden. onItemSelected makes one of them visible.
                        questionItemView.setVisibility(View.GONE);
                        RedoMarkActivity.this.question.addView(questionItemView);
                        questionHashMap.put(question.getNumber() + "_" + item.getNumber(), questionItemView);
                        qKeyList.add(question.getNumber() + "_" + item.getNumber());
                        // 下拉框中的选项
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(question.getNumber());
                        questionNumber.setQuestionItemNumber(item.getNumber());
                        questionNumber.setShowNumber(showNumber);
                        questionNumber.setAnswered(answered);
                        qNumberList.add(questionNumber);
                    }
                }
                adapter.notifyDataSetChanged();
                // Selects the server's current item, which fires onItemSelected to show it.
                // currentCount was already set to that same key, so the lookup there first hides
                // and then shows the same view.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                if (!StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }
        });
    }

    private void saveMark() {
        // The key is captured before the asynchronous post, so the response updates the item that
        // was saved even if the user has moved to another one.
        final String savedKey = currentCount + "_" + currentItemCount;
        QuestionItemView questionItemView = questionHashMap.get(
                savedKey);
        if (questionItemView == null) return;
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", questionItemView.getQuestionItem().getId());
        params.put("Number", paperInfo.getNumber());
        params.put("Score", questionItemView.getScore());
        params.put("Mark", questionItemView.getMark());
        String markFile = questionItemView.getMarkFile();
        if (StringUtil.isNotEmpty(markFile)) {
            // Splits the comma-separated mark files into numbered parameters starting at 1.
            // Example: "a.jpg,b.mp3" sends MarkFile1=a.jpg and MarkFile2=b.mp3.
            String[] attachFiles = markFile.split(",");
            for (int i = 0; i < attachFiles.length; i++) {
                String filePath = attachFiles[i];
                int index = i + 1;
                params.put("MarkFile" + index, filePath);
            }
        }

        httpClient.post("/paper/saveRedoMark", params, new BaseActivity.BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                // Looks up the item by the key that was current when the mark was saved.
                if (questionHashMap == null || qKeyList == null) return;
                QuestionItemView questionItemView = questionHashMap.get(
                        savedKey);
                if (questionItemView == null) return;
                questionItemView.showScore();
                // Flags the saved item's spinner entry as answered.
                int pos = qKeyList.indexOf(savedKey);
                if (pos != -1) {
                    qNumberList.get(pos).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // Moves on only if the user is still on the saved item. Otherwise the current
                // navigation is left alone.
                if (!savedKey.equals(currentCount + "_" + currentItemCount)) return;

                //保存后设置下一个
                if (pos != -1 && pos == qKeyList.size() - 1) {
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
        params.add("number", Integer.toString(paperInfo.getNumber()));

        httpClient.post("/paper/finishRedoMark", params, new BaseActivity.BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                // Closes the screen only when the parsed result reports success. A positive number
                // in the response is first shown as a points toast.
                if (baseResult.isSucced()) {
                    if (data != null && data.getNumber() > 0) {
                        CommonUtils.showPointToast(RedoMarkActivity.this, data.getNumber());
                    }
                    RedoMarkActivity.this.finish();
                }

            }
        });
    }

    private void tooglePaper() {
        // Once the PDF has been opened, it is shown at once, and the download and reload below
        // still run. Their callback loads the file and shows it again.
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
            } else {
                CommonUtils.showToast("暂无试卷");
            }
        }
    }

    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        // The title bar is hidden while the PDF shows and restored here.
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    private void loadPdf() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            // The local path is the download directory plus the file name taken from the server
            // path, which is where the download stores it.
            String fileName = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            String path = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(path))
                    .defaultPage(pdfPage)
                    .enableSwipe(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            // After the first render, the current page is fitted to the view
                            // width.
                            pdfview.fitToWidth(pdfPage);
                        }
                    }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    pdfPage = page;
                }
            }).load();
        }
    }

    @Override
    public void setScrollingEnabled(boolean enabled) {
    }

    @Override
    public void uploadFile(final String path) {
        // The item that receives the uploaded file is the one current when the response arrives,
        // through setMarkFile.
        httpClient.upload(path, 12, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);

                // Parses responseString itself rather than using the baseResult argument. A failed
                // upload shows the server's message.
                BaseResult<UploadResult> br = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (br.isSucced()) {
                    if (br.getData() != null) {
                        setMarkFile(br.getData().getPath());
                    }
                } else {
                    CommonUtils.showToast(br.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // The progress dialog shows only the file name after the last "/". Example:
                    // "/sdcard/a/b.jpg" shows "b.jpg". Errors while showing or dismissing it are
                    // ignored.
                    sweetAlertDialog = new SweetAlertDialog(mContext, 5).setTitleText("文件上传中……").setContentText(path.substring(path.lastIndexOf("/") + 1));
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

    public void setAnswerStatus() {
        // These calls have no effect while the pen fragment is unloaded, for example during the
        // full-screen pen session.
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
    public void onAttachFileRemoved() {
        setMarkStatus();
    }

    @Override
    public String getAnswerFile() {
        // Returns the current item's result file, or "" when no item is current.
        QuestionItemView questionItemView = getCurrentView();
        if (questionItemView != null) {
            return questionItemView.getResultFile();
        }
        return "";
    }

    @Override
    public void setMarkFile(String filePath) {
        // Adds the path to the current item's mark files, then refreshes the pen fragment's mark
        // indicator.
        QuestionItemView questionItemView = getCurrentView();
        if (questionItemView == null) return;
        questionItemView.addMarkFile(filePath);
        setMarkStatus();
    }

    @Override
    public String getMarkFile() {
        QuestionItemView questionItemView = getCurrentView();
        if (questionItemView != null) {
            return questionItemView.getMarkFile();
        }
        return "";
    }

    @Override
    protected QuestionItemView getCurrentView() {
        // Returns null after dispose, or while the current key has no view, for example before
        // getData's response.
        if (questionHashMap == null) return null;
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    @Override
    public String getQuestionFile() {
        return "";
    }

    @Override
    public String getQuestionContent() {
        return "";
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int X = (int) motionEvent.getRawX();
        int Y = (int) motionEvent.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Moves llPenArea by changing its layout margins. On touch-down, the offset between the
        // finger and the current margins is recorded; on each move, the new margin is the finger
        // position minus that offset.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //记录触摸点与控件左上角外边距的差值
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                xDelta = X - params.leftMargin;
                yDelta = Y - params.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams;
                layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                int XDelta = X - xDelta;
                int YDelta = Y - yDelta;
                //控制上下左右四个边界
                if (XDelta > width / 3) {
                    if (X < width - 50) {
                        int offsetX = X - XDelta;
                        if (offsetX > width / 3) offsetX = width / 3;
                        layoutParams.leftMargin = XDelta;
                    }
                } else {
                    if (location[0] < -(width * 2 / 3 - 50)) {

                    } else {
                        layoutParams.leftMargin = XDelta;
                    }
                }
                // Applies the same rule vertically. The upper limit also allows for the status bar
                // height.
                if (YDelta > height / 3) {
                    if (Y < height - 50) {
                        layoutParams.topMargin = YDelta;
                    }
                } else {
                    if (location[1] < -(height * 2 / 3 - 50 - barHeight)) {

                    } else {
                        layoutParams.topMargin = YDelta;
                    }
                }
                view.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // If the panel was released too far off the left or top edge, it returns to its
                // centered position.
                if (location[0] < -(width * 2 / 3 - 50)) {
                    resetLayout();
                }
                if (location[1] < -(height * 2 / 3 - 50 - barHeight)) {
                    resetLayout();
                }
                break;
        }

        mViewGroup.invalidate();
        return true;
    }

    /**
     * xDelta and yDelta hold the drag offset for llPenArea. lastX through originY track the
     * floating button's drag and tap test.
     */
    private int xDelta;
    private int yDelta;
    private float lastX;
    private float lastY;
    private float originX;
    private float originY;

    /**
     * Restores the two-thirds size and subtracts any translation so the panel appears at width/6
     * and height/6. Example: width 1200 with translationX 0 gives a left margin of 200.
     */
    public void resetLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                width * 2 / 3, height * 2 / 3);
        lp.leftMargin = width / 6 - (int) llPenArea.getTranslationX();
        lp.topMargin = height / 6 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(lp);
    }

    @Override
    public void savePenFile(String filePath) {
        loadFragment();
        QuestionItemView currentItemView = getCurrentView();
        if (currentItemView == null) return;
        setButtonVisble(currentItemView.getQuestionItem().getType());
        hidePenArea();
        if (!StringUtil.isEmpty(filePath)) {
            uploadFile(filePath);
        }
    }
}
