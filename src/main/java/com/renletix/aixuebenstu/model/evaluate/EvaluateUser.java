/*
 * Identifies a user who has given remarks, by id, name and a numeric user type.
 */
package com.renletix.aixuebenstu.model.evaluate;

import java.io.Serializable;

/**
 * 做过点评的用户。
 */
public class EvaluateUser implements Serializable {
    private long UserId;
    private String UserName;
    /**
     * 用户类型(3-课代表)
     */
    private int UserType;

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

    /**
     * Returned as stored; no constants or range checks for the type codes exist here.
     */
    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
