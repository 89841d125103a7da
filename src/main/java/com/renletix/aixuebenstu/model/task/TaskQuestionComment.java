/*
 * Holds one comment on a task question: the comment id, the commenter's id and name, the content,
 * an attachment, and the creation time.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;
import java.util.Date;

/**
 * 对任务提问的评论。
 */
public class TaskQuestionComment implements Serializable {
    /**
     * Defaults to 0 until setId is called, as does UserId.
     */
    private long id;
    /**
     * 评论人id
     */
    private long UserId;
    /**
     * 评论人
     */
    private String UserName;
    /**
     * 内容
     */
    private String Content;
    /**
     * 附件
     */
    private String AttachFile;
    /**
     * 评论时间
     */
    private Date CreateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAttachFile() {
        return AttachFile;
    }

    public void setAttachFile(String attachFile) {
        AttachFile = attachFile;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so changes made through this reference
     * alter the comment's time.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }
}
