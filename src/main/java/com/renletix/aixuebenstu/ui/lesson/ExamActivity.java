/*
 * Runs one exam item of a lesson: it marks the item started on the server, loads its questions and
 * saved answers, and shows one question at a time for answering. getData builds a hidden
 * QuestionItemView per question item and records it in three index-aligned places: questionHashMap
 * under the key questionNumber_itemNumber, qKeyList in display order, and qNumberList, which feeds
 * the spinner. currentCount and currentItemCount name the visible view, and a spinner selection is
 * what switches it. Saving posts the current answer and advances; finishing closes the item and
 * opens its result screen. Draggable pen and QiangDa panels, PDF viewers, collecting and a
 * study-time tick run alongside.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonExamSubsectionGroupAdapter;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.ReadyQiangDaReceiver;
import com.renletix.aixuebenstu.db.LessonItemTimeDao;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.dialog.lesson.LessonCollectDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonExamAnswer;
import com.renletix.aixuebenstu.model.lesson.LessonExamSubsection;
import com.renletix.aixuebenstu.model.lesson.LessonExamSubsectionGroup;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.model.paper.QuestionType;
import com.renletix.aixuebenstu.timchat.chat.PopChatActivity;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebenstu.ui.evaluate.MyEvaluateActivity;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.ui.pen.BaseUgeeNoteActivity;
import com.renletix.aixuebenstu.ui.pen.UgeeNoteActivity;
import com.renletix.aixuebenstu.ui.task.fragment.QiangDaFragment;
import com.renletix.aixuebenstu.ui.widget.LockableScrollView;
import com.renletix.aixuebenstu.ui.widget.question.BlankFillingView;
import com.renletix.aixuebenstu.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebenstu.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebenstu.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.TrueFalseView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.UploadStudyTimeUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Registers itself as the spinner's item-selection listener and as the touch listener of both
 * floating panels and their show buttons. The pen fragment, the HTTP client and codes such as
 * IMAGE_PROCESSOR come from the inherited base class.
 */
public class ExamActivity extends BaseUgeeNoteActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener{
    /**
     * Request codes handled in onActivityResult. They must stay distinct from the other codes
     * handled there, BaseNoteActivity's.
     */
    public static final int UPLOAD_FILE = 1;
    /**
     * Result of the camera capture started in onPictureClicked. It is not uploaded directly but
     * passed on to cropping, which comes back under CROP_PHOTO.
     */
    public static final int TAKE_PHOTO = 2;
    //裁切相机照片
    public static final int CROP_PHOTO = 3;
    /**
     * Result of UgeeNoteActivity. Unlike the other codes it is also handled on RESULT_CANCELED,
     * because showUgeePenActivity unloaded the pen fragment before launching, and the fragment has
     * to be loaded back.
     */
    public static final int PEN_PHOTO = 4;
    //线上批注 批注结果回调码
    public static final int OLD_PEN_PHOTO = 5;
    /**
     * File name appended to the buffer save path when a SELECT_CAMERA result arrives; the pen
     * fragment is pointed at that fixed file.
     */
    public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    /**
     * Extra key for the Lesson. actionStart puts the LessonItem under the plain key "bundle", and
     * initView reads both back with the same keys.
     */
    public static final String BUNDLE_LESSON = "bundle_lesson";
    public static final String BUNDLE_CURRENT_COUNT_EXTRA = "paper_answer_current_count";
    public static final String BUNDLE_CURRENT_ITEM_COUNT_EXTRA = "paper_answer_current_item_count";
    public static final String GROUP_EXTRA = "paper_answer_group";

    /**
     * Request code for the pen's camera insert. It is private, yet onActivityResult compares it
     * alongside the public codes.
     */
    private static final int SELECT_CAMERA = 1002;

    /**
     * Parent to which getData appends every question view. All of them stay children, and only the
     * current one is VISIBLE.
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
    @Bind(R.id.containerPen)
    FrameLayout containerPen;
    /**
     * Bound to R.id.root and invalidated after every panel drag in onTouch.
     */
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.llAll)
    LinearLayout llAll;
    /**
     * Pen panel, positioned by RelativeLayout margins in initView, onTouch and resetLayout. Its
     * parent must be a RelativeLayout for those LayoutParams casts to hold.
     */
    @Bind(R.id.llPenArea)
    LinearLayout llPenArea;
    /**
     * Floating button that reopens the pen panel. While dragged it is moved with setX/setY, not by
     * margins.
     */
    @Bind(R.id.showPenArea)
    RelativeLayout showPenArea;
    @Bind(R.id.llQiangDaArea)
    LinearLayout llQiangDaArea;
    @Bind(R.id.showQiangDaArea)
    RelativeLayout showQiangDaArea;
    @Bind(R.id.rlCollect)
    RelativeLayout rlCollect;
    @Bind(R.id.rlCancelCollect)
    RelativeLayout rlCancelCollect;
    /**
     * Left-hand list of question groups from the subsection adapter; tapping llShowOption toggles
     * it.
     */
    @Bind(R.id.lvLeft)
    ListView lvLeft;
    @Bind(R.id.rlLeft)
    FrameLayout rlLeft;
    @Bind(R.id.llShowOptionImg)
    ImageView llShowOptionImg;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;

    protected Lesson lesson;
    protected LessonItem lessonItem;
    /**
     * Holds the last getAnswerDetail response and is read only inside that response handler.
     */
    private LessonExamAnswer lessonExamAnswer;
    //已解题数
    private int questionCount;
    /**
     * Camera target URI. onPictureClicked sets it to the capture file. startCropActivity hands
     * that file to the crop intent and replaces it with the crop output, and CROP_PHOTO reads the
     * replaced value.
     */
    private Uri imgUri;
    /**
     * Last raw touch position of a floating button, updated on each move so that each step adds
     * only the new delta.
     */
    private float lastX, lastY;
    /**
     * Raw position where a floating-button touch began; ACTION_UP compares against it to tell a
     * tap from a drag.
     */
    private float originX, originY;
    /**
     * Finger offset from a panel's margins at ACTION_DOWN, so that moves keep the grab point under
     * the finger.
     */
    private int xDelta;
    private int yDelta;

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    ReadyQiangDaReceiver readyQiangDaReceiver;

    /**
     * Question keys in the order the views were added; index i here is spinner position i.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps a question key to its view, and getCurrentView looks up the visible one here. dispose
     * sets this map and qKeyList to null.
     */
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Question number and item number of the visible question; joined as
     * currentCount_currentItemCount they form its key. A currentCount of 0 means nothing is chosen
     * yet, and getData then takes the server's saved position.
     */
    protected int currentCount;
    protected int currentItemCount;
    protected int position = -1;

    /**
     * Screen size in pixels, read once in initView. The panel size, margins and drag limits are
     * all derived from it.
     */
    private int width, height;
    /**
     * Status bar height, or 0 when the platform dimension is not found. It loosens the vertical
     * off-screen limit in onTouch.
     */
    private int barHeight = 0;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exam;
    }

    /**
     * Starts this screen for one lesson item; both objects travel as Serializable extras that
     * initView reads back.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("bundle", lessonItem);
        intent.putExtra(BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    /**
     * Runs before initData. It reads the extras, sizes the floating panels, builds the title, and
     * creates the study-time tick and the left-hand list adapter. lesson and lessonItem are used
     * without null checks, so both extras must be present.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        lesson = (Lesson) getIntent().getSerializableExtra(BUNDLE_LESSON);
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Looks up the platform's status bar height by resource name. getIdentifier returns 0 when
        // the name is absent, which leaves barHeight at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Panels take four fifths of the screen and start with one-tenth margins, which centres
        // them. On a 1920x1200 screen that is 1536x960 at left 192, top 120.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width* 4 / 5, height * 4 / 5);
        params.leftMargin = width / 10;
        params.topMargin = height/10;
        llPenArea.setLayoutParams(params);
        llPenArea.setVisibility(View.GONE);
        // Both panels and their show buttons route touches to onTouch. The panels start GONE and
        // are opened through their show buttons.
        llPenArea.setOnTouchListener(this);
        showPenArea.setOnTouchListener(this);

        llQiangDaArea.setLayoutParams(params);
        llQiangDaArea.setVisibility(View.GONE);
        llQiangDaArea.setOnTouchListener(this);
        showQiangDaArea.setOnTouchListener(this);
        // Places the QiangDa fragment into its panel now, while the panel stays hidden until it is
        // opened.
        setQiangda();

        // The title is the item type name, " - ", and the item name. Only when the recommended
        // time is above 0 does it add that time in minutes, in red, inside full-width brackets.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(lessonItem.getItemTypeName());
        sb.append(" - ");
        sb.append(lessonItem.getName());
        if (lessonItem.getRecommendStudyTime() >0 ){
            sb.append("（");
            sb.append("建议学习时间:");
            SpannableString st = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            st.setSpan(new ForegroundColorSpan(Color.RED), 0, st.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(st);
            sb.append("）");
        }
        mTitleBar.setTitle(sb);
        spinnerCurrent.setOnItemSelectedListener(this);
        // With no description the action text is cleared. Otherwise the description fragment is
        // loaded here once, and onActionClicked later toggles llDescribe.
        if (StringUtil.isEmpty(lessonItem.getDescribe())){
            mTitleBar.setAction("");
        } else {
            setContent();
        }

        if (!StringUtil.isEmpty(lessonItem.getFilePath())){
            btnShowPaper.setVisibility(View.VISIBLE);
        }else {
            btnShowPaper.setVisibility(View.GONE);
        }
        // Created before the tick below, which uses it on every saving run.
        lessonItemTimeDao = new LessonItemTimeDao(this);
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                //首次执行不保存，之后每5秒保存一次学习时长
                if (!isFirst){
                    lessonItemTimeDao.saveLessonItemTime(lesson.getId(), lessonItem.getId(), 5);
                }
                isFirst = false;
                // Reposting from inside run keeps the loop going with exactly one post per run. A
                // second chain would start only if mRunnable were posted again without
                // removeCallbacks first, and onResume removes it before posting.
                mHandler.postDelayed(this, 5000);
            }
        };
        // The first tick runs immediately. The loop stops when onPause or onDestroy removes the
        // callback, and onResume starts it again.
        mHandler.post(mRunnable);
        // When the ready broadcast arrives, the QiangDa panel is re-centred and shown in place of
        // its button, the same steps as tapping showQiangDaArea.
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

        // The adapter reports a tapped question by its item id. The loop finds the first key whose
        // view has that id and selects that index in the spinner, which works because spinner
        // positions equal qKeyList indices. An id with no view leaves the selection unchanged.
        paperSubsectionGroupAdapter = new LessonExamSubsectionGroupAdapter(this,
                paperSubsectionGroupList,
                new LessonExamSubsectionGroupAdapter.ILessonExamSubsectionGroupQuestionChangeListener() {
            @Override
            public void onChange(long id) {
                for (int i = 0;i < qKeyList.size();i ++){
                    String key = qKeyList.get(i);
                    QuestionItemView questionItemView = questionHashMap.get(key);
                    if (questionItemView.getQuestionItem().getId() == id){
                        spinnerCurrent.setSelection(i);
                        break;
                    }
                }
            }
        });
        lvLeft.setAdapter(paperSubsectionGroupAdapter);
        rlLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // initView already posted the tick before the first onResume, so removing it first keeps a
        // single chain. The immediate run skips saving because isFirst is true at every resume.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Time is recorded only while the screen is visible.
        mHandler.removeCallbacks(mRunnable);
        // Makes the run right after the next resume skip saving, so the time spent paused is not
        // counted.
        isFirst = true;
    }

    /**
     * Toggles the description panel and its action label. It does nothing when the item has no
     * description, which matches the empty action set in initView.
     */
    @Override
    public void onActionClicked() {
        if (!StringUtil.isEmpty(lessonItem.getDescribe())){
            if (llDescribe.getVisibility() == View.VISIBLE){
                mTitleBar.setAction("查看描述");
                llDescribe.setVisibility(View.GONE);
            } else {
                mTitleBar.setAction("隐藏描述");
                llDescribe.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the same item in ExamSplitActivity and closes this screen.
     */
    @Override
    public void onAction2Clicked() {
        ExamSplitActivity.actionStart(this, lesson, lessonItem);
        this.finish();
    }

    /**
     * Replaces R.id.flDescribe with a TaskContentFragment that carries the description text.
     * commitAllowingStateLoss lets the commit proceed even after state has been saved, but the
     * change may then be lost on restore.
     */
    private void setContent() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", lessonItem.getDescribe());
            TaskContentFragment contentFragment = new TaskContentFragment();
            contentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.flDescribe, contentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Hands the QiangDa fragment the lesson's group id, user id and lesson id under these three
     * argument keys, so lesson must already be set.
     */
    private void setQiangda() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QiangDaFragment_Group_Id", lesson.getGroupId());
        bundle.putSerializable("QiangDaFragment_Tea_Id", lesson.getUserId());
        bundle.putSerializable("bundle_lesson_id", lesson.getId());
        QiangDaFragment fragment = new QiangDaFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame_qiangda, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The spinner adapter wraps qNumberList before any request is made, so getData only appends
     * and notifies. Questions load only through startItem, which runs for unfinished items; the
     * collect state is fetched either way.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        loadFragment();
        if(!lessonItem.isFinish){
            startItem();
        }
        getCollect();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        mHandler.removeCallbacks(mRunnable);
        ReadyQiangDaReceiver.unregister(this, readyQiangDaReceiver);
        // Releases every question view after the tick and the receiver are torn down.
        dispose();
    }

    /**
     * Calls dispose on each question view, then nulls both collections. getCurrentView checks for
     * that null and returns null afterwards.
     */
    private void dispose(){
        if (qKeyList != null && questionHashMap != null){
            for (String key : qKeyList){
                QuestionItemView questionItemView = questionHashMap.get(key);
                if (questionItemView != null){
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
     * Every id listed here is also wired in the view binder, which delivers clicks through a
     * debouncer; each case picks one action by id.
     */
    @OnClick({R.id.btnSave, R.id.btnFinish, R.id.btnNext, R.id.btnPre,
            R.id.btnShowPaper, R.id.btnShowPaperTwo, R.id.closePenArea,
            R.id.showPenArea, R.id.rlCollect,R.id.rlCancelCollect,
            R.id.showChat, R.id.llShowOption,
            R.id.llList, R.id.llPre, R.id.llNext, R.id.fullPenArea,
            R.id.showQiangDaArea, R.id.closeQiangDaArea, R.id.showEvaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                saveAnswer();
                break;
            case R.id.btnFinish:
                finishAnswer();
                break;
            case R.id.btnNext:
                // Saves and moves on. If the answer is empty it just moves on, without sending a
                // request.
                saveAndToNext();
                break;
            // Steps back one question without saving the current answer.
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnShowPaper:
                togglePaper();
                break;
            case R.id.btnShowPaperTwo:
                togglePaperTwo();
                break;
            case R.id.closePenArea:
                hidePenArea();
                break;
            case R.id.showPenArea:
                showPenArea();
                break;
            case R.id.showQiangDaArea:
                // Re-centres both panels before showing, so a panel dragged away earlier reappears
                // centred.
                resetLayout();
                llQiangDaArea.startAnimation(mShowAction);
                llQiangDaArea.setVisibility(View.VISIBLE);
                showQiangDaArea.setVisibility(View.GONE);
                break;
            case R.id.closeQiangDaArea:
                llQiangDaArea.startAnimation(mHiddenAction);
                llQiangDaArea.setVisibility(View.GONE);
                showQiangDaArea.setVisibility(View.VISIBLE);
                break;
            // The tag dialog is built on first use and reused after that; the chosen tag is sent
            // by collect.
            case R.id.rlCollect:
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
            case R.id.rlCancelCollect:
                // Asks for confirmation before the collection is removed.
                new WarmDialog(this, getString(R.string.confirm_cancel_collect_txt), new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        cancelCollect();
                    }
                }).show();
                break;
            case R.id.showChat:
                PopChatActivity.actionStart(this);
                break;
            case R.id.showEvaluate:
                // When PreferenceUtil.isStudentLeaderOrMaster() is true the group evaluation
                // screen opens, otherwise MyEvaluateActivity does.
                if (PreferenceUtil.isStudentLeaderOrMaster()) {
                    EvaluateGroupActivity.actionStart(this);
                } else {
                    MyEvaluateActivity.actionStart(this);
                }
                break;
            case R.id.fullPenArea://切换到全屏批注
                // The full-screen pen applies only when ProjectApp.isNewPen() is true; otherwise
                // the tap does nothing.
                if (ProjectApp.isNewPen()) {
                    showUgeePenActivity();
                }
                break;
            case R.id.llList:
                // Leaves for the lesson's item list and closes this screen.
                ItemListActivity.actionStart(this, lesson);
                this.finish();
                break;
            case R.id.llPre:
                // preItem and nextItem ask the server for the neighbouring item and replace this
                // screen with it.
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
            case R.id.llShowOption:
                // Collapses or expands the left list and switches the arrow image to match.
                if (lvLeft.getVisibility() == View.VISIBLE){
                    lvLeft.setVisibility(View.GONE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_right);
                }else {
                    lvLeft.setVisibility(View.VISIBLE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_left);
                }
                break;
        }
    }

    /**
     * Shows the pen panel with the show animation, hides its button, connects the pen when the new
     * pen is in use, and sets isPenAreaVisible. hidePenArea reverses each of these steps.
     */
    private void showPenArea(){
        llPenArea.startAnimation(mShowAction);
        llPenArea.setVisibility(View.VISIBLE);
        showPenArea.setVisibility(View.GONE);
        if (ProjectApp.isNewPen()){
            penFragment.connectPen();
        }
        isPenAreaVisible = true;
    }

    /**
     * The chosen file comes back under UPLOAD_FILE.
     */
    @Override
    public void onBrowserClicked() {
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE);
    }

    /**
     * Captures a photo into tmp_image_001.jpg. imgUri is kept so that the crop step can read that
     * file.
     */
    @Override
    public void onPictureClicked() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imgUri = getOutputMediaFileUri("tmp_image_001.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * The recorder dialog cannot be cancelled by back or outside taps. When recording stops, the
     * file at the returned path is uploaded and added to the current answer.
     */
    @Override
    public void onSpeakClicked() {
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
    public void onEditViewClicked(JLatexMathView view) {
        showKeyboard(view);
    }

    /**
     * Switches the visible question. The first getCurrentView call still resolves the old key, so
     * the old view loses its pen overlay and is hidden before the key fields change; the second
     * call resolves the new key. For example, an entry with question number 3 and item number 2
     * shows the view stored under 3_2. The pen fragment is then cleared and refreshed for the new
     * question, the scroll returns to the top, and the left list highlights the question's id.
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
        currentCount = item.getQuestionNumber();
        currentItemCount = item.getQuestionItemNumber();
        currentView = getCurrentView();
        currentView.setVisibility(View.VISIBLE);
        if (penFragment != null){
            penFragment.cleanScreen();
            penFragment.setScrollEnabled(true);
        }
        setInsertPicStatus();
        setQuestionPicStatus();
        setQuestionContentStatus();
        lockScroll.scrollTo(0,0);
        if (ProjectApp.isNewPen()) {
            loadPenView();
        }
        setButtonVisble(currentView.getQuestionItem().getType());
        paperSubsectionGroupAdapter.setQuestionId(currentView.getQuestionItem().getId());
    }

    /**
     * Lets the pen fragment refresh its inserted-picture state. It is called after a selection
     * change, an upload and a removed attachment.
     */
    public void setInsertPicStatus() {
        if (penFragment != null) {
            penFragment.setInsertPicStatus();
        }
    }

    /**
     * Tells the pen fragment whether the visible question's content file is an image.
     */
    public void setQuestionPicStatus(){
        if (penFragment != null){
            penFragment.setQuestionPicStatus(CommonUtils.isImg(getQuestionFile()));
        }
    }

    /**
     * Same check, applied to the question content text.
     */
    public void setQuestionContentStatus(){
        if (penFragment != null){
            penFragment.setQuestionContentPicStatus(CommonUtils.isImg(getQuestionContent()));
        }
    }

    /**
     * Handles results only on RESULT_OK, apart from a cancelled PEN_PHOTO; every other non-OK
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    // When the paper is not shown, the pen fragment is loaded again and the
                    // buttons are reset for the current question type before the upload.
                    if (!showPdf){
                        loadFragment();
                        setButtonVisble(getCurrentView().getQuestionItem().getType());
                    }
                    // The browser returns a comma-separated list and only its first entry is
                    // uploaded: "a.pdf,b.jpg" uploads a.pdf alone.
                    String pNames = data.getStringExtra("path");
                    if (!StringUtil.isEmpty(pNames)) {
                        String[] files = pNames.split(",");
                        if (files.length > 0) {
                            uploadFile(files[0]);
                        }
                    }
                    break;
                // The image processor's result carries the processed file under file_path, and
                // that file is uploaded.
                case IMAGE_PROCESSOR:
                    String pFile = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(pFile)) {
                        uploadFile(pFile);
                    }
                    break;
                case TAKE_PHOTO:
                    // A captured photo goes to cropping first; nothing is uploaded yet.
                    startCropActivity();
                    break;
                case CROP_PHOTO:
                    if (!showPdf){
                        loadFragment();
                        setButtonVisble(getCurrentView().getQuestionItem().getType());
                    }
                    // imgUri now holds the crop output set in startCropActivity, and
                    // WaitForSaveTask takes that path from here.
                    String path = imgUri.getPath();
                    if (!StringUtil.isEmpty(path)) {
                        new BaseNoteActivity.WaitForSaveTask().execute(path);
                    }
                    break;
                case CHOOSE_PICTURE_ACTIVITY://显示插入图片
                    // Both pen-insert results need the pen fragment; without it the result is
                    // dropped.
                    if(data != null&&penFragment != null){
                        penFragment.insertImg(data.getStringExtra("bundle"));
                    }
                    break;
                case SELECT_PICTURE://批注从相册选择
                    if(data != null&&penFragment != null){
                        penFragment.setInsertPhotoUri(data.getData());
                    }
                    break;
                case SELECT_CAMERA://批注从相机选择
                    // This result carries no data, so the fixed buffer file named by
                    // TMP_CAMERA_IMAGE_NAME is handed to the pen fragment instead.
                    if(penFragment != null){
                        String savePath = ResUtils.getSavePath("buffer");
                        savePath += TMP_CAMERA_IMAGE_NAME;
                        penFragment.setInsertPhotoUri(Uri.fromFile(new File(savePath)));
                    }
                    break;
                case PEN_PHOTO:
                case OLD_PEN_PHOTO://线上批注
                    // An image goes through savePenFile. Any other file goes through the same
                    // steps inline: reload the fragment, reset the buttons, close the pen panel,
                    // upload.
                    String filePath = data.getStringExtra("file_path");
                    if (StringUtil.isNotEmpty(filePath)){
                        if (CommonUtils.isImg(filePath)){//图片
                            savePenFile(filePath);
                        }else {//其他文件
                            loadFragment();
                            setButtonVisble(getCurrentView().getQuestionItem().getType());
                            hidePenArea();
                            uploadFile(filePath);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (Activity.RESULT_CANCELED == resultCode){
            switch (requestCode){
                // A cancelled pen session still needs the fragment restored, because
                // showUgeePenActivity unloaded it before leaving.
                case PEN_PHOTO:
                    loadFragment();
                    setButtonVisble(getCurrentView().getQuestionItem().getType());
                    break;
            }
        }
    }

    /**
     * The crop source must be set from imgUri before imgUri is replaced with tmp_image_002.jpg.
     * Swapping these lines would point the crop at its own output file.
     */
    private void startCropActivity() {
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Moves one position through qKeyList and leaves the actual switch to the spinner listener.
     * The move is clamped at both ends: with keys 1_1, 1_2, 2_1 and current 2_1, next stays at
     * index 2. An unknown current key leaves -1, which is passed to setSelection as it is.
     */
    private void setCurrentView(boolean isNext) {
        int currentPosition = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (currentPosition != -1 && currentPosition < (qKeyList.size() - 1)) {
                currentPosition += 1;
            }
        } else {
            if (currentPosition != -1 && currentPosition > 0) {
                currentPosition -= 1;
            }
        }
        spinnerCurrent.setSelection(currentPosition);
    }

    /**
     * Spinner adapter over qNumberList, created in initData.
     */
    QuestionSpinnerAdapter adapter;
    /**
     * Holds one entry per question view, appended together with qKeyList so the two stay
     * index-aligned.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Fetches the item's questions and answers and builds the whole question UI from them. It is
     * called once StartLessonItem succeeds, and a failed request closes the screen.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("itemId", String.valueOf(lessonItem.getId()));
        httpClient.post("/lesson/getAnswerDetail", params,
                new BaseHandler<LessonExamAnswer>() {
                    @Override
                    public BaseResult<LessonExamAnswer> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<LessonExamAnswer>>() {
                        });
                    }

                    @Override
                    public void onSuccess(LessonExamAnswer data, Header[] headers) {
                        lessonExamAnswer = data;
                        List<Question> questionList = lessonExamAnswer.getQuestionList();
                        List<Answer> answerList = lessonExamAnswer.getAnswerList();
                        List<Long> answeredQuestionIdList = new ArrayList<>();//已回答问题ID列表
                        // The server's saved position applies only when no question is selected
                        // yet, which currentCount 0 signals.
                        if (currentCount == 0) {
                            currentCount = lessonExamAnswer.getCurrentCount();
                            currentItemCount = lessonExamAnswer.getCurrentItemCount();
                        }
                        questionCount = lessonExamAnswer.getQuestionCount();
                        for (Question question : questionList) {
                            for (int j = 0; j < question.getItemList().size(); j++) {
                                QuestionItem item = question.getItemList().get(j);
                                item.setShowRightResult(lessonExamAnswer.isShowRightResult());
                                // Label for the spinner: the question number, a space, and, when
                                // the question has more than one item, the item's 1-based index in
                                // brackets. Question 5 with three items gives 5 (1), 5 (2), 5 (3);
                                // a single-item question gives 5 with a trailing space.
                                String questionContent = question.getNumber() + " "
                                        + (question.getItemList().size() == 1 ? "" : "(" + (j + 1) + ")");
                                // An unanswered item gets an empty Answer rather than null. A
                                // saved answer matches when its lesson exam id equals the item id,
                                // and the first match wins.
                                Answer answer = new Answer();
                                boolean isAnswered = false;
                                for (Answer currentAnswer : answerList) {
                                    if (currentAnswer.getLessonExamId() == item.getId()) {
                                        answer = currentAnswer;
                                        answeredQuestionIdList.add(item.getId());
                                        isAnswered = true;
                                        break;
                                    }
                                }
                                // Types outside 1 to 4 yield null and are skipped, so such items
                                // get no key and no spinner entry and cannot be reached.
                                QuestionItemView view = getQuestionItemView(
                                        item.getType(), questionContent, item, answer, ExamActivity.this);
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                    ExamActivity.this.question.addView(view);
                                    // The key uses the item's own number, not the loop index used
                                    // in the label, so the two can differ.
                                    questionHashMap.put(question.getNumber() + "_" + item.getNumber(), view);
                                    qKeyList.add(question.getNumber() + "_" + item.getNumber());
                                    QuestionNumber qNumber = new QuestionNumber();
                                    qNumber.setQuestionCount(questionCount);
                                    qNumber.setQuestionNumber(question.getNumber());
                                    qNumber.setQuestionItemNumber(item.getNumber());
                                    qNumber.setShowNumber(questionContent);
                                    qNumber.setAnswered(isAnswered);
                                    qNumber.setTypeName(QuestionType.getSimpleTypeName(question.getType()));
                                    qNumberList.add(qNumber);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // All views were added GONE, and this selection is what makes one of them
                        // visible.
                        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));

                        // Flattens the groups of every subsection into one list for the left
                        // adapter, replacing any earlier contents.
                        paperSubsectionGroupList.clear();
                        for (LessonExamSubsection lessonExamSubsection : lessonExamAnswer.getLessonExamSubsectionList()) {
                            paperSubsectionGroupList.addAll(lessonExamSubsection.getLessonExamSubsectionGroupList());
                        }
                        // The first ten groups get a Chinese numeral prefix from yufenNumberList,
                        // so a first group named Algebra becomes 一、Algebra. Groups past the tenth
                        // keep their bare name.
                        for (int i = 0;i < paperSubsectionGroupList.size();i ++){
                            if (i < yufenNumberList.length){
                                paperSubsectionGroupList.get(i).setName(yufenNumberList[i] + "、" + paperSubsectionGroupList.get(i).getName());
                            }
                        }

                        paperSubsectionGroupAdapter.setAnsweredQuestionIdList(answeredQuestionIdList);
                        paperSubsectionGroupAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed load closes the screen, since it has nothing to show.
                        super.onFailure(message);
                        finish();
                    }
                });
    }

    /**
     * Tells the server that the item has begun, behind a blocking progress dialog. Success
     * continues into getData; a refusal shows the server message and leaves the screen without
     * questions.
     */
    private void startItem() {
        RequestParams params = new RequestParams();
        params.add("itemId", String.valueOf(lessonItem.getId()));
        httpClient.post("/lesson/StartLessonItem", params,
                new JsonHandler<String>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<String> respone) {
                        super.onSuccess(statusCode, headers,result, respone);
                        // The raw body is parsed again here instead of using respone, and only
                        // isSucced and the message are read.
                        BaseResult<String> baseResult = JSON.parseObject(result,
                                new TypeReference<BaseResult<String>>() {
                                });
                        if (baseResult.isSucced()) {
                            getData();
                        } else {
                            CommonUtils.showToast(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        Log.e("失败", statusCode + "");
                        dismissDialog();
                    }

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
                });
    }

    /**
     * Maps the question type to its view: 1 choice, 2 blank filling, 3 other, 4 true/false. Blank
     * filling and other also get whether the lesson's subject is math; any other type returns
     * null.
     */
    protected QuestionItemView getQuestionItemView(
            int type, String title, QuestionItem questionItem, Answer answer, IQuestionItemListener listener) {
        QuestionItemView view;
        switch (type) {
            case 1:
                view = new ChoiceQuestionView(this, title, questionItem, answer, listener);
                break;
            case 2:
                view = new BlankFillingView(this, title, questionItem, answer, listener,
                        Subject.isMath(lesson.getSubjectCode()));
                break;
            case 3:
                view = new OtherQuestionView(this, title, questionItem, answer, listener,
                        Subject.isMath(lesson.getSubjectCode()));
                break;
            case 4:
                view = new TrueFalseView(this, title, questionItem, answer, listener);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    /**
     * Saves the current answer and advances. Unlike saveAnswer it shows no progress dialog, and on
     * an empty answer it quietly moves to the next question instead of warning.
     */
    private void saveAndToNext() {
        final QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String result = currentView.getResult();
        String resultFile = currentView.getResultFile();
        // Choice and true/false always need text, while blank filling needs text only when it is
        // scored; every other question passes with either text or a file. So an unscored blank
        // with only a photo is sent, but a choice with only a photo is skipped.
        int type = currentView.getQuestionItem().getType();
        //计分填空题、选择题、判断题必须有文字答案
        if ((currentView.getQuestionItem().getIsScore() && type == 2)
                || type == 1
                || type == 4) {
            if (StringUtil.isEmpty(result)) {
                setCurrentView(true);
                return;
            }
        }
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            setCurrentView(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("LessonExamId", currentView.getQuestionItem().getId());
        params.put("Type", currentView.getQuestionItem().getType());
        params.put("Result", result);
        if (StringUtil.isNotEmpty(resultFile)) {
            // Attached files are sent one per parameter, numbered from 1: "a.jpg,b.png" becomes
            // ResultFile1=a.jpg and ResultFile2=b.png.
            String[] files = resultFile.split(",");
            for (int i = 0; i < files.length; i++) {
                params.put("ResultFile" + (i + 1), files[i]);
            }
        }
        httpClient.post("/lesson/saveAnswer", params,
                new JsonHandler<String>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<String> respone) {
                        super.onSuccess(statusCode, headers,result, respone);
                        Log.e("我的卷子", result);
                        BaseResult<String> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                        });
                        if (baseResult.isSucced()) {
                            // The position is recomputed when the response arrives, from the key
                            // that is current at that moment.
                            int currentPosition = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                            if (currentPosition != -1) {
                                QuestionNumber qNumber = qNumberList.get(currentPosition);
                                qNumber.setAnswered(true);
                                Log.e("isAnswered", "saveAnswer:positon:" + currentPosition + " isAnswer:" + qNumber.isAnswered());
                                adapter.notifyDataSetChanged();
                            }

                            paperSubsectionGroupAdapter.addAnsweredQuestionId(currentView.getQuestionItem().getId());

                            // When the server returns data "TRUE", the screen asks whether to
                            // finish the exam; otherwise it advances.
                            if ("TRUE".equals(baseResult.getData())) {
                                showConfirmDialog("是否完成考试?", new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        finishAnswer();
                                        sweetAlertDialog.cancel();
                                    }
                                });
                            } else {
                                // At the last question, or when the key was not found, it jumps to
                                // the first entry still unanswered. If every entry is answered,
                                // the selection stays where it is.
                                if (currentPosition == -1 || currentPosition >= (qKeyList.size() - 1)) {
                                    for (int i = 0; i < qNumberList.size(); i++) {
                                        QuestionNumber qNumber = qNumberList.get(i);
                                        if (!qNumber.isAnswered()) {
                                            spinnerCurrent.setSelection(i);
                                            break;
                                        }
                                    }
                                } else {
                                    setCurrentView(true);
                                }
                            }
                        } else {
                            // PAPER_DO_ERROR closes the screen after the message is shown; other
                            // failure codes only show the message.
                            if (baseResult.getCode() == PAPER_DO_ERROR) {
                                CommonUtils.showToast(baseResult.getMessage());
                                finish();
                            } else {
                                CommonUtils.showToast(baseResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        Log.e("失败", statusCode + "");
                    }
                });
    }

    /**
     * Server code that, on a save or a finish, makes this screen close after showing the message.
     */
    private static final int PAPER_DO_ERROR = -4;
    private static final int PAPER_DO_TIMEOUT = -5;
    private static final int PAPER_DO_CANCELED = -6;

    /**
     * Saves the current answer behind a progress dialog. It applies the same type rules as
     * saveAndToNext but warns on an empty answer instead of skipping, and on success it advances
     * the same way.
     */
    private void saveAnswer() {
        final QuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String result = currentView.getResult();
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("LessonExamId", currentView.getQuestionItem().getId());
        params.put("Type", currentView.getQuestionItem().getType());
        params.put("Result", result);
        String resultFile = currentView.getResultFile();
        if (StringUtil.isNotEmpty(resultFile)) {
            String[] files = resultFile.split(",");
            for (int i = 0; i < files.length; i++) {
                params.put("ResultFile" + (i + 1), files[i]);
            }
        }
        int type = currentView.getQuestionItem().getType();
        if ((currentView.getQuestionItem().getIsScore() && type == 2)
                || type == 1
                || type == 4) {
            if (StringUtil.isEmpty(result)) {
                CommonUtils.showToast("请设置答案!");
                return;
            }
        }
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        httpClient.post("/lesson/saveAnswer", params,
                new JsonHandler<String>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<String> respone) {
                        super.onSuccess(statusCode, headers,result, respone);
                        Log.e("我的卷子", result);
                        BaseResult<String> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                        });
                        if (baseResult.isSucced()) {
                            int currentPosition = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                            if (currentPosition != -1) {
                                QuestionNumber qNumber = qNumberList.get(currentPosition);
                                qNumber.setAnswered(true);
                                Log.e("isAnswered", "saveAnswer:positon:" + currentPosition + " isAnswer:" + qNumber.isAnswered());
                                adapter.notifyDataSetChanged();
                            }

                            //已回答
                            paperSubsectionGroupAdapter.addAnsweredQuestionId(currentView.getQuestionItem().getId());

                            if ("TRUE".equals(baseResult.getData())) {
                                showConfirmDialog("是否完成考试?", new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        finishAnswer();
                                        sweetAlertDialog.cancel();
                                    }
                                });
                            } else {
                                if (currentPosition == -1 || currentPosition >= (qKeyList.size() - 1)) {
                                    for (int i = 0; i < qNumberList.size(); i++) {
                                        QuestionNumber qNumber = qNumberList.get(i);
                                        if (!qNumber.isAnswered()) {
                                            spinnerCurrent.setSelection(i);
                                            break;
                                        }
                                    }
                                } else {
                                    setCurrentView(true);
                                }
                            }
                        } else {
                            if (baseResult.getCode() == PAPER_DO_ERROR) {
                                CommonUtils.showToast(baseResult.getMessage());
                                finish();
                            } else {
                                CommonUtils.showToast(baseResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        Log.e("失败", statusCode + "");
                        dismissDialog();
                    }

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
                });
    }

    /**
     * Closes the whole item on the server. Success goes on to checkUserFinish, which reports the
     * score and leaves.
     */
    private void finishAnswer() {
        RequestParams params = new RequestParams();
        params.add("lessonId", String.valueOf(lessonItem.getLessonId()));
        params.add("itemId", String.valueOf(lessonItem.getId()));
        httpClient.post("/lesson/finishAnswer", params,
                new JsonHandler<String>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<String> respone) {
                        super.onSuccess(statusCode, headers, result, respone);
                        Log.e("我的卷子", result);
                        // Parsed as PaperAnswer, but only success, code and message are read.
                        BaseResult<PaperAnswer> baseResult = JSON.parseObject(result,
                                new TypeReference<BaseResult<PaperAnswer>>() {
                                });
                        if (baseResult.isSucced()) {
                            checkUserFinish();
                        } else {
                            if (baseResult.getCode() == PAPER_DO_ERROR) {
                                CommonUtils.showToast(baseResult.getMessage());
                                finish();
                            } else {
                                CommonUtils.showToast(baseResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        Log.e("失败", statusCode + "");
                        dismissDialog();
                    }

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
                });
    }

    /**
     * The response data is the score as a decimal string. Above 0 it shows a points toast,
     * otherwise a plain completion toast; either way the item's detail screen replaces this one.
     */
    private void checkUserFinish() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lesson/CheckUserFinish", params,
                new BaseHandler<String>() {
                    @Override
                    public BaseResult<String> getBaseResult(String response) {
                        BaseResult<String> result = JSON.parseObject(
                                response,
                                new TypeReference<BaseResult<String>>() {
                                });
                        return result;
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        int score = Integer.parseInt(data);
                        if (score > 0) {
                            CommonUtils.showPointToast(mContext, score);
                        } else {
                            CommonUtils.showToast("考试完成");
                        }
                        ExamDetailActivity.actionStart(ExamActivity.this, lesson, lessonItem);
                        finish();
                    }
                });
    }

    /**
     * Uploads one file and, on success, adds the returned server path to the current question's
     * result files through setFile. While it runs, a dialog shows the part of the path after the
     * last slash, so /x/y/rec.amr shows rec.amr. Exceptions while showing or dismissing that
     * dialog are ignored.
     */
    @Override
    public void uploadFile(String path) {
        httpClient.upload(path, 12,
                new JsonHandler<UploadResult>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<UploadResult> respone) {
                        super.onSuccess(statusCode,headers,result, respone);
                        BaseResult<UploadResult> baseResult = JSON.parseObject(result,
                                new TypeReference<BaseResult<UploadResult>>() {
                                });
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
                            sweetAlertDialog = new SweetAlertDialog(mContext, 5)
                                    .setTitleText("文件上传中……")
                                    .setContentText(path.substring(path.lastIndexOf("/") + 1));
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
     * Result files of the visible question, or an empty string when no question is visible.
     */
    @Override
    public String getFile() {
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getResultFile();
        } else {
            return "";
        }
    }

    /**
     * Adds the path to the visible question's result files and refreshes the pen's picture state.
     * With no visible question the path is dropped.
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
     * Content file of the visible question's item, or an empty string.
     */
    @Override
    public String getQuestionFile(){
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getQuestionItem().getQuestionContentFile();
        } else {
            return "";
        }
    }

    @Override
    public String getQuestionContent(){
        QuestionItemView currentView = getCurrentView();
        if(currentView!=null){
            return currentView.getQuestionItem().getQuestionContent();
        }else{
            return "";
        }
    }

    @Override
    public void setMarkFile(String path) {

    }

    /**
     * Mark file of the visible question, or an empty string.
     */
    @Override
    public String getMarkFile() {
        QuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getMarkFile();
        } else {
            return "";
        }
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

    protected void setTimer(long time) {
    }

    @Override
    public void onPageInfoUpdated(String pageInfo) {

    }

    /**
     * Looks up the view under currentCount_currentItemCount. It returns null after dispose, or
     * when that key has no view, as before getData has built any.
     */
    @Override
    protected QuestionItemView getCurrentView() {
        if (questionHashMap == null){
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    @Override
    public void setScrollingEnabled(boolean enabled) {
        lockScroll.setScrollingEnabled(enabled);
    }

    /**
     * Hands the question to the full-screen pen. The pen fragment is unloaded first, and the
     * question file and content are passed only when CommonUtils.isImg accepts them; the current
     * result files always go along. The result comes back under PEN_PHOTO, where a cancel or any
     * returned file reloads the fragment.
     */
    @Override
    public void showUgeePenActivity() {
        unloadFragment();
        Intent intent = new Intent(this, UgeeNoteActivity.class);
        String penQuestionFile = getQuestionFile();
        if (!TextUtils.isEmpty(penQuestionFile) && CommonUtils.isImg(penQuestionFile)){
            intent.putExtra("pen_question_file", penQuestionFile);
        }
        String penQuestionContent = getQuestionContent();
        if (CommonUtils.isImg(penQuestionContent)){
            intent.putExtra("pen_question_content", penQuestionContent);
        }
        intent.putExtra("pen_result_file", getFile());
        startActivityForResult(intent, PEN_PHOTO);
    }

    /**
     * Drags two kinds of view: the panels move by changing their RelativeLayout margins, and the
     * show buttons move by setX/setY. Returning true consumes every event, so the buttons get
     * clicks only through the performClick below.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()){
            case R.id.llPenArea:
            case R.id.llQiangDaArea:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        // Offset between finger and margin. A touch at x 700 on a panel with
                        // leftMargin 192 gives xDelta 508, so each move then sets leftMargin to x
                        // minus 508.
                        xDelta = x - lParams.leftMargin;
                        yDelta = y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        //如果移动超出离开了屏幕就把他变会原来的大小
                        if (location[0] < -(width * 4 / 5 - 50)){
                            resetLayout();
                        }
                        // Same release check upward, with the limit widened by the status bar
                        // height.
                        if (location[1] < -(height * 4 / 5 - 50 - barHeight)){
                            resetLayout();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        int nl = x - xDelta;
                        int nt = y - yDelta;
                        // Beyond one third of the screen, a move applies only while the finger
                        // stays 50 pixels inside the right edge; nearer the left, it applies while
                        // the panel's current edge is within the off-screen limit. On a 1920-pixel
                        // width the split is at 640 and the finger limit at 1870.
                        if (nl > (width/3)){
                            if (x < width - 50){
                                layoutParams.leftMargin = nl;
                            }
                        }else {
                            //不让移动出去了
                            if (location[0] >= -(width * 4 / 5 - 50)){
                                layoutParams.leftMargin = nl;
                            }
                        }
                        // Same rule vertically, using the height and the status-bar-adjusted
                        // limit.
                        if (nt > (height/3)){
                            if (y < height - 50){
                                layoutParams.topMargin = nt;
                            }
                        }else {
                            //不让移动出去了
                            if (location[1] >= -(height * 4 / 5 - 50 - barHeight)){
                                layoutParams.topMargin = nt;
                            }
                        }
                        view.setLayoutParams(layoutParams);
                        break;
                    default:
                        break;
                }
                mViewGroup.invalidate();
                break;
            case R.id.showPenArea:
            case R.id.showQiangDaArea:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        view.setX(view.getX() + event.getRawX() - lastX);
                        view.setY(view.getY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10 pixels of the start on both axes counts as a tap and
                        // fires the button's click listener; a longer drag only moves the button.
                        if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
                            view.performClick();
                        }
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Puts both panels back at four-fifths size with one-tenth margins. Each panel's translation
     * is subtracted, so the visible position comes out centred even when the panel is translated.
     * The pen panel's border background is also restored.
     */
    public void resetLayout() {
        RelativeLayout.LayoutParams lParams;
        lParams = new RelativeLayout.LayoutParams(width* 4 / 5, height * 4 / 5);
        lParams.leftMargin = width / 10 - (int) llPenArea.getTranslationX();
        lParams.topMargin = height / 10 - (int) llPenArea.getTranslationY();
        llPenArea.setLayoutParams(lParams);
        llPenArea.setBackgroundResource(R.drawable.border_style);

        lParams.leftMargin = width / 10 - (int) llQiangDaArea.getTranslationX();
        lParams.topMargin = height / 10 - (int) llQiangDaArea.getTranslationY();
        llQiangDaArea.setLayoutParams(lParams);
    }

    /**
     * Reverses showPenArea with the hide animation and clears isPenAreaVisible. When connectFlag
     * is set and the new pen is in use, connectPen is called.
     */
    @Override
    public void hidePenArea(){
        llPenArea.startAnimation(mHiddenAction);
        llPenArea.setVisibility(View.GONE);
        showPenArea.setVisibility(View.VISIBLE);
        isPenAreaVisible = false;

        if (connectFlag && ProjectApp.isNewPen()){
            connectPen();
        }
    }

    /**
     * Handles a path from the pen: restore the fragment and buttons, close the panel, then upload
     * the file when the path is not empty.
     */
    @Override
    public void savePenFile(String path){
        loadFragment();
        setButtonVisble(getCurrentView().getQuestionItem().getType());
        hidePenArea();
        if (!StringUtil.isEmpty(path)){
            uploadFile(path);
        }
    }

    @Override
    public void onAttachFileRemoved(){
        setInsertPicStatus();
    }

    @Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.btnShowPaperTwo)
    TextView btnShowPaperTwo;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.pdfviewTwo)
    PDFView pdfviewTwo;
    @Bind(R.id.llPdfContainer)
    LinearLayout llPdfContainer;

    /**
     * Created in initView; the study-time tick adds time through it.
     */
    LessonItemTimeDao lessonItemTimeDao;
    @Bind(R.id.lockScroll)
    LockableScrollView lockScroll;

    private LessonExamSubsectionGroupAdapter paperSubsectionGroupAdapter;
    private List<LessonExamSubsectionGroup> paperSubsectionGroupList = new ArrayList<>();

    /**
     * Prefixes for the first ten question groups; getData bounds its index by this array's length.
     */
    String[] yufenNumberList = {"一","二","三","四","五","六","七","八","九","十"};

    /**
     * Asks the server for the item before this one, opens it in DetailActivity and finishes this
     * screen.
     */
    public void preItem(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lesson/PreItem", params,
                new BaseHandler<LessonItem>() {

                    @Override
                    public BaseResult<LessonItem> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<LessonItem>>(){});
                    }

                    @Override
                    public void onSuccess(LessonItem item, Header[] headers) {
                        DetailActivity.actionStart(ExamActivity.this, lesson, item);
                        ExamActivity.this.finish();
                    }
                });
    }

    /**
     * Same as preItem, but for the item after this one.
     */
    public void nextItem(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lesson/NextItem", params,
                new BaseHandler<LessonItem>() {

                    @Override
                    public BaseResult<LessonItem> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<LessonItem>>(){});
                    }

                    @Override
                    public void onSuccess(LessonItem item, Header[] headers) {
                        DetailActivity.actionStart(ExamActivity.this, lesson, item);
                        ExamActivity.this.finish();
                    }
                });
    }

    /**
     * Three cases. A paper that is shown gets hidden. A paper loaded earlier is shown again
     * without downloading, because pdfIsOpen stays true after hiding. Otherwise the file is
     * downloaded, then loaded and shown; with no file path a toast says there is no paper.
     */
    protected void togglePaper(){
        if (showPdf){
            hidePaperFile();
        }else {
            if (pdfIsOpen){
                showPaperFile();
            }else {
                if (lessonItem != null && !StringUtil.isEmpty(lessonItem.getFilePath())){
                    String path = AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath();
                    DownloadUtil.download(mContext, path, new DownloadUtil.OnDownloadSuccess() {
                        @Override
                        public void onSuccess() {
                            loadPdf();
                            showPaperFile();
                        }
                    });
                }else {
                    CommonUtils.showToast("暂无试卷");
                }
            }
        }
    }

    /**
     * The same three cases for the second viewer, with its own flags and page, downloading the
     * same file path.
     */
    protected void togglePaperTwo(){
        if (showPdfTwo){
            hidePaperFileTwo();
        }else {
            if (pdfIsOpenTwo){
                showPaperFileTwo();
            }else {
                if (lessonItem != null && !StringUtil.isEmpty(lessonItem.getFilePath())){
                    String path = AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath();
                    DownloadUtil.download(mContext, path, new DownloadUtil.OnDownloadSuccess() {
                        @Override
                        public void onSuccess() {
                            loadPdfTwo();
                            showPaperFileTwo();
                        }
                    });
                }else {
                    CommonUtils.showToast("暂无试卷");
                }
            }
        }
    }

    /**
     * Hiding the paper also closes the second viewer, resets its button label, hides that button
     * and brings the title bar back.
     */
    protected void hidePaperFile(){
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
     * The second viewer's button is offered only while the first paper is shown, and the title bar
     * is hidden to make room.
     */
    protected void showPaperFile(){
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        btnShowPaperTwo.setVisibility(View.VISIBLE);
        llPdfContainer.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * true gives the label for opening the side-by-side layout, false the label for hiding it.
     */
    protected String getShowPaperTwoText(boolean isOpen){
        return isOpen ? "左右布局显示" : "隐藏左右布局";
    }

    /**
     * Tracks whether each viewer is visible now. UPLOAD_FILE and CROP_PHOTO results reload the pen
     * fragment only while showPdf is false.
     */
    protected boolean showPdf = false;
    protected boolean showPdfTwo = false;

    /**
     * Set once a viewer has loaded the file and never cleared, so later toggles skip the download.
     */
    private boolean pdfIsOpen = false;
    private boolean pdfIsOpenTwo = false;

    /**
     * Last page seen in each viewer. It is updated on each page change and used as the start page
     * and the fit page on the next load.
     */
    private int pdfPage = 1;
    private int pdfPageTwo = 1;

    /**
     * Opens the local copy from the download directory, under the file name DownloadUtil derives
     * from the item's path, starting at pdfPage. After the first render it fits that page to the
     * width.
     */
    private void loadPdf(){
        if (lessonItem != null && !StringUtil.isEmpty(lessonItem.getFilePath())){
            String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
            String path = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(path))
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
     * Mirror of loadPdf for the second viewer, reading the same file but keeping its own page.
     */
    private void loadPdfTwo(){
        if (lessonItem != null && !StringUtil.isEmpty(lessonItem.getFilePath())){
            String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
            String path = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfviewTwo.fromFile(new File(path))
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

    protected void hidePaperFileTwo(){
        btnShowPaperTwo.setText(getShowPaperTwoText(true));
        pdfviewTwo.setVisibility(View.GONE);
        showPdfTwo = false;
    }

    /**
     * Showing the second viewer switches its label to the hide text and marks it loaded.
     */
    protected void showPaperFileTwo(){
        btnShowPaperTwo.setText(getShowPaperTwoText(false));
        pdfviewTwo.setVisibility(View.VISIBLE);
        showPdfTwo = true;
        pdfIsOpenTwo = true;
    }

    private LessonCollectDialog lessonCollectDialog;//收藏对话框

    /**
     * Asks the server whether the item is collected and shows the matching one of the two collect
     * buttons.
     */
    private void getCollect(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/IsCollect", params,
                new BaseHandler<Boolean>() {

                    @Override
                    public BaseResult<Boolean> getBaseResult(String response) {
                        BaseResult<Boolean> result = JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                        });
                        return result;
                    }

                    @Override
                    public void onSuccess(Boolean data, Header[] headers) {
                        lessonItem.setIsCollected(data);
                        setCollectView();
                    }
                });
    }
    /**
     * Exactly one of the collect and cancel-collect buttons is visible after this.
     */
    private void setCollectView(){
        if (lessonItem.isCollected()){
            rlCollect.setVisibility(View.GONE);
            rlCancelCollect.setVisibility(View.VISIBLE);
        }else {
            rlCancelCollect.setVisibility(View.GONE);
            rlCollect.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sends the chosen tag together with the lesson, item and user ids. Success switches to the
     * cancel button and shows a short toast.
     */
    private void collect(String tag){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", PreferenceUtil.getUserId());
        params.put("tag", tag);
        httpClient.post("/lesson/CollectLessonItem", params,
                new BaseHandler<String>() {

                    @Override
                    public BaseResult<String> getBaseResult(String response) {
                        BaseResult<String> result = JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                        });
                        return result;
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        lessonItem.setIsCollected(true);
                        setCollectView();
                        ToastUtil.toastShortMessage("操作成功");
                    }
                });
    }
    /**
     * Removes the collection; success switches back to the collect button.
     */
    private void cancelCollect(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/RemoveLessonItemCollect", params,
                new BaseHandler<String>() {

                    @Override
                    public BaseResult<String> getBaseResult(String response) {
                        BaseResult<String> result = JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                        });
                        return result;
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        lessonItem.setIsCollected(false);
                        setCollectView();
                    }
                });
    }

    /**
     * Shared by the tick and onPause. While it is true, the next tick clears it instead of saving.
     */
    boolean isFirst = true;
}
