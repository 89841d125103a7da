/*
 * Describes one survey question: a numeric type, the question text and image path, the low and
 * high values and end labels for a rating question, and two flags for the other field. It also
 * holds the option list. The rating fields and the option list exist for every type; which ones
 * apply depends on Type, which this class does not interpret.
 */
package com.renletix.aixuebenstu.model.survey;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷的一道题。
 */
public class SurveyQuestionnaire implements Serializable {
    /**
     * A primitive id, which SurveyFeedback and SurveyQuestionnaireItem refer back to through their
     * SurveyQuestionnaireId.
     */
    private long id;
    /**
     * 题型
     */
    private int Type;
    /**
     * 题目
     */
    private String Content;
    /**
     * 题目图片
     */
    private String FilePath;
    /**
     * 打分题的最小值
     */
    private int StartNumber;
    /**
     * 打分题的最大值
     */
    private int EndNumber;
    /**
     * 打分题最小值的说明
     */
    private String OptionTxt1;
    /**
     * 打分题最大值的说明
     */
    private String OptionTxt2;
    /**
     * 是否必须填写其他
     */
    private boolean IsMustAddOther;
    /**
     * 是否显示其他
     */
    private boolean IsShowOther;
    /**
     * 选项
     */
    private List<SurveyQuestionnaireItem> QuestionnaireItemList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    /**
     * StartNumber and EndNumber are not checked against each other, so an equal or reversed pair
     * is stored just as readily as 1 and 5.
     */
    public int getStartNumber() {
        return StartNumber;
    }

    public void setStartNumber(int startNumber) {
        StartNumber = startNumber;
    }

    public int getEndNumber() {
        return EndNumber;
    }

    public void setEndNumber(int endNumber) {
        EndNumber = endNumber;
    }

    public String getOptionTxt1() {
        return OptionTxt1;
    }

    public void setOptionTxt1(String optionTxt1) {
        OptionTxt1 = optionTxt1;
    }

    public String getOptionTxt2() {
        return OptionTxt2;
    }

    public void setOptionTxt2(String optionTxt2) {
        OptionTxt2 = optionTxt2;
    }

    /**
     * IsMustAddOther and IsShowOther are independent flags, so setting one leaves the other
     * unchanged.
     */
    public boolean isMustAddOther() {
        return IsMustAddOther;
    }

    public void setIsMustAddOther(boolean isMustAddOther) {
        IsMustAddOther = isMustAddOther;
    }

    public boolean isShowOther() {
        return IsShowOther;
    }

    public void setIsShowOther(boolean isShowOther) {
        IsShowOther = isShowOther;
    }

    /**
     * Returns the stored option list itself, or null if it was never set.
     */
    public List<SurveyQuestionnaireItem> getQuestionnaireItemList() {
        return QuestionnaireItemList;
    }

    public void setQuestionnaireItemList(List<SurveyQuestionnaireItem> questionnaireItemList) {
        QuestionnaireItemList = questionnaireItemList;
    }
}
