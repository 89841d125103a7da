/*
 * Shows one lesson exam item: its questions with answers and marking state, its collection status,
 * an optional PDF paper and a draggable quick-answer panel. initView reads the intent extras,
 * builds the title and fragments, and starts the study-time timer; initData's requests use those
 * extras, so initView must run first. The answer-detail response builds one hidden view per
 * sub-question, keyed "questionNumber_itemNumber", with matching entries in qKeyList and
 * qNumberList, so a spinner position, a key and a view line up. Only spinner selection switches
 * the visible question; previous/next and the outline list just change that selection.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonExamSubsectionGroupAdapter;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.ReadyQiangDaReceiver;
import com.renletix.aixuebenstu.db.LessonItemTimeDao;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.dialog.lesson.LessonCollectDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonExamAnswer;
import com.renletix.aixuebenstu.model.lesson.LessonExamSubsection;
import com.renletix.aixuebenstu.model.lesson.LessonExamSubsectionGroup;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.model.paper.QuestionType;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.timchat.chat.PopChatActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebenstu.ui.evaluate.MyEvaluateActivity;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.lesson.exam.LessonExamGroupMarkActivity;
import com.renletix.aixuebenstu.ui.lesson.exam.LessonExamMarkActivity;
import com.renletix.aixuebenstu.ui.lesson.exam.LessonExamMarkStuActivity;
import com.renletix.aixuebenstu.ui.task.fragment.QiangDaFragment;
import com.renletix.aixuebenstu.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebenstu.ui.widget.question.QuestionAnalysisView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionDetailView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionMarkDetailView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.UploadStudyTimeUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamDetailActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

    /**
     * Intent key for the Lesson. The LessonItem travels under the plain "bundle" key instead.
     */
    public static final String BUNDLE_LESSON = "bundle_lesson";
    public static final String USER_EXTRA = "user";

    @Bind(R.id.root)
    ViewGroup mViewGroup;

    /**
     * Holds every question view created in getData; onItemSelected keeps only the selected one
     * visible.
     */
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.btnAdd)
    Button btnAdd;
    @Bind(R.id.btnShowAnalysis)
    Button btnShowAnalysis;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnShowPaper)
    Button btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.btnRelative)
    Button btnRelative;
    @Bind(R.id.btnMark)
    Button btnMark;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.llQiangDaArea)
    LinearLayout llQiangDaArea;
    @Bind(R.id.showQiangDaArea)
    RelativeLayout showQiangDaArea;
    @Bind(R.id.rlCollect)
    RelativeLayout rlCollect;
    @Bind(R.id.rlCancelCollect)
    RelativeLayout rlCancelCollect;
    @Bind(R.id.lvLeft)
    ListView lvLeft;
    @Bind(R.id.rlLeft)
    FrameLayout rlLeft;

    private LessonExamAnswer lessonExamAnswer;

    private LessonItem lessonItem;
    private Lesson lesson;
    /**
     * Wraps qNumberList directly, so getData fills that list and calls notifyDataSetChanged
     * instead of setting a new adapter.
     */
    QuestionSpinnerAdapter adapter;
    //当前题目Key
    private int currentCount;
    /**
     * Keys in display order; index i matches spinner position i and qNumberList entry i.
     * setCurrentView and the outline listener turn keys into spinner positions through this list.
     */
    private List<String> qKeyList = new ArrayList<String>();
    /**
     * Maps each key to its view. getCurrentView rebuilds the key from currentCount and
     * currentItemCount to look the view up. A duplicate key replaces the map entry while qKeyList
     * still gets both entries.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<String, QuestionDetailView>();
    /**
     * One spinner entry per sub-question, carrying its label, type name and answered flag.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<QuestionNumber>();
    protected FragmentManager fm = getSupportFragmentManager();
    //题目总数
    private int questionCount;
    //当前小题数量
    protected int currentItemCount;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Status bar height in pixels, left at 0 when the system dimension is not found; it loosens
     * the panel's vertical off-screen limit in onTouch.
     */
    private int barHeight = 0;
    /**
     * When true, the next timer run only re-arms the timer. onPause sets it back, so the run right
     * after onResume does not count the paused gap.
     */
    boolean isFirst = true;
    @Bind(R.id.llShowOptionImg)
    ImageView llShowOptionImg;
    //学习时间处理
    LessonItemTimeDao lessonItemTimeDao;
    /**
     * Created on the first collect tap and reused afterwards.
     */
    private LessonCollectDialog lessonCollectDialog;

    /**
     * Both objects travel as Serializable extras, and initView reads them back under the same
     * keys.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, ExamDetailActivity.class);
        intent.putExtra("bundle", lessonItem);
        intent.putExtra(BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    /**
     * 初始化views，建议views与事件绑定在此方法实现
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras are required, because nearly every later step dereferences lessonItem or
        // lesson.
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        lesson = (Lesson) getIntent().getSerializableExtra(BUNDLE_LESSON);
        // The title is the type name, " - ", an optional yellow lesson-time tag, the name, and an
        // optional red recommended-time suffix. For lesson time 3 and recommended time 20 it reads
        // "<type> - 【课时3】<name>（建议学习时间:20分钟）".
        SpannableStringBuilder titleSb = new SpannableStringBuilder();
        titleSb.append(lessonItem.getItemTypeName()).append(" - ");
        if(lessonItem.getLessonTime() > 0) {
            SpannableString ss = new SpannableString("【课时" + lessonItem.getLessonTime() + "】");
            // With exclusive-exclusive bounds, text appended after the tag does not inherit its
            // color.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSb.append(ss);
        }
        titleSb.append(lessonItem.getName());
        if(lessonItem.getRecommendStudyTime() > 0) {
            titleSb.append("（");
            titleSb.append("建议学习时间:");
            SpannableString ssTime = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            ssTime.setSpan(new ForegroundColorSpan(Color.RED), 0, ssTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSb.append(ssTime);
            titleSb.append("）");
        }
        mTitleBar.setTitle(titleSb);
        // Only the listener is set here; initData attaches the adapter.
        spinnerCurrent.setOnItemSelectedListener(this);

        // Without a description, the title action is blanked; otherwise the description fragment
        // is loaded, and onActionClicked toggles it.
        if(StringUtil.isEmpty(lessonItem.getDescribe())) {
            mTitleBar.setAction("");
        } else {
            setContent();
        }

        if(!StringUtil.isEmpty(lessonItem.getFilePath())) {
            btnShowPaper.setVisibility(View.VISIBLE);
        }else {
            btnShowPaper.setVisibility(View.GONE);
        }
        setQiangda();
        // setArea records the screen size and status bar height that resetLayout and onTouch
        // depend on.
        setArea();

        lessonItemTimeDao = new LessonItemTimeDao(this);
        // 间隔5秒执行  
        mHandler = new Handler();
        // Study-time timer. The first run is posted at once and only clears isFirst. Every later
        // run, 5 seconds apart, adds 5 seconds for this lesson item. Staying 12 seconds gives runs
        // at 0, 5 and 10, so 10 seconds are saved. The runnable reschedules itself until onPause
        // or onDestroy removes it, and onResume starts it again.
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
        // When the ready broadcast arrives, the quick-answer panel is reset to its default spot
        // and shown, and the floating launcher is hidden, just as a tap on showQiangDaArea does.
        // onDestroy unregisters this receiver.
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
        // The adapter shares paperSubsectionGroupList, which getData refills. When a question id
        // is picked in the outline, the listener scans qKeyList in order and selects the first
        // position whose view's item has that id; an id with no view leaves the selection
        // unchanged.
        paperSubsectionGroupAdapter = new LessonExamSubsectionGroupAdapter(this, paperSubsectionGroupList, new LessonExamSubsectionGroupAdapter.ILessonExamSubsectionGroupQuestionChangeListener() {
            @Override
            public void onChange(long questionId) {
                for (int i = 0; i<qKeyList.size(); i++) {
                    String key = qKeyList.get(i);
                    QuestionDetailView questionDetailView = questionHashMap.get(key);
                    if(questionDetailView.getQuestionItem().getId() == questionId) {
                        spinnerCurrent.setSelection(i);
                        break;
                    }
                }
            }
        });
        lvLeft.setAdapter(paperSubsectionGroupAdapter);
        // Makes the outline container visible; llShowOption then toggles only the list inside it.
        rlLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exam_detail;
    }

    /**
     * 初始化数据，建议数据从网络或者本地获取数据均在此方法实现
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attaching the adapter before getData lets the response fill the spinner by editing
        // qNumberList.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        // getCollect and getData send separate requests, and each updates only its own part of the
        // screen.
        getCollect();
        getData();
    }

    /**
     * 查看单元描述
     */
    @Override
    public void onActionClicked() {
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            if(llDescribe.getVisibility() == View.VISIBLE) {
                mTitleBar.setAction("查看描述");
                llDescribe.setVisibility(View.GONE);
            } else {
                mTitleBar.setAction("隐藏描述");
                llDescribe.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces whatever is in flDescribe with a TaskContentFragment holding the description text.
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    private void setContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if(!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", lessonItem.getDescribe());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            ft.replace(R.id.flDescribe, taskContentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Screen size in pixels, read once in setArea; resetLayout and onTouch size and bound the
     * panel from it.
     */
    private int width;
    private int height;

    /**
     * Sizes the panel to 4/5 of the screen in each direction with a 1/10 margin, which centers it.
     * On a 1080x1920 screen it is 864x1536 at left 108, top 192. The panel starts hidden, and both
     * the panel and the launcher get this activity as their touch listener.
     */
    private void setArea() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        // getIdentifier returns 0 when the dimension does not exist, so barHeight then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
        layoutParams.leftMargin = width / 10;
        layoutParams.topMargin = height / 10;
        llQiangDaArea.setLayoutParams(layoutParams);
        llQiangDaArea.setVisibility(View.GONE);

        llQiangDaArea.setOnTouchListener(this);
        showQiangDaArea.setOnTouchListener(this);
    }

    /**
     * Loads QiangDaFragment into frame_qiangda, passing the lesson's group id, user id and lesson
     * id as arguments.
     */
    private void setQiangda() {
        FragmentTransaction ft = fm.beginTransaction();
        QiangDaFragment qiangDaFragment = new QiangDaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QiangDaFragment_Group_Id", lesson.getGroupId());
        bundle.putSerializable("QiangDaFragment_Tea_Id", lesson.getUserId());
        bundle.putSerializable("bundle_lesson_id", lesson.getId());
        qiangDaFragment.setArguments(bundle);
        ft.replace(R.id.frame_qiangda, qiangDaFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Removing the runnable before posting it keeps a single timer chain, even if a run is still
     * queued. The immediate run only clears isFirst, so counting resumes 5 seconds later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Time is recorded only while the screen is visible.
        mHandler.removeCallbacks(mRunnable);
        isFirst = true;
    }

    /**
     * Stops the timer and unregisters the receiver, so neither calls back into a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        mHandler.removeCallbacks(mRunnable);
        ReadyQiangDaReceiver.unregister(this, readyQiangDaReceiver);
    }

    @OnClick({R.id.btnPre, R.id.btnNext,
            R.id.btnAdd, R.id.btnShowAnalysis,
            R.id.btnShowPaper, R.id.llNext, R.id.llPre,
            R.id.btnRelative, R.id.btnMark,
            R.id.showChat, R.id.showQiangDaArea,
            R.id.closeQiangDaArea, R.id.showEvaluate,
            R.id.rlCollect, R.id.rlCancelCollect,
            R.id.llShowOption, R.id.llList})
    public void onClick(View view) {
        // One handler serves every clickable id and tells them apart by view id.
        switch (view.getId()) {
            // btnPre and btnNext only move the spinner selection; onItemSelected does the actual
            // switch.
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnShowAnalysis://显示本题解析
                // The analysis pop-up shows the visible question's item. Its height is two thirds
                // of the window, for example 1200 for an 1800 px decor view.
                QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
                QuestionDetailView qdv = getCurrentView();
                // Returns when no question is shown yet, for example before getData has filled the
                // map.
                if (qdv == null) {
                    return;
                }

                questionAnalysisView.setData(qdv.getQuestionItem());
                int h = getWindow().getDecorView().getHeight() * 2 / 3;
                new CustomPopupWindow.Builder(this).setView(questionAnalysisView).setAnimationStyle(R.style.mypopwindow_anim_style).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(h).setDrawable(getResources().getDrawable(R.drawable.shape_popup)).build()
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnShowPaper://显示试卷
                tooglePaper();
                break;
            case R.id.btnRelative://试题讲解
                QuestionDetailView qdvRelative = getCurrentView();
                QuestionItem questionItem = qdvRelative.getQuestionItem();
                break;
            // llPre and llNext leave this screen for the neighbouring lesson item, unlike btnPre
            // and btnNext, which move within it.
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
            case R.id.btnMark:
                // getData sets the tag from the response's marking rights: "1" opens group
                // marking, "2" opens self marking, and "3" opens the review screen.
                String markType = btnMark.getTag().toString();
                if ("1".equals(markType)) {//互批
                    LessonExamGroupMarkActivity.actionStart(this, lessonItem);
                } else if ("2".equals(markType)) {//自批
                    // Self marking passes the current user, built from the stored id and name.
                    User user = new User();
                    user.setId(PreferenceUtil.getUserId());
                    user.setName(PreferenceUtil.getUserName());
                    LessonExamMarkActivity.actionStart(this, lessonItem, user);
                } else if ("3".equals(markType)) {//批阅
                    LessonExamMarkStuActivity.actionStart(this, lessonItem);
                }
                break;
            case R.id.showChat:
                PopChatActivity.actionStart(this);
                break;
            case R.id.showEvaluate:
                // Leaders or masters get the group evaluation screen; everyone else gets their
                // own.
                if(PreferenceUtil.isStudentLeaderOrMaster()) {
                    EvaluateGroupActivity.actionStart(this);
                } else {
                    MyEvaluateActivity.actionStart(this);
                }
                break;
            case R.id.showQiangDaArea:
                // resetLayout folds any drag translation back into the margins before the show
                // animation plays.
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
            case R.id.rlCollect:
                // The dialog returns the chosen tag, which collect sends with the request.
                if(lessonCollectDialog == null) {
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
                // Cancelling asks for confirmation first; cancelCollect runs only on submit.
                new WarmDialog(this, getString(R.string.confirm_cancel_collect_txt), new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        cancelCollect();
                    }
                }).show();
                break;
            case R.id.llShowOption:
                // Toggles the outline list and flips the arrow image to match.
                if(lvLeft.getVisibility() == View.VISIBLE) {
                    lvLeft.setVisibility(View.GONE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_right);
                } else {
                    lvLeft.setVisibility(View.VISIBLE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_left);
                }
                break;
            case R.id.llList:
                //返回
                ItemListActivity.actionStart(this, lesson);
                finish();
                break;
        }
    }

    /**
     * Restores the panel's default size and spot, subtracting the current translation so that
     * margin plus translation lands on the default. With translationX 40 on a 1080 px wide screen,
     * leftMargin becomes 108 - 40 = 68.
     */
    public void resetLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
        layoutParams.leftMargin = width / 10 - (int) llQiangDaArea.getTranslationX();
        layoutParams.topMargin = height / 10 - (int) llQiangDaArea.getTranslationY();
        llQiangDaArea.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");

        //隐藏以前的题目
        QuestionNumber qNumber = qNumberList.get(position);
        // The server's current key may name no view; then there is nothing to hide.
        QuestionDetailView oldView = getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        //显示当前题目
        currentCount = qNumber.getQuestionNumber();
        // Both parts of the key must change before getCurrentView, which builds the key from them.
        currentItemCount = qNumber.getQuestionItemNumber();
        QuestionDetailView qdv = getCurrentView();
        qdv.setVisibility(View.VISIBLE);
        QuestionItem questionItem = qdv.getQuestionItem();

        //本来就没有相关题目（没有jywsubject），本题就不需要显示“相关题目”按钮
        if (TextUtils.isEmpty(questionItem.getJywSubject())
                || questionItem.getJywSubject().equals("0")) {
            btnRelative.setVisibility(View.GONE);
        }
        // Reflects the question item's own collected flag on btnAdd, separate from the lesson-item
        // collection shown by rlCollect and rlCancelCollect.
        setCollect(questionItem.isCollected());
        // Scrolls back to the top, so a newly shown question starts at its beginning.
        scrollView.scrollTo(0, 0);
        paperSubsectionGroupAdapter.setQuestionId(qdv.getQuestionItem().getId());
    }

    //根据是否收藏设置相应按钮的显示
    private void setCollect(boolean bool) {
        if (bool) {
            btnAdd.setText(R.string.collected_txt);
            btnAdd.setBackgroundResource(R.drawable.shape_rectcircle_yellow_24);
        } else {
            btnAdd.setText(R.string.collect_txt);
            btnAdd.setBackgroundResource(R.drawable.shape_rectcircle_maincolor_24);
        }
    }

    //要显示的当前题目
    private QuestionDetailView getCurrentView() {
        if(questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * Steps one position through qKeyList and stops at both ends: next at the last key, or
     * previous at index 0, keeps the same index. Setting the spinner selection then triggers
     * onItemSelected.
     */
    private void setCurrentView(boolean isNext) {
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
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


    /**
     * Fetches the item's questions, answers and the server's current position, builds every
     * question view once, then selects the current key.
     */
    private void getData() {
        RequestParams rp = new RequestParams();
        rp.add("itemId", String.valueOf(lessonItem.getId()));

        httpClient.post("/lesson/getAnswerDetail", rp, new BaseHandler<LessonExamAnswer>() {
            @Override
            public BaseResult<LessonExamAnswer> getBaseResult(String rawJsonResponse) {
                Log.e("rawJsonResponse", rawJsonResponse);
                // The TypeReference keeps the generic parameter, so fastjson builds a
                // LessonExamAnswer inside the BaseResult.
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonExamAnswer>>() {
                });
            }

            @Override
            public void onSuccess(LessonExamAnswer response, Header[] headers) {
                lessonExamAnswer = response;
                // The analysis button appears only when the server allows right results to be
                // shown; each item also gets this flag below.
                if(lessonExamAnswer.isShowRightResult()) {
                    btnShowAnalysis.setVisibility(View.VISIBLE);
                } else {
                    btnShowAnalysis.setVisibility(View.GONE);
                }

                List<Question> questionList = lessonExamAnswer.getQuestionList();
                List<Answer> answerList = lessonExamAnswer.getAnswerList();
                currentCount = lessonExamAnswer.getCurrentCount();
                currentItemCount = lessonExamAnswer.getCurrentItemCount();
                questionCount = lessonExamAnswer.getQuestionCount();

                // For each sub-question, the label, answer lookup, hidden view, map entry, key and
                // spinner entry are created together, which keeps qKeyList, questionHashMap and
                // qNumberList in step.
                for (Question q : questionList) {
                    for (int j = 0; j < q.getItemList().size(); j++) {
                        QuestionItem qi = q.getItemList().get(j);
                        qi.setShowRightResult(lessonExamAnswer.isShowRightResult());
                        // A question numbered 5 with three items gives "5 (1)", "5 (2)" and "5
                        // (3)"; a one-item question gives "5 " with a trailing space.
                        String showNumber = q.getNumber() + " "
                                + (q.getItemList().size() == 1 ? "" : "(" + (j + 1) + ")");
                        // An empty Answer is used when no answer matches this item.
                        Answer answer = new Answer();
                        //获取当前小题是否已做
                        boolean isAnswered = true;
                        for (Answer a : answerList) {
                            if (a.getLessonExamId() == qi.getId()) {
                                //判断是否批改完毕
                                if(a.getTotalScore() != 0 && a.getTotalScore() != a.getScore()) {
                                    isAnswered = false;
                                }
                                answer = a;
                                // Only the first answer with this item's id is used.
                                break;
                            }
                        }
                        QuestionDetailView qdt = new QuestionMarkDetailView(ExamDetailActivity.this, showNumber, qi, answer, Subject.isMath(lesson.getSubjectCode()));
                        qdt.setVisibility(View.GONE);
                        question.addView(qdt);
                        // Uses the same "questionNumber_itemNumber" form that getCurrentView and
                        // setCurrentView build.
                        questionHashMap.put(q.getNumber() + "_" + qi.getNumber(), qdt);
                        qKeyList.add(q.getNumber() + "_" + qi.getNumber());

                        QuestionNumber qNumber = new QuestionNumber();
                        qNumber.setQuestionCount(questionCount);
                        qNumber.setQuestionNumber(q.getNumber());
                        qNumber.setQuestionItemNumber(qi.getNumber());
                        qNumber.setShowNumber(showNumber);
                        qNumber.setAnswered(isAnswered);
                        qNumber.setTypeName(QuestionType.getSimpleTypeName(q.getType()));
                        qNumberList.add(qNumber);
                    }
                }
                adapter.notifyDataSetChanged();
                // onItemSelected then makes the starting question visible.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // Checked in order: group marking first, then self marking, then review; the tag
                // tells onClick which screen to open.
                if(response.canGroupMark()) {
                    btnMark.setText("互批");
                    btnMark.setTag("1");
                    btnMark.setVisibility(View.VISIBLE);
                } else if(response.canSelfMark()) {
                    btnMark.setText("自批");
                    btnMark.setTag("2");
                    btnMark.setVisibility(View.VISIBLE);
                } else if(response.canMark()) {
                    btnMark.setText("批阅");
                    btnMark.setTag("3");
                    btnMark.setVisibility(View.VISIBLE);
                } else {
                    btnMark.setVisibility(View.GONE);
                }

                // Flattens every subsection's groups into one list in order, reusing the list
                // object the outline adapter holds.
                paperSubsectionGroupList.clear();
                for (LessonExamSubsection lessonExamSubsection : lessonExamAnswer.getLessonExamSubsectionList()) {
                    paperSubsectionGroupList.addAll(lessonExamSubsection.getLessonExamSubsectionGroupList());
                }
                // Prefixes the first ten groups with yufenNumberList numerals and "、"; groups past
                // the tenth keep their plain name. The third group named "Reading" becomes
                // "三、Reading".
                for (int i = 0; i < paperSubsectionGroupList.size(); i++) {
                    if(i < yufenNumberList.length) {
                        paperSubsectionGroupList.get(i).setName(yufenNumberList[i] + "、" + paperSubsectionGroupList.get(i).getName());
                    }
                }
                paperSubsectionGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                // Closes the screen after the base handler runs, since there are no questions to
                // show.
                super.onFailure(message);
                finish();
            }
        });

    }

    /**
     * Asks the server for the lesson's previous item, opens it in DetailActivity and finishes this
     * screen. nextItem below does the same for the next item.
     */
    public void preItem(){
        RequestParams rp=new RequestParams();
        rp.put("lessonId",lesson.getId());
        rp.put("itemId",lessonItem.getId());
        httpClient.post("/lesson/PreItem", rp, new BaseHandler<LessonItem>() {
            @Override
            public BaseResult<LessonItem> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonItem>>(){});
            }

            @Override
            public void onSuccess(LessonItem response, Header[] headers) {
                DetailActivity.actionStart(ExamDetailActivity.this, lesson, response);
                finish();
            }
        });
    }
    public void nextItem(){
        RequestParams rp=new RequestParams();
        rp.put("lessonId",lesson.getId());
        rp.put("itemId",lessonItem.getId());
        httpClient.post("/lesson/NextItem", rp, new BaseHandler<LessonItem>() {
            @Override
            public BaseResult<LessonItem> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonItem>>(){});
            }

            @Override
            public void onSuccess(LessonItem response, Header[] headers) {
                DetailActivity.actionStart(ExamDetailActivity.this, lesson, response);
                finish();
            }
        });
    }

    /**
     * The launcher's last and starting raw touch points, used to move it and to tell a tap from a
     * drag.
     */
    private float lastX;
    private float lastY;
    private float originX;
    private float originY;
    ReadyQiangDaReceiver readyQiangDaReceiver;
    /**
     * Offset from the finger to the panel's margins, recorded on ACTION_DOWN.
     */
    private int xDelta;
    private int yDelta;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.llQiangDaArea:
                // Raw screen coordinates stay fixed while the panel moves under the finger.
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Stores the finger's offset from the margins so the panel moves with the
                        // finger without jumping. A finger at X 500 with leftMargin 108 gives
                        // xDelta 392.
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Snaps back when less than 50 px of the panel remains on screen at the
                        // left or top. On a 1080 px wide screen, that means a left edge below
                        // -814; the vertical limit is loosened by barHeight.
                        if (location[0] < -(width * 4 / 5 - 50)) {
                            resetLayout();
                        }
                        if (location[1] < -(height * 4 / 5 - 50 - barHeight)) {
                            resetLayout();
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        // Past a third of the screen, a move applies only while the finger is more
                        // than 50 px from the right or bottom edge; otherwise it applies while the
                        // panel keeps at least 50 px on screen. On a 1080 px wide screen,
                        // newLeftMargin 400 exceeds 360, so the move needs X < 1030.
                        int newLeftMargin = X - xDelta;
                        int newTopMargin = Y - yDelta;
                        if (newLeftMargin > width / 3) {
                            if (X < width - 50) {
                                layoutParams.leftMargin = newLeftMargin;
                            }
                        } else if (location[0] >= -(width * 4 / 5 - 50)) {
                            layoutParams.leftMargin = newLeftMargin;
                        }

                        if (newTopMargin > height / 3) {
                            if (Y < height - 50) {
                                layoutParams.topMargin = newTopMargin;
                            }
                        } else if (location[1] >= -(height * 4 / 5 - 50 - barHeight)) {
                            layoutParams.topMargin = newTopMargin;
                        }
                        v.setLayoutParams(layoutParams);
                        break;
                }

                // Returning true consumes the whole gesture, so the panel's children do not
                // receive these touches.
                mViewGroup.invalidate();
                return true;
            case R.id.showQiangDaArea:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10 px of the start counts as a tap. Because the touch
                        // is consumed, performClick is how the tap reaches onClick.
                        if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
                            v.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves the launcher by the finger's change since the last event, not
                        // since the start.
                        v.setX(v.getX() + event.getRawX() - lastX);
                        v.setY(v.getY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                }
                return true;
        }
        return true;
    }

    /**
     * Hides the paper when it is shown. Otherwise, if it was opened before, it shows it at once;
     * then, when the item has a file path, it downloads the file and reloads and shows it on
     * success.
     */
    private void tooglePaper() {
        if(showPdf) {
            hidePaperFile();
        } else {
            if(pdfIsOpen) {
                showPaperFile();
            }
            if(lessonItem == null || StringUtil.isEmpty(lessonItem.getFilePath())) {
                CommonUtils.showToast("暂无试卷");
            } else {
                String url = httpClient.getResourceRootUrl() + lessonItem.getFilePath();
                DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                        showPaperFile();
                    }
                });
            }
        }
    }

    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the title bar while the paper is shown; pdfIsOpen lets later toggles show the view
     * before the download finishes.
     */
    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    /**
     * Last page seen; loadPdf reopens there and the page-change listener keeps it current.
     */
    private int pdfPage = 1;

    /**
     * Opens the local copy under the download path, named by DownloadUtil.getFileName from the
     * item's file path, and returns early when there is no path.
     */
    private void loadPdf() {
        if(lessonItem == null || StringUtil.isEmpty(lessonItem.getFilePath())) {
            return;
        }
        String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
        String path = CommonUtils.getDownloadPath() + "/" + fileName;
        pdfview.fromFile(new File(path)).defaultPage(pdfPage).enableSwipe(true).onRender(new OnRenderListener() {
            @Override
            public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                // Fits the page to the view's width once the first render is done.
                pdfview.fitToWidth(pdfPage);
            }
        }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                pdfPage = page;
            }
        }).load();
    }

    /**
     * Stores the server's answer on lessonItem and switches the collect or cancel control to
     * match.
     */
    private void getCollect() {
        RequestParams rp = new RequestParams();
        rp.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/IsCollect", rp, new BaseHandler<Boolean>() {
            @Override
            public BaseResult<Boolean> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<Boolean>>(){});
            }

            @Override
            public void onSuccess(Boolean response, Header[] headers) {
                lessonItem.setIsCollected(response);
                setCollectView();
            }
        });
    }

    /**
     * Exactly one of the collect and cancel controls is visible at any time.
     */
    private void setCollectView() {
        if(lessonItem.isCollected()) {
            rlCollect.setVisibility(View.GONE);
            rlCancelCollect.setVisibility(View.VISIBLE);
        } else {
            rlCancelCollect.setVisibility(View.GONE);
            rlCollect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the tag chosen in the dialog along with the user id. On success, it marks the item
     * collected and shows the cancel control.
     */
    private void collect(String tag) {
        RequestParams rp = new RequestParams();
        rp.put("lessonId", lesson.getId());
        rp.put("lessonItemId", lessonItem.getId());
        rp.put("userId", PreferenceUtil.getUserId());
        rp.put("tag", tag);
        httpClient.post("/lesson/CollectLessonItem", rp, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                lessonItem.setIsCollected(true);
                setCollectView();
                ToastUtil.toastShortMessage("操作成功");
            }
        });
    }

   /**
    * On success, clears the collected flag and shows the collect control again.
    */
   private void cancelCollect() {
       RequestParams rp = new RequestParams();
       rp.put("lessonId", lesson.getId());
       rp.put("lessonItemId", lessonItem.getId());
       httpClient.post("/lesson/RemoveLessonItemCollect", rp, new BaseHandler<String>() {
           @Override
           public BaseResult<String> getBaseResult(String rawJsonResponse) {
               return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>(){});
           }

           @Override
           public void onSuccess(String response, Header[] headers) {
               lessonItem.setIsCollected(false);
               setCollectView();
           }
       });
   }

    /**
     * Nothing to do; the last shown question stays visible.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private LessonExamSubsectionGroupAdapter paperSubsectionGroupAdapter;
    /**
     * The outline adapter shares this list object, so getData clears and refills it in place.
     */
    private List<LessonExamSubsectionGroup> paperSubsectionGroupList = new ArrayList<>();
    /**
     * Numerals for the first ten outline groups; groups past the tenth get no prefix.
     */
    String[] yufenNumberList = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
}
