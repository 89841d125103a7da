package com.renletix.aixuebenstu.model.survey;

import java.io.Serializable;

public class SurveyFeedback implements Serializable {
    private String Content;
    private String OtherTxt;
    private long id;
    private long SurveyQuestionnaireId;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getOtherTxt() {
        return OtherTxt;
    }

    public void setOtherTxt(String otherTxt) {
        OtherTxt = otherTxt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSurveyQuestionnaireId() {
        return SurveyQuestionnaireId;
    }

    public void setSurveyQuestionnaireId(long surveyQuestionnaireId) {
        SurveyQuestionnaireId = surveyQuestionnaireId;
    }
}
