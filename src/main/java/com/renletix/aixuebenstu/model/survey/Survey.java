package com.renletix.aixuebenstu.model.survey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Survey implements Serializable {
    private List<SurveyQuestionnaire> QuestionnaireList;
    private String Name;
    private String StartTimeStr;
    private String EndTimeStr;
    private boolean IsAnonymous;
    private boolean IsFinish;
    private Date EndTime;
    private long id;
    private String Describe;

    public List<SurveyQuestionnaire> getQuestionnaireList() {
        return QuestionnaireList;
    }

    public void setQuestionnaireList(List<SurveyQuestionnaire> questionnaireList) {
        QuestionnaireList = questionnaireList;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStartTimeStr() {
        return StartTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        StartTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }

    public boolean isAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(boolean isAnonymous) {
        IsAnonymous = isAnonymous;
    }

    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }
}
