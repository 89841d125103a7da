package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;
import java.util.Date;

public class TaskQuestionComment implements Serializable {
    private long id;
    private String Content;
    private String UserName;
    private Date CreateTime;
    private String AttachFile;
    private long UserId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getAttachFile() {
        return AttachFile;
    }

    public void setAttachFile(String attachFile) {
        AttachFile = attachFile;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
