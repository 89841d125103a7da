/*
 * Shows the discussion questions of one offline lesson item one at a time, with previous/next
 * buttons and a spinner for jumping between them. setDiscuss, run from initView, picks the
 * LessonDiscuss entries for this item, builds a hidden DiscussView for each under key "i_" in
 * questionHashMap and qKeyList, and adds a matching QuestionNumber to the spinner's list. The
 * buttons only move the spinner's selection. onItemSelected then hides the old view, updates
 * currentCount, shows the new view and broadcasts its content. Upload actions from the question
 * views only show a toast.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.broadcast.LessonQuestionChangeReceiver;
import com.renletix.aixuebenstu.model.lesson.LessonDiscuss;
import com.renletix.aixuebenstu.model.lesson.LessonDiscussFeedback;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.widget.lesson.DiscussView;
import com.renletix.aixuebenstu.ui.widget.lesson.ILessonQuestionListener;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineDiscussFragment extends OfflineBaseItemFragment implements AdapterView.OnItemSelectedListener, ILessonQuestionListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;

    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    /**
     * Spinner adapter over qNumberList; the list is filled after the adapter is built, so
     * setDiscuss must notify it.
     */
    QuestionSpinnerAdapter adapter;

    /**
     * Keys are the index followed by an underscore, e.g. "0_", "1_", added in the same order as
     * qNumberList, so a key's position in this list equals its spinner position.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps the same keys to the DiscussView shown for that question.
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
    /**
     * 问卷所有题
     */
    private int questionCount;
    /**
     * Zero-based index of the shown question; the lookup key is built from it as currentCount +
     * "_".
     */
    protected int currentCount;
    private List<QuestionNumber> qNumberList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        IntentFilter filter = new IntentFilter(
                "com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // Runs last because setDiscuss notifies the adapter and sets the spinner selection, which
        // needs both in place.
        setDiscuss();
    }

    @OnClick({R.id.btnPre, R.id.btnNext})
    public void onClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
        }
    }

    /**
     * Moves the spinner by one position, clamped at both ends. With three questions and
     * currentCount 2, next keeps index 2 and previous gives 1. The visible view changes only
     * through onItemSelected.
     */
    private void setCurrentView(boolean next) {
        int index = qKeyList.indexOf(currentCount + "_");
        if (next) {
            if (index != -1 && index < (qKeyList.size() - 1)) {
                ++index;
            }
        } else {
            if (index != -1 && index > 0) {
                --index;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Log.e("PaperAnswerActivity", position + "");
        QuestionNumber qn = (QuestionNumber) adapterView.getAdapter().getItem(position);
        QuestionnaireItemView currentView = getCurrentView();
        currentView.setVisibility(View.GONE);
        currentCount = qn.getQuestionNumber();
        currentView = getCurrentView();
        currentView.setVisibility(View.VISIBLE);
        // Announces the newly shown question's content to other receivers through
        // LessonQuestionChangeReceiver.
        LessonQuestionChangeReceiver.sendBroadcast(getActivity(), currentView.getDiscuss().getContent());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Looks up the view for currentCount; returns null when the map holds no entry for that key.
     */
    protected QuestionnaireItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_");
    }

    /**
     * Builds one DiscussView and one spinner entry per discussion whose lesson item id equals this
     * item's id, preserving their order in offlineLesson.
     */
    private void setDiscuss(){
        List<LessonDiscuss> lessonDiscussList = new ArrayList<>();
        List<LessonDiscussFeedback> lessonDiscussFeedbackList = new ArrayList<>();
        for(LessonDiscuss lessonDiscuss : offlineLesson.getLessonDiscussList()){
            if(lessonDiscuss.getLessonItemId() == lessonItem.getId()){
                lessonDiscussList.add(lessonDiscuss);
            }
        }
        // Starts at the first question; the setSelection call at the end selects it.
        currentCount = 0;
        questionCount = lessonDiscussList.size();
        for (int i = 0; i < lessonDiscussList.size(); i++) {
            LessonDiscuss lessonDiscuss = lessonDiscussList.get(i);
            // Display numbers are one-based while keys and question numbers are zero-based: the
            // third discussion gets showNumber "3" and key "2_".
            String showNumber = (i + 1) + "";
            LessonDiscussFeedback lessonDiscussFeedback = new LessonDiscussFeedback();
            boolean isAnswer = false;
            // lessonDiscussFeedbackList is empty here, so this loop never matches; each question
            // keeps its new empty LessonDiscussFeedback and is marked unanswered.
            for (LessonDiscussFeedback feedback : lessonDiscussFeedbackList) {
                if (feedback.getLessonDiscussId() == lessonDiscuss.getId()) {
                    lessonDiscussFeedback = feedback;
                    isAnswer = true;
                    break;
                }
            }
            // This fragment is passed as the listener, so the video, picture and speak callbacks
            // below receive the view's taps.
            QuestionnaireItemView discussView = new DiscussView(getActivity(), showNumber, lessonDiscuss, lessonDiscussFeedback, lessonItem.isFinish, this);
            // All views start hidden; onItemSelected makes the selected one visible.
            discussView.setVisibility(View.GONE);
            question.addView(discussView);
            questionHashMap.put(i + "_", discussView);
            qKeyList.add(i + "_");

            QuestionNumber qn = new QuestionNumber();
            qn.setQuestionCount(questionCount);
            qn.setQuestionNumber(i);
            qn.setShowNumber(showNumber);
            qn.setAnswered(isAnswer);
            qNumberList.add(qn);
        }
        adapter.notifyDataSetChanged();
        // Selects position 0 when questions exist; the spinner then reports the selection to
        // onItemSelected, which shows the first view.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
    }

    /**
     * All three upload callbacks show the same offline_upload_tip toast and record nothing.
     */
    @Override
    public void onVideoClicked() {
        CommonUtils.showToast(R.string.offline_upload_tip);
    }

    @Override
    public void onPictureClicked() {
        CommonUtils.showToast(R.string.offline_upload_tip);
    }

    @Override
    public void onSpeakClicked() {
        CommonUtils.showToast(R.string.offline_upload_tip);
    }
}
