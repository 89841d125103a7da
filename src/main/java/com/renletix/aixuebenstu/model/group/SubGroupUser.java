/*
 * Describes one member of a subgroup: id, name, photo, a status code and a count of wrong answers.
 */
package com.renletix.aixuebenstu.model.group;

import java.io.Serializable;

/**
 * 小组的一名组员。
 */
public class SubGroupUser implements Serializable {
    /**
     * UserId is an int here, while models such as EvaluateStudent hold user ids as long;
     * converting between them needs a cast that overflows for ids above Integer.MAX_VALUE.
     */
    private int UserId;
    private String UserName;
    private String UserPhoto;
    /**
     * 状态
     */
    private int Status;
    /**
     * 错题数
     */
    private int ErrorCount;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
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

    public int getErrorCount() {
        return ErrorCount;
    }

    public void setErrorCount(int errorCount) {
        ErrorCount = errorCount;
    }
}
