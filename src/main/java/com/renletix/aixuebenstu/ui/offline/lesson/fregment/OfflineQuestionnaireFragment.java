/*
 * Shows the questionnaire items of one item of an offline lesson, one at a time. setData builds a
 * hidden view for each matching item, picking the view class from the item's type. It adds the
 * view to the question container and records it under "index_" in a map, in an ordered key list
 * and as a spinner entry. Choosing a spinner entry hides the shown view and reveals the chosen
 * one, while the previous and next buttons only move the spinner selection. Items whose type has
 * no view class are left out of the container, the keys and the spinner.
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
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.offline.lesson.widget.questionnaire.OfflineChoiceQuestionnaireView;
import com.renletix.aixuebenstu.ui.offline.lesson.widget.questionnaire.OfflineNumberQuestionnaireView;
import com.renletix.aixuebenstu.ui.offline.lesson.widget.questionnaire.OfflineOpenQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineQuestionnaireFragment extends OfflineBaseItemFragment implements AdapterView.OnItemSelectedListener {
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
     * Keys follow the item's index in the filtered list, not its spinner position, so a skipped
     * item leaves a gap. qKeyList holds the keys in spinner order so a key can be mapped back to a
     * position.
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private int questionCount;
    /**
     * Index of the shown item; it starts at the field default of 0 and is not reset in setData.
     */
    protected int currentCount;

    @Override
    public void initView() {
        super.initView();
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        setData();
    }

    /**
     * Steps the spinner by one position, found through qKeyList rather than from currentCount,
     * because keys can skip indexes. For example, with keys "0_", "2_" and "3_" and currentCount
     * 2, next selects position 2 (key "3_") and previous selects position 0.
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
        QuestionnaireItemView questionnaireItemView = getCurrentView();
        // getCurrentView returns null when no view has key currentCount, as when item 0 had an
        // unsupported type and nothing has been shown yet.
        if (questionnaireItemView != null) {
            questionnaireItemView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        questionnaireItemView = getCurrentView();
        questionnaireItemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    protected QuestionnaireItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_");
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

    private void setData() {
        List<LessonQuestionnaire> lessonQuestionnaireList = new ArrayList<>();
        List<LessonQuestionnaireFeedback> feedbackList=new ArrayList<>();
        // Keeps only the offline lesson's questionnaire items whose item id matches this item.
        for (LessonQuestionnaire lessonQuestionnaire : offlineLesson.getLessonQuestionnaireList()) {
            if (lessonQuestionnaire.getLessonItemId() == lessonItem.getId()) {
                lessonQuestionnaireList.add(lessonQuestionnaire);
            }
        }
        // This counts every matching item, including any skipped later for an unsupported type,
        // and each spinner entry carries this total.
        questionCount = lessonQuestionnaireList.size();
        for (int i = 0; i < lessonQuestionnaireList.size(); i++) {
            LessonQuestionnaire lessonQuestionnaire = lessonQuestionnaireList.get(i);
            String questionNumber = "" + (i + 1);
            // A feedbackList entry with the same questionnaire id marks the item answered and is
            // passed to its view; otherwise a new empty feedback is passed.
            LessonQuestionnaireFeedback lessonQuestionnaireFeedback = new LessonQuestionnaireFeedback();
            boolean isAnswered = false;
            for (LessonQuestionnaireFeedback feedback : feedbackList) {
                if (feedback.getLessonQuestionnaireId() == lessonQuestionnaire.getId()) {
                    isAnswered = true;
                    lessonQuestionnaireFeedback = feedback;
                    break;
                }
            }
            QuestionnaireItemView questionnaireItemView = getQuestionnaireItemView(lessonQuestionnaire.getType(), questionNumber, lessonQuestionnaire, lessonQuestionnaireFeedback);
            if (questionnaireItemView != null) {
                questionnaireItemView.setVisibility(View.GONE);
                question.addView(questionnaireItemView);

                // Item index i keeps its display number i + 1, so with types 0, 9 and 2 the
                // spinner shows "1" and "3" under keys "0_" and "2_".
                questionHashMap.put(i + "_", questionnaireItemView);
                qKeyList.add(i + "_");

                QuestionNumber qNumber = new QuestionNumber();
                qNumber.setQuestionCount(questionCount);
                qNumber.setQuestionNumber(i);
                qNumber.setShowNumber(questionNumber);
                qNumber.setAnswered(isAnswered);
                qNumberList.add(qNumber);
            }
        }

        adapter.notifyDataSetChanged();
        // Selects the position of the key for currentCount; the spinner's selection callback then
        // shows that view.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
    }

    /**
     * Maps types 0 and 1 to a choice view, 2 to an open view and 3 to a number view. Any other
     * type returns null, which setData treats as a skip.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String qNumberStr, LessonQuestionnaire lessonQuestionnaire, LessonQuestionnaireFeedback lessonQuestionnaireFeedback) {
        QuestionnaireItemView itemView = null;
        switch (type) {
            case 0:
                itemView = new OfflineChoiceQuestionnaireView(getContext(), qNumberStr, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case 1:
                itemView = new OfflineChoiceQuestionnaireView(getContext(), qNumberStr, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case 2:
                itemView = new OfflineOpenQuestionnaireView(getContext(), qNumberStr, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case 3:
                itemView = new OfflineNumberQuestionnaireView(getContext(), qNumberStr, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
        }
        return itemView;
    }
}
