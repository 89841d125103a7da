package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

public class PaperMarkUser implements Serializable {
    private String UserPhoto;
    private String UserName;
    private int Status;
    private int FinishCount;
    private String UserTotalScore;
    private String EndDateMsg;
    private String CostTime;
    private long UserId;

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public String getUserTotalScore() {
        return UserTotalScore;
    }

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

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
