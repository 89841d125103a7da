/*
 * Holds a forum post: author id and name, title, body, view and comment counts, creation time as a
 * java.util.Date, and its attachments and comments as lists of ForumPostFile and ForumPostComment.
 * It is a mutable bean with no logic. The comment count is stored apart from the comment list, and
 * the lists and the date are kept by reference.
 */
package com.renletix.aixuebenstu.model.forum;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 论坛帖子。
 */
public class ForumPost implements Serializable {
    private long id;
    /**
     * 发帖人id
     */
    private long UserId;
    /**
     * 发帖人
     */
    private String UserName;
    /**
     * 标题
     */
    private String Title;
    /**
     * 内容
     */
    private String Content;
    /**
     * 浏览数
     */
    private int WatchCount;
    /**
     * 评论数
     */
    private int CommentCount;
    /**
     * 发帖时间
     */
    private Date CreateTime;
    /**
     * 附件
     */
    private List<ForumPostFile> FileList;
    /**
     * 评论
     */
    private List<ForumPostComment> CommentList;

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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getWatchCount() {
        return WatchCount;
    }

    public void setWatchCount(int watchCount) {
        WatchCount = watchCount;
    }

    /**
     * CommentCount is not computed from CommentList; for example, a count of 12 stays 12 even when
     * the list holds 3 entries.
     */
    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    /**
     * Returns the stored Date itself; since Date is mutable, changing the returned object changes
     * this post's time.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public List<ForumPostFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<ForumPostFile> fileList) {
        FileList = fileList;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ForumPostComment> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<ForumPostComment> commentList) {
        CommentList = commentList;
    }
}
