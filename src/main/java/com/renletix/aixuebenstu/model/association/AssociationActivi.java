/*
 * One club activity: its title, time text, publisher name, place, audience, plan, content,
 * attached files and comments. All accessors read or write fields directly; the list fields keep
 * the caller's list and are null until set, and the time stays text that nothing here parses.
 */
package com.renletix.aixuebenstu.model.association;

import java.io.Serializable;
import java.util.List;

/**
 * 社团的一次活动。
 */
public class AssociationActivi implements Serializable {
    /**
     * A long that defaults to 0; nothing here ties the activity to the Association that owns it.
     */
    private long id;
    /**
     * 活动主题
     */
    private String Title;
    /**
     * 活动时间
     */
    private String ActivityTimeStr;
    /**
     * 发布人
     */
    private String UserName;
    /**
     * 地点
     */
    private String Place;
    /**
     * 参加对象
     */
    private String TargetUser;
    /**
     * 活动安排
     */
    private String ActivityPlan;
    /**
     * 活动内容
     */
    private String Describe;
    /**
     * 附件
     */
    private List<AssociationFile> FileList;
    /**
     * 评论
     */
    private List<AssociationActivityComment> CommentList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getActivityTimeStr() {
        return ActivityTimeStr;
    }

    public void setActivityTimeStr(String activityTimeStr) {
        ActivityTimeStr = activityTimeStr;
    }

    /**
     * UserName is a display name only; no user id is stored, so the publisher cannot be looked up
     * from this object.
     */
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getTargetUser() {
        return TargetUser;
    }

    public void setTargetUser(String targetUser) {
        TargetUser = targetUser;
    }

    public String getActivityPlan() {
        return ActivityPlan;
    }

    public void setActivityPlan(String activityPlan) {
        ActivityPlan = activityPlan;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public List<AssociationFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<AssociationFile> fileList) {
        FileList = fileList;
    }

    /**
     * Comments keep the order of the list passed in; nothing here sorts them.
     */
    public List<AssociationActivityComment> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<AssociationActivityComment> commentList) {
        CommentList = commentList;
    }
}
