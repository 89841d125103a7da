/*
 * Records one photo-based question search by a student: the id, the user name, the picture and the
 * time it was sent. Unlike the display classes that hold the time as a string, CreateTime is a
 * java.util.Date.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生的一次拍照搜题。
 */
public class LessonSearchQuestionFeedback implements Serializable {
    private long id;
    private String UserName;
    /**
     * 题目图片
     */
    private String Picture;
    /**
     * 提交时间
     */
    private Date CreateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    /**
     * Returns the stored Date itself, so changing it through this reference changes this record.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }
}
