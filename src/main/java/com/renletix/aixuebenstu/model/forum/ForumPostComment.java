/*
 * Holds one reply to a forum post: the replier's name and photo, the text, a floor label and the
 * creation time.
 */
package com.renletix.aixuebenstu.model.forum;

import java.io.Serializable;
import java.util.Date;

/**
 * 帖子的评论。
 */
public class ForumPostComment implements Serializable {
    private String UserName;
    private String UserPhoto;
    /**
     * 内容
     */
    private String Content;
    /**
     * 楼层
     */
    private String Level;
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
     * Level is a String rather than a number, so floor labels compare and sort as text; for
     * example, "10" sorts before "9".
     */
    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }
}
