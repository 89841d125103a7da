/*
 * Holds one option of a survey question: its id, the owning question's id, an order number, the
 * option text and an image path.
 */
package com.renletix.aixuebenstu.model.survey;

import java.io.Serializable;

/**
 * 问卷题的一个选项。
 */
public class SurveyQuestionnaireItem implements Serializable {
    private long id;
    /**
     * 题目id
     */
    private long SurveyQuestionnaireId;
    /**
     * 序号
     */
    private int OrderNumber;
    /**
     * 选项内容
     */
    private String Content;
    /**
     * 选项图片
     */
    private String FilePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Points back to the owning SurveyQuestionnaire by id, and nothing here checks it against the
     * list the item sits in.
     */
    public long getSurveyQuestionnaireId() {
        return SurveyQuestionnaireId;
    }

    public void setSurveyQuestionnaireId(long surveyQuestionnaireId) {
        SurveyQuestionnaireId = surveyQuestionnaireId;
    }

    /**
     * OrderNumber is only stored; this class never sorts by it, so a caller that wants options in
     * sequence must sort on this value itself.
     */
    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Returns null when the option has no image set.
     */
    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
