/*
 * Runs a question-by-question paper answering screen with a floating handwriting panel, an
 * optional PDF of the paper and a section list. initView reads the intent extras and sets up the
 * draggable pen panel and section list; initData attaches the spinner adapter, loads the pen
 * fragment and posts /paper/answer, whose reply either leaves for the detail screen or builds one
 * QuestionItemView per question item, keyed "number_itemNumber" in questionHashMap and ordered by
 * qKeyList and qNumberList. currentCount and currentItemCount form the key of the shown item;
 * selecting a spinner row changes them, and the save, upload, pen and navigation actions all work
 * on getCurrentView. Answers go to /paper/saveAnswer and submission to /paper/finishAnswer, and
 * leaving broadcasts a PaperAnswerStatus carrying position before finishing.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.PaperSubsectionGroupAdapter;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.PaperSubsection;
import com.renletix.aixuebenstu.model.paper.PaperSubsectionGroup;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.model.paper.QuestionType;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.paper.boardcastreceiver.PaperAnswerReceiver;
import com.renletix.aixuebenstu.ui.paper.boardcastreceiver.PaperAnswerStatus;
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
 * Acts as the spinner's selection listener, which drives which question is shown, and as the touch
 * listener that drags llPenArea by its margins.
 */
public class PaperAnswerActivity extends BaseUgeeNoteActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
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
    @Bind(R.id.llPdfContainer)
    LinearLayout llPdfContainer;
    @Bind(R.id.lvLeft)
    ListView lvLeft;
    @Bind(R.id.rlLeft)
    FrameLayout rlLeft;
    @Bind(R.id.llShowOptionImg)
    ImageView llShowOptionImg;
    /**
     * Offset between the finger and the panel's left/top margins, taken on ACTION_DOWN so that
     * during a drag the margins follow the finger without jumping.
     */
    private int xDelta, yDelta;
    /**
     * Screen size in pixels, read in initView; the pen panel is sized to two thirds of each and
     * the drag limits are computed from them.
     */
    private int width, height;
    /**
     * Status bar height in pixels, left at 0 when the system dimension is not found; it loosens
     * the upward drag limit of the pen panel.
     */
    private int barHeight = 0;

    /**
     * Last raw pointer position while dragging the showPenArea button; the origin fields keep the
     * ACTION_DOWN point to tell a tap from a drag.
     */
    private float lastX;
    private float lastY;
    private float originX;
    private float originY;

    /**
     * Intent extra keys; the two count extras let a relaunched answering screen reopen at the same
     * question and item.
     */
    public static final String GROUP_EXTRA = "paper_answer_group";
    public static final String BUNDLE_CURRENT_COUNT_EXTRA = "paper_answer_current_count";
    public static final String BUNDLE_CURRENT_ITEM_COUNT_EXTRA = "paper_answer_current_item_count";
    /**
     * Server result codes handled after save and finish: -4 leads to back(1), -5 to back(0), and
     * -6 to back(0, true).
     */
    private static final int PAPER_DO_ERROR = -4;
    private static final int PAPER_DO_TIMEOUT = -5;
    private static final int PAPER_DO_CANCELED = -6;
    /**
     * Request codes for onActivityResult, beside BaseNoteActivity's, which it also handles.
     */
    public static final int UPLOAD_FILE = 1;
    public static final int TAKE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;
    public static final int PEN_PHOTO = 4;
    public static final int OLD_PEN_PHOTO = 5;
    /**
     * Fixed file name under the "buffer" save path; the SELECT_CAMERA result reads the photo from
     * there.
     */
    public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    /**
     * Request code of a camera picture for the pen area, handled in onActivityResult.
     */
    private static final int SELECT_CAMERA = 1002;

    QuestionSpinnerAdapter adapter;
    /**
     * Keys of the built question views in display order; an index here is also the spinner row and
     * the matching index in qNumberList.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Question views by key "questionNumber_itemNumber"; set to null by dispose, after which
     * getCurrentView returns null.
     */
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    protected Paper paperInfo;
    private Group groupInfo;
    private Uri imgUri;
    /**
     * Spinner rows, one per view actually built, carrying the label shown and whether the item is
     * answered.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private int questionCount;
    /**
     * Question and item numbers of the shown view, joined as "currentCount_currentItemCount" to
     * look it up; 0 means none was passed in, and getData then takes the server's resume point.
     */
    protected int currentCount;
    protected int currentItemCount;
    private PaperAnswer paperAnswer;
    /**
     * Row position from the paper list, -1 when not passed, returned unchanged in the
     * PaperAnswerStatus broadcast.
     */
    protected int position = -1;
    /**
     * Whether each PDF viewer is on screen; the pdfIsOpen flags record that a viewer was loaded
     * once, so later shows skip the download.
     */
    protected boolean showPdf = false;
    protected boolean showPdfTwo = false;
    private boolean pdfIsOpen = false;
    private boolean pdfIsOpenTwo = false;

    /**
     * Page to open each PDF viewer at, updated by its page-change listener, so reloading a viewer
     * returns to the last page seen.
     */
    private int pdfPage = 1;
    private int pdfPageTwo = 1;



    /**
     * Whether this screen was opened from a task; it is only passed on when switching answer mode.
     */
    private boolean fromTask = false;

    /**
     * Starts with only the paper, so position stays -1 and both counts are 0, which makes getData
     * resume at the server's current question.
     */
    public static void actionStart(Context context, Paper paperInfo) {
        Intent intent = new Intent(context, PaperAnswerActivity.class);
        intent.putExtra("bundle", paperInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads every extra before any view setup; paperInfo must be present because its name
        // becomes the title a few lines below.
        fromTask = getIntent().getBooleanExtra("fromTask", false);
        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        groupInfo = (Group) getIntent().getSerializableExtra(GROUP_EXTRA);
        position = getIntent().getIntExtra(PaperListActivity.ANSWER_POSITION, -1);
        currentCount = getIntent().getIntExtra(BUNDLE_CURRENT_COUNT_EXTRA, 0);
        currentItemCount = getIntent().getIntExtra(BUNDLE_CURRENT_ITEM_COUNT_EXTRA, 0);
        Log.e("postion", position + "");
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Looks up the platform status bar dimension by name; a result of 0 means it does not
        // exist and barHeight stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The pen panel is two thirds of the screen and centred with one-sixth margins; for
        // example a 1200x1800 screen gives an 800x1200 panel at left 200 and top 300.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        layoutParams.leftMargin = width / 6;
        layoutParams.topMargin = height / 6;
        llPenArea.setLayoutParams(layoutParams);
        // The panel stays hidden until showPenArea(), and this activity's onTouch drags it.
        llPenArea.setVisibility(View.GONE);
        llPenArea.setOnTouchListener(this);

        mTitleBar.setTitle(paperInfo.getPaperName());


        spinnerCurrent.setOnItemSelectedListener(this);

        // Drags the floating pen button with raw screen coordinates; because the handler returns
        // true and consumes every event, a tap is detected by hand and turned into performClick so
        // onClick still runs.
        showPenArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves the button by the pointer's change since the previous event, not
                        // since the down event, so the lastX/lastY update below is required.
                        view.setX(view.getX() + event.getRawX() - lastX);
                        view.setY(view.getY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Movement under 10 pixels on both axes between down and up counts as a
                        // tap; for example a 4 px drift opens the panel, a 12 px horizontal move
                        // does not.
                        if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
                            showPenArea.performClick();
                        }
                        break;
                }
                return true;
            }
        });

        // When a question is picked in the section list, its id is searched for among the built
        // views in display order and that row is selected in the spinner, which then runs
        // onItemSelected; an id with no built view changes nothing.
        paperSubsectionGroupAdapter = new PaperSubsectionGroupAdapter(this, paperSubsectionGroupList, new PaperSubsectionGroupAdapter.IPaperSubsectionGroupQuestionChangeListener() {
            @Override
            public void onChange(long questionId) {
                for (int i = 0; i < qKeyList.size(); i++) {
                    String s = qKeyList.get(i);
                    // Every key in qKeyList was put into questionHashMap at the same time in
                    // getData, so this lookup finds a view.
                    if (questionHashMap.get(s).getQuestionItem().getId() == questionId) {
                        spinnerCurrent.setSelection(i);
                        break;
                    }
                }
            }
        });
        lvLeft.setAdapter(paperSubsectionGroupAdapter);
        // The section panel starts visible; the llShowOption click toggles only the list inside
        // it.
        rlLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the title from the paper name plus the time-limit suffix "(限时N分钟)" (time limit N
     * minutes) when one is set; it reads paperAnswer, so it runs only after getData has succeeded.
     */
    private void setTitle(){
        SpannableStringBuilder ssb=new SpannableStringBuilder();
        ssb.append(paperInfo.getPaperName());
        if (StringUtil.isNotEmpty(paperAnswer.getTimeLimit())){
            SpannableString span=new SpannableString("(限时"+paperAnswer.getTimeLimit()+"分钟)");
            span.setSpan(new ForegroundColorSpan(Color.RED),0,span.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(span);
        }

        mTitleBar.setTitle(ssb.toString());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter wraps qNumberList itself, so getData can fill that list later and only needs
        // notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        loadFragment();
        // getData runs after the adapter is set, because its reply selects a spinner row.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with the application while in the foreground and removed in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        dispose();
    }

    /**
     * Lets every built question view release its resources, then empties and drops both
     * collections; later callbacks see questionHashMap as null and getCurrentView returns null.
     */
    private void dispose() {
        if (qKeyList != null && questionHashMap != null) {
            QuestionItemView view = null;
            for (String key : qKeyList) {
                view = questionHashMap.get(key);
                if (view != null) {
                    view.dispose();
                }
            }
            qKeyList.clear();
            qKeyList = null;
            questionHashMap.clear();
            questionHashMap = null;
        }
    }

    /**
     * One handler for every tappable view, picking the action by view id; the binder class routes
     * the same ids here.
     */
    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnSave, R.id.btnFinish, R.id.btnShowPaper, R.id.btnShowPaperTwo,
            R.id.fullPenArea, R.id.closePenArea, R.id.llShowOption, R.id.showPenArea})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPre:
                // Previous only moves back without saving, while Next saves a filled answer before
                // moving on.
                setCurrentView(false);
                break;
            case R.id.btnNext:
                saveAndToNext();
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
            case R.id.fullPenArea:
                // Full-screen handwriting is offered only with the new pen type; otherwise this
                // tap does nothing.
                if (ProjectApp.isNewPen()) {
                    showUgeePenActivity();
                }
                break;
            case R.id.closePenArea:
                hidePenArea();
                break;
            case R.id.showPenArea:
                showPenArea();
                break;
            case R.id.llShowOption:
                // Toggles the section list and flips the arrow image to match the new state.
                if (lvLeft.getVisibility() == View.VISIBLE) {
                    lvLeft.setVisibility(View.GONE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_right);
                } else {
                    lvLeft.setVisibility(View.VISIBLE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_left);
                }
                break;
        }
    }

    private void showPenArea() {
        // Shows the panel with the slide-in animation, hides the floating button that opened it
        // and, with the new pen, connects the pen to the panel's fragment.
        llPenArea.startAnimation(mShowAction);
        llPenArea.setVisibility(View.VISIBLE);
        showPenArea.setVisibility(View.GONE);
        if (ProjectApp.isNewPen()) {
            penFragment.connectPen();
        }
        isPenAreaVisible = true;
    }

    @Override
    public void onBrowserClicked() {
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE);
    }

    /**
     * The camera writes to tmp_image_001.jpg; the TAKE_PHOTO result then starts cropping that
     * file.
     */
    @Override
    public void onPictureClicked() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imgUri = getOutputMediaFileUri("tmp_image_001.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onSpeakClicked() {
        // When recording stops, the recorded file is uploaded and attached to the current
        // question; the dialog cannot be cancelled, so it ends only through its own controls.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                uploadFile(path);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onEditViewClicked(JLatexMathView jlmv) {
        showKeyboard(jlmv);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The old view is hidden while the counts still point at it, then the counts are switched to
     * the picked row and the new view is shown; reversing these steps would hide the new view
     * instead of the old one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity", position + "");
        QuestionNumber item = (QuestionNumber) parent.getAdapter().getItem(position);
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            currentView.removePenView();
            currentView.setVisibility(View.GONE);
        }
        // The spinner row's QuestionNumber supplies the question and item numbers that form the
        // key of the next view.
        currentCount = item.getQuestionNumber();
        currentItemCount = item.getQuestionItemNumber();

        currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        currentView.setVisibility(View.VISIBLE);
        if (penFragment != null) {
            // Clears strokes left from the previous question and re-enables scrolling before the
            // status refreshes below.
            penFragment.cleanScreen();
            penFragment.setScrollEnabled(true);
        }
        setInsertPicStatus();
        setQuestionPicStatus();
        setQuestionContentStatus();
        // Each question starts scrolled to its top.
        lockScroll.scrollTo(0, 0);
        if (ProjectApp.isNewPen()) {
            loadPenView();
        }
        // The visible tool buttons depend on the question type (1 to 4, as in
        // getQuestionItemView).
        setButtonVisble(currentView.getQuestionItem().getType());

        // Highlights the current question in the section list.
        paperSubsectionGroupAdapter.setQuestionId(currentView.getQuestionItem().getId());
    }

    @Override
    public void onPageInfoUpdated(String s) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer;
    }

    /**
     * Refreshes the pen fragment's attached-picture state from the current view; called after a
     * file is added or removed.
     */
    public void setInsertPicStatus() {
        if (penFragment != null) {
            penFragment.setInsertPicStatus();
        }
    }

    /**
     * Tells the pen fragment whether the current question's file is an image.
     */
    public void setQuestionPicStatus() {
        if (penFragment != null) {
            penFragment.setQuestionPicStatus(CommonUtils.isImg(getQuestionFile()));
        }
    }

    /**
     * Tells the pen fragment whether the current question's content is an image.
     */
    public void setQuestionContentStatus() {
        if (penFragment != null) {
            penFragment.setQuestionContentPicStatus(CommonUtils.isImg(getQuestionContent()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles its own request codes first; then only OK and CANCELED results
        // are acted on here.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    // While the PDF is not shown the pen fragment is reloaded and the buttons
                    // reset; when no question view is current, the method returns here and the
                    // file is not uploaded.
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView currentView = getCurrentView();
                        if (currentView == null) {
                            return;
                        }
                        setButtonVisble(currentView.getQuestionItem().getType());
                    }
                    // The browser may return several comma-separated paths; only the first is
                    // uploaded, for example "a.pdf,b.pdf" uploads a.pdf.
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        String[] paths = data.getStringExtra("path").split(",");
                        if (paths.length > 0) {
                            uploadFile(paths[0]);
                        }
                    }
                    break;
                case TAKE_PHOTO:
                    // A photo result does not upload directly; it goes through cropping first and
                    // arrives again as CROP_PHOTO.
                    startCropActivity();
                    break;
                case CROP_PHOTO:
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView currentView = getCurrentView();
                        if (currentView == null) {
                            return;
                        }
                        setButtonVisble(currentView.getQuestionItem().getType());
                    }
                    // imgUri now points to the crop output tmp_image_002.jpg, because
                    // startCropActivity replaced it.
                    String url = imgUri.getPath();
                    if (!StringUtil.isEmpty(url)) {
                        new BaseNoteActivity.WaitForSaveTask().execute(url);
                    }
                    break;
                case PEN_PHOTO:
                case OLD_PEN_PHOTO:
                    // An image from the pen screen goes through savePenFile; any other file takes
                    // the same reload, button reset and panel hiding inline before being uploaded.
                    String path = data.getStringExtra("file_path");
                    if (StringUtil.isNotEmpty(path)) {
                        if (CommonUtils.isImg(path)) {
                            savePenFile(path);
                        } else {
                            loadFragment();
                            QuestionItemView currentView = getCurrentView();
                            if (currentView == null) {
                                return;
                            }
                            setButtonVisble(currentView.getQuestionItem().getType());
                            hidePenArea();
                            uploadFile(path);
                        }
                    }
                    break;
                case IMAGE_PROCESSOR:
                    String pptFile = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(pptFile)) {
                        uploadFile(pptFile);
                    }
                    break;
                case CHOOSE_PICTURE_ACTIVITY:
                    if (data != null && penFragment != null) {
                        // The picture-chooser result arrives in the "bundle" extra and is inserted
                        // into the pen fragment.
                        penFragment.insertImg(data.getStringExtra("bundle"));
                    }
                    break;
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                // The camera result has no data; the photo is read from the fixed buffer path
                // built from TMP_CAMERA_IMAGE_NAME.
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        String cameraPath = ResUtils.getSavePath("buffer")
                                + TMP_CAMERA_IMAGE_NAME;
                        File file = new File(cameraPath);
                        penFragment.setInsertPhotoUri(Uri.fromFile(file));
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Only a cancelled PEN_PHOTO reloads the pen fragment, since showUgeePenActivity
            // unloaded it before starting that screen.
            switch (requestCode) {
                case PEN_PHOTO:
                    loadFragment();
                    QuestionItemView currentView = getCurrentView();
                    if (currentView == null) {
                        return;
                    }
                    setButtonVisble(currentView.getQuestionItem().getType());
                    break;
            }
        }
    }

    /**
     * The crop input is set from imgUri before imgUri is replaced by the output file, so the order
     * of these two steps matters.
     */
    private void startCropActivity() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        imgUri = getOutputMediaFileUri("tmp_image_002.jpg");
        intent.putExtra("output", imgUri);
        startActivityForResult(intent, CROP_PHOTO);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setCurrentView(boolean isNext) {
        // Moves one row from the current key and stops at both ends; with 5 keys, Next at index 4
        // stays at 4 and Previous at index 0 stays at 0.
        int i = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (i != -1 && i < qKeyList.size() - 1) {
                i++;
            }
        } else {
            if (i != -1 && i > 0) {
                i--;
            }
        }
        // Selecting the row runs onItemSelected, which swaps the visible view.
        spinnerCurrent.setSelection(i);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        httpClient.post("/paper/answer", params, new BaseActivity.BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                paperAnswer = data;

                //如果试卷已经做过那么直接跳转到详情页面
                if (paperAnswer.getStatus() != 0) {
                    dismissDialog();
                    PaperAnswerDetailActivity.actionStart(PaperAnswerActivity.this, paperInfo);
                    finish();
                } else {
                    List<Question> questionList = paperAnswer.getQuestionList();
                    QuestionItem questionItem = null;
                    List<Answer> answerList = paperAnswer.getAnswerList();
                    Answer answer = null;
                    String showNumber = "";
                    boolean isAnswered = false;
                    //包含回答了的所有question id
                    List<Long> answeredQuestinoIdList = new ArrayList<>();
                    // The server's resume point replaces the passed counts when either one is 0,
                    // so both must be non-zero to reopen at a given item.
                    if (currentCount == 0 || currentItemCount == 0) {
                        currentCount = paperAnswer.getCurrentCount();
                        currentItemCount = paperAnswer.getCurrentItemCount();
                    }
                    questionCount = paperAnswer.getQuestionCount();
                    // Walks every item of every question in server order; the order of views, keys
                    // and spinner rows all comes from this loop.
                    for (Question question : questionList) {
                        for (int i = 0; i < question.getItemList().size(); i++) {
                            isAnswered = false;
                            questionItem = question.getItemList().get(i);
                            questionItem.setAnswerType(paperAnswer.getAnswerType());
                            questionItem.setShowRightResult(paperAnswer.isShowRightResult());
                            // Label is the question number plus the item index when there are
                            // several items; for question 3 with two items this gives "3 (1)" and
                            // "3 (2)", and a single item gives "3 ".
                            showNumber = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                            // Unanswered items get an empty Answer; otherwise the first answer
                            // with the same question id is used.
                            answer = new Answer();
                            for (Answer an : answerList) {
                                if (an.getQuestionId() == questionItem.getId()) {
                                    isAnswered = true;
                                    answer = an;
                                    answeredQuestinoIdList.add(questionItem.getId());
                                    break;
                                }
                            }
                            // An item type other than 1 to 4 yields null and is left out of the
                            // view, the keys and the spinner.
                            QuestionItemView q = getQuestionItemView(questionItem.getType(),
                                    showNumber, questionItem, answer, PaperAnswerActivity.this);
                            if (q != null) {
                                q.setVisibility(View.GONE);
                                PaperAnswerActivity.this.question.addView(q);
                                // The key joins question and item number, for example "3_2"; the
                                // same form is rebuilt from currentCount and currentItemCount
                                // everywhere else.
                                questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), q);
                                qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                                QuestionNumber number = new QuestionNumber();
                                number.setQuestionCount(questionCount);
                                number.setQuestionNumber(question.getNumber());
                                number.setQuestionItemNumber(questionItem.getNumber());
                                number.setShowNumber(showNumber);
                                number.setAnswered(isAnswered);
                                number.setTypeName(QuestionType.getSimpleTypeName(question.getType()));
                                qNumberList.add(number);
                            }
                        }
                    }
                    // The rows are refreshed before selecting the resume row, whose index is -1
                    // when its key was not built.
                    adapter.notifyDataSetChanged();
                    spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                    // The show-paper button appears only when the paper has a PDF file.
                    if (!StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                        btnShowPaper.setVisibility(View.VISIBLE);
                    } else {
                        btnShowPaper.setVisibility(View.GONE);
                    }
                    // The time limit is handed to setTimer, which this class leaves empty.
                    setTimer(paperAnswer.getMillisecond());
                    setTitle();
                    paperSubsectionGroupList.clear();
                    // Section groups from every subsection are put into one flat list in order.
                    for(PaperSubsection paperSubsection:paperAnswer.getPaperSubsectionList()){
                        paperSubsectionGroupList.addAll(paperSubsection.getPaperSubsectionGroupList());
                    }
                    // The first ten groups get a prefix from yufenNumberList; for example group 0
                    // named "Reading" becomes "一、Reading", and groups past the tenth keep their
                    // name.
                    for (int i=0;i<paperSubsectionGroupList.size();i++) {
                        if(i<yufenNumberList.length) {
                            paperSubsectionGroupList.get(i).setName(yufenNumberList[i] + "、" + paperSubsectionGroupList.get(i).getName());
                        }
                    }
                    paperSubsectionGroupAdapter.setAnsweredQuestionIdList(answeredQuestinoIdList);
                    paperSubsectionGroupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                // When the answer request fails the screen closes, because nothing can be shown
                // without it.
                finish();
            }
        });
    }

    /**
     * Hook called with the time limit in milliseconds; empty here, so this class shows no
     * countdown.
     */
    protected void setTimer(long millisecond) {

    }

    /**
     * Builds the view for an item type: 1 choice, 2 blank filling, 3 other, 4 true/false, and null
     * for any other type; the blank-filling and other views are also told whether the paper's
     * subject is maths.
     */
    protected QuestionItemView getQuestionItemView(int type, String number, QuestionItem questionItem,
                                                   Answer answer, IQuestionItemListener questionItemListener) {
        QuestionItemView questionItemView = null;
        switch (type) {
            case 1:
                questionItemView = new ChoiceQuestionView(this, number, questionItem, answer, questionItemListener);
                break;
            case 2:
                questionItemView = new BlankFillingView(this, number, questionItem, answer, questionItemListener, Subject.isMath(paperInfo.getSubjectCode()));
                break;
            case 3:
                questionItemView = new OtherQuestionView(this, number, questionItem, answer, questionItemListener, Subject.isMath(paperInfo.getSubjectCode()));
                break;
            case 4:
                questionItemView = new TrueFalseView(this, number, questionItem, answer, questionItemListener);
                break;
        }
        return questionItemView;
    }

    /**
     * Saves the current answer if it has one and then moves on; an item with nothing to save is
     * skipped forward without a request.
     */
    private void saveAndToNext() {
        final QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String result = currentView.getResult();
        String resultFile = currentView.getResultFile();
        int type = currentView.getQuestionItem().getType();
        // Types 1 and 4, and type 2 when scored, need a text result, and an attached file alone
        // does not count for them.
        if (((currentView.getQuestionItem().getIsScore() && type == 2)
                || type == 1 || type == 4)
                && StringUtil.isEmpty(result)) {
            setCurrentView(true);
            return;
        }

        // Every other item needs either a text result or at least one attached file.
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            setCurrentView(true);
            return;
        }

        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", currentView.getQuestionItem().getId());
        params.put("Type", currentView.getQuestionItem().getType());
        params.put("Result", result);
        if (StringUtil.isNotEmpty(resultFile)) {
            // Files are comma-separated and sent as numbered fields; "a.jpg,b.jpg" becomes
            // ResultFile1=a.jpg and ResultFile2=b.jpg.
            String[] files = resultFile.split(",");
            for (int i = 0; i < files.length; i++) {
                params.put("ResultFile" + (i + 1), files[i]);
            }
        }
        // The row index is taken before the request, so the reply marks and advances from the row
        // that was saved even if the selection changed meanwhile.
        final int savedPosition = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        httpClient.post("/paper/saveAnswer", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> rawData) {
                super.onSuccess(statusCode, headers, responseString, rawData);
                Log.e("我的卷子", responseString);
                BaseResult<String> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    int position = savedPosition;
                    if (position != -1) {
                        qNumberList.get(position).setAnswered(true);
                        adapter.notifyDataSetChanged();
                    }

                    paperSubsectionGroupAdapter.addAnsweredQuestionId(currentView.getQuestionItem().getId());
                    // A data value of "TRUE" from the server prompts the user to submit the paper
                    // instead of moving on.
                    if ("TRUE".equals(baseResult.getData())) {
                        showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finishAnswer();
                                sweetAlertDialog.cancel();
                            }
                        });
                    } else {
                        // Moves to the next row unless the saved one was last or unknown; then it
                        // jumps to the first row still unanswered, and stays put if every row is
                        // answered.
                        if (!(position == -1 || position >= qKeyList.size() - 1)) {
                            spinnerCurrent.setSelection(position + 1);
                        } else {
                            for (int i = 0; i < qNumberList.size(); i++) {
                                if (!qNumberList.get(i).isAnswered()) {
                                    spinnerCurrent.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                    // On a failed save the message is shown, and codes -4, -5 and -6 also leave
                    // the screen with the status that back() broadcasts.
                    if (baseResult.getCode() == PAPER_DO_ERROR) {
                        back(1);
                    } else if (baseResult.getCode() == PAPER_DO_TIMEOUT) {
                        back(0);
                    } else if (baseResult.getCode() == PAPER_DO_CANCELED) {
                        back(0, true);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e("失败", statusCode + "");
            }
        });
    }

    /**
     * Like saveAndToNext but for the Save button: the same answer rules apply, a missing answer
     * shows "请设置答案!" (please set an answer) instead of skipping, and a progress dialog covers the
     * request.
     */
    private void saveAnswer() {
        final QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String result = currentView.getResult();
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", currentView.getQuestionItem().getId());
        params.put("Type", currentView.getQuestionItem().getType());
        params.put("Result", result);
        String resultFile = currentView.getResultFile();
        if (StringUtil.isNotEmpty(resultFile)) {
            String[] files = resultFile.split(",");
            for (int i = 0; i < files.length; i++) {
                params.put("ResultFile" + (i + 1), files[i]);
            }
        }
        // The parameters are built first, but nothing is sent unless both checks below pass.
        int type = currentView.getQuestionItem().getType();
        if (((currentView.getQuestionItem().getIsScore() && type == 2)
                || type == 1 || type == 4)
                && StringUtil.isEmpty(result)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        httpClient.post("/paper/saveAnswer", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据提交……", false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> rawData) {
                super.onSuccess(statusCode, headers, responseString, rawData);
                Log.e("我的卷子", responseString);
                BaseResult<String> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    // The row is looked up at reply time, so it is whatever question is current
                    // when the response arrives.
                    int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                    if (position != -1) {
                        QuestionNumber questionNumber = qNumberList.get(position);
                        questionNumber.setAnswered(true);
                        Log.e("isAnswered", "saveAnswer:positon:" + position + " isAnswer:" + questionNumber.isAnswered());
                        adapter.notifyDataSetChanged();
                    }

                    paperSubsectionGroupAdapter.addAnsweredQuestionId(currentView.getQuestionItem().getId());
                    if ("TRUE".equals(baseResult.getData())) {
                        showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finishAnswer();
                                sweetAlertDialog.cancel();
                            }
                        });
                    } else {
                        // Advances with setCurrentView(true), which moves one row from the
                        // question current at reply time.
                        if (!(position == -1 || position >= qKeyList.size() - 1)) {
                            setCurrentView(true);
                        } else {
                            for (int i = 0; i < qNumberList.size(); i++) {
                                if (!qNumberList.get(i).isAnswered()) {
                                    spinnerCurrent.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                    if (baseResult.getCode() == PAPER_DO_ERROR) {
                        back(1);
                    } else if (baseResult.getCode() == PAPER_DO_TIMEOUT) {
                        back(0);
                    } else if (baseResult.getCode() == PAPER_DO_CANCELED) {
                        back(0, true);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The dialog is also dismissed here, besides onFinish.
                dismissDialog();
                Log.e("失败", statusCode + "");
            }
        });
    }

    /**
     * Submits the whole paper; on success it shows the points toast with the returned number and
     * leaves with status 1, and errors use the same code handling as saving.
     */
    private void finishAnswer() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        httpClient.post("/paper/finishAnswer", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据提交……", false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> rawData) {
                super.onSuccess(statusCode, headers, responseString, rawData);
                Log.e("我的卷子", responseString);
                // The reply is parsed again as a PaperAnswer result, because the number shown
                // comes from that object.
                BaseResult<PaperAnswer> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
                if (baseResult.isSucced()) {
                    CommonUtils.showPointToast(PaperAnswerActivity.this, baseResult.getData().getNumber());
                    back(1);
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                    if (baseResult.getCode() == PAPER_DO_ERROR) {
                        back(1);
                    } else if (baseResult.getCode() == PAPER_DO_TIMEOUT) {
                        back(0);
                    } else if (baseResult.getCode() == PAPER_DO_CANCELED) {
                        back(0, true);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissDialog();
                Log.e("失败", statusCode + "");
            }
        });
    }

    /**
     * Leaves with the given status and without the cancelled flag.
     */
    private void back(int type) {
        back(type, false);
    }

    /**
     * Broadcasts the answer status, the cancelled flag and the list position, then finishes this
     * screen.
     */
    private void back(int type, boolean isCanceled) {
        PaperAnswerStatus status = new PaperAnswerStatus();
        status.setAnswerStatus(type);
        status.setIsCanceled(isCanceled);
        status.setPosition(position);
        PaperAnswerReceiver.sendBroadcast(this, status);
        finish();
    }

    /**
     * Three cases: a visible PDF is hidden; one loaded before is shown again; otherwise the file
     * is downloaded, loaded and shown, or "暂无试卷" (no paper) is toasted when the paper has no file.
     */
    protected void togglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            } else {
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
    }

    /**
     * Same three cases as togglePaper, for the second viewer.
     */
    protected void togglePaperTwo() {
        if (showPdfTwo) {
            hidePaperFileTwo();
        } else {
            if (pdfIsOpenTwo) {
                showPaperFileTwo();
            } else {
                if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                    String url = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                    DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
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
    }

    /**
     * Hiding the main paper hides both viewers and the second button and brings back the title
     * bar; the pdfIsOpen flags stay set, so showing again needs no new download.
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

    /**
     * Shows the main viewer and the button for the second viewer, and hides the title bar so the
     * PDF has more room.
     */
    protected void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        btnShowPaperTwo.setVisibility(View.VISIBLE);
        llPdfContainer.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Opens the file at the download folder plus the file name of the paper's path, which must
     * match where DownloadUtil stored it; it starts at pdfPage, fits the page width once first
     * rendered and tracks page changes.
     */
    private void loadPdf() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            String reqUrl = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            String savePath = CommonUtils.getDownloadPath();
            String target = savePath + "/" + reqUrl;
            pdfview.fromFile(new File(target))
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


    /**
     * Same as loadPdf, for the second viewer and its own page.
     */
    private void loadPdfTwo() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            String reqUrl = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            String savePath = CommonUtils.getDownloadPath();
            String target = savePath + "/" + reqUrl;
            pdfviewTwo.fromFile(new File(target))
                    .defaultPage(pdfPageTwo)
                    .enableSwipe(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            pdfviewTwo.fitToWidth(pdfPageTwo);
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            pdfPageTwo = page;
                        }
                    })
                    .load();
        }
    }

    /**
     * Hides only the second viewer; the main one stays as it is.
     */
    protected void hidePaperFileTwo() {
        btnShowPaperTwo.setText(getShowPaperTwoText(true));
        pdfviewTwo.setVisibility(View.GONE);
        showPdfTwo = false;
    }

    /**
     * Shows the second viewer and marks it loaded, so later toggles skip the download.
     */
    protected void showPaperFileTwo() {
        btnShowPaperTwo.setText(getShowPaperTwoText(false));
        pdfviewTwo.setVisibility(View.VISIBLE);
        showPdfTwo = true;
        pdfIsOpenTwo = true;
    }

    @Override
    public void uploadFile(final String path) {
        // While uploading, a dialog shows the file name after the last '/'; exceptions from
        // showing or dismissing it are ignored so the upload callbacks still go on.
        httpClient.upload(path, 12, new JsonHandler<UploadResult>() {
            @Override
            public void onStart() {
                super.onStart();
                try {
                    sweetAlertDialog = new SweetAlertDialog(mContext, 5);
                    sweetAlertDialog.setTitleText("文件上传中……")
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch(Exception e){

                }
            }



            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> rawData) {
                super.onSuccess(statusCode, headers, responseString, rawData);
                BaseResult<UploadResult> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
                // The server path of an uploaded file is attached to the current question; an
                // upload failure only shows its message.
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        setFile(baseResult.getData().getPath());
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * Comma-separated result files of the current question, or "" when none is shown; the pen
     * screen gets this as its initial files.
     */
    @Override
    public String getFile() {
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getResultFile();
        }
        return "";
    }

    /**
     * Adds an uploaded server path to the current question's result files and refreshes the
     * picture status; nothing happens when no question is shown.
     */
    @Override
    public void setFile(String path) {
        QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        currentView.addResultFile(path);
        setInsertPicStatus();
    }

    /**
     * Question file and content of the current item, or "" without one; both are checked by
     * CommonUtils.isImg to decide whether the pen tools can use them as images.
     */
    @Override
    public String getQuestionFile() {
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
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

    /**
     * Marking callbacks have no effect on this answering screen.
     */
    @Override
    public void setMarkFile(String path) {

    }

    @Override
    public void onMarkBrowserClicked() {

    }

    @Override
    public void onMarkPictureClicked() {

    }

    @Override
    public void onMarkSpeakClicked() {

    }

    /**
     * Looks up the shown view by the current counts; null after dispose or when no view has that
     * key.
     */
    @Override
    protected QuestionItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    @Override
    public void setScrollingEnabled(boolean enabled) {
        lockScroll.setScrollingEnabled(enabled);
    }

    /**
     * Unloads the pen fragment before opening the full-screen pen screen, since the PEN_PHOTO
     * result, OK or cancelled, loads it again; the extras carry the paper file, the question file
     * and content when they are images, and the current result files.
     */
    @Override
    public void showUgeePenActivity() {
        unloadFragment();
        Intent intent = new Intent(PaperAnswerActivity.this, UgeeNoteActivity.class);
        if (paperAnswer != null) {
            intent.putExtra("pen_pdf_file", paperAnswer.getPaperFile());
        }
        String questionFile = getQuestionFile();
        if (!TextUtils.isEmpty(questionFile) && CommonUtils.isImg(questionFile)) {
            intent.putExtra("pen_question_file", questionFile);
        }
        String questionContent = getQuestionContent();
        if (CommonUtils.isImg(questionContent)) {
            intent.putExtra("pen_question_content", questionContent);
        }
        intent.putExtra("pen_result_file", getFile());
        startActivityForResult(intent, PEN_PHOTO);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used because the panel moves under the finger, so
        // view-relative coordinates would change with every move.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                // When the panel is left past the limit on release it is put back in the centre;
                // with width 1200 the panel is 800 wide and the limit is an on-screen x below
                // -750, where under 50 px of it would remain.
                if (location[0] < -(width * 2 / 3 - 50)) {
                    resetLayout();
                }
                if (location[1] < -(height * 2 / 3 - 50 - barHeight)) {
                    resetLayout();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                int left = X - xDelta;
                int top = Y - yDelta;
                // Moving right or down is allowed while the finger stays over 50 px from the right
                // or bottom edge; moving left or up is allowed while at least 50 px of the panel
                // stays on screen (the top limit is loosened by barHeight).
                if (left > width / 3) {
                    if (X < width - 50) {
                        if (xDelta > width / 3) {
                            int offset = width / 3;
                        }
                        layoutParams.leftMargin = left;
                    }
                } else {
                    if (location[0] >= -(width * 2 / 3 - 50)) {
                        layoutParams.leftMargin = left;
                    }
                }
                if (top > height / 3) {
                    if (Y < height - 50) {
                        layoutParams.topMargin = top;
                    }
                } else {
                    if (location[1] >= -(height * 2 / 3 - 50 - barHeight)) {
                        layoutParams.topMargin = top;
                    }
                }
                view.setLayoutParams(layoutParams);
                break;
        }
        // The root is invalidated after every event, and true is returned so the panel keeps
        // receiving the whole gesture.
        mViewGroup.invalidate();
        return true;
    }

    /**
     * Puts the panel back at two-thirds size with one-sixth margins, less any translation, so the
     * panel appears centred; with width 1200 and no translation the left margin is 200.
     */
    public void resetLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        layoutParams.leftMargin = width / 6 - (int) llPenArea.getTranslationX();
        layoutParams.topMargin = height / 6 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(layoutParams);
    }

    @Override
    public void hidePenArea() {
        // Hides the panel with its animation, brings back the floating button, and with the new
        // pen reconnects the pen when connectFlag is set.
        llPenArea.startAnimation(mHiddenAction);
        llPenArea.setVisibility(View.GONE);
        showPenArea.setVisibility(View.VISIBLE);
        isPenAreaVisible = false;
        if (connectFlag) {
            if (ProjectApp.isNewPen()) {
                connectPen();
            }
        }
    }

    /**
     * Reloads the pen fragment, resets the buttons and hides the panel, then uploads the pen file;
     * with no current question it returns before uploading.
     */
    @Override
    public void savePenFile(String path) {
        loadFragment();
        QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        setButtonVisble(currentView.getQuestionItem().getType());
        hidePenArea();

        if (!StringUtil.isEmpty(path)) {
            uploadFile(path);
        }
    }


    @Override
    public void onAttachFileRemoved() {
        // Removing an attached file changes the picture state, so the pen fragment is refreshed.
        setInsertPicStatus();
    }

    private PaperSubsectionGroupAdapter paperSubsectionGroupAdapter;
    /**
     * Section groups from all subsections of the paper, refilled by getData; the adapter shows
     * this same list.
     */
    private List<PaperSubsectionGroup> paperSubsectionGroupList = new ArrayList<>();
    /**
     * Chinese numerals one to ten, used in getData as prefixes for the first ten section groups.
     */
    String yufenNumberList[] = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    @Override
    public void onActionClicked() {
        // Switches to answer mode 2, and onAction2Clicked to mode 5; these are the only modes
        // requested from this class.
        changeAnswerMode(2);
    }

    @Override
    public void onAction2Clicked() {
        changeAnswerMode(5);
    }

    /**
     * Label of the second-layout button, which depends on whether that viewer is hidden.
     */
    protected String getShowPaperTwoText(boolean isHidden) {
        return isHidden ? "左右布局显示" : "隐藏左右布局";
    }

    /**
     * Reopens the paper in another answer mode, carrying the current question and item, the list
     * position and fromTask so the new screen resumes at the same item; this screen then finishes.
     */
    protected void changeAnswerMode(int type) {
        Intent intent = getAnswerIntent(type);
        intent.putExtra("fromTask", fromTask);
        intent.putExtra(BUNDLE_CURRENT_COUNT_EXTRA, currentCount);
        intent.putExtra(BUNDLE_CURRENT_ITEM_COUNT_EXTRA, currentItemCount);
        intent.putExtra(PaperListActivity.ANSWER_POSITION, position);
        intent.putExtra("bundle", paperInfo);
        startActivity(intent);
        finish();
    }

    // Maps an answer mode to the activity that implements it
    private Intent getAnswerIntent(int type) {
        // Modes 1 to 6 map to the six answering activities, 1 being this class, and any other
        // value gives null.
        switch (type) {
            case 1:
                return new Intent(this, PaperAnswerActivity.class);
            case 2:
                return new Intent(this, PaperAnswerSplitActivity.class);
            case 3:
                return new Intent(this, PaperAnswerExamActivity.class);
            case 4:
                return new Intent(this, PaperAnswerExamSplitActivity.class);
            case 5:
                return new Intent(this, PaperAnswerCardActivity.class);
            case 6:
                return new Intent(this, PaperAnswerExamCardActivity.class);
        }
        return null;
    }

}
