/*
 * Pairs a club member's name and photo with the member's post in the club. The class only stores
 * the three strings, so any of them may be null when the source left it out.
 */
package com.renletix.aixuebenstu.model.association;

import java.io.Serializable;

/**
 * 社团成员。
 */
public class AssociationUser implements Serializable {
    /**
     * Display name of the member, stored as given.
     */
    private String UserName;
    /**
     * Avatar reference of the member, stored as given.
     */
    private String UserPhoto;
    /**
     * 职务
     */
    private String JobName;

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

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }
}
