/*
 * Links one certificate recipient to a user account by numeric id and display name. The id is 0
 * and the name is null until they are set.
 */
package com.renletix.aixuebenstu.model.certificate;

import java.io.Serializable;

/**
 * 奖状的获奖学生。
 */
public class CertificateOfMeritUser implements Serializable {
    private long UserId;
    private String UserName;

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
}
