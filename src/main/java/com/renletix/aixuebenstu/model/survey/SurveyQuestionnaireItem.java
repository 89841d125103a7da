package com.renletix.aixuebenstu.model.survey;

import java.io.Serializable;

public class SurveyQuestionnaireItem implements Serializable {
    private Object Content;
    private String FilePath;
    private Long id;
    private int OrderNumber;
    private long SurveyQuestionnaireId;

    public Object getContent() {
        return Content;
    }

    public void setContent(Object content) {
        Content = content;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public long getSurveyQuestionnaireId() {
        return SurveyQuestionnaireId;
    }

    public void setSurveyQuestionnaireId(long surveyQuestionnaireId) {
        SurveyQuestionnaireId = surveyQuestionnaireId;
    }
}
