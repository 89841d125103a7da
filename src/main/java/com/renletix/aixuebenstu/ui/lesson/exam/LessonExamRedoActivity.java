/*
 * Runs a redo session for a lesson item's questions. It fetches the question set from
 * /lesson/redo, builds one hidden view per question item, and shows one item at a time through a
 * spinner whose rows stay index-aligned with qKeyList. After loading, only onItemSelected changes
 * currentCount and currentItemCount. Prev and Next just change the spinner selection, and every
 * lookup of the current item builds its key from those two counters. Answers are posted one item
 * at a time to /lesson/SaveRedoAnswer. Files from the file browser, camera plus crop, voice
 * recording or the pen screen are uploaded and appended to the current item, and
 * /lesson/RedoAnswerFinish ends the session. Two PDF views can show the paper next to the
 * questions, and a draggable pen area floats over the layout.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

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
import com.renletix.aixuebenstu.model.lesson.LessonExamAnswer;
import com.renletix.aixuebenstu.model.lesson.LessonExamOutput;
import com.renletix.aixuebenstu.model.paper.Answer;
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
 * 错题再练答题页
 */

public class LessonExamRedoActivity extends BaseUgeeNoteActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

    //答案文件：1 选择文件上传 2 拍照 3 裁剪
    public static final int UPLOAD_FILE = 1;
    /**
     * These are request codes for startActivityForResult, dispatched in onActivityResult.
     * UPLOAD_FILE goes to FileBrowserActivity, TAKE_PHOTO to the camera and CROP_PHOTO to the crop
     * intent; the TAKE_PHOTO result starts the crop step.
     */
    public static final int TAKE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;

    /**
     * onActivityResult handles this code by reading a fixed file under the "buffer" save path
     * instead of the returned intent. Nothing in this class starts a request with it.
     */
    private static final int SELECT_CAMERA = 1002;

    //点阵笔相关
    public static final int PEN_PHOTO = 4;

    /**
     * showUgeePenActivity starts with PEN_PHOTO. OLD_PEN_PHOTO shares the same success branch, but
     * only PEN_PHOTO also has a cancel branch.
     */
    public static final int OLD_PEN_PHOTO = 5;

    /**
     * initView reads these extra keys. actionStartForResult and onActionClicked's result intent
     * both write them, so the question position can travel out to the caller and back in.
     */
    public static final String BUNDLE_CURRENT_COUNT_EXTRA = "paper_notice_current_count";
    public static final String BUNDLE_CURRENT_ITEM_COUNT_EXTRA = "paper_notice_current_item_count";

    /**
     * In the SELECT_CAMERA branch this name is appended directly to
     * ResUtils.getSavePath("buffer"), with no separator added between them.
     */
    public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";

    /**
     * Holds every question item view built in getData. Each one is added hidden, and only the
     * selected one is made visible.
     */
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
    /**
     * pdfview is the main paper view toggled by btnShowPaper. pdfviewTwo is a second view of the
     * same downloaded file, toggled by btnShowPaperTwo.
     */
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.pdfviewTwo)
    PDFView pdfviewTwo;

    /**
     * Scroll view around the questions. Pen code can turn its scrolling off through
     * setScrollingEnabled, and onItemSelected scrolls it back to the top.
     */
    @Bind(R.id.lockScroll)
    LockableScrollView lockScroll;

    @Bind(R.id.containerPen)
    FrameLayout containerPen;

    /**
     * This parent is invalidated after every touch event on the pen area.
     */
    @Bind(R.id.root)
    ViewGroup mViewGroup;

    @Bind(R.id.llAll)
    LinearLayout llAll;

    //点阵笔-------
    @Bind(R.id.llPenArea)
    LinearLayout llPenArea;

    /**
     * Floating dot that reopens the pen area. It is shown while the area is hidden and hidden
     * while the area is shown.
     */
    @Bind(R.id.showPenArea)
    RelativeLayout showPenArea;

    @Bind(R.id.llPdfContainer)
    LinearLayout llPdfContainer;
    /**
     * Offset between finger and margins, captured on ACTION_DOWN in onTouch. ACTION_MOVE uses it
     * to turn the raw finger position back into margins, so the area does not jump under the
     * finger.
     */
    private int xDelta;
    private int yDelta;
    /**
     * Screen size in pixels, set in initView. It is the base for the pen area's size (two thirds),
     * its start margins (one sixth) and the drag limits in onTouch.
     */
    private int width;
    private int height;
    /**
     * Previous raw touch point while showPenArea is dragged. Each move shifts the dot by the
     * difference from this point and then updates it.
     */
    private float lastX;
    private float lastY;
    /**
     * Raw point of ACTION_DOWN on showPenArea. ACTION_UP uses it to tell a tap (under 10 px in
     * both axes) from a drag.
     */
    private float originX;
    private float originY;
    /**
     * Holds the camera output Uri until startCropActivity reads it as the crop input. It is then
     * replaced by the crop output Uri, which the CROP_PHOTO branch reads.
     */
    private Uri imgUri;
    //------------

    QuestionSpinnerAdapter adapter;

    /**
     * Keys of the form "questionNumber_itemNumber", in display order. getData appends to this list
     * and to qNumberList together, so index i here, row i of qNumberList and spinner position i
     * all refer to the same item.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each key to its view. The current view is found by building the key from currentCount
     * and currentItemCount. dispose nulls both this map and qKeyList.
     */
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    /**
     * Backing list of the spinner adapter. A row's answered flag is set after a successful save,
     * and the adapter is then notified.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();

    /**
     * Question number and item number of the item being shown. A 0 in either one means no position
     * was requested, and getData then uses the server's current position.
     */
    protected int currentCount;
    protected int currentItemCount;
    /**
     * Total count from the server, copied into every spinner row.
     */
    private int questionCount;

    /**
     * Whether each PDF view is visible right now. Hiding the main view also clears showPdfTwo.
     */
    protected boolean showPdf = false;
    protected boolean showPdfTwo = false;

    /**
     * Exam descriptor from the starting intent. getData writes the server's attempt number back
     * into it, and onActionClicked returns it to the caller.
     */
    protected LessonExamOutput lessonExamOutput;
    /**
     * Server reply from getData, null until that request succeeds. finishAnswer, togglePaper,
     * togglePaperTwo and both PDF loaders check it before use.
     */
    private LessonExamAnswer paperAnswer;

    //显示pdf时不重复加载，pdfPage是当前pdf显示的页码
    private boolean pdfIsOpen = false;
    /**
     * pdfIsOpen and this flag turn true the first time each view is shown and are never reset.
     * Later toggles therefore reuse the loaded document instead of downloading it again.
     */
    private boolean pdfIsOpenTwo = false;
    /**
     * Last page seen in each PDF view, updated through onPageChange. It is used as the default
     * page and as the fit target when the view loads.
     */
    private int pdfPage = 1;
    private int pdfPageTwo = 1;

    /**
     * Status bar height, left at 0 if the system dimension is not found. It enters the top drag
     * limit and the top reset check in onTouch.
     */
    private int barHeight = 0;

    /**
     * Passes 0 for both counters, so getData starts at the server's current position.
     */
    public static void actionStartForResult(Context context, int requestCode, LessonExamOutput exam) {
        actionStartForResult(context, requestCode, exam, 0, 0);
    }

    /**
     * context is cast to Activity, so it has to be one. The result comes back there under
     * requestCode; onActionClicked is the path here that returns RESULT_OK with data.
     */
    public static void actionStartForResult(Context context, int requestCode, LessonExamOutput exam, int currentCount, int currentItemCount) {
        Intent intent = new Intent(context, LessonExamRedoActivity.class);
        intent.putExtra("bundle", exam);
        intent.putExtra(BUNDLE_CURRENT_COUNT_EXTRA, currentCount);
        intent.putExtra(BUNDLE_CURRENT_ITEM_COUNT_EXTRA, currentItemCount);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Every id the view binder looks up has to exist in this layout, because all of those lookups
     * are required.
     */
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer;
    }

    /**
     * Reads the intent extras, sizes and centres the hidden pen area from the screen metrics, and
     * sets the title and listeners. No data is loaded here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "bundle" extra must be present, because it is dereferenced for the title a few lines
        // below.
        lessonExamOutput = (LessonExamOutput) getIntent().getSerializableExtra("bundle");
        currentCount = getIntent().getIntExtra(BUNDLE_CURRENT_COUNT_EXTRA, 0);
        currentItemCount = getIntent().getIntExtra(BUNDLE_CURRENT_ITEM_COUNT_EXTRA, 0);

        //初始化设置点阵笔答案区域
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Looks up the platform's status_bar_height dimension by name. A result of 0 means it was
        // not found, and barHeight then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The pen area is two thirds of the screen on each axis with one-sixth margins, which
        // centres it. On a 1200x1920 screen it is 800x1280 at left 200, top 320.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        layoutParams.leftMargin = width / 6;
        layoutParams.topMargin = height / 6;
        llPenArea.setLayoutParams(layoutParams);
        llPenArea.setVisibility(View.GONE);
        // The activity's own onTouch handles drags of the pen area and moves it by changing its
        // margins.
        llPenArea.setOnTouchListener(this);

        // The title is the lesson item name plus a fixed suffix. The second title bar action is
        // hidden.
        mTitleBar.setTitle(lessonExamOutput.getLessonItemName() + " - 错题再练");
        mTitleBar.setAction2Visible(View.GONE);
        // All question switching goes through this listener, including Prev, Next and the first
        // selection after loading.
        spinnerCurrent.setOnItemSelectedListener(this);

        //小圆点可拖动，轻点时触发点击
        showPenArea.setOnTouchListener(new View.OnTouchListener() {
            // Returns true for every event, so the view's own click detection never runs, and a
            // tap reaches the bound onClick only through the performClick below.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Raw coordinates are used because the dot moves during the drag, and
                    // view-relative coordinates would move with it.
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves the dot by the step since the last event. For example, raw x going
                        // from 300 to 312 shifts it 12 px right.
                        v.setX(v.getX() + (event.getRawX() - lastX));
                        v.setY(v.getY() + (event.getRawY() - lastY));
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // For example, a press at (500,800) released at (506,795) counts as a
                        // click, while a release at (515,800) counts as a drag.
                        if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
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

    /**
     * The empty adapter is bound first, so getData only has to fill qNumberList and notify. The
     * pen fragment loads before the request, and the pen is connected only when
     * ProjectApp.isNewPen() is true.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);

        loadFragment();

        getData();

        if (ProjectApp.isNewPen()) {
            connectPen();
        }
    }

    /**
     * Registers with ProjectApp on every resume; onDestroy removes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Releases the question views after the base teardown and the ProjectApp removal.
        dispose();
    }

    /**
     * Calls dispose on each built question view, then empties and nulls both the key list and the
     * map. getCurrentView checks the map for null, so it returns null from then on.
     */
    private void dispose() {
        // Returns early once already disposed, so a second call does nothing.
        if (qKeyList == null || questionHashMap == null) {
            return;
        }
        for (String key : qKeyList) {
            QuestionItemView v = questionHashMap.get(key);
            if (v != null) {
                v.dispose();
            }
        }
        qKeyList.clear();
        qKeyList = null;

        questionHashMap.clear();
        questionHashMap = null;
    }

    /**
     * One handler for the nine ids the view binder wires. Prev only moves the selection, while
     * Next tries to save first.
     */
    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnSave, R.id.btnFinish, R.id.btnShowPaper, R.id.btnShowPaperTwo, R.id.closePenArea,
            R.id.fullPenArea, R.id.showPenArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                saveAnswerAndToNext();
                break;
            case R.id.btnPre:
                setCurrentView(false);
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
            // Full screen is offered only with the new pen; otherwise the tap does nothing.
            case R.id.fullPenArea://点阵笔区域全屏
                if (ProjectApp.isNewPen()) {
                    showUgeePenActivity();
                }
                break;
            case R.id.closePenArea://点阵笔区域关闭
                hidePenArea();
                break;
            case R.id.showPenArea://点阵笔区域显示
                showPenArea();
                break;
        }
    }

    /**
     * 点阵笔显示动画
     */
    private void showPenArea() {
        // mShowAction and isPenAreaVisible come from the base class; hidePenArea clears the flag
        // again.
        llPenArea.startAnimation(mShowAction);
        llPenArea.setVisibility(View.VISIBLE);
        showPenArea.setVisibility(View.GONE);
        // Each time the area opens, the pen fragment is synced with the pen connection and taken
        // out of full screen.
        if (ProjectApp.isNewPen()) {  //同步一下状态
            penFragment.connectPen();
            penFragment.hideFullScreen();
        }
        isPenAreaVisible = true;
    }

    //重写去选择试题文件
    @Override
    public void onBrowserClicked() {
        // The result comes back as UPLOAD_FILE, with a comma-separated "path" extra.
        FileBrowserActivity.actionStartForResult(LessonExamRedoActivity.this, UPLOAD_FILE);
    }

    //重写调用摄像头拍照
    @Override
    public void onPictureClicked() {
        // The camera writes to tmp_image_001.jpg. imgUri keeps that Uri because the TAKE_PHOTO
        // result passes the file on to the crop step.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建Uri，并且指明此目录。
        imgUri = getOutputMediaFileUri("tmp_image_001.jpg");
        //将存储图片的URI路径告诉照相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    //重写语音答案
    @Override
    public void onSpeakClicked() {
        // On stop, the dialog hands back a local path. That file is uploaded and attached to the
        // current item like any other answer file.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                uploadFile(path);
            }
        });
        // Not cancelable, so the back key does not dismiss the recording dialog.
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    //重写点击填空后显示的编辑框
    @Override
    public void onEditViewClicked(JLatexMathView editView) {
        // showKeyboard belongs to the base class and receives the LaTeX view of the tapped blank.
        showKeyboard(editView);
    }

    /**
     * Swaps the shown question. It hides the previous view, moves the counters to the chosen row,
     * then shows the new view and resets the pen state, scroll position and buttons for it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        QuestionNumber q = (QuestionNumber) parent.getAdapter().getItem(position);
        // getCurrentView is still keyed by the old position here. If that key is not in the map,
        // there is nothing to hide and the counters still move to the selected row.
        QuestionItemView currentView = getCurrentView();
        //把之前展示的View隐藏掉
        if (currentView != null) {
            // The outgoing item's pen view is removed before the item is hidden.
            currentView.removePenView();
            currentView.setVisibility(View.GONE);
        }
        //切换展示的view
        currentCount = q.getQuestionNumber();
        // The counters come from the row's QuestionNumber, not from the position, so they match a
        // key only while rows and keys stay aligned.
        currentItemCount = q.getQuestionItemNumber();
        currentView = getCurrentView();
        // Null when the row's key has no view, for example after dispose. No status or button
        // update happens then.
        if (currentView == null) {
            return;
        }
        currentView.setVisibility(View.VISIBLE);

        // penFragment comes from the base class and may be absent. For each new item its screen is
        // wiped and its scrolling re-enabled.
        if (penFragment != null) {
            penFragment.cleanScreen();
            penFragment.setScrollEnabled(true);
        }

        // These three calls read the new current view, so they have to come after the counter
        // update.
        setInsertPicStatus();
        setQuestionPicStatus();
        setQuestionContentStatus();
        lockScroll.scrollTo(0, 0);//每次切换后试题滚动到顶部

        // loadPenView is needed only with the new pen.
        if (ProjectApp.isNewPen()) {
            loadPenView();
        }
        // Button visibility depends on the item type, handled by the base class's setButtonVisble.
        setButtonVisble(currentView.getQuestionItem().getType());
    }

    //设置是否可以插入图片
    public void setInsertPicStatus() {
        // Passes the call to the pen fragment. setFile also calls it, so the fragment reflects a
        // newly attached file.
        if (penFragment != null) {
            penFragment.setInsertPicStatus();
        }
    }

    //设置是否显示试题作图
    public void setQuestionPicStatus() {
        if (penFragment != null) {
            // True only when the current item's question content file passes CommonUtils.isImg.
            // With no current view, the empty string is tested.
            penFragment.setQuestionPicStatus(CommonUtils.isImg(getQuestionFile()));
        }
    }

    //设置是否显示试题内容
    public void setQuestionContentStatus() {
        // Same rule as setQuestionPicStatus, applied to the question content instead.
        if (penFragment != null) {
            penFragment.setQuestionContentPicStatus(CommonUtils.isImg(getQuestionContent()));
        }
    }

    /**
     * Nothing happens and the current position is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Several branches call loadFragment before attaching a file. For the pen codes this is
     * required, because showUgeePenActivity unloads the fragment before it starts. A return inside
     * the switch leaves the whole method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The pen screen returns "file_path". Images go through savePenFile; other files
                // take the same reload, hide and upload steps inline.
                case PEN_PHOTO:
                case OLD_PEN_PHOTO:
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
                case UPLOAD_FILE:
                    // The fragment is reloaded only while no paper is shown.
                    if (!showPdf) {
                        loadFragment();
                        QuestionItemView currentView = getCurrentView();
                        if (currentView == null) {
                            return;
                        }
                        setButtonVisble(currentView.getQuestionItem().getType());
                    }

                    // The extra may hold several comma-separated paths, and only the first is
                    // uploaded. For example, "a.pdf,b.jpg" uploads a.pdf.
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        String[] arr = data.getStringExtra("path").split(",");
                        if (arr.length > 0) {
                            uploadFile(arr[0]);
                        }
                    }
                    break;

                // The photo is already in the imgUri file, so nothing from the camera's result is
                // read; that file goes straight to cropping.
                case TAKE_PHOTO:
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
                    // imgUri now points at tmp_image_002.jpg, the crop output that
                    // startCropActivity set.
                    String cropPath = imgUri.getPath();
                    if (!StringUtil.isEmpty(cropPath)) {
                        // WaitForSaveTask comes from BaseNoteActivity and receives the cropped
                        // file's path.
                        new BaseNoteActivity.WaitForSaveTask().execute(cropPath);
                    }
                    break;

                // CHOOSE_PICTURE_ACTIVITY, SELECT_PICTURE and IMAGE_PROCESSOR are inherited
                // request codes. The first two feed an image into the pen fragment; the last
                // uploads the processed file.
                case CHOOSE_PICTURE_ACTIVITY:
                    if (data != null && penFragment != null) {
                        penFragment.insertImg(data.getStringExtra("bundle"));
                    }
                    break;
                case SELECT_CAMERA:
                    if (penFragment != null) {
                        // Takes the camera image from this fixed buffer path, not from data, so
                        // the capture must have been written there.
                        String selectCameraPath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(selectCameraPath)));
                    }
                    break;
                case SELECT_PICTURE:
                    if (data != null && penFragment != null) {
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case IMAGE_PROCESSOR:
                    String filePath = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(filePath)) {
                        uploadFile(filePath);
                    }
                    break;
            }

        } else {
            // Only a cancelled PEN_PHOTO is handled. The fragment that was unloaded before the pen
            // screen started is restored even though no file came back.
            if (resultCode == RESULT_CANCELED) {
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
    }

    /**
     * Builds the crop intent from the camera file, then points imgUri at a new output file.
     * Setting imgUri first would hand the crop its own output file as input.
     */
    private void startCropActivity() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");

        imgUri = getOutputMediaFileUri("tmp_image_002.jpg");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);// 输出路径
        // The result comes back as CROP_PHOTO.
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Only calls the base class.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    //设置视图
    private void setCurrentView(boolean isNext) {
        // Moves one step within the list's bounds; at either end the index stays put, and -1 is
        // left as is. For example, with keys ["1_1","1_2","2_1"] and "1_2" shown, Next gives 2 and
        // Prev gives 0.
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);//当前位置
        if (isNext) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index != -1 && index > 0) {
                index--;
            }
        }
        // Only the selection changes here; onItemSelected then updates the counters and views.
        spinnerCurrent.setSelection(index);//触发选中事件
    }

    /**
     * Posts the lesson item id, plus the attempt number when one is known, and builds every
     * question view from the reply.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
        // A number of 0 means there is no attempt yet, so none is sent.
        if (lessonExamOutput.getNumber() != 0) {
            params.add("number", Integer.toString(lessonExamOutput.getNumber()));
        }
        httpClient.post("/lesson/redo", params, new BaseHandler<LessonExamAnswer>() {
            @Override
            public BaseResult<LessonExamAnswer> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<LessonExamAnswer>>() {
                });
            }

            @Override
            public void onSuccess(LessonExamAnswer data, Header[] headers) {
                // Stored for later requests: every save and the finish call send paperAnswer's
                // number.
                paperAnswer = data;
                // Written back so the intent that onActionClicked returns carries the server's
                // attempt number.
                lessonExamOutput.setNumber(paperAnswer.getNumber());
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // The server's position is used only if either counter was not passed in.
                if (currentCount == 0 || currentItemCount == 0) {
                    currentCount = paperAnswer.getCurrentCount();
                    currentItemCount = paperAnswer.getCurrentItemCount();
                }
                questionCount = paperAnswer.getQuestionCount();
                for (Question q : questionList) {
                    // Each item of each question becomes one view, one key and one spinner row, in
                    // server order.
                    for (int m = 0; m < q.getItemList().size(); m++) {
                        QuestionItem item = q.getItemList().get(m);
                        item.setShowRightResult(paperAnswer.isShowRightResult());
                        // A single-item question shows just its number and a trailing space, such
                        // as "3 ". Other questions add the item number, so question 3 item 2 gives
                        // "3 (2)".
                        String number = q.getNumber() + " " + ((q.getItemCount() == 1) ? "" : ("(" + item.getNumber() + ")"));
                        Answer curAnswer = new Answer();
                        boolean answered = false;
                        // The first answer whose lessonExamId equals the item id is used. If none
                        // matches, the item gets a fresh Answer and its row stays unanswered.
                        for (Answer a : answerList) {
                            if (a.getLessonExamId() == item.getId()) {
                                answered = true;
                                curAnswer = a;
                                break;
                            }
                        }

                        QuestionItemView v = getQuestionItemView(item.getType(), number, item, curAnswer, LessonExamRedoActivity.this);
                        // A null view (unknown type) adds no key and no row, so that item is
                        // skipped and the two lists stay aligned.
                        if (v != null) {
                            v.setVisibility(View.GONE);
                            question.addView(v);
                            // This key format has to match the one built from currentCount and
                            // currentItemCount in getCurrentView, setCurrentView and the save
                            // handlers.
                            questionHashMap.put(q.getNumber() + "_" +
                                    item.getNumber(), v);
                            qKeyList.add(q.getNumber() + "_" +
                                    item.getNumber());
                            QuestionNumber qn = new QuestionNumber();
                            qn.setQuestionCount(questionCount);
                            qn.setQuestionNumber(q.getNumber());
                            qn.setQuestionItemNumber(item.getNumber());
                            qn.setShowNumber(number);
                            qn.setAnswered(answered);
                            qNumberList.add(qn);
                        }
                    }
                }
                // All rows are added before the adapter is notified. The selection then fires
                // onItemSelected, which shows the starting item.
                adapter.notifyDataSetChanged();
                // indexOf gives -1 if no view was built for the starting key.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));

                // The paper button appears only when the reply carries a file path.
                if (!StringUtil.isEmpty(paperAnswer.getFilePath())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Picks the view class by type: 1 ChoiceQuestionView, 2 BlankFillingView, 3 OtherQuestionView,
     * 4 TrueFalseView. Types 2 and 3 are also told whether the subject is math, and any other type
     * returns null.
     */
    protected QuestionItemView getQuestionItemView(int questionType, String num, QuestionItem questionItem, Answer answer,
                                                   IQuestionItemListener l) {
        QuestionItemView v = null;
        switch (questionType) {
            case 1:
                v = new ChoiceQuestionView(this, num, questionItem, answer, l);
                break;
            case 2:
                v = new BlankFillingView(this, num, questionItem, answer, l, Subject.isMath(lessonExamOutput.getSubjectCode()));
                break;
            case 3:
                v = new OtherQuestionView(this, num, questionItem, answer, l, Subject.isMath(lessonExamOutput.getSubjectCode()));
                break;
            case 4:
                v = new TrueFalseView(this, num, questionItem, answer, l);
                break;
        }
        return v;
    }

    /**
     * Saves the current answer and moves on. When there is nothing to save, it moves to the next
     * item without sending a request.
     */
    private void saveAnswerAndToNext() {
        QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String result = currentView.getResult();
        String resultFile = currentView.getResultFile();
        int type = currentView.getQuestionItem().getType();
        // && binds tighter than ||, so this reads: (scored type 2, or type 1, or type 4) with an
        // empty result. These types need a text result, so a file alone is not sent.
        if ((currentView.getQuestionItem().getIsScore() && type == 2 || type == 1 || type == 4) && StringUtil.isEmpty(result)) {
            setCurrentView(true);//填空，选择，判断需要填写答案，所以没有答案时不提交答案
            return;
        }
        // For the remaining types, either a text result or a file list is enough.
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            setCurrentView(true);//为空时跳转到下一题
            return;
        }

        // Values go in as strings through add; saveAnswer sends the same fields through put.
        RequestParams params = new RequestParams();
        params.add("number", Integer.toString(paperAnswer.getNumber()));
        params.add("lessonId", String.valueOf(lessonExamOutput.getLessonId()));
        params.add("lessonItemId", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("lessonExamId", Long.toString(currentView.getQuestionItem().getId()));
        params.add("Type", Integer.toString(currentView.getQuestionItem().getType()));
        params.add("Result", currentView.getResult());
        if (StringUtil.isNotEmpty(resultFile)) {
            // A comma list becomes numbered fields. For example, "a.jpg,b.jpg" sends
            // ResultFile1=a.jpg and ResultFile2=b.jpg.
            String[] arr = resultFile.split(",");
            for (int j = 0; j < arr.length; j++) {
                params.add("ResultFile" + (j + 1), arr[j]);
            }
        }
        httpClient.post("/lesson/SaveRedoAnswer", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The index comes from the counters at the time the reply arrives, and that row is
                // marked answered.
                int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (index != -1) {
                    qNumberList.get(index).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // On the last item, a confirm dialog offers to finish, and a successful finish
                // closes the screen. Otherwise the next item is shown.
                if (index != -1 && index == qKeyList.size() - 1) {//最后一题
                    showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finishAnswer();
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
     * Sends the same request as saveAnswerAndToNext, but a missing answer shows a toast instead of
     * skipping silently. A successful save also moves on, or offers to finish on the last item.
     */
    private void saveAnswer() {
        QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String result = currentView.getResult();
        String resultFile = currentView.getResultFile();
        int type = currentView.getQuestionItem().getType();
        // Same operator grouping as in saveAnswerAndToNext.
        if ((currentView.getQuestionItem().getIsScore() && type == 2 || type == 1 || type == 4) && StringUtil.isEmpty(result)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        RequestParams params = new RequestParams();
        // The numeric values are passed to put, and RequestParams turns them into strings for the
        // request.
        params.put("number", paperAnswer.getNumber());
        params.put("lessonId", lessonExamOutput.getLessonId());
        params.put("lessonItemId", lessonExamOutput.getLessonItemId());
        params.put("lessonExamId", currentView.getQuestionItem().getId());
        params.put("Type", currentView.getQuestionItem().getType());
        params.put("Result", currentView.getResult());
        if (StringUtil.isNotEmpty(resultFile)) {
            String[] arr = resultFile.split(",");
            for (int j = 0; j < arr.length; j++) {
                params.put("ResultFile" + (j + 1), arr[j]);
            }
        }
        httpClient.post("/lesson/SaveRedoAnswer", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (index != -1) {
                    qNumberList.get(index).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                if (index != -1 && index == qKeyList.size() - 1) {//最后一题
                    showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finishAnswer();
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
     * Does nothing until getData has succeeded, because the attempt number comes from paperAnswer.
     */
    private void finishAnswer() {
        if (paperAnswer == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("number", Integer.toString(paperAnswer.getNumber()));
        // The screen closes only on success, and this path sets no result intent.
        httpClient.post("/lesson/RedoAnswerFinish", params, new BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                finish();
            }
        });
    }

    //展示试卷
    protected void togglePaper() {
        // Three states. If the paper is shown, hide it. If it was loaded before, show it again
        // without downloading. If it was never loaded, download the file, then load and show it.
        if (showPdf) {
            hidePaperFile();
        } else if (pdfIsOpen) {
            showPaperFile();
        } else {
            // With no paper path, or before getData succeeds, only a toast is shown.
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getFilePath())) {

                //获取试卷
                String url = AppHttpClient.getResourceRootUrl() + paperAnswer.getFilePath();
                // The view is loaded and shown only inside the success callback.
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
     * true gives the label for showing the second view; false gives the label for hiding it.
     */
    protected String getShowPaperTwoText(boolean isHidden) {
        if (isHidden) {
            return "左右布局显示";
        } else {
            return "隐藏左右布局";
        }
    }

    /**
     * Same three states as togglePaper, for the second view; the shared file is downloaded again
     * if this view has not loaded it yet.
     */
    protected void togglePaperTwo() {
        if (showPdfTwo) {
            hidePaperFileTwo();
        } else if (pdfIsOpenTwo) {
            showPaperFileTwo();
        } else {
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getFilePath())) {

                //获取试卷
                String url = AppHttpClient.getResourceRootUrl() + paperAnswer.getFilePath();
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

    //隐藏试卷文件
    protected void hidePaperFile() {
        // Hiding the main paper also hides the second view and its button and resets that button's
        // label, so showPdfTwo is cleared too. Both pdfIsOpen flags stay set.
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

    //显示试卷文件
    protected void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        // The second-view button is visible only while the main paper is shown.
        btnShowPaperTwo.setVisibility(View.VISIBLE);
        llPdfContainer.setVisibility(View.VISIBLE);
        showPdf = true;
        // Marks the document as loaded, so the next toggle skips the download.
        pdfIsOpen = true;
        // The title bar stays hidden while the paper is shown; hidePaperFile restores it.
        mTitleBar.setVisibility(View.GONE);
    }

    private void loadPdf() {
        if (paperAnswer == null || StringUtil.isEmpty(paperAnswer.getFilePath())) {
            return;
        }
        // The local path is the download folder plus the name that DownloadUtil.getFileName takes
        // from the server path, so both PDF views open the same file.
        String fileName = DownloadUtil.getFileName(paperAnswer.getFilePath());
        String fillPath = CommonUtils.getDownloadPath() + "/" + fileName;
        pdfview.fromFile(new File(fillPath))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {

                    //初始化完毕会第一次回调来缩放PDF到视图的大小
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // Fits the page to the view's width once the first render is done.
                        pdfview.fitToWidth(pdfPage);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Remembers the current page, so a later load starts there.
                        pdfPage = page;
                    }
                })
                .load();
    }

    /**
     * Same as loadPdf but for pdfviewTwo, with its own page counter, so the two views can sit on
     * different pages.
     */
    private void loadPdfTwo() {
        if (paperAnswer == null || StringUtil.isEmpty(paperAnswer.getFilePath())) {
            return;
        }
        String fileName = DownloadUtil.getFileName(paperAnswer.getFilePath());
        String fillPath = CommonUtils.getDownloadPath() + "/" + fileName;
        pdfviewTwo.fromFile(new File(fillPath))
                .defaultPage(pdfPageTwo)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {

                    //初始化完毕会第一次回调来缩放PDF到视图的大小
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

    //隐藏试卷文件
    protected void hidePaperFileTwo() {
        // Hides only the second view; the main paper and its flags are left alone.
        btnShowPaperTwo.setText(getShowPaperTwoText(true));
        pdfviewTwo.setVisibility(View.GONE);
        showPdfTwo = false;
    }

    //显示试卷文件
    protected void showPaperFileTwo() {
        btnShowPaperTwo.setText(getShowPaperTwoText(false));
        pdfviewTwo.setVisibility(View.VISIBLE);
        showPdfTwo = true;
        // Marks the second view as loaded, so the next toggle skips the download.
        pdfIsOpenTwo = true;
    }

    /**
     * Uploads a local file and, on success, appends the server path to the current item through
     * setFile. The current item is looked up only when the reply arrives.
     */
    @Override
    public void uploadFile(final String localPath) {
        httpClient.upload(localPath, 70, new JsonHandler<UploadResult>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> targetResult) {
                super.onSuccess(statusCode, headers, responseString, targetResult);

                // Parses the raw response again into a typed result instead of using targetResult.
                BaseResult<UploadResult> baseResult = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<UploadResult>>() {
                        });

                // A success with no data does nothing; a failure shows the server's message.
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        setFile(baseResult.getData().getPath());
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // The progress dialog shows the text after the last "/"; for example,
                    // "/sdcard/x/ans.jpg" gives "ans.jpg". A path without "/" is shown whole,
                    // since lastIndexOf returns -1. Errors from the dialog are swallowed, so the
                    // upload still runs.
                    sweetAlertDialog = new SweetAlertDialog(mContext, 5)
                            .setTitleText("文件上传中……")
                            .setContentText(localPath.substring(localPath.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Dismisses only a dialog that is still showing, and ignores errors on the
                    // way.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public String getFile() {
        QuestionItemView currentView = getCurrentView();
        // Returns an empty string when no view is current, including after dispose.
        return currentView != null ? currentView.getResultFile() : "";
    }

    @Override
    public void setFile(String path) {
        QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        // Adds the path to the item's file list; later saves send that list as ResultFile fields.
        currentView.addResultFile(path);
        setInsertPicStatus();
    }

    /**
     * These hooks do nothing on this screen.
     */
    @Override
    public void onPageInfoUpdated(String pageInfo) {
    }

    @Override
    public void setMarkFile(String path) {
    }

    @Override
    public String getQuestionFile() {
        QuestionItemView currentView = getCurrentView();
        // Returns the current item's question content file, or "" when no view is current.
        return currentView != null ? currentView.getQuestionItem().getQuestionContentFile() : "";
    }

    @Override
    public String getQuestionContent() {
        QuestionItemView currentView = getCurrentView();
        return currentView != null ? currentView.getQuestionItem().getQuestionContent() : "";
    }

    @Override
    public String getMarkFile() {
        QuestionItemView currentView = getCurrentView();
        // Returns the current view's mark file, or "" when no view is current.
        return currentView != null ? currentView.getMarkFile() : "";
    }

    @Override
    public void onMarkBrowserClicked() {
    }

    /**
     * Looks up the view for the current counters. Returns null after dispose, or when the counters
     * match no key.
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
     * Unloads the inline pen fragment and opens the full-screen pen activity. It passes the paper
     * path, the question file and content only when they are images, and the current answer files.
     * The result comes back as PEN_PHOTO, whose branches reload the fragment.
     */
    @Override
    public void showUgeePenActivity() {
        unloadFragment();
        Intent intent = new Intent(this, UgeeNoteActivity.class);
        if (paperAnswer != null) {
            intent.putExtra("pen_pdf_file", paperAnswer.getFilePath());
        }
        String questionFile = getQuestionFile();
        // The question file is passed only when it exists and is an image.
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

    /**
     * Drag handler for the pen area. It moves the area by changing its margins and keeps it mostly
     * on screen, using 50 px and one third of the screen as limits.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates, which stay stable while the view moves.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // The area's on-screen position before this event's change, used for the off-screen
        // limits.
        int location[] = new int[2];//获取view的坐标
        v.getLocationOnScreen(location);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // Stores finger minus margin. For example, a finger at x 500 on an area with
                // leftMargin 200 gives xDelta 300.
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            // On release, an area pushed too far left or up goes back to its start. With width
            // 1200 the left limit is -(800-50) = -750, so an area at x -760 is reset.
            case MotionEvent.ACTION_UP:
                //拖出屏幕过多时恢复到初始位置
                if (location[0] < -(width * 2 / 3 - 50)) {
                    resetLayout();
                }
                if (location[1] < -(height * 2 / 3 - 50 - barHeight)) {
                    resetLayout();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
                        .getLayoutParams();
                int leftMargin, topMargin;
                // The inverse of the ACTION_DOWN step. With xDelta 300 and the finger at 650,
                // leftMargin becomes 350.
                leftMargin = X - xDelta;
                topMargin = Y - yDelta;

                // Beyond one third of the width, a new margin is accepted only while the finger is
                // more than 50 px from the right edge. For example, with width 1200, leftMargin
                // 500 is applied for finger x 1100 but not for x 1160.
                if (leftMargin > width / 3) { //保证拖动的view在屏幕内部
                    if (X < width - 50) {
                        layoutParams.leftMargin = leftMargin >= width / 3 ? leftMargin : width / 3;
                    }
                } else {
                    // At or below one third, a new margin is accepted only while the area's left
                    // edge is at x -750 or more for width 1200.
                    if (location[0] >= -(width * 2 / 3 - 50)) { //保证拖动的view在屏幕内部
                        layoutParams.leftMargin = leftMargin;
                    }
                }

                // Same rule vertically, using height, and with the status bar height taken into
                // the upper limit.
                if (topMargin > height / 3) {
                    if (Y < height - 50) {
                        layoutParams.topMargin = topMargin >= height / 3 ? topMargin : height / 3;
                    }
                } else {
                    if (location[1] >= -(height * 2 / 3 - 50 - barHeight)) { //保证拖动的view在屏幕内部
                        layoutParams.topMargin = topMargin;
                    }
                }
                // A margin that was not accepted above keeps its previous value.
                v.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
        // Redraws the parent after every event; returning true consumes every touch.
        mViewGroup.invalidate();
        return true;
    }

    /**
     * Puts the area back at its start, centred as in initView. The current translation is
     * subtracted from the margins, so the area ends up drawn at width/6, height/6 even when
     * translated.
     */
    public void resetLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
        // For example, width 1200 and translationX 20 give leftMargin 180, so the area is drawn at
        // x 200.
        layoutParams.leftMargin = width / 6 - (int) llPenArea.getTranslationX();
        layoutParams.topMargin = height / 6 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(layoutParams);
    }

    //关闭点阵笔区域,窗口动画关闭
    @Override
    public void hidePenArea() {
        // mHiddenAction comes from the base class.
        llPenArea.startAnimation(mHiddenAction);
        llPenArea.setVisibility(View.GONE);
        showPenArea.setVisibility(View.VISIBLE);
        isPenAreaVisible = false;
        // connectFlag is base-class state. When it is set and the new pen is in use, the pen is
        // connected again after the area closes.
        if (connectFlag) {
            if (ProjectApp.isNewPen()) {
                connectPen();//重新连接点阵笔
            }
        }
    }

    /**
     * Returns RESULT_OK with the exam, a "start_redo_question_split" flag and the current
     * position, under the same keys initView reads, and then closes.
     */
    @Override
    public void onActionClicked() {
        Intent mIntent = new Intent();
        mIntent.putExtra("bundle", lessonExamOutput);
        mIntent.putExtra("start_redo_question_split", true);
        mIntent.putExtra(BUNDLE_CURRENT_COUNT_EXTRA, currentCount);
        mIntent.putExtra(BUNDLE_CURRENT_ITEM_COUNT_EXTRA, currentItemCount);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * Restores the pen fragment and buttons after the pen screen, hides the area and uploads the
     * pen file. It expects a current view, since its type is read directly.
     */
    @Override
    public void savePenFile(String filePath) {
        loadFragment();
        setButtonVisble(getCurrentView().getQuestionItem().getType());
        hidePenArea();
        // An empty path means nothing is uploaded.
        if (!StringUtil.isEmpty(filePath)) {
            uploadFile(filePath);
        }
    }
}
