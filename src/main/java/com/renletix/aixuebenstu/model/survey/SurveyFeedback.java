/*
 * Holds one answer to a survey question. It has its own id, the id of the SurveyQuestionnaire
 * answered, the answer text, and any extra text for the other choice.
 */
package com.renletix.aixuebenstu.model.survey;

import java.io.Serializable;

/**
 * 对问卷一题的作答。
 */
public class SurveyFeedback implements Serializable {
    private long id;
    /**
     * 题目id
     */
    private long SurveyQuestionnaireId;
    /**
     * 作答
     */
    private String Content;
    /**
     * 其他
     */
    private String OtherTxt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Links to the question by its long id rather than an object reference, so it matches against
     * SurveyQuestionnaire's getId.
     */
    public long getSurveyQuestionnaireId() {
        return SurveyQuestionnaireId;
    }

    public void setSurveyQuestionnaireId(long surveyQuestionnaireId) {
        SurveyQuestionnaireId = surveyQuestionnaireId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * OtherTxt stays null unless set.
     */
    public String getOtherTxt() {
        return OtherTxt;
    }

    public void setOtherTxt(String otherTxt) {
        OtherTxt = otherTxt;
    }
}
