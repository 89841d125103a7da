/*
 * Shows one item of a lesson. It builds a coloured title from the item, renders the item's
 * description, picks a content fragment by item type, and offers previous and next navigation,
 * collecting, notes chosen from a timetable, and a draggable QiangDa panel. The Lesson and
 * LessonItem arrive as intent extras from actionStart. An item id of 0 makes initData fetch the
 * current item from the server, and item types 4 and 10 hand off to other activities and finish
 * this one. lessonItem is the shared state that network callbacks and broadcasts read or replace,
 * so later actions use the latest item. A Handler tick records time while the screen is resumed,
 * and three receivers registered in onCreate are unregistered in onDestroy.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.timetable.LessonTimetableAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.LessonQuestionChangeReceiver;
import com.renletix.aixuebenstu.broadcast.ReadyQiangDaReceiver;
import com.renletix.aixuebenstu.db.LessonItemTimeDao;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.dialog.lesson.LessonCollectDialog;
import com.renletix.aixuebenstu.dialog.lesson.LessonNoteDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.model.timetable.SubjectTeacher;
import com.renletix.aixuebenstu.timchat.chat.PopChatActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebenstu.ui.evaluate.MyEvaluateActivity;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.lesson.feedback.LessonAiFeedbackListActivity;
import com.renletix.aixuebenstu.ui.lesson.feedback.LessonAiMarkFeedbackListActivity;
import com.renletix.aixuebenstu.ui.lesson.feedback.LessonSearchQuestionFeedbackListActivity;
import com.renletix.aixuebenstu.ui.lesson.fragment.AiFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.AiMarkFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.BaseItemFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.DefaultFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.DiscussFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.EbookFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.GameFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.HomeworkFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.MindMapFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.PictureFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.QuestionFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.QuestionnaireFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.ResourceFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.SearchQuestionFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.TextFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.VideoFragment;
import com.renletix.aixuebenstu.ui.lesson.subgroupcooperate.LessonSubGroupCooperateActivity;
import com.renletix.aixuebenstu.ui.task.fragment.QiangDaFragment;
import com.renletix.aixuebenstu.ui.timetable.LessonNoteListActivity;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.UploadStudyTimeUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Request code given to LessonNoteDialog. onActivityResult treats a RESULT_OK result under
     * this code as a picked file path and uploads it.
     */
    public static final int RESULT_FILE = 1001;
    /**
     * Extra key for the LessonItem; the Lesson travels under ConstantsUtil.BUNDLE. initView reads
     * both back with the same keys, so the two sides must stay in step.
     */
    private static String bundleItem = "bundle_lesson_item";
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.llQiangDaArea)
    LinearLayout llQiangDaArea;
    @Bind(R.id.showQiangDaArea)
    RelativeLayout showQiangDaArea;
    @Bind(R.id.flGameContent)
    FrameLayout flGameContent;
    @Bind(R.id.llGameContent)
    LinearLayout llGameContent;
    @Bind(R.id.dslDescribe)
    DragScaleLinearLayout dslDescribe;
    @Bind(R.id.llTimetable)
    LinearLayout llTimetable;
    @Bind(R.id.lvTimetable)
    ListView lvTimetable;
    @Bind(R.id.rlCollect)
    RelativeLayout rlCollect;
    @Bind(R.id.rlCancelCollect)
    RelativeLayout rlCancelCollect;
    /**
     * Used by setQiangda and setFragment. setContent and setGameContent fetch the manager again
     * themselves, and both routes reach the same manager.
     */
    protected FragmentManager fm = getSupportFragmentManager();
    Lesson lesson;
    LessonItem lessonItem;
    /**
     * Per-item time store keyed by lesson id and item id. Only mRunnable writes to it here.
     */
    LessonItemTimeDao lessonItemTimeDao;
    /**
     * Holds the fragment chosen by setFragment and stays null until then. The llNext click and the
     * play broadcast both test it for null before using it.
     */
    BaseItemFragment fragment = null;
    private LessonCollectDialog lessonCollectDialog;
    LessonTimetableAdapter adapter;
    /**
     * Backs the adapter. getTimetable clears and refills this same instance and calls
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    List<SubjectTeacher> timetableList = new ArrayList<>();
    /**
     * Created with the activity, so it is non-null. It is registered in onCreate and unregistered
     * in onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();
    ReadyQiangDaReceiver readyQiangDaReceiver;
    private LessonQuestionChangeReceiver lessonQuestionChangeReceiver;
    /**
     * Screen size in pixels, filled by setArea. resetLayout and onTouch size and clamp the QiangDa
     * panel from these, so both are 0 until setArea has run.
     */
    private int width, height;
    /**
     * Status bar height in pixels. It stays 0 when the platform dimension is absent, and it
     * loosens the upward drag limit in onTouch.
     */
    private int barHeight = 0;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * True means the next run of mRunnable is the first since a start or resume, so it records
     * nothing. onPause sets it back to true.
     */
    boolean isFirst = true;
    /**
     * HTML passed to TaskContentFragment by setContent. It is set from the item's description in
     * setFragment, or rebuilt by the question change broadcast.
     */
    String describe = "";

    /**
     * Both objects must be Serializable, because initView reads them with getSerializableExtra.
     * The item may have id 0, which initData takes as a request to ask the server for the current
     * item.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra(bundleItem, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //禁止android上的休眠操作
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The four custom actions go to MyReceiver, whose onReceive handles them. From API 33 the
        // three-argument registerReceiver overload takes an export flag; older versions only have
        // the two-argument form.
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_WATCH_TIME");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_DOWNLOAD_VIDEO");
        if (Build.VERSION.SDK_INT >= 33) {
            // 4 = Context.RECEIVER_NOT_EXPORTED
            registerReceiver(receiver, intentFilter, 4);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        // On the QiangDa broadcast the panel is first put back at its centred spot by resetLayout,
        // then animated in, and the floating button that opens it is hidden. These are the same
        // steps as the showQiangDaArea click.
        readyQiangDaReceiver = ReadyQiangDaReceiver.register(this, new ReadyQiangDaReceiver.IOnReadyQdListener() {
            @Override
            public void onReady() {
                resetLayout();
                llQiangDaArea.startAnimation(mShowAction);
                llQiangDaArea.setVisibility(View.VISIBLE);
                showQiangDaArea.setVisibility(View.GONE);
            }
        });

        // The parameter named describe shadows the field, which is why the field is written
        // through DetailActivity.this. The field is rebuilt each time so repeated broadcasts do
        // not pile up text. Example: an item description "Read p.5" and a received "Q1" give
        // "<br/><br/>Read p.5Q1". An empty description, or 无, gives just "Q1".
        lessonQuestionChangeReceiver = LessonQuestionChangeReceiver.register(this, new LessonQuestionChangeReceiver.ILessonQuestionChangeListener() {
            @Override
            public void onLessonQuestionChange(String describe) {
                DetailActivity.this.describe = "";
                if(StringUtil.isNotEmpty(lessonItem.getDescribe()) && !lessonItem.getDescribe().equals("无")){
                    DetailActivity.this.describe = "<br/><br/>" + lessonItem.getDescribe();
                }
                DetailActivity.this.describe += describe;
                setContent();
                dslDescribe.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These are preconditions for everything below: the intent must carry both extras, since
        // lesson and lessonItem are dereferenced without checks throughout.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) getIntent().getSerializableExtra(bundleItem);
        lessonItemTimeDao = new LessonItemTimeDao(this);
        mHandler = new Handler();
        // Each later tick adds 5 to the stored time and reposts itself every 5000 ms until
        // onPause or onDestroy removes it; onResume starts it again. A stay under 5 s records nothing. The field lessonItem is read on
        // every tick, so after getData replaces it the new id is used.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if(!isFirst) {
                    lessonItemTimeDao.saveLessonItemTime(lesson.getId(), lessonItem.getId(), 5);
                }
                isFirst = false;
                mHandler.postDelayed(this, 5000);
            }
        };
        // onResume removes any pending run before posting again, so only one chain of ticks exists
        // even though the runnable is also started here.
        mHandler.post(mRunnable);

        // setQiangda reads lesson, so it runs after the extras are loaded. setArea sets width and
        // height, which the touch handling and resetLayout depend on.
        setQiangda();
        setArea();
        adapter = new LessonTimetableAdapter(this, timetableList);
        lvTimetable.setAdapter(adapter);
        // The last row is the extra entry that getTimetable appends, so it opens the note list.
        // Any other row stores its SubjectTeacher in timetable for saveLessonNote, then opens a
        // LessonNoteDialog with RESULT_FILE, so a picked file comes back through onActivityResult.
        // The list is hidden first in both cases.
        lvTimetable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                llTimetable.setVisibility(View.GONE);
                if(position == timetableList.size() - 1){
                    LessonNoteListActivity.actionStart(DetailActivity.this, lesson);
                } else {
                    SubjectTeacher timetable = (SubjectTeacher)parent.getAdapter().getItem(position);
                    DetailActivity.this.timetable = timetable;
                    dialog = new LessonNoteDialog(DetailActivity.this, R.layout.dialog_lesson_note, true, timetable.getLessonNote(), -1, DetailActivity.RESULT_FILE);
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Id 0 means no particular item: getData fetches the current one and does the routing in
        // its callback. For a known id, the collect state is requested and the title action is set
        // before routing. Types 4 and 10 open other screens and finish, and every other type gets
        // a content fragment.
        if (lessonItem.getId() == 0) {
            getData();
        } else {
            getCollect();
            setAction();
            if (lessonItem.getItemType() == 4) {
                if (lessonItem.isFinish) {
                    ExamDetailActivity.actionStart(this, lesson, lessonItem);
                } else {
                    ExamActivity.actionStart(this, lesson, lessonItem);
                }
                finish();
            } else if(lessonItem.getItemType() == 10){
                LessonTestActivity.actionStart(this, lesson, lessonItem);
                finish();
            } else {
                setFragment();
            }
        }
    }

    /**
     * Sets the title bar action per item type. Type 11 shows it only once the item is finished;
     * types 6, 7, 8 and 9 show it only for sub-group cooperation items; types 13, 14 and 15 always
     * show it. Showing the action hides the to-home view and hiding it shows that view. Other
     * types leave the title bar untouched. onActionClicked tests the same conditions.
     */
    private void setAction(){
        if(lessonItem.getItemType() == 11){
            if(lessonItem.isFinish) {
                mTitleBar.setAction("查看答案");
                mTitleBar.hiddenToHomeView();
                mTitleBar.setActionVisible(View.VISIBLE);
            } else {
                mTitleBar.setActionVisible(View.GONE);
                mTitleBar.showToHomeView();
            }
        } else if(lessonItem.getItemType() == 6 ||
                lessonItem.getItemType() == 8 ||
                lessonItem.getItemType() == 9 ||
                lessonItem.getItemType() == 7){
            if(lessonItem.isSubGroupCooperate()) {
                mTitleBar.setAction("小组协同");
                mTitleBar.hiddenToHomeView();
                mTitleBar.setActionVisible(View.VISIBLE);
            } else{
                mTitleBar.setActionVisible(View.GONE);
                mTitleBar.showToHomeView();
            }
        } else if(lessonItem.getItemType() == 13){
            mTitleBar.setAction("提问详情");
            mTitleBar.hiddenToHomeView();
            mTitleBar.setActionVisible(View.VISIBLE);
        } else if(lessonItem.getItemType() == 14){
            mTitleBar.setAction("搜题详情");
            mTitleBar.hiddenToHomeView();
            mTitleBar.setActionVisible(View.VISIBLE);
        } else if(lessonItem.getItemType() == 15){
            mTitleBar.setAction("AI批改详情");
            mTitleBar.hiddenToHomeView();
            mTitleBar.setActionVisible(View.VISIBLE);
        }
    }

    /**
     * Exactly one of the two collect buttons is visible, chosen by isCollected. It is called after
     * every change to that flag.
     */
    private void setCollectView(){
        if(lessonItem.isCollected()){
            rlCollect.setVisibility(View.GONE);
            rlCancelCollect.setVisibility(View.VISIBLE);
        } else {
            rlCancelCollect.setVisibility(View.GONE);
            rlCollect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 11 fetches the game answer HTML only when lessonItem does not already hold it.
     * getGameHtml caches it on the item, so later clicks only toggle its visibility.
     */
    @Override
    public void onActionClicked() {
        if(lessonItem.getItemType() == 11) {
            if(!StringUtil.isEmpty(lessonItem.getGameContentHtml())) {
                setGameContentVisibility();
            }
            else {
                getGameHtml();
            }
        } else if(lessonItem.isSubGroupCooperate() && (lessonItem.getItemType() == 6 ||
                lessonItem.getItemType() == 8 ||
                lessonItem.getItemType() == 9 ||
                lessonItem.getItemType() == 7)) {
            LessonSubGroupCooperateActivity.actionStart(this, lesson, lessonItem);
        } else if(lessonItem.getItemType() == 13){
            LessonAiFeedbackListActivity.actionStart(this, lessonItem);
        } else if(lessonItem.getItemType() == 14){
            LessonSearchQuestionFeedbackListActivity.actionStart(this, lessonItem);
        } else if(lessonItem.getItemType() == 15){
            LessonAiMarkFeedbackListActivity.actionStart(this, lessonItem);
        }
    }

    /**
     * Replaces the description fragment with a new TaskContentFragment built from the field
     * describe; an empty describe leaves the previous fragment in place. For type 9, CRLF breaks
     * become <br/> and the field keeps the converted text. commitAllowingStateLoss lets this run
     * from network and broadcast callbacks without a state check.
     */
    private void setContent(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!StringUtil.isEmpty(describe)) {
            if(lessonItem.getItemType() == 9){
                describe = describe.replaceAll("\r\n", "<br/>");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", describe);
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.flDescribeNew, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same pattern as setContent, but for the item's game answer HTML into flGameContent. It does
     * nothing when that HTML is empty.
     */
    private void setGameContent(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getGameContentHtml())) {
            String describe = lessonItem.getGameContentHtml();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", describe);
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.flGameContent, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 设置可触摸的区域
     */
    private void setArea() {
        WindowManager wm = getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;     // 屏幕宽度（像素）
        height = metric.heightPixels;   // 屏幕高度（像素）

        // getIdentifier returns 0 when the platform has no such dimension, and the guard then
        // leaves barHeight at 0.
        int statusBarHeightID = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 状态栏高度
        if (statusBarHeightID > 0) {
            barHeight = getResources().getDimensionPixelSize(statusBarHeightID);
        }

        // 抢答区域的宽和高设置为屏幕宽度和高度的五分之四
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*4/5,
                height*4/5);
        // Margins of one tenth centre the panel, which is four fifths of the screen. For example,
        // width 1000 gives an 800 px panel at left 100, with 100 px free on the right.
        params.leftMargin = width/10;
        params.topMargin = height/10;
        llQiangDaArea.setLayoutParams(params);

        // Starts hidden until the QiangDa broadcast or a tap on showQiangDaArea. Both views send
        // their touches to onTouch, which drags them.
        llQiangDaArea.setVisibility(View.GONE);
        llQiangDaArea.setOnTouchListener(this);
        showQiangDaArea.setOnTouchListener(this);
    }

    /**
     * Places a QiangDaFragment in frame_qiangda. Its arguments are the lesson's group id, its user
     * id under the Tea_Id key, and the lesson id.
     */
    private void setQiangda() {
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QiangDaFragment_Group_Id", lesson.getGroupId());
        bundle.putSerializable("QiangDaFragment_Tea_Id", lesson.getUserId());
        bundle.putSerializable("bundle_lesson_id", lesson.getId());
        QiangDaFragment fragment = new QiangDaFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_qiangda, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Replaces lessonItem with the server's current item for the lesson and routes it as initData
     * does for a known id. The collect state then comes from that response, since getCollect is
     * not called on this path.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        // getBaseResult tells the base handler how to parse the JSON envelope. The anonymous
        // TypeReference keeps the generic LessonItem type, which a plain class literal would lose;
        // every request below repeats this pattern.
        httpClient.post("/lesson/GetCurrentLessonItem", params, new BaseHandler<LessonItem>() {
            @Override
            public BaseResult<LessonItem> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem response, Header[] headers) {
                lessonItem = response;
                if (lessonItem.getItemType() == 4) {
                    if (lessonItem.isFinish) {
                        ExamDetailActivity.actionStart(DetailActivity.this, lesson, lessonItem);
                    } else {
                        ExamActivity.actionStart(DetailActivity.this, lesson, lessonItem);
                    }
                    finish();
                }
                else if(lessonItem.getItemType() == 10){
                    LessonTestActivity.actionStart(DetailActivity.this, lesson, lessonItem);
                    finish();
                } else {
                    setFragment();
                }
                setAction();
                setCollectView();
            }
        });
    }

    /**
     * Asks the server whether the current item is collected, stores the answer on lessonItem, and
     * swaps the collect buttons.
     */
    private void getCollect() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/IsCollect", params, new BaseHandler<Boolean>() {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean response, Header[] headers) {
                lessonItem.setIsCollected(response);
                setCollectView();
            }
        });
    }

    /**
     * Title order: type name, " - ", an optional yellow lesson-time tag, the name, a red study
     * requirement for types 0 to 3, and a red recommended time for any type except 11. Example:
     * type Video, lesson time 2, name Intro, requirement R and time 15 give "Video -
     * 【课时2】Intro（学习要求:R）（建议学习时间:15分钟）".
     */
    private void setFragment() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(lessonItem.getItemTypeName());
        builder.append(" - ");
        if (lessonItem.getLessonTime() > 0) {
            SpannableString lessonTime =
                    new SpannableString("【课时" + lessonItem.getLessonTime() + "】");
            lessonTime.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.yellow)),
                    0,
                    lessonTime.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(lessonTime);
        }
        builder.append(lessonItem.getName());
        if ((lessonItem.getItemType() == 0 || lessonItem.getItemType() == 1 || lessonItem.getItemType() == 3
                || lessonItem.getItemType() == 2)
                && StringUtil.isNotEmpty(lessonItem.getStudyRequirementName()) && !lessonItem.getStudyRequirementName().equals("无")) {
            builder.append("（");
            builder.append("学习要求:");
            SpannableString requireName =
                    new SpannableString(lessonItem.getStudyRequirementName());
            requireName.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    0,
                    requireName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(requireName);
            builder.append("）");
        }
        if (lessonItem.getRecommendStudyTime() > 0 && lessonItem.getItemType() != 11) {
            builder.append("（");
            builder.append("建议学习时间:");
            SpannableString studyTime = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            studyTime.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    0,
                    studyTime.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(studyTime);
            builder.append("）");
        }
        mTitleBar.setTitle(builder);
        // 无 counts as no description, so the draggable description panel is hidden just as for an
        // empty string.
        if(!StringUtil.isEmpty(lessonItem.getDescribe()) && !lessonItem.getDescribe().equals("无")) {
            describe = lessonItem.getDescribe();
            setContent();
            dslDescribe.setVisibility(View.VISIBLE);
        } else {
            dslDescribe.setVisibility(View.GONE);
        }

        // Maps item type to a fragment, and unknown types get DefaultFragment. Case 4 creates
        // nothing, because both callers leave this screen for type 4 before calling here.
        FragmentTransaction transaction = fm.beginTransaction();
        switch (lessonItem.getItemType()) {
            case 1:
                fragment = new VideoFragment();
                break;
            case 3:
                fragment = new MindMapFragment();
                break;
            case 2:
                fragment = new ResourceFragment();
                break;
            case 4:
                break;
            case 11:
                fragment = new GameFragment();
                break;
            case 8:
                fragment = new QuestionFragment();
                break;
            case 0:
                fragment = new TextFragment();
                break;
            case 9:
                fragment = new HomeworkFragment();
                break;
            case 6:
                fragment = new DiscussFragment();
                break;
            case 5:
                fragment = new QuestionnaireFragment();
                break;
            case 7:
                fragment = new PictureFragment();
                break;
            case 12:
                fragment = new EbookFragment();
                break;
            case 13:
                fragment = new AiFragment();
                break;
            case 14:
                fragment = new SearchQuestionFragment();
                break;
            case 15:
                fragment = new AiMarkFragment();
                break;
            default:
                fragment = new DefaultFragment();
                break;
        }
        // Every fragment receives the whole LessonItem under the key "bundle".
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", lessonItem);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commitAllowingStateLoss();
    }

    @OnClick({
            R.id.rlCollect,
            R.id.rlCancelCollect,
            R.id.llList,
            R.id.llPre,
            R.id.llNext,
            R.id.showChat,
            R.id.closeQiangDaArea,
            R.id.showQiangDaArea,
            R.id.showEvaluate,
            R.id.showNote
    })
    public void onClick(View view) {
        // One handler for all the click-bound views, dispatched on view id.
        switch (view.getId()) {
            case R.id.llList:
                // The list leaves at once. Previous and next finish this screen only when the
                // server answers, inside their callbacks.
                ItemListActivity.actionStart(this, lesson);
                finish();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                // Lets the current fragment save before moving on. The check covers the time
                // before setFragment has run.
                if(fragment != null) {
                    fragment.saveWhenNext();
                }
                nextItem();
                break;
            case R.id.showChat:
                PopChatActivity.actionStart(this);
                break;
            case R.id.closeQiangDaArea:
                // The reverse of the showQiangDaArea case: it hides the panel and brings back the
                // floating button.
                llQiangDaArea.startAnimation(mHiddenAction);
                llQiangDaArea.setVisibility(View.GONE);
                showQiangDaArea.setVisibility(View.VISIBLE);
                break;
            case R.id.showQiangDaArea:
                // resetLayout runs first so a panel dragged away reappears at its centred spot
                // before it animates in.
                resetLayout();
                llQiangDaArea.startAnimation(mShowAction);
                llQiangDaArea.setVisibility(View.VISIBLE);
                showQiangDaArea.setVisibility(View.GONE);
                break;
            case R.id.rlCollect:
                // The collect dialog is built once and reused. Its tag callback sends the collect
                // request with the chosen tag.
                if(lessonCollectDialog == null) {
                    lessonCollectDialog = new LessonCollectDialog(DetailActivity.this, true, new LessonCollectDialog.IOnSetLessonCollectTagListener() {
                        @Override
                        public void onSetTag(String tag) {
                            collect(tag);
                        }
                    });
                }
                lessonCollectDialog.show();
                break;
            case R.id.rlCancelCollect:
                // Cancelling asks for confirmation first; only onSubmit sends the removal request.
                new WarmDialog(this, getString(R.string.confirm_cancel_collect_txt), new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        cancelCollect();
                    }
                }).show();
                break;
            case R.id.showEvaluate:
                // Leaders or masters open the group evaluation screen, and everyone else opens
                // their own.
                if(PreferenceUtil.isStudentLeaderOrMaster()){
                    EvaluateGroupActivity.actionStart(this);
                } else {
                    MyEvaluateActivity.actionStart(this);
                }
                break;
            case R.id.showNote:
                // Toggles the timetable list. Opening it always fetches fresh data, and the list
                // becomes visible only when that data arrives.
                if(llTimetable.getVisibility() == View.VISIBLE) {
                    llTimetable.setVisibility(View.GONE);
                } else {
                    getTimetable();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills timetableList with the subject's timetable plus one extra entry that names the note
     * list, so the last row always opens LessonNoteListActivity. An empty response still leaves
     * that one row.
     */
    private void getTimetable() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", lesson.getSubjectCode());
        httpClient.post("/lesson/GetTimetable", params, new BaseHandler<List<SubjectTeacher>>() {
            @Override
            public BaseResult<List<SubjectTeacher>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<SubjectTeacher>>>() {
                });
            }

            @Override
            public void onSuccess(List<SubjectTeacher> response, Header[] headers) {
                timetableList.clear();
                timetableList.addAll(response);
                SubjectTeacher timetable = new SubjectTeacher();
                timetable.setLessonName("查看");
                timetable.setSubjectName("学程笔记");
                timetableList.add(timetable);
                adapter.notifyDataSetChanged();
                llTimetable.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the tag with the lesson, item and user ids. Only on success is the item marked
     * collected and the buttons swapped.
     */
    private void collect(String tag) {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", PreferenceUtil.getUserId());
        params.put("tag", tag);
        httpClient.post("/lesson/CollectLessonItem", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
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
     * Removes the collect entry for this lesson and item. On success the flag is cleared and the
     * collect button shown again.
     */
    private void cancelCollect() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/RemoveLessonItemCollect", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                lessonItem.setIsCollected(false);
                setCollectView();
            }
        });
    }

    /**
     * Both are set together by the timetable item click. uploadFile and saveLessonNote read them
     * later, so they refer to the note dialog opened last.
     */
    LessonNoteDialog dialog;
    SubjectTeacher timetable;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked file's path arrives under "path". Other request codes, and results other than
        // RESULT_OK, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_FILE:
                    String filePath = data.getStringExtra("path");
                    uploadFile(filePath);
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadFile(String filePath) {
        // The uploaded file's server path goes into the open note dialog, if there is one.
        UploadDialog.uploadFile(this, filePath,70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                if(dialog != null){
                    dialog.setFile(result.getPath());
                }
            }
        });
    }

    /**
     * Reads timetable, so a timetable row must have been picked first. Each file path gets a
     * numbered key from 1: two paths become NoteFile1 and NoteFile2. The date sent is today's,
     * from CommonUtils.
     */
    public void saveLessonNote(String title, List<String> filePathList){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("weekdate", CommonUtils.getToday());
        params.put("lessonTypeId", timetable.getLessonCode());
        params.put("subjectCode", timetable.getSubjectCode());
        params.put("teacherId", timetable.getTeacherId());
        params.put("title", title);
        for (int i = 0; i < filePathList.size(); i++) {
            params.put("NoteFile" + (i + 1), filePathList.get(i));
        }
        httpClient.post("/lesson/SaveLessonNote", params, new BaseHandler<LessonNote>() {
            @Override
            public BaseResult<LessonNote> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonNote>>() {
                });
            }

            @Override
            public void onSuccess(LessonNote response, Header[] headers) {
                CommonUtils.showToast("保存成功");
            }
        });
    }

    /**
     * 重置QiangDaArea的位置
     */
    public void resetLayout() {
        // Puts the panel's visible top-left back at width/10 and height/10. A view is drawn at its
        // margin plus its translation, so the translation is subtracted. Example: width 1000 and
        // translationX 30 give leftMargin 70, and the panel shows at 100.
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(width*4/5,
                height*4/5);
        p2.leftMargin = width/10 - (int)llQiangDaArea.getTranslationX();
        p2.topMargin = height/10 - (int)llQiangDaArea.getTranslationY();
        llQiangDaArea.setLayoutParams(p2);
    }

    /**
     * Asks the server for the item before the current one and opens a new DetailActivity for it.
     * This screen finishes only after the answer arrives.
     */
    public void preItem(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lesson/PreItem", params, new BaseHandler<LessonItem>() {
            @Override
            public BaseResult<LessonItem> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem response, Header[] headers) {
                DetailActivity.actionStart(DetailActivity.this, lesson, response);
                finish();
            }
        });
    }

    /**
     * Same flow as preItem for the following item. The llNext click has already let the current
     * fragment save.
     */
    public void nextItem(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lesson/NextItem", params, new BaseHandler<LessonItem>() {
            @Override
            public BaseResult<LessonItem> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem response, Header[] headers) {
                DetailActivity.actionStart(DetailActivity.this, lesson, response);
                finish();
            }
        });
    }

    /**
     * Registers with ProjectApp, saves study time through UploadStudyTimeUtil, and restarts the
     * time tick. Removing before posting keeps a single chain of ticks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        UploadStudyTimeUtil uploadStudyTimeUtil = new UploadStudyTimeUtil(this);
        uploadStudyTimeUtil.saveStudyTime();
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Time is recorded only while the screen is visible.
        mHandler.removeCallbacks(mRunnable);
        // Makes the first tick after the next resume record nothing, as on the very first start.
        isFirst = true;
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate and onResume set up: the ProjectApp entry, the pending tick and all
        // three receivers.
        super.onDestroy();
        ProjectApp.removeActivity(this);
        mHandler.removeCallbacks(mRunnable);
        if(receiver != null) {
            this.unregisterReceiver(receiver);
        }
        ReadyQiangDaReceiver.unregister(this, readyQiangDaReceiver);
        LessonQuestionChangeReceiver.unregister(this, lessonQuestionChangeReceiver);
    }

    //lastX、lastY表示移动前的位置，originX、originY表示按下时的初始位置
    private int xDelta, yDelta;
    /**
     * xDelta and yDelta hold the finger's offset from the panel's margins at ACTION_DOWN, so a
     * drag keeps the panel at the same grab point.
     */
    private float lastX, lastY;
    private float originX, originY;

    /**
     * Two ways of dragging. The floating button moves by setX and setY, and a finger lifted within
     * 10 px of the press counts as a click. The panel moves by changing its layout margins.
     * Returning true consumes every event, so the button has to call performClick itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.showQiangDaArea:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves by the change since the previous event rather than since the
                        // press. For example, a finger going from 200 to 215 moves the button 15
                        // px right.
                        v.setX(v.getX() + event.getRawX() - lastX);
                        v.setY(v.getY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 移动距离很小时视为点击
                        if (Math.abs(event.getRawX() - originX) < 10
                                && Math.abs(event.getRawY() - originY) < 10) {
                            v.performClick();
                        }
                        break;
                }
                break;
            case R.id.llQiangDaArea:
                // Raw screen coordinates stay valid while the panel moves under the finger, unlike
                // coordinates relative to the view.
                int X = (int) event.getRawX();
                int Y = (int) event.getRawY();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v
                                .getLayoutParams();
                        // Keeps the grab point. Pressing at X 300 on a panel with leftMargin 100
                        // gives xDelta 200, and a move to X 350 then sets leftMargin to 150.
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        // 拖出屏幕过多时复位
                        if (location[0] < -(4*width/5 - 50)) {
                            resetLayout();
                        }
                        // The vertical limit also subtracts barHeight. For example, height 2000
                        // with a 60 px bar resets once location[1] is below -1490.
                        if (location[1] < -(4*height/5 - 50 - barHeight)) {
                            resetLayout();
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
                                .getLayoutParams();
                        // Past a third of the screen, a margin follows the finger only while the
                        // finger is more than 50 px from the right or bottom edge. Below a third,
                        // it follows only while the panel is within the limit used on ACTION_UP.
                        // For example, with width 900 and x 400, leftMargin updates only if X is
                        // under 850.
                        int x = X - xDelta;
                        int y = Y - yDelta;
                        if (x > width / 3) {
                            if (X < width - 50) {
                                if (xDelta > width / 3) {
                                    int oneThird = width / 3;
                                }
                                layoutParams.leftMargin = x;
                            }
                        } else if (location[0] >= -(4*width/5 - 50)) {
                            layoutParams.leftMargin = x;
                        }
                        if (y > height / 3) {
                            if (Y < height - 50) {
                                layoutParams.topMargin = y;
                            }
                        } else if (location[1] >= -(4*height/5 - 50 - barHeight)) {
                            layoutParams.topMargin = y;
                        }
                        v.setLayoutParams(layoutParams);
                        break;
                }
                // Invalidates the root after every panel event so the new position is drawn.
                mViewGroup.invalidate();
                break;
        }
        return true;
    }

    /**
     * Reports the item finished. checkUserFinish starts only from this request's success callback,
     * so the two requests run in order.
     */
    private void onWatchVideoFinish(){
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lesson/FinishLessonItem", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                checkUserFinish();
            }
        });
    }

    private void checkUserFinish(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lesson/CheckUserFinish", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // The reply is a number in text form. A positive value shows a points toast, and 0
                // or less shows nothing.
                int point = Integer.parseInt(response);
                if(point > 0) {
                    CommonUtils.showPointToast(mContext, point);
                }
            }
        });
    }

    /**
     * Caches the answer HTML on lessonItem so onActionClicked skips this request next time, puts
     * it into flGameContent, then toggles the block visible.
     */
    private void getGameHtml(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetGameHtml", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                lessonItem.setGameContentHtml(response);
                setGameContent();
                setGameContentVisibility();
            }
        });
    }

    /**
     * Toggles the answer block and changes the action label to match. The first call on a hidden
     * block shows it.
     */
    private void setGameContentVisibility(){
        if(llGameContent.getVisibility() == View.VISIBLE) {
            mTitleBar.setAction("查看答案");
            llGameContent.setVisibility(View.GONE);
        }
        else {
            mTitleBar.setAction("隐藏答案");
            llGameContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the four actions registered in onCreate. Both finish actions report completion only
     * when the broadcast's id matches the shown item and that item is not yet finished: id 42 on
     * item 42 reports, while id 41 is ignored. The watch-time action only logs.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY":
                    Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");
                    if (fragment != null) {
                        // Position and watch time default to 0 when absent. The question list is
                        // passed on only when non-empty, so an earlier list is not overwritten by
                        // an empty one.
                        int playPosition = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                        int[] watchPercent = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);
                        int watchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, 0);
                        List questionList =
                                (List) intent.getSerializableExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST);
                        if (questionList != null && questionList.size() > 0) {
                            ((VideoFragment) fragment).setCourseTimeQuestionList(questionList);
                        }
                        ((VideoFragment) fragment).setWatchTime(watchTime);
                        ((VideoFragment) fragment).setWatchPercent(watchPercent);
                        ((VideoFragment)fragment).setPlayPosition(playPosition);
                    }
                    break;
                case "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO":
                    Log.e("ReceiveActionType", "ACTION_FINISH_PLAY_VIDEO");
                    // The two finish actions carry the item id under different keys:
                    // BUNDLE_VIDEO_LESSON_ITEM_ID here, and ConstantsUtil.BUNDLE for the download
                    // action. A missing id reads as 0.
                    long videoLessonItemId = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_LESSON_ITEM_ID, 0);
                    if(lessonItem.getId() == videoLessonItemId && !lessonItem.isFinish) {
                        DetailActivity.this.onWatchVideoFinish();
                    }
                    break;
                case "com.renletix.aixuebenstu.ACTION_WATCH_TIME":
                    Log.e("ReceiveActionType", "ACTION_WATCH_TIME");
                    break;
                case "com.renletix.aixuebenstu.ACTION_FINISH_DOWNLOAD_VIDEO":
                    long downloadLessonItemId = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
                    if(lessonItem.getId() == downloadLessonItemId && !lessonItem.isFinish) {
                        DetailActivity.this.onWatchVideoFinish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
