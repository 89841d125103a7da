/*
 * Runs a redo session for the wrong questions of one paper: initView reads the paper and start
 * position from the intent, and initData posts /paper/redo, builds one hidden question view per
 * question item, keys each view as "questionNumber_itemNumber" and lists the items in a spinner.
 * The pair currentCount/currentItemCount is the shared cursor; onItemSelected moves it, and
 * getCurrentView, the save requests, file uploads and pen callbacks all act on the item it names.
 * qKeyList, qNumberList and the spinner adapter are filled together, so one index means the same
 * item in each. Answers are posted one item at a time to /paper/SaveRedoAnswer, and
 * /paper/RedoAnswerFinish closes the session. The class also moves a floating pen area by touch,
 * shows the paper PDF in two viewers, and uploads camera, crop, file, voice and pen results into
 * the current item.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.ui.pen.BaseUgeeNoteActivity;
import com.renletix.aixuebenstu.ui.pen.UgeeNoteActivity;
import com.renletix.aixuebenstu.ui.widget.LockableScrollView;
import com.renletix.aixuebenstu.ui.widget.question.BlankFillingView;
import com.renletix.aixuebenstu.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebenstu.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebenstu.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.TrueFalseView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Listens to the spinner for item changes and to llPenArea's touches for dragging; the showPenArea
 * button uses its own touch listener, set in initView.
 */
public class RedoActivity extends BaseUgeeNoteActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
    /**
     * The key is used both when the activity is started and in the result intent that
     * onActionClicked returns.
     */
    public static final String BUNDLE_CURRENT_COUNT_EXTRA = "paper_notice_current_count";
    public static final String BUNDLE_CURRENT_ITEM_COUNT_EXTRA = "paper_notice_current_item_count";
    /**
     * Request codes for the activities started from here; onActivityResult switches on them
     * together with the codes this class does not declare.
     */
    public static final int UPLOAD_FILE = 1, TAKE_PHOTO = 2, CROP_PHOTO = 3, PEN_PHOTO = 4, OLD_PEN_PHOTO = 5;
    private static final int SELECT_CAMERA = 1002;
    /**
     * Read only for SELECT_CAMERA: the image is expected under ResUtils.getSavePath("buffer") with
     * this name.
     */
    public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnSave)
    TextView btnSave;
    @Bind(R.id.btnFinish)
    TextView btnFinish;
    @Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.btnShowPaperTwo)
    TextView btnShowPaperTwo;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.pdfviewTwo)
    PDFView pdfviewTwo;
    @Bind(R.id.lockScroll)
    LockableScrollView lockScroll;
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
    /**
     * Holds the camera output URI first; startCropActivity then swaps it for the crop output,
     * which is the file read on CROP_PHOTO.
     */
    private Uri imgUri;
    private int width, height;
    /**
     * xDelta/yDelta are the finger's offset from llPenArea's margins at ACTION_DOWN; barHeight is
     * the status bar height, or 0 if it was not found.
     */
    private int xDelta, yDelta, barHeight;
    /**
     * lastX/lastY track the previous raw position while the showPenArea button is dragged;
     * originX/originY keep the press point so a short move can still count as a tap.
     */
    private float lastX, lastY, originX, originY;
    QuestionSpinnerAdapter adapter;
    private PaperAnswer paperAnswer;
    protected Paper paperInfo;
    /**
     * The question number and item number of the item on screen; "3" and "2" form the key "3_2"
     * used in qKeyList and questionHashMap.
     */
    protected int currentCount, currentItemCount;
    private int questionCount;
    /**
     * Positions here match spinner positions and qNumberList entries, because getData adds to both
     * lists in the same step.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    @Bind(R.id.llPdfContainer)
    LinearLayout llPdfContainer;
    /**
     * showPdf/showPdfTwo say whether each viewer is visible; pdfIsOpen/pdfIsOpenTwo say whether
     * its file was already loaded, so later toggles only show it again; pdfPage/pdfPageTwo
     * remember the last page shown.
     */
    protected boolean showPdf = false;
    protected boolean showPdfTwo = false;
    private boolean pdfIsOpen = false;
    private boolean pdfIsOpenTwo = false;
    private int pdfPage = 1, pdfPageTwo = 1;

    /**
     * Passing 0 for both counts makes getData use the server's current position instead of the
     * intent's.
     */
    public static void actionStartForResult(Context context, int requestCode, Paper paper) {
        RedoActivity.actionStartForResult(context, requestCode, paper, 0, 0);
    }

    /**
     * context is cast to Activity, so only an Activity may call this; the paper goes in as a
     * Serializable extra because initView reads it with getSerializableExtra.
     */
    public static void actionStartForResult(Context context, int requestCode, Paper paper, int currentCount, int currentItemCount) {
        Intent intent = new Intent(context, RedoActivity.class);
        intent.putExtra("bundle", paper);
        intent.putExtra(RedoActivity.BUNDLE_CURRENT_COUNT_EXTRA, currentCount);
        intent.putExtra(RedoActivity.BUNDLE_CURRENT_ITEM_COUNT_EXTRA, currentItemCount);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        currentCount = getIntent().getIntExtra(RedoActivity.BUNDLE_CURRENT_COUNT_EXTRA, 0);
        currentItemCount = getIntent().getIntExtra(RedoActivity.BUNDLE_CURRENT_ITEM_COUNT_EXTRA, 0);
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        int resourceId;
        // Looks up the platform's status bar height by resource name; if the id is not found,
        // barHeight stays 0 and the vertical drag limits in onTouch ignore the bar.
        resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The pen area is two thirds of the screen in each direction and centred: on a 1200x1920
        // screen it is 800x1280 with margins of 200 and 320.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        param.leftMargin = width / 6;
        param.topMargin = height / 6;
        llPenArea.setLayoutParams(param);
        llPenArea.setVisibility(View.GONE);
        llPenArea.setOnTouchListener(this);

        mTitleBar.setTitle(paperInfo.getPaperName() + " - 错题再练");
        mTitleBar.setAction2Visible(View.GONE);
        spinnerCurrent.setOnItemSelectedListener(this);
        // Lets the floating showPenArea button be dragged by the raw distance the finger moves;
        // returning true consumes every event, so a tap only reaches onClick through the
        // performClick call on ACTION_UP.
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
                    case MotionEvent.ACTION_MOVE: {
                        v.setX(v.getX() + event.getRawX() - lastX);
                        v.setY(v.getY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        // A release within 10 px of the press point on both axes counts as a tap:
                        // pressing at (100,100) and releasing at (105,108) opens the pen area,
                        // while releasing at (100,115) is only a drag.
                        if ((Math.abs(event.getRawX() - originX) < 10) && (Math.abs(event.getRawY() - originY) < 10)) {
                            showPenArea.performClick();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is bound to qNumberList while the list is still empty, so getData only has
        // to fill the list and call notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);
        loadFragment();
        getData();
        // ProjectApp.isNewPen gates every pen connection and pen-view call in this class.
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
        dispose();
    }

    /**
     * Calls dispose on each question view, then clears both collections and sets them to null.
     * After that getCurrentView returns null, and the callers that check for null do nothing.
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
     * btnNext saves the current answer and then advances, btnPre only moves back, and fullPenArea
     * does nothing unless the new pen is in use.
     */
    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnSave, R.id.btnFinish, R.id.btnShowPaper, R.id.btnShowPaperTwo, R.id.showPenArea, R.id.closePenArea, R.id.fullPenArea})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                saveAnswerAndToNext();
                break;
            case R.id.btnSave:
                saveAnswer();
                break;
            case R.id.btnFinish:
                finishAnswer();
                break;
            case R.id.btnShowPaper:
                togglePaper();
                break;
            case R.id.btnShowPaperTwo:
                togglePaperTwo();
                break;
            case R.id.showPenArea:
                showPenArea();
                break;
            case R.id.closePenArea:
                hidePenArea();
                break;
            case R.id.fullPenArea:
                if (ProjectApp.isNewPen()) {
                    showUgeePenActivity();
                }
                break;
        }
    }

    /**
     * Shows the pen area with the show animation and hides the floating button in its place;
     * hidePenArea reverses both and clears the same isPenAreaVisible flag.
     */
    private void showPenArea() {
        llPenArea.startAnimation(mShowAction);
        llPenArea.setVisibility(View.VISIBLE);
        showPenArea.setVisibility(View.GONE);
        if (ProjectApp.isNewPen()) {
            penFragment.connectPen();
            penFragment.hideFullScreen();
        }
        isPenAreaVisible = true;
    }

    /**
     * The file browser returns under UPLOAD_FILE, and onActivityResult uploads the first path it
     * returns.
     */
    @Override
    public void onBrowserClicked() {
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE);
    }

    @Override
    public void onMarkBrowserClicked() {

    }

    @Override
    public void onPictureClicked() {
        // The camera writes to tmp_image_001.jpg; a TAKE_PHOTO result then leads straight to the
        // crop step.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imgUri = getOutputMediaFileUri("tmp_image_001.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onSpeakClicked() {
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                uploadFile(path);
            }
        });
        // The dialog cannot be cancelled, so it closes through its stop callback, which uploads
        // the recording into the current item.
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onEditViewClicked(JLatexMathView editText) {
        showKeyboard(editText);
    }

    /**
     * The view currently shown is hidden, and its pen view removed, before the counts change,
     * because getCurrentView reads the counts. If no view matches the old counts, nothing is hidden
     * and the counts are still updated.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // The adapter item carries the question and item numbers that form the new cursor key.
        QuestionNumber qNumber = (QuestionNumber) parent.getAdapter().getItem(position);
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            currentView.removePenView();
            currentView.setVisibility(View.GONE);
        }
        currentCount = qNumber.getQuestionNumber();
        currentItemCount = qNumber.getQuestionItemNumber();
        // Looked up again under the new key; if no view has that key, the method stops with
        // nothing shown.
        currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        currentView.setVisibility(View.VISIBLE);
        // Clears the pen canvas left from the previous item before the status calls below describe
        // the new item's files.
        if (penFragment != null) {
            penFragment.cleanScreen();
            penFragment.setScrollEnabled(true);
        }
        setInsertPicStatus();
        setQuestionPicStatus();
        setQuestionContentStatus();
        lockScroll.scrollTo(0, 0);
        if (ProjectApp.isNewPen()) {
            loadPenView();
        }
        // The visible buttons depend on the new item's question type.
        setButtonVisble(currentView.getQuestionItem().getType());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Each status method below is a no-op until penFragment exists and refreshes one state of it
     * for the current item.
     */
    public void setInsertPicStatus() {
        if (penFragment != null) {
            penFragment.setInsertPicStatus();
        }
    }

    public void setQuestionPicStatus() {
        if (penFragment != null) {
            // Reports whether the current item's question file is an image, as judged by
            // CommonUtils.isImg; with no current view the empty string is tested.
            penFragment.setQuestionPicStatus(CommonUtils.isImg(getQuestionFile()));
        }
    }

    public void setQuestionContentStatus() {
        if (penFragment != null) {
            penFragment.setQuestionContentPicStatus(CommonUtils.isImg(getQuestionContent()));
        }
    }

    /**
     * Only RESULT_OK is handled, except a cancelled PEN_PHOTO. In the branches that call
     * loadFragment, a missing current view returns early, which also skips the upload or save that
     * follows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    // While the PDF is shown, the fragment is not reloaded and the buttons are not
                    // reset, but the upload still happens.
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView currentView = getCurrentView();
                        if (currentView == null) {
                            return;
                        }
                        setButtonVisble(currentView.getQuestionItem().getType());
                    }
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        // The extra may hold several comma-separated paths, and only the first is
                        // uploaded: "a.pdf,b.jpg" uploads a.pdf.
                        String[] paths = data.getStringExtra("path").split(",");
                        if (paths.length > 0) {
                            uploadFile(paths[0]);
                        }
                    }
                    break;
                case TAKE_PHOTO:
                    startCropActivity();
                    break;
                case CROP_PHOTO: {
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView currentView = getCurrentView();
                        if (currentView == null) {
                            return;
                        }
                        setButtonVisble(currentView.getQuestionItem().getType());
                    }
                    // imgUri now names the crop output set in startCropActivity, not the original
                    // camera file.
                    String imgPath = imgUri.getPath();
                    if (!StringUtil.isEmpty(imgPath)) {
                        new BaseNoteActivity.WaitForSaveTask().execute(imgPath);
                    }
                    break;
                }
                case PEN_PHOTO:
                // Both pen request codes share one path: an image result goes through savePenFile;
                // any other file gets the same steps written out here, ending in an upload.
                case OLD_PEN_PHOTO: {
                    String imgPath = data.getStringExtra("file_path");
                    if (StringUtil.isNotEmpty(imgPath)) {
                        if (CommonUtils.isImg(imgPath)) {
                            savePenFile(imgPath);
                        } else {
                            loadFragment();
                            QuestionItemView currentView = getCurrentView();
                            if (currentView == null) {
                                return;
                            }
                            setButtonVisble(currentView.getQuestionItem().getType());
                            hidePenArea();
                            uploadFile(imgPath);
                        }
                    }
                    break;
                }
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        // The result intent is not read; the image is taken from the fixed buffer
                        // path and passed to the pen fragment as a file URI.
                        String filePath = ResUtils.getSavePath("buffer") + RedoActivity.TMP_CAMERA_IMAGE_NAME;
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(filePath)));
                    }
                    break;
                case CHOOSE_PICTURE_ACTIVITY:
                    if (data != null && penFragment != null) {
                        penFragment.insertImg(data.getStringExtra("bundle"));
                    }
                    break;
                case IMAGE_PROCESSOR: {
                    String imgPath = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(imgPath)) {
                        uploadFile(imgPath);
                    }
                    break;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Reloads the fragment after a cancelled pen activity too, because showUgeePenActivity
            // unloaded it before starting that activity.
            if (requestCode == PEN_PHOTO) {
                loadFragment();
                QuestionItemView currentView = getCurrentView();
                if (currentView == null) {
                    return;
                }
                setButtonVisble(currentView.getQuestionItem().getType());
            }
        }
    }

    /**
     * The crop input is set from imgUri before imgUri is replaced, so the crop reads
     * tmp_image_001.jpg and writes tmp_image_002.jpg; swapping these two steps would make the crop
     * read its own output file.
     */
    private void startCropActivity() {
        Intent intentCropPhoto = new Intent("com.android.camera.action.CROP");
        intentCropPhoto.setDataAndType(imgUri, "image/*");
        imgUri = getOutputMediaFileUri("tmp_image_002.jpg");
        intentCropPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intentCropPhoto, CROP_PHOTO);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only moves the spinner selection one step, clamped at both ends; onItemSelected then does
     * the actual switch. With 5 items, moving back from index 0 or forward from index 4 leaves the
     * selection where it is.
     */
    private void setCurrentView(boolean next) {
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (next) {
            if (index != -1) {
                if (index < qKeyList.size() - 1) {
                    index++;
                }
            }
        } else {
            if (index != -1) {
                if (index > 0) {
                    index--;
                }
            }
        }
        spinnerCurrent.setSelection(index);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        // The attempt number is sent only when it is non-zero; the response's number is then
        // copied back into paperInfo.
        if (paperInfo.getNumber() != 0) {
            params.add("number", Integer.toString(paperInfo.getNumber()));
        }
        httpClient.post("/paper/redo", params, new BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                paperAnswer = data;
                paperInfo.setNumber(paperAnswer.getNumber());
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // The intent's position is used only when both counts are non-zero; otherwise the
                // server's current position replaces it.
                if (currentCount == 0 || currentItemCount == 0) {
                    currentCount = paperAnswer.getCurrentCount();
                    currentItemCount = paperAnswer.getCurrentItemCount();
                }
                questionCount = paperAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        questionItem.setAnswerType(paperAnswer.getAnswerType());
                        questionItem.setShowRightResult(paperAnswer.isShowRightResult());
                        // Question 3 with a single item shows "3 "; with several items, item 2
                        // shows "3 (2)".
                        String showNumber = question.getNumber() + " " + (question.getItemCount() == 1 ? "" : "(" + questionItem.getNumber() + ")");
                        boolean isAnswer = false;
                        Answer answer = new Answer();
                        // Finds the saved answer whose question id matches this item and takes the
                        // first match; an item with no match gets an empty Answer and is marked
                        // unanswered.
                        for (Answer tempAnswer : answerList) {
                            if (tempAnswer.getQuestionId() == questionItem.getId()) {
                                answer = tempAnswer;
                                isAnswer = true;
                                break;
                            }
                        }
                        // A type without a matching view gives null, so that item is left out of
                        // the layout, the key list and the spinner.
                        QuestionItemView view = getQuestionItemView(questionItem.getType(), showNumber, questionItem, answer, RedoActivity.this);
                        if (view != null) {
                            view.setVisibility(View.GONE);
                            RedoActivity.this.question.addView(view);
                            // The map, the key list and qNumberList are filled in the same step,
                            // which keeps a spinner position equal to the item's index in
                            // qKeyList.
                            questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), view);
                            qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                            QuestionNumber qNumber = new QuestionNumber();
                            qNumber.setQuestionCount(questionCount);
                            qNumber.setQuestionNumber(question.getNumber());
                            qNumber.setQuestionItemNumber(questionItem.getNumber());
                            qNumber.setShowNumber(showNumber);
                            qNumber.setAnswered(isAnswer);
                            qNumberList.add(qNumber);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Setting the selection fires onItemSelected, which makes the chosen item's view
                // visible; every view was added hidden.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                if (!StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps question types 1 to 4 to choice, blank-filling, free-answer and true/false views; types
     * 2 and 3 also receive whether the paper's subject is math.
     */
    protected QuestionItemView getQuestionItemView(int type, String questionNumber, QuestionItem questionItem, Answer answer, IQuestionItemListener listener) {
        QuestionItemView view = null;
        switch (type) {
            case 1:
                view = new ChoiceQuestionView(this, questionNumber, questionItem, answer, listener);
                break;
            case 2:
                view = new BlankFillingView(this, questionNumber, questionItem, answer, listener, Subject.isMath(paperInfo.getSubjectCode()));
                break;
            case 3:
                view = new OtherQuestionView(this, questionNumber, questionItem, answer, listener, Subject.isMath(paperInfo.getSubjectCode()));
                break;
            case 4:
                view = new TrueFalseView(this, questionNumber, questionItem, answer, listener);
                break;
        }
        return view;
    }

    private void saveAnswerAndToNext() {
        final QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String result = currentView.getResult();
        String resultFile = currentView.getResultFile();
        int questionType = currentView.getQuestionItem().getType();
        // Choice (1) and true/false (4) items, and scored blank-filling (2) items, need a text
        // result; for them, files alone do not count, and the item is skipped without saving.
        if (((currentView.getQuestionItem().getIsScore() && questionType == 2) || questionType == 1 || questionType == 4) && StringUtil.isEmpty(result)) {
            setCurrentView(true);
            return;
        }
        // Any other item is saved if it has either a text result or at least one file.
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            setCurrentView(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("number", paperAnswer.getNumber());
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", currentView.getQuestionItem().getId());
        params.put("Type", currentView.getQuestionItem().getType());
        params.put("Result", currentView.getResult());
        if (StringUtil.isNotEmpty(resultFile)) {
            int i = 0;
            // Comma-separated files become numbered parameters: "a.jpg,b.jpg" gives
            // ResultFile1=a.jpg and ResultFile2=b.jpg, since i is raised before it is used in the
            // key and file[i - 1] reads the same slot.
            String[] file = resultFile.split(",");
            while (i < file.length) {
                params.put("ResultFile" + (++i), file[i - 1]);
            }
        }
        // This index is also the base for the next selection (positon + 1) in the success handler.
        final int positon = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        httpClient.post("/paper/SaveRedoAnswer", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                // The position is the saved item's, taken when the request was sent. The
                // matching spinner entry is marked answered.
                if (positon != -1) {
                    qNumberList.get(positon).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // After the last item is saved, the user is asked whether to hand in the paper
                // instead of moving on; confirming calls finishAnswer.
                if (positon != -1 && positon == qKeyList.size() - 1) {
                    showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finishAnswer();
                            sweetAlertDialog.cancel();
                        }
                    });
                } else {
                    spinnerCurrent.setSelection(positon + 1);
                }
            }
        });
    }

    /**
     * Sends the same request as saveAnswerAndToNext and also advances on success; the only
     * difference is that an empty answer shows a toast instead of skipping ahead.
     */
    private void saveAnswer() {
        QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String result = currentView.getResult();
        String resultFile = currentView.getResultFile();
        int questionType = currentView.getQuestionItem().getType();
        if (((currentView.getQuestionItem().getIsScore() && questionType == 2) || questionType == 1 || questionType == 4) && StringUtil.isEmpty(result)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("number", paperAnswer.getNumber());
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", currentView.getQuestionItem().getId());
        params.put("Type", currentView.getQuestionItem().getType());
        params.put("Result", currentView.getResult());
        if (StringUtil.isNotEmpty(resultFile)) {
            int i = 0;
            String[] file = resultFile.split(",");
            while (i < file.length) {
                params.put("ResultFile" + (++i), file[i - 1]);
            }
        }
        final int positon = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        httpClient.post("/paper/SaveRedoAnswer", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                if (positon != -1) {
                    qNumberList.get(positon).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                if (positon != -1 && positon == qKeyList.size() - 1) {
                    showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finishAnswer();
                            sweetAlertDialog.cancel();
                        }
                    });
                } else {
                    spinnerCurrent.setSelection(positon + 1);
                }
            }
        });
    }


    private void finishAnswer() {
        // Does nothing until getData has loaded paperAnswer, because the attempt number comes from
        // it.
        if (paperAnswer == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        params.add("number", Integer.toString(paperAnswer.getNumber()));
        httpClient.post("/paper/RedoAnswerFinish", params, new BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                // finish is called without setResult, so the caller gets the default
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Works in three states: if the viewer is visible, hide it; if it was loaded before, show it
     * again; otherwise download the paper from the resource root URL plus the paper file path,
     * then load and show it.
     */
    protected void togglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else if (pdfIsOpen) {
            showPaperFile();
        } else {
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                String pdfUrl = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                DownloadUtil.download(mContext, pdfUrl, new DownloadUtil.OnDownloadSuccess() {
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
     * Uses the same three-state toggle for the second viewer, with its own loaded flag and page,
     * so the two viewers can show different pages of the same downloaded file.
     */
    protected void togglePaperTwo() {
        if (showPdfTwo) {
            hidePaperFileTwo();
        } else if (pdfIsOpenTwo) {
            showPaperFileTwo();
        } else {
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                String pdfUrl = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                DownloadUtil.download(mContext, pdfUrl, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdfTwo();
                        showPaperFileTwo();
                    }
                });
            } else {
                CommonUtils.showToast("暂无试卷");
            }
        }
    }

    /**
     * Hides both viewers and resets the second button, but leaves pdfIsOpen set, so the next
     * toggle shows the paper again without a new download.
     */
    protected void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        pdfviewTwo.setVisibility(View.GONE);
        showPdf = false;
        showPdfTwo = false;
        mTitleBar.setVisibility(View.VISIBLE);
        btnShowPaperTwo.setText(getShowPaperTwoText(true));
        btnShowPaperTwo.setVisibility(View.GONE);
        llPdfContainer.setVisibility(View.GONE);
    }

    protected void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        btnShowPaperTwo.setVisibility(View.VISIBLE);
        llPdfContainer.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        // The title bar is hidden while the paper is shown and comes back in hidePaperFile.
        mTitleBar.setVisibility(View.GONE);
    }

    private void loadPdf() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            String fileName = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            // Opens the file where the download step saved it: the download folder plus the file
            // name taken from the paper path.
            String pdfPath = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(pdfPath)).defaultPage(pdfPage).enableSwipe(true).onRender(new OnRenderListener() {
                @Override
                public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                    // After the first render the view fits the remembered page to the screen
                    // width, and onPageChanged keeps pdfPage current as the user swipes.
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

    private void loadPdfTwo() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            String fileName = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            String pdfPath = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfviewTwo.fromFile(new File(pdfPath)).defaultPage(pdfPageTwo).enableSwipe(true).onRender(new OnRenderListener() {
                @Override
                public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                    pdfviewTwo.fitToWidth(pdfPageTwo);
                }
            }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    pdfPageTwo = page;
                }
            }).load();
        }
    }

    protected void hidePaperFileTwo() {
        btnShowPaperTwo.setText(getShowPaperTwoText(true));
        pdfviewTwo.setVisibility(View.GONE);
        showPdfTwo = false;
    }

    protected void showPaperFileTwo() {
        btnShowPaperTwo.setText(getShowPaperTwoText(false));
        pdfviewTwo.setVisibility(View.VISIBLE);
        showPdfTwo = true;
        pdfIsOpenTwo = true;
    }

    /**
     * Uploads one file; on success the returned path is appended to the item that is current when
     * the response arrives, not when the upload started. A failed result shows the server's
     * message instead.
     */
    @Override
    public void uploadFile(final String filePath) {
        httpClient.upload(filePath, 12, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> result) {
                super.onSuccess(statusCode, headers, responseString, result);
                // The raw response is parsed again here and this result is used, not the result
                // argument passed in.
                BaseResult<UploadResult> uploadResult = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (uploadResult.isSucced()) {
                    if (uploadResult.getData() != null) {
                        setFile(uploadResult.getData().getPath());
                    }
                } else {
                    CommonUtils.showToast(uploadResult.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
                    // The dialog shows only the file name after the last "/": "/sdcard/x/b.jpg"
                    // shows "b.jpg". Errors from building or showing the dialog are ignored, and
                    // the upload goes on.
                    sweetAlertDialog.setTitleText("文件上传中……").setContentText(filePath.substring(filePath.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
                        sweetAlertDialog.dismiss();
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public String getFile() {
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            // Returns the current item's attached result files, which showUgeePenActivity passes
            // to the pen activity.
            return currentView.getResultFile();
        } else {
            return "";
        }
    }

    @Override
    public void setFile(String file) {
        QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        // Appends the file to the current item's result files, then refreshes the pen fragment's
        // insert-picture state.
        currentView.addResultFile(file);
        setInsertPicStatus();
    }

    @Override
    public String getQuestionFile() {
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            // These getters return "" when there is no current view, so callers can pass the
            // result to TextUtils.isEmpty or CommonUtils.isImg directly.
            return currentView.getQuestionItem().getQuestionContentFile();
        }
        return "";
    }

    @Override
    public String getQuestionContent() {
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getQuestionItem().getQuestionContent();
        }
        return "";
    }

    @Override
    public String getMarkFile() {
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getMarkFile();
        }
        return "";
    }

    @Override
    public void setMarkFile(String file) {
    }

    /**
     * Looks up the current view by the cursor key; returns null after dispose or when the key has
     * no view.
     */
    @Override
    protected QuestionItemView getCurrentView() {
        if (questionHashMap == null) return null;
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    @Override
    public void onPageInfoUpdated(String pageInfo) {

    }

    @Override
    public void setScrollingEnabled(boolean enable) {
        // Forwards to the scroll view that wraps the question content.
        lockScroll.setScrollingEnabled(enable);
    }

    @Override
    public void showUgeePenActivity() {
        // The fragment is unloaded before the full-screen pen activity starts and reloaded in
        // onActivityResult, whether that activity returns OK or is cancelled.
        unloadFragment();
        Intent intent = new Intent(this, UgeeNoteActivity.class);
        if (paperAnswer != null)
            intent.putExtra("pen_pdf_file", paperAnswer.getPaperFile());
        String questionFile = getQuestionFile();
        if (!TextUtils.isEmpty(questionFile)) {
            // The question file and question content go to the pen activity only when they are
            // images; the paper file and the current result files are always passed.
            if (CommonUtils.isImg(questionFile)) {
                intent.putExtra("pen_question_file", questionFile);
            }
        }
        String questionContent = getQuestionContent();
        if (CommonUtils.isImg(questionContent)) {
            intent.putExtra("pen_question_content", questionContent);
        }
        intent.putExtra("pen_result_file", getFile());
        startActivityForResult(intent, RedoActivity.PEN_PHOTO);
    }

    /**
     * Drags llPenArea by changing its margins. On a move, the right and lower side is allowed
     * until the finger comes within 50 px of the screen edge; the left and upper side is allowed
     * while at least 50 px of the area stays on screen. With width 1200 the area is 800 wide, so
     * its screen x may go down to -750.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        int locations[] = new int[2];
        // The screen position is read before this event's move is applied, so one move can pass
        // the limit; ACTION_UP then recentres the area.
        view.getLocationOnScreen(locations);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Stores the finger's offset from the current margins so the area moves with the
                // finger instead of jumping its corner to the touch point.
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                int left = X - xDelta;
                int top = Y - yDelta;
                if (left > width / 3) {
                    if (X < width - 50) {
                        if (xDelta > width / 3) {
                            int maxDelta = width / 3;
                        }
                        layoutParams.leftMargin = left;
                    }
                } else {
                    if (locations[0] >= -(width * 2 / 3 - 50))
                        layoutParams.leftMargin = left;
                }
                if (top > height / 3) {
                    if (Y < height - 50) {
                        layoutParams.topMargin = top;
                    }
                } else {
                    // The vertical limit also subtracts the status bar height, because screen
                    // coordinates include the bar.
                    if (locations[1] >= -(height * 2 / 3 - 50 - barHeight)) {
                        layoutParams.topMargin = top;
                    }
                }
                view.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                //防止拖拽出去不见
                if (locations[0] < -(width * 2 / 3 - 50)) {
                    resetLayout();
                }
                if (locations[1] < -(height * 2 / 3 - 50 - barHeight)) {
                    resetLayout();
                }
                break;
        }
        mViewGroup.invalidate();
        return true;
    }

    /**
     * Restores the centred size and margins, subtracting any translation so the visible position
     * ends up centred; with width 1200 and translationX 40, leftMargin becomes 160.
     */
    public void resetLayout() {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        param.leftMargin = width / 6 - (int) llPenArea.getTranslationX();
        param.topMargin = height / 6 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(param);
    }

    @Override
    public void hidePenArea() {
        llPenArea.startAnimation(mHiddenAction);
        llPenArea.setVisibility(View.GONE);
        showPenArea.setVisibility(View.VISIBLE);
        isPenAreaVisible = false;
        // Reconnects the pen when the area closes, but only if connectFlag is set and the new pen
        // is in use.
        if (connectFlag && ProjectApp.isNewPen()) {
            connectPen();
        }
    }

    /**
     * Returns RESULT_OK with the paper, whose number getData updated, a flag named
     * start_redo_question_split and the current cursor, then closes the activity.
     */
    @Override
    public void onActionClicked() {
        Intent intent = new Intent();
        intent.putExtra("bundle", paperInfo);
        intent.putExtra("start_redo_question_split", true);
        intent.putExtra(RedoActivity.BUNDLE_CURRENT_COUNT_EXTRA, currentCount);
        intent.putExtra(RedoActivity.BUNDLE_CURRENT_ITEM_COUNT_EXTRA, currentItemCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void savePenFile(String filePath) {
        // Reloads the fragment and hides the pen area before the upload, so the uploaded path is
        // added to the item that is current now.
        loadFragment();
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            setButtonVisble(currentView.getQuestionItem().getType());
        }
        hidePenArea();
        if (!StringUtil.isEmpty(filePath)) {
            uploadFile(filePath);
        }
    }

    /**
     * isShow true gives the label that offers the side-by-side layout, false the label that hides
     * it.
     */
    protected String getShowPaperTwoText(boolean isShow) {
        return isShow ? "左右布局显示" : "隐藏左右布局";
    }
}
