package com.renletix.aixuebenstu.model.survey;

import java.io.Serializable;
import java.util.List;

public class SurveyQuestionnaire implements Serializable {
    private long id;
    private String Content;
    private String FilePath;
    private int Type;
    private int StartNumber;
    private int EndNumber;
    private boolean IsMustAddOther;
    private boolean IsShowOther;
    private String OptionTxt1;
    private String OptionTxt2;
    private List<SurveyQuestionnaireItem> QuestionnaireItemList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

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

    public List<SurveyQuestionnaireItem> getQuestionnaireItemList() {
        return QuestionnaireItemList;
    }

    public void setQuestionnaireItemList(List<SurveyQuestionnaireItem> questionnaireItemList) {
        QuestionnaireItemList = questionnaireItemList;
    }
}
