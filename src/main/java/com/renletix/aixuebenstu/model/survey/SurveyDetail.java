/*
 * Bundles a survey and its questionnaires with the feedback list, a questionnaire count and
 * current position, end and finish flags, and the id of the next questionnaire. Two conversion
 * methods copy the survey's questionnaires, their items and the feedback into the lesson
 * questionnaire model types. They build fresh lists on each call, so the results can be changed
 * without touching this object.
 */
package com.renletix.aixuebenstu.model.survey;

import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurveyDetail implements Serializable {
    //问卷对象
    private Survey survey;
    //反馈列表
    private List<SurveyFeedback> feedbackList = new ArrayList<>();
    //问卷数量
    private int questionnaireCount;
    //问卷当前序号
    private int currentCount;
    //是否结束
    private boolean isEnd;
    //是否完成
    private boolean isFinish;
    //下一份问卷ID
    private long nextQuestionnaireId;

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public List<SurveyFeedback> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<SurveyFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public int getQuestionnaireCount() {
        return questionnaireCount;
    }

    public void setQuestionnaireCount(int questionnaireCount) {
        this.questionnaireCount = questionnaireCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }



    /**
     * Returns an empty list when survey or its questionnaire list is null. For example, a survey
     * with two questionnaires holding three and zero items yields two LessonQuestionnaire objects,
     * the first with three items and the second with an empty item list.
     */
    public List<LessonQuestionnaire> getLessonQuestionnaireList() {
        List<LessonQuestionnaire> list = new ArrayList<>();
        if (survey != null && survey.getQuestionnaireList() != null) {
            for (SurveyQuestionnaire surveyQuestionnaire : survey.getQuestionnaireList()) {
                LessonQuestionnaire lessonQuestionnaire = new LessonQuestionnaire();
                lessonQuestionnaire.setId(surveyQuestionnaire.getId());
                lessonQuestionnaire.setContent(surveyQuestionnaire.getContent());
                lessonQuestionnaire.setFilePath(surveyQuestionnaire.getFilePath());
                lessonQuestionnaire.setType(surveyQuestionnaire.getType());
                lessonQuestionnaire.setStartNumber(surveyQuestionnaire.getStartNumber());
                lessonQuestionnaire.setEndNumber(surveyQuestionnaire.getEndNumber());
                lessonQuestionnaire.setMustAddOther(surveyQuestionnaire.isMustAddOther());
                lessonQuestionnaire.setShowOther(surveyQuestionnaire.isShowOther());
                lessonQuestionnaire.setOptionTxt1(surveyQuestionnaire.getOptionTxt1());
                lessonQuestionnaire.setOptionTxt2(surveyQuestionnaire.getOptionTxt2());
                List<LessonQuestionnaireItem> lessonQuestionnaireItemList = new ArrayList<>();
                // Each questionnaire's item list is iterated without a null check, so every
                // questionnaire must carry a non-null item list or this call throws a
                // NullPointerException.
                for (SurveyQuestionnaireItem questionnaireItem : surveyQuestionnaire.getQuestionnaireItemList()) {
                    LessonQuestionnaireItem lessonQuestionnaireItem = new LessonQuestionnaireItem();
                    lessonQuestionnaireItem.setContent(questionnaireItem.getContent());
                    lessonQuestionnaireItem.setFilePath(questionnaireItem.getFilePath());
                    lessonQuestionnaireItem.setId(questionnaireItem.getId());
                    lessonQuestionnaireItem.setOrderNumber(questionnaireItem.getOrderNumber());
                    // The item's survey questionnaire id becomes the lesson questionnaire id,
                    // keeping each item linked to the questionnaire built around it.
                    lessonQuestionnaireItem.setLessonQuestionnaireId(questionnaireItem.getSurveyQuestionnaireId());
                    lessonQuestionnaireItemList.add(lessonQuestionnaireItem);
                }
                lessonQuestionnaire.setLessonQuestionnaireItemList(lessonQuestionnaireItemList);
                list.add(lessonQuestionnaire);
            }
        }
        return list;
    }

    /**
     * Copies each feedback's content, other text, id and questionnaire link into a new
     * LessonQuestionnaireFeedback, in list order; a null feedbackList gives an empty list rather
     * than null.
     */
    public List<LessonQuestionnaireFeedback> getLessonQuestionnaireFeedbackList() {
        List<LessonQuestionnaireFeedback> list = new ArrayList<>();
        if (feedbackList != null) {
            for (SurveyFeedback feedback : feedbackList) {
                LessonQuestionnaireFeedback lessonQuestionnaireFeedback = new LessonQuestionnaireFeedback();
                lessonQuestionnaireFeedback.setContent(feedback.getContent());
                lessonQuestionnaireFeedback.setOtherTxt(feedback.getOtherTxt());
                lessonQuestionnaireFeedback.setId(feedback.getId());
                lessonQuestionnaireFeedback.setLessonQuestionnaireId(feedback.getSurveyQuestionnaireId());
                list.add(lessonQuestionnaireFeedback);
            }
        }
        return list;
    }

    /**
     * Reads 0 until set, since it is a primitive long.
     */
    public long getNextQuestionnaireId() {
        return nextQuestionnaireId;
    }

    public void setNextQuestionnaireId(long nextQuestionnaireId) {
        this.nextQuestionnaireId = nextQuestionnaireId;
    }
}
