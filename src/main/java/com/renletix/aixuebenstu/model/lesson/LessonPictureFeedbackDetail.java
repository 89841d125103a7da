/*
 * Describes one student's picture submission for display: who sent it, their photo, the picture
 * and when. The time is kept as a ready-made string, so no date parsing or formatting happens
 * here.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 一名学生对图片题的提交。
 */
public class LessonPictureFeedbackDetail implements Serializable {
    /**
     * Name and photo of the submitting student, stored as given.
     */
    private String UserName;
    private String UserPhoto;
    /**
     * 提交的图片
     */
    private String Picture;
    /**
     * 提交时间
     */
    private String TimeStr;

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

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }
}
