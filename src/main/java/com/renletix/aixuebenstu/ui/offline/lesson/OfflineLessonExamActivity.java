/*
 * Shows the exam questions of one lesson item from a lesson stored for offline use, one question
 * at a time. initView takes the item from the intent, parses the stored lesson JSON read through
 * OfflineDao and adds the optional description. initData then builds a hidden
 * OfflineQuestionItemView per matching exam, fills the spinner from qNumberList and selects the
 * first question. Every change of question, from the spinner or from the previous and next
 * buttons, passes through onItemSelected, which hides the current view and shows the one keyed by
 * currentCount and currentItemCount. The bottom panels leave for the lesson list or for the
 * previous or next lesson item.
 */
package com.renletix.aixuebenstu.ui.offline.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonExam;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.widget.exam.OfflineQuestionItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineLessonExamActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    public static final String BUNDLE_LESSON = "bundle_lesson";

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnShowPaper)
    Button btnShowPaper;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.llAll)
    LinearLayout llAll;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;

    private Lesson lesson;
    private LessonItem lessonItem;
    private OfflineLesson offlineLesson;

    /**
     * qKeyList and qNumberList each get one entry per question in the same loop, so a key's index
     * in qKeyList equals its spinner position; questionHashMap maps the same "number_subNumber"
     * keys to the views.
     */
    private List<String> qKeyList = new ArrayList<String>();
    private HashMap<String, OfflineQuestionItemView> questionHashMap = new HashMap<String, OfflineQuestionItemView>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;

    /**
     * Number and sub-number of the visible question; together they form its key, e.g. 3 and 2 give
     * "3_2".
     */
    protected int currentCount;
    protected int currentItemCount;

    protected int position = -1;
    protected boolean showPdf = false;
    private int questionCount;

    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, OfflineLessonExamActivity.class);
        intent.putExtra("bundle", lessonItem);
        intent.putExtra(BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_lesson_exam;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        lesson = (Lesson)getIntent().getSerializableExtra(BUNDLE_LESSON);
        // The intent's lesson is used only for its id: the stored record's data is parsed as an
        // OfflineLesson, and the lesson inside it replaces the intent's one.
        String strData = OfflineDao.getOffline(lesson.getId(), 3).getData();
        offlineLesson = JSON.parseObject(strData, new TypeReference<OfflineLesson>(){});
        lesson = offlineLesson.getLesson();
        mTitleBar.setTitle(lessonItem.getName());

        // With no description the action text is blanked and onActionClicked has nothing to
        // toggle; otherwise the description fragment is added.
        if (StringUtil.isEmpty(lessonItem.getDescribe())){
            mTitleBar.setAction("");
        } else {
            setContent();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs offlineLesson and lessonItem from initView. The adapter wraps qNumberList itself,
        // so setQuestionView only fills that list and calls notifyDataSetChanged.
        adapter =new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        setQuestionView();
    }
    @Override
    public void onActionClicked() {
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            // Toggles the description panel and sets the action label to match the state it now
            // leads to.
            if (llDescribe.getVisibility() == View.VISIBLE) {
                mTitleBar.setAction("查看描述");
                llDescribe.setVisibility(View.GONE);
            } else {
                mTitleBar.setAction("隐藏描述");
                llDescribe.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle b = new Bundle();
            b.putSerializable("bundle", lessonItem.getDescribe());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(b);
            transaction.replace(R.id.flDescribe, taskContentFragment);
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, where commit would throw.
            transaction.commitAllowingStateLoss();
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

    private void dispose(){
        // Afterwards both collections are null, and getCurrentView returns null instead of reading
        // the map.
        if (qKeyList!=null&&questionHashMap!=null){
            qKeyList.clear();
            qKeyList=null;
            questionHashMap.clear();
            questionHashMap=null;
        }
    }

    @OnClick({R.id.btnNext, R.id.btnPre, R.id.btnShowPaper, R.id.llPre, R.id.llNext, R.id.llList})
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.llList:
                // Returns to the item list of the stored lesson and closes this screen.
                OfflineLessonActivity.actionStart(this, lesson);
                finish();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity",""+position);
        QuestionNumber qNumber= (QuestionNumber) parent.getAdapter().getItem(position);
        // The view shown until now is hidden before the current key moves to the selected
        // question.
        OfflineQuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
        }

        // The selected QuestionNumber carries the key parts, so both counters are updated before
        // the view to show is looked up.
        currentCount=qNumber.getQuestionNumber();
        currentItemCount=qNumber.getQuestionItemNumber();
        currentView=getCurrentView();
        currentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void setCurrentView(boolean isNext){
        // Steps one place through qKeyList from the current key and clamps at both ends: with 4
        // questions, index 3 stays 3 on next and index 0 stays 0 on previous. Setting the spinner
        // selection then reaches onItemSelected, which swaps the visible view.
        int index=qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext){
            if (index!=-1&&index<qKeyList.size()-1){
                index++;
            }
        }else{
            if (index!=-1&&index>0){
                index--;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    private void setQuestionView() {
        List<LessonExam> questionList = new ArrayList<>();
        // Only exams whose lessonItemId equals this item's id are kept, in the stored order.
        for (LessonExam lessonExam : offlineLesson.getLessonExamList()) {
            if (lessonExam.getLessonItemId() == lessonItem.getId()) {
                questionList.add(lessonExam);
            }
        }

        List<String> cIsDoneList = new ArrayList<>();
        // When no question has been chosen yet, the first selection targets key "1_1".
        if (currentCount == 0) {
            currentCount = 1;
            currentItemCount = 1;
        }
        questionCount=questionList.size();
        for (int i = 0; i < questionList.size(); i++) {
            LessonExam lessonExam = questionList.get(i);
            String showNumber = "" + lessonExam.getNumber();

            Answer answer = new Answer();
            // Each view gets a new empty Answer, starts hidden and is added to the layout at once;
            // only the selected one becomes visible.
            OfflineQuestionItemView qIv = new OfflineQuestionItemView(this, showNumber, lessonExam, answer);
            qIv.setVisibility(View.GONE);
            question.addView(qIv);
            questionHashMap.put(lessonExam.getNumber() + "_" + lessonExam.getSubNumber(), qIv);
            qKeyList.add(lessonExam.getNumber() + "_" + lessonExam.getSubNumber());

            QuestionNumber qNumber=new QuestionNumber();
            // Every entry carries the total number of matching exams and starts unanswered.
            qNumber.setQuestionCount(questionCount);
            qNumber.setQuestionNumber(lessonExam.getNumber());
            qNumber.setQuestionItemNumber(lessonExam.getSubNumber());
            qNumber.setShowNumber(showNumber);
            qNumber.setAnswered(false);
            qNumberList.add(qNumber);
        }
        adapter.notifyDataSetChanged();

        // The spinner reports this selection through onItemSelected, which shows the start
        // question.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
    }

    protected OfflineQuestionItemView getCurrentView() {
        if(questionHashMap==null){
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * Opens the detail screen of the neighbouring item and finishes this one; a null result leaves
     * the screen as it is.
     */
    public void preItem() {
        LessonItem lessonItem = getPreOrNextItem(false);
        if (lessonItem != null) {
            OfflineLessonDetailActivity.actionStart(this, lesson, lessonItem);
            finish();
        }
    }

    public void nextItem() {
        LessonItem lessonItem = getPreOrNextItem(true);
        if (lessonItem != null) {
            OfflineLessonDetailActivity.actionStart(this, lesson, lessonItem);
            finish();
        }
    }

    /**
     * Flattens the lesson outline into one ordered list: an item entry adds its LessonItem, a
     * chapter entry adds all its items in order, and entries with null parts are skipped. The
     * current item is found by id; if it is missing from a non-empty list, the first item is
     * returned for either direction.
     */
    private LessonItem getPreOrNextItem(boolean isNext) {
        List<LessonItem> lessonItemList = new ArrayList<>();
        for (LessonDetailItem lessonDetailItem : offlineLesson.getLessonDetailItemList()) {
            if (lessonDetailItem.isItem() && lessonDetailItem.getLessonItem() != null) {
                lessonItemList.add(lessonDetailItem.getLessonItem());
            } else if (!lessonDetailItem.isItem() && lessonDetailItem.getLessonChapter() != null && lessonDetailItem.getLessonChapter().getLessonItemList() != null) {
                for (LessonItem lessonItem : lessonDetailItem.getLessonChapter().getLessonItemList()) {
                    lessonItemList.add(lessonItem);
                }
            }
        }
        int curIndex = -1;
        for (int i = 0; i < lessonItemList.size(); i++) {
            LessonItem li = lessonItemList.get(i);
            if (lessonItem.getId() == li.getId()) {
                curIndex = i;
                break;
            }
        }
        if (curIndex == -1 && lessonItemList.size() > 0) {
            return lessonItemList.get(0);
        }

        // At either end a toast is shown and null returned: with 5 items, next from index 4 or
        // previous from index 0 gives null. An empty list leaves curIndex at -1, which meets these
        // same checks.
        if (isNext) {
            if (curIndex == lessonItemList.size() - 1) {
                CommonUtils.showToast("没有下一节了");
                return null;
            }
            return lessonItemList.get(curIndex + 1);
        } else if (!isNext) {
            if (curIndex <= 0) {
                CommonUtils.showToast("没有上一节了");
                return null;
            }
            return lessonItemList.get(curIndex - 1);
        }
        return null;
    }
}
