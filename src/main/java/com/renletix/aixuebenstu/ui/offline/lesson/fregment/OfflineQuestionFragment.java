/*
 * Shows the questions of one item of an offline lesson, one question at a time. getData builds a
 * hidden QuestionView for each matching question, adds it to the question container and records it
 * under the key "index_" in both a map and an ordered key list, along with a matching
 * QuestionNumber entry for the spinner. Selecting a spinner entry hides the current view, shows
 * the chosen one and broadcasts its content. The previous and next buttons only move the spinner
 * selection, so all switching goes through onItemSelected. Picture, video and speech actions from
 * the question views show the offline upload tip.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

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
import com.renletix.aixuebenstu.model.lesson.LessonQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.widget.lesson.ILessonQuestionListener;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionView;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineQuestionFragment extends OfflineBaseItemFragment implements AdapterView.OnItemSelectedListener, ILessonQuestionListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    QuestionSpinnerAdapter adapter;
    // 用于保存题目动态生成内容控件的key-value，key为题目下标_
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each key in qKeyList to its view. qKeyList keeps the keys in spinner order, so a key's
     * index there is its spinner position.
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private int questionCount;
    /**
     * Index of the shown question; getCurrentView looks it up as currentCount followed by "_".
     */
    protected int currentCount;

    @Override
    public void initView() {
        super.initView();
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        getData();
    }

    /**
     * Finds the spinner position of the shown question and steps it by one, clamped to the ends of
     * the list. For example, with five questions and currentCount 4, next leaves the position at 4
     * while previous gives 3; a changed selection then reaches onItemSelected.
     */
    private void setCurrentView(boolean isNext) {
        int position = qKeyList.indexOf(currentCount + "_");
        if (isNext) {
            if (position != -1) {
                if (position < qKeyList.size() - 1) {
                    position += 1;
                }
            }
        } else {
            if (position != -1) {
                if (position > 0) {
                    position -= 1;
                }
            }
        }
        spinnerCurrent.setSelection(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity", position + "");
        QuestionNumber questionNumber = (QuestionNumber) parent.getAdapter().getItem(position);
        // This is read before currentCount changes, so it is the view being hidden.
        QuestionnaireItemView questionnaireItemView = getCurrentView();
        questionnaireItemView.setVisibility(View.GONE);
        currentCount = questionNumber.getQuestionNumber();
        questionnaireItemView = getCurrentView();
        questionnaireItemView.setVisibility(View.VISIBLE);
        // Sends the selected question's content out through LessonQuestionChangeReceiver's
        // broadcast.
        LessonQuestionChangeReceiver.sendBroadcast(getActivity(), questionnaireItemView.getQuestion().getContent());
    }

    protected QuestionnaireItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick({R.id.btnPre, R.id.btnNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
        }
    }

    private void getData() {
        List<LessonQuestion> lessonQuestionList = new ArrayList<>();
        // Keeps only the offline lesson's questions whose item id matches this item, in their
        // original order.
        for (LessonQuestion lessonQuestion : offlineLesson.getLessonQuestionList()) {
            if (lessonQuestion.getLessonItemId() == lessonItem.getId()) {
                lessonQuestionList.add(lessonQuestion);
            }
        }
        List<LessonQuestionFeedback> feedbackList = new ArrayList<>();
        currentCount = 0;
        questionCount = lessonQuestionList.size();
        // Each question gets key i, display number i + 1 and a feedback. A feedbackList entry with
        // the same question id marks it answered and is passed on; otherwise a new empty feedback
        // is passed. For example, three matching questions yield keys "0_" to "2_" and spinner
        // labels "1" to "3".
        for (int i = 0; i < lessonQuestionList.size(); i++) {
            LessonQuestion lessonQuestion = lessonQuestionList.get(i);
            String questionNumber = "" + (i + 1);
            LessonQuestionFeedback lessonQuestionFeedback = new LessonQuestionFeedback();
            boolean isAnswered = false;
            for (LessonQuestionFeedback feedback : feedbackList) {
                if (feedback.getLessonQuestionId() == lessonQuestion.getId()) {
                    isAnswered = true;
                    lessonQuestionFeedback = feedback;
                    break;
                }
            }
            QuestionnaireItemView questionnaireItemView = new QuestionView(getContext(), questionNumber, lessonQuestion, lessonQuestionFeedback, lessonItem.isFinish, this);
            questionnaireItemView.setVisibility(View.GONE);
            question.addView(questionnaireItemView);

            questionHashMap.put(i + "_", questionnaireItemView);
            qKeyList.add(i + "_");

            QuestionNumber qNumber = new QuestionNumber();
            qNumber.setQuestionCount(questionCount);
            qNumber.setQuestionNumber(i);
            qNumber.setShowNumber(questionNumber);
            qNumber.setAnswered(isAnswered);
            qNumberList.add(qNumber);
        }
        adapter.notifyDataSetChanged();
        // Selects the first question's position; the spinner's selection callback is what makes
        // its view visible.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
    }

    /**
     * Listener callbacks from the question views; offline, each one only shows the upload tip.
     */
    @Override
    public void onPictureClicked() {
        CommonUtils.showToast(R.string.offline_upload_tip);
    }

    @Override
    public void onVideoClicked() {
        CommonUtils.showToast(R.string.offline_upload_tip);
    }

    @Override
    public void onSpeakClicked() {
        CommonUtils.showToast(R.string.offline_upload_tip);
    }
}
