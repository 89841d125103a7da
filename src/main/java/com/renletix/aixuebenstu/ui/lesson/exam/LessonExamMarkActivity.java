/*
 * Shows one student's answers to a lesson exam item by item and lets the user score and annotate
 * each item. getData posts the lesson and student ids, then builds one hidden QuestionMarkView per
 * question item. Each view is keyed "number_itemNumber" in questionHashMap, the same key is
 * appended to qKeyList and a QuestionNumber to qNumberList, so index i means the same item in both
 * lists. The spinner selection drives onItemSelected, which hides the old view and shows the one
 * for currentCount and currentItemCount. saveMark posts the current item's score, mark and mark
 * files and then advances or offers to finish, and finishMark closes the marking. Attachments from
 * the file browser, camera, recorder or pen screens come back through onActivityResult and are
 * uploaded, and their server path is added to the current view; a draggable pen panel and a
 * downloadable PDF of the paper can be shown over the questions.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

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
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.paper.Answer;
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
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LessonExamMarkActivity extends BaseUgeeNoteMarkActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult in the same
     * switch as the base class's CHOOSE_PICTURE_ACTIVITY, SELECT_PICTURE and IMAGE_PROCESSOR
     * codes, so each must differ from those.
     */
    public static final int UPLOAD_FILE = 1;
    public static final int TAKE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;
    public static final int PEN_PHOTO = 4;
    public static final int OLD_PEN_PHOTO = 5;
    private static final int SELECT_CAMERA = 1002;

    /**
     * File name under the "buffer" save path that the SELECT_CAMERA result is read from.
     */
    public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";

    public static final String GROUP_EXTRA = "paper_mark_group";
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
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

    /**
     * Output location of the pending camera or crop intent. startCropActivity replaces it, so
     * after CROP_PHOTO it points at the cropped image.
     */
    private Uri imgUri;
    private LessonItem lessonItem;
    private User userInfo;

    /**
     * currentCount and currentItemCount are the question number and item number of the item on
     * screen; joined with "_" they form the key used by questionHashMap and qKeyList.
     */
    private int currentCount;
    private int currentItemCount;
    private PaperAnswer paperAnswer;
    private int questionCount;
    /**
     * qKeyList keeps item keys in display order and lines up index for index with qNumberList,
     * which feeds the spinner; questionHashMap maps the same keys to their views. dispose sets the
     * list and the map to null.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();


    @Bind(R.id.llAll)
    LinearLayout llAll;
    @Bind(R.id.llPenArea)
    LinearLayout llPenArea;
    @Bind(R.id.showPenArea)
    RelativeLayout showPenArea;
    /**
     * Screen size in pixels, read once in initView. The pen panel is sized at two thirds of each
     * dimension, and its drag limits are derived from them.
     */
    private int width, height;
    /**
     * Offset between the touch point and the panel's margins at ACTION_DOWN, so that ACTION_MOVE
     * keeps the panel under the finger at the same relative spot.
     */
    private int xDelta, yDelta;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * showPdf says whether the PDF view is visible now. pdfIsOpen becomes true once the PDF has
     * been shown and stays true. pdfPage remembers the last page so that a reload opens there.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    private int pdfPage = 1;

    private int selfMarkPosition = -1;

    /**
     * Starts the screen for one lesson item and one student; both extras are needed, because
     * initView reads their names without a null check.
     */
    public static void actionStart(Context context, LessonItem lessonItem, User userInfo) {
        Intent intent = new Intent(context, LessonExamMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, userInfo);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_exam_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        height = metric.heightPixels;

        // The status bar height is looked up by name in the platform resources; if the id is not
        // found, barHeight stays 0 and the vertical drag limits do not allow for the bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The pen panel starts centred at two thirds of the screen: with width 1920 and height
        // 1200 it is 1280x800 with margins of 320 and 200, which leaves equal gaps on each side.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        layoutParams.leftMargin = width / 6;
        layoutParams.topMargin = height / 6;
        llPenArea.setLayoutParams(layoutParams);
        llPenArea.setVisibility(View.GONE);

        // Dragging the panel is handled by this activity's onTouch, which moves it by changing its
        // margins.
        llPenArea.setOnTouchListener(this);

        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        mTitleBar.setTitle("学生批改 - " + userInfo.getName() + " - " + lessonItem.getName());
        // The paper button is offered only when the lesson item has a file path to download.
        if (StringUtil.isNotEmpty(lessonItem.getFilePath())) {
            btnShowPaper.setVisibility(View.VISIBLE);
        } else {
            btnShowPaper.setVisibility(View.GONE);
        }
        spinnerCurrent.setOnItemSelectedListener(this);

        // The floating button that opens the pen panel can be dragged. Because this listener
        // consumes every event, a tap is recognised here instead: an up event within 10 pixels of
        // the down point on both axes calls performClick, which reaches onClick.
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
                        // 计算移动的距离
                        // 根据移动的距离，更新控件的位置
                        v.setX(v.getX() + event.getRawX() - lastX);
                        v.setY(v.getY() + event.getRawY() - lastY);
                        // 更新lastx和lasty的位置
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
                            showPenArea.performClick();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true keeps the move and up events of the gesture coming to this
                // listener.
                return true;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is built on qNumberList itself, so getData only appends to that list and
        // then calls notifyDataSetChanged.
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

        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // dispose runs after super.onDestroy and releases each question view.
        dispose();
    }

    /**
     * Calls dispose on every question view in key order, then clears the list and the map and sets
     * both to null. The null check makes a second call do nothing, and getCurrentView returns null
     * afterwards.
     */
    private void dispose() {
        if (qKeyList != null && questionHashMap != null) {
            for (String key : qKeyList) {
                QuestionItemView questionItemView = questionHashMap.get(key);
                if (questionItemView != null) {
                    questionItemView.dispose();
                }
            }
            qKeyList.clear();
            qKeyList = null;
            questionHashMap.clear();
            questionHashMap = null;
        }
    }

    /**
     * One handler serves every bound click. btnNext and btnMarkSave both save the current mark;
     * moving forward happens only after the save succeeds, inside saveMark. btnPre moves back
     * without saving.
     */
    @OnClick({R.id.btnNext, R.id.btnPre, R.id.btnMarkFinish, R.id.btnMarkSave, R.id.btnShowPaper, R.id.showPenArea, R.id.closePenArea, R.id.fullPenArea, R.id.btnShowAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                saveMark();
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnMarkFinish:
                finishMark();
                break;
            case R.id.btnMarkSave:
                saveMark();
                break;
            case R.id.btnShowPaper:
                togglePaper();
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
            // The analysis popup shows the current item's analysis in a bottom sheet two thirds
            // the height of the window, for example 800 pixels for a 1200-pixel decor view. With
            // no current item, nothing opens.
            case R.id.btnShowAnalysis:
                QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
                QuestionItemView questionItemView = getCurrentView();
                if (questionItemView == null) {
                    return;
                }
                questionAnalysisView.setData(questionItemView.getQuestionItem());
                int windowHeight = getWindow().getDecorView().getHeight() * 2 / 3;
                CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(this)
                        .setView(questionAnalysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(windowHeight).setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Opens the pen panel with the show animation and hides the floating opener; for the new pen
     * type, the panel's fragment takes the pen connection.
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

    /**
     * Reverses showPenArea. When the base class's connectFlag is set and the pen is the new type,
     * the connection goes back to the activity through connectPen.
     */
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
     * On a switch, the outgoing view loses its pen overlay and is hidden, and the counters move to
     * the selected QuestionNumber. The incoming view is then shown with the pen canvas cleared,
     * the status indicators refreshed and the scroll back at the top.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // position comes from the spinner, whose adapter reads qNumberList, so it is a valid index
        // there.
        QuestionNumber questionNumber = qNumberList.get(position);
        // The outgoing view is looked up before currentCount and currentItemCount change, because
        // the key is built from them. If it is missing, there is nothing to hide and the counters
        // still move to the new selection.
        QuestionItemView oView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (oView != null) {
            oView.removeMarkPenView();
            oView.setVisibility(View.GONE);
        }

        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();

        QuestionItemView questionItemView = questionHashMap.get(currentCount + "_" + currentItemCount);
        // If no view has the new key, the counters still point to it and later lookups such as
        // getCurrentView return null.
        if (questionItemView == null) {
            return;
        }
        questionItemView.setVisibility(View.VISIBLE);

        if (penFragment != null) {
            penFragment.cleanScreen();
            penFragment.setScrollEnabled(true);
        }
        setAnswerStatus();
        setMarkStatus();
        scrollView.scrollTo(0, 0);

        if (ProjectApp.isNewPen()) {
            loadPenView();
        }

        // Button visibility follows the type of the item now shown.
        setButtonVisble(questionItemView.getQuestionItem().getType());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Moves the spinner one key along qKeyList: true goes to the next key and false to the
     * previous one, and at either end the index stays put so the same item is reselected. For
     * example, with keys [1_1, 1_2, 2_1] and current 1_2, true selects index 2 and false selects
     * index 0. The selection then runs onItemSelected.
     */
    private void setCurrentView(boolean pre) {
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (pre) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index != -1 && index > 0) {
                index--;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    @Override
    public void onPictureClicked() {

    }

    @Override
    public void onBrowserClicked() {

    }

    @Override
    public void onPageInfoUpdated(String pageInfo) {

    }

    @Override
    public void setScrollingEnabled(boolean enabled) {

    }

    /**
     * Mark attachments picked in the file browser come back under UPLOAD_FILE.
     */
    @Override
    public void onMarkBrowserClicked() {
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE);
    }

    @Override
    public void onMarkPictureClicked() {
        // The camera writes the full image to tmp_image_001.jpg; the TAKE_PHOTO result then hands
        // that file to the crop step.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imgUri = getOutputMediaFileUri("tmp_image_001.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);// 指定图片输出地址
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onMarkSpeakClicked() {
        // The recorder dialog cannot be cancelled by the user; when recording stops, the file at
        // path is uploaded like any other mark attachment.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                uploadFile(path);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    /**
     * Checks the extension case-insensitively against JPG and PNG, so a.jpg and b.PNG match but
     * c.jpeg does not.
     */
    private boolean isImg(String path) {
        List<String> imgExtension = Arrays.asList("JPG", "PNG");
        return imgExtension.contains(StringUtil.getExtensionName(path).toUpperCase());
    }

    /**
     * Results are acted on only with RESULT_OK, except a cancelled PEN_PHOTO, which still reloads
     * the pen fragment that showUgeePenActivity unloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    // When the paper PDF is not showing, the pen fragment is reloaded and the
                    // buttons are reset for the current item. With no current item, the method
                    // returns here and the file is not uploaded.
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView oView = getCurrentView();
                        if (oView == null) {
                            return;
                        }
                        setButtonVisble(oView.getQuestionItem().getType());
                    }
                    // The browser returns a comma-separated path list and only the first entry is
                    // uploaded; for example, "a.pdf,b.jpg" uploads a.pdf.
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        String[] files = data.getStringExtra("path").split(",");
                        if (files.length > 0) {
                            String path = files[0];
                            uploadFile(path);
                        }
                    }
                    break;
                case TAKE_PHOTO:
                    // The photo is cropped before use, and the crop result comes back as
                    // CROP_PHOTO.
                    startCropActivity();
                    break;
                case CROP_PHOTO:
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView oView = getCurrentView();
                        if (oView == null) {
                            return;
                        }
                        setButtonVisble(oView.getQuestionItem().getType());
                    }
                    // imgUri now names the crop output set in startCropActivity, not the first
                    // photo.
                    String path = imgUri.getPath();
                    if (!StringUtil.isEmpty(path)) {
                        new BaseNoteActivity.WaitForSaveTask().execute(path);
                    }
                    break;
                // Both pen screens return a file_path. An image goes through savePenFile; anything
                // else is uploaded directly after the same fragment reload and panel hide.
                case PEN_PHOTO:
                case OLD_PEN_PHOTO:
                    String imgFile = data.getStringExtra("file_path");
                    if (StringUtil.isNotEmpty(imgFile)) {
                        if (CommonUtils.isImg(imgFile)) {
                            savePenFile(imgFile);
                        } else {
                            loadFragment();
                            QuestionItemView oView = getCurrentView();
                            if (oView == null) return;
                            setButtonVisble(oView.getQuestionItem().getType());
                            hidePenArea();
                            uploadFile(imgFile);
                        }
                    }
                    break;
                // Image picks meant for the pen fragment are passed on only when a fragment is
                // loaded.
                case CHOOSE_PICTURE_ACTIVITY:
                    if (data != null && penFragment != null) {
                        String resultPath = data.getStringExtra("bundle");
                        penFragment.insertImg(resultPath);
                    }
                    break;
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        // The capture for the pen fragment is read from the fixed
                        // TMP_CAMERA_IMAGE_NAME file under the buffer save path, not from data.
                        String selectCameraPath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(selectCameraPath)));
                    }
                    break;
                // Processed images return a file_path, which is uploaded when it is not empty.
                case IMAGE_PROCESSOR:
                    String filePath = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(filePath)) {
                        uploadFile(filePath);
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == PEN_PHOTO) {
                loadFragment();
                QuestionItemView oView = getCurrentView();
                if (oView == null) return;
                setButtonVisble(oView.getQuestionItem().getType());
            }
        }
    }

    /*
    * 剪切照片
    * */
    private void startCropActivity() {
        // The crop intent reads the photo at the old imgUri, set by setDataAndType before imgUri
        // is replaced by tmp_image_002.jpg as the crop output; swapping these two steps would
        // point the crop input at its own output file.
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

    /**
     * Loads the student's answers and the marking position for this lesson item, then builds the
     * question views and the spinner list.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("lessonItemId", String.valueOf(lessonItem.getId()));
        requestParams.add("stuId", String.valueOf(userInfo.getId()));

        httpClient.post("/lesson/GetExamMark", requestParams, new BaseHandler<PaperAnswer>() {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(
                    String responseString) {
                return JSON.parseObject(
                        responseString,
                        new TypeReference<BaseResult<PaperAnswer>>() {
                        });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                paperAnswer = data;
                // Status 2 sends the user to the detail screen instead and closes this one before
                // any view is built.
                if (paperAnswer.getStatus() == 2) {
                    LessonExamMarkDetailActivity.actionStart(LessonExamMarkActivity.this, lessonItem, userInfo);
                    finish();
                    return;
                }
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // The server's current position becomes the initial selection once the spinner is
                // filled.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();

                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        // The display label is the question number, plus (i+1) in brackets when
                        // the question has more than one item. For example, question 3 with two
                        // items gives "3 (1)" and "3 (2)", and with one item it gives "3 " with a
                        // trailing space.
                        String number = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        Answer answer = new Answer();
                        boolean isAnswer = false;
                        // the first answer for this item is used
                        for (Answer itemAnswer : answerList) {
                            if (itemAnswer.getLessonExamId() == questionItem.getId()) {
                                answer = itemAnswer;
                                // An item counts as answered only when its first matching answer
                                // has a non-zero total score. With no match, it keeps an empty
                                // Answer and stays unanswered.
                                if (itemAnswer.getTotalScore() != 0) {
                                    isAnswer = true;
                                }
                                break;
                            }
                        }
                        // Each item gets a hidden QuestionMarkView added to the question
                        // container; the math flag comes from the paper's subject code.
                        QuestionItemView oView = new QuestionMarkView(LessonExamMarkActivity.this, number, questionItem, answer, LessonExamMarkActivity.this, Subject.isMath(paperAnswer.getSubjectCode()));
                        QuestionItemView questionItemView = oView;
                        questionItemView.setVisibility(View.GONE);
                        LessonExamMarkActivity.this.question.addView(questionItemView);
                        // The key uses the item's own number, not i. The same key goes into
                        // qKeyList and its QuestionNumber into qNumberList, keeping them aligned
                        // by index. Two items with the same key would overwrite each other in the
                        // map but both stay in the lists.
                        questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionItemView);
                        qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());

                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(question.getNumber());
                        questionNumber.setQuestionItemNumber(questionItem.getNumber());
                        questionNumber.setShowNumber(number);
                        questionNumber.setAnswered(isAnswer);
                        qNumberList.add(questionNumber);
                    }
                }

                adapter.notifyDataSetChanged();
                // Selecting the server's position makes the spinner call onItemSelected, which
                // shows that view.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
            }
        });
    }

    /**
     * Sends the score, the mark text and each mark file of the item on screen. The comma-separated
     * mark file list is split into numbered parameters; for example, "a.jpg,b.mp3" becomes
     * MarkFile1=a.jpg and MarkFile2=b.mp3.
     */
    private void saveMark() {
        int currentIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        QuestionItemView oView = questionHashMap.get(currentCount + "_" + currentItemCount);
        // Nothing is sent when no view matches the current key.
        if (oView == null) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("LessonExamItemId", oView.getQuestionItem().getId());
        requestParams.put("StuId", userInfo.getId());
        requestParams.put("Score", oView.getScore());
        requestParams.put("Mark", oView.getMark());

        String markFile = oView.getMarkFile();
        if (StringUtil.isNotEmpty(markFile)) {
            String[] files = markFile.split(",");
            for (int i = 0; i < files.length; i++) {
                requestParams.add("MarkFile" + (i + 1), files[i]);
            }
        }

        httpClient.post("/lesson/SaveExamItemMark", requestParams, new BaseHandler<PaperAnswer>() {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(
                    String responseString) {
                return JSON.parseObject(
                        responseString,
                        new TypeReference<BaseResult<PaperAnswer>>() {
                        });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                // The view and its index are looked up again from the counters when the response
                // arrives.
                QuestionItemView questionItemView = questionHashMap.get(currentCount + "_" + currentItemCount);
                questionItemView.showScore();

                int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (index != -1) {
                    // The saved item is flagged as answered in the spinner list.
                    qNumberList.get(index).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // On the last key the user is asked whether marking is complete, and confirming
                // calls finishMark; otherwise the spinner moves to the next item.
                if (index != -1 && index == qKeyList.size() - 1) {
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

    /**
     * Tells the server that marking of this student's lesson item is finished and closes the
     * screen on success.
     */
    private void finishMark() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("stuId", userInfo.getId());
        httpClient.post("/lesson/FinishExamMark", requestParams, new BaseHandler<PaperAnswer>() {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(
                    String responseString) {
                return JSON.parseObject(
                        responseString,
                        new TypeReference<BaseResult<PaperAnswer>>() {
                        });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                finish();
            }


        });
    }

    /**
     * Uploads a mark attachment. While it runs, a progress dialog shows the file name after the
     * last slash; for example, "/sdcard/a/b.jpg" shows "b.jpg". The response is parsed again from
     * the raw string. On success, the returned server path is appended to the current item's mark
     * files through setMarkFile; otherwise the server message is shown as a toast.
     */
    @Override
    public void uploadFile(final String path) {
        httpClient.upload(path, 12, new JsonHandler<UploadResult>() {

            @Override
            public void onStart() {
                super.onStart();
                // Exceptions from creating or dismissing the dialog are caught and dropped so they
                // do not stop the upload callbacks.
                try {
                    sweetAlertDialog = new SweetAlertDialog(mContext, 5);
                    sweetAlertDialog.setTitleText("文件上传中……");
                    sweetAlertDialog.setContentText(path.substring(path.lastIndexOf("/") + 1));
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

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> result) {
                super.onSuccess(statusCode, headers, responseString, result);
                BaseResult<UploadResult> baseResult = JSON.parseObject(
                        responseString,
                        new TypeReference<BaseResult<UploadResult>>() {
                        });
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        setMarkFile(baseResult.getData().getPath());
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * Both status methods do nothing when no pen fragment is loaded.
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
    public String getQuestionContent() {
        return "";
    }

    @Override
    public String getQuestionFile() {
        return "";
    }

    /**
     * Returns the current item's result file, or an empty string when no item is current.
     */
    @Override
    public String getAnswerFile() {
        QuestionItemView questionItemView = getCurrentView();
        if (questionItemView != null) {
            return questionItemView.getResultFile();
        }
        return "";
    }

    /**
     * Appends path to the current item's mark files and refreshes the mark indicator; a current
     * view must exist when this is called.
     */
    @Override
    public void setMarkFile(String path) {
        getCurrentView().addMarkFile(path);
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
    public String getFile() {
        return "";
    }

    /**
     * Returns null after dispose has cleared the map, or when no view has the current key.
     */
    @Override
    protected QuestionItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * The pen fragment is unloaded before the full-screen pen activity opens; onActivityResult
     * reloads it when a PEN_PHOTO result carries a file or is cancelled. The paper file and the
     * current item's answer and mark files are passed along only once paperAnswer has loaded.
     */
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
     * lastX and lastY track the opener's previous pointer position during a drag; originX and
     * originY keep the down position for the tap test.
     */
    private float lastX, originX;
    private float lastY, originY;

    /**
     * Status bar height in pixels, set in initView; it stays 0 if the resource is not found.
     */
    private int barHeight = 0;

    /**
     * Drags the pen panel by its margins. On down, the offset from the margins is stored. On move,
     * the new margins are the pointer position minus that offset, applied only while the panel
     * stays in range. On up, the panel is put back if it has been pushed too far off the top or
     * left.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        int location[] = new int[2];
        view.getLocationOnScreen(location);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                // With width 1920 the panel is 1280 wide, so it is reset once its left edge is
                // below -1230, that is, with fewer than 50 pixels still visible; the vertical test
                // also allows for barHeight.
                if (location[0] < -(width * 2 / 3 - 50)) {
                    resetLayout();
                }
                if (location[1] < -(height * 2 / 3 - 50 - barHeight)) {
                    resetLayout();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();

                int newLeft = X - xDelta;
                int newTop = Y - yDelta;

                int right = width - 50;
                // Past one third of the width, the margin moves only while the pointer is left of
                // width - 50. At or left of one third, it moves only while the panel's left edge
                // is at or right of -(2/3 width - 50). With width 1920 these limits are 1870 and
                // -1230.
                if (newLeft > width / 3) {
                    if (X < right) {
                        int maxLeft = xDelta > width / 3 ? width / 3 : xDelta;
                        layoutParams.leftMargin = newLeft;
                    }
                } else {
                    if (location[0] >= -(width * 2 / 3 - 50)) {
                        layoutParams.leftMargin = newLeft;
                    }
                }
                // The same rule applies vertically: the bottom limit is height - 50, and the top
                // limit also subtracts barHeight.
                int bottom = height - 50;
                if (newTop > height / 3) {
                    if (Y < bottom) {
                        layoutParams.topMargin = newTop;
                    }
                } else {
                    if (location[1] >= -(height * 2 / 3 - 50 - barHeight)) {
                        layoutParams.topMargin = newTop;
                    }
                }
                view.setLayoutParams(layoutParams);
                break;
        }
        // The root is invalidated after every event, and returning true keeps the gesture's later
        // events coming here.
        mViewGroup.invalidate();
        return true;
    }

    /**
     * Puts the panel back at its initial size and centred margins, minus any translation the view
     * has, so that margin plus translation lands at one sixth of the screen.
     */
    public void resetLayout() {
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        lParams.leftMargin = width / 6 - (int) llPenArea.getTranslationX();
        lParams.topMargin = height / 6 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(lParams);
    }

    /**
     * Reloads the pen fragment, resets the buttons, closes the panel and uploads path. With no
     * current view, it returns before hiding the panel or uploading.
     */
    @Override
    public void savePenFile(String path) {
        loadFragment();
        QuestionItemView oView = getCurrentView();
        if (oView == null) return;
        setButtonVisble(oView.getQuestionItem().getType());
        hidePenArea();
        if (!StringUtil.isEmpty(path)) {
            uploadFile(path);
        }
    }

    @Override
    public void onAttachFileRemoved() {
        setMarkStatus();
    }

    /**
     * Hides the paper when it is shown. Otherwise, if the paper was opened before, it is shown
     * straight away; a download is then requested each time and the PDF is loaded and shown on
     * success. Without a file path, a toast reports that there is no paper.
     */
    private void togglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (lessonItem != null && !StringUtil.isEmpty(lessonItem.getFilePath())) {
                String url = AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath();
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

    /**
     * Hiding the paper brings the title bar back.
     */
    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Showing the paper hides the title bar and sets pdfIsOpen for later toggles.
     */
    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Opens the downloaded copy in the download folder, named from the file path, at pdfPage.
     * After the first render it fits that page to the width, and page changes are stored back in
     * pdfPage so that a reload reopens the same page.
     */
    private void loadPdf() {
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getFilePath())) {
            return;
        }
        String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
        String file = CommonUtils.getDownloadPath() + "/" + fileName;
        pdfview.fromFile(new File(file))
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
                        pdfPage = page;
                    }
                })
                .load();
    }
}
