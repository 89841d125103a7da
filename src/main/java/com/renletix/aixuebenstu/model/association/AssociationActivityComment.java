/*
 * Holds one comment on a club activity: the writer's name and avatar, the text and the time it was
 * posted. Each field is a plain value with a getter and a setter and no checks, so every field is
 * null until it is set. No serialVersionUID is declared, so adding, removing or renaming a field
 * makes earlier serialized copies unreadable.
 */
package com.renletix.aixuebenstu.model.association;

import java.io.Serializable;
import java.util.Date;

/**
 * 社团活动的评论。
 */
public class AssociationActivityComment implements Serializable {
    /**
     * 评论人
     */
    private String UserName;
    /**
     * 评论人头像
     */
    private String UserPhoto;
    /**
     * 内容
     */
    private String Content;
    /**
     * 评论时间
     */
    private Date CreateTime;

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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it also changes this
     * comment's time.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }
}
