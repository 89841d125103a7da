/*
 * Records one AI learning feedback entry: its id, the student's name and the submission time. It
 * is a serializable bean with plain getters and setters.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生的一次 AI 学习反馈。
 */
public class LessonAiFeedback implements Serializable {
    private long id;
    private String UserName;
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

    /**
     * Returns the stored Date object itself, or null if it was never set.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }
}
