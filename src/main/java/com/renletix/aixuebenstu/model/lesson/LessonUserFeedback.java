/*
 * Summarises one student's progress on a lesson item: who the student is, the status, finish time,
 * score, and items learned against the total. Time and score are kept as display strings, so they
 * are not parsed or compared as numbers here. Status is a bare int with no meaning fixed in this
 * class.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 一名学生对学习项的完成情况。
 */
public class LessonUserFeedback implements Serializable {
    private long UserId;
    private String UserName;
    /**
     * 学号
     */
    private String UserCode;
    private String UserPhoto;
    /**
     * 状态
     */
    private int Status;
    /**
     * 完成时间
     */
    private String TimeStr;
    /**
     * 成绩
     */
    private String ScoreStr;
    /**
     * 已学数
     */
    private int LearnCount;
    /**
     * 总数
     */
    private int TotalCount;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }

    public String getScoreStr() {
        return ScoreStr;
    }

    public void setScoreStr(String scoreStr) {
        ScoreStr = scoreStr;
    }

    /**
     * LearnCount and TotalCount are stored separately. A progress ratio built from them needs a
     * guard for a TotalCount of 0. In int division 3 / 5 gives 0, so one side must be cast to
     * double to get 0.6.
     */
    public int getLearnCount() {
        return LearnCount;
    }

    public void setLearnCount(int learnCount) {
        LearnCount = learnCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
