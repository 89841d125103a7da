/*
 * Describes one questionnaire: name, description, start and end times, anonymity, whether the
 * student has finished it, and whether it uses skip logic. It also holds its list of
 * SurveyQuestionnaire questions. Each field is a plain value with a getter and setter, and nothing
 * here enforces the time window or checks the question list.
 */
package com.renletix.aixuebenstu.model.survey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 调查问卷。
 */
public class Survey implements Serializable {
    /**
     * A primitive id, so it is 0 on a fresh instance.
     */
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 说明
     */
    private String Describe;
    /**
     * 开始时间
     */
    private String StartTimeStr;
    /**
     * 结束时间
     */
    private String EndTimeStr;
    /**
     * 结束时间
     */
    private Date EndTime;
    /**
     * 是否匿名
     */
    private boolean IsAnonymous;
    /**
     * 是否已完成
     */
    private boolean IsFinish;
    /**
     * 是否有跳题逻辑
     */
    private boolean HasLogic;
    /**
     * 题目
     */
    private List<SurveyQuestionnaire> QuestionnaireList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getStartTimeStr() {
        return StartTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        StartTimeStr = startTimeStr;
    }

    /**
     * The end time is held twice, as display text and as a Date, set separately and never
     * reconciled here. A check against the current moment can use the Date form.
     */
    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public boolean isAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(boolean isAnonymous) {
        IsAnonymous = isAnonymous;
    }

    /**
     * IsFinish and the other boolean flags are false on a fresh instance.
     */
    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }

    public boolean hasLogic() {
        return HasLogic;
    }

    public void setHasLogic(boolean hasLogic) {
        HasLogic = hasLogic;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<SurveyQuestionnaire> getQuestionnaireList() {
        return QuestionnaireList;
    }

    public void setQuestionnaireList(List<SurveyQuestionnaire> questionnaireList) {
        QuestionnaireList = questionnaireList;
    }
}
