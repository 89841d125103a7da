/*
 * Holds one student's row for a paper: id, name, photo, answering status, how many questions are
 * finished, total score, a submission-time message and the time spent. The scores and times arrive
 * as display strings, so nothing is computed here. Fields start at Java defaults, so an unset
 * Status reads 0.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

/**
 * 试卷的一名学生及其作答情况。
 */
public class PaperMarkUser implements Serializable {
    /**
     * Student id, which is 0 until set.
     */
    private long UserId;
    private String UserName;
    /**
     * The photo reference is kept as a string exactly as given.
     */
    private String UserPhoto;
    /**
     * 状态(0-未作答)
     */
    private int Status;
    /**
     * 已答题数
     */
    private int FinishCount;
    /**
     * 总分
     */
    private String UserTotalScore;
    /**
     * 提交时间说明
     */
    private String EndDateMsg;
    /**
     * 耗时
     */
    private String CostTime;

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

    public int getFinishCount() {
        return FinishCount;
    }

    /**
     * No upper bound is checked, so a count above the paper's question total is stored unchanged.
     */
    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public String getUserTotalScore() {
        return UserTotalScore;
    }

    /**
     * The total arrives as text, so it is not summed from any per-question scores here.
     */
    public void setUserTotalScore(String userTotalScore) {
        UserTotalScore = userTotalScore;
    }

    public String getEndDateMsg() {
        return EndDateMsg;
    }

    public void setEndDateMsg(String endDateMsg) {
        EndDateMsg = endDateMsg;
    }

    public String getCostTime() {
        return CostTime;
    }

    public void setCostTime(String costTime) {
        CostTime = costTime;
    }
}
