/*
 * Describes a group a user can belong to: its id, name, code, grade and subject, the teacher who
 * owns it (id, name and photo), a count of unfinished items, and a numeric status. All values come
 * in through setters and are returned unchanged. Nothing here derives the count or checks the
 * status code, and every field starts at 0 or null.
 */
package com.renletix.aixuebenstu.model.group;

import java.io.Serializable;

/**
 * 群组(班级或教学班)。
 */
public class Group implements Serializable {
    /**
     * 群组id
     */
    private long GroupId;
    /**
     * 群组名称
     */
    private String GroupName;
    /**
     * 群组编号
     */
    private String GroupCode;
    /**
     * 年级
     */
    private String GradeName;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 老师id
     */
    private long UserId;
    /**
     * 老师
     */
    private String UserName;
    /**
     * 老师头像
     */
    private String UserPhoto;
    /**
     * 未完成数
     */
    private int UnFinishCount;
    /**
     * 状态(1-已加入)
     */
    private int Status;

    /**
     * GroupId is the group's own id, while UserId below is its teacher's; both are long values and
     * easy to confuse.
     */
    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(String groupCode) {
        GroupCode = groupCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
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

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public int getUnFinishCount() {
        return UnFinishCount;
    }

    public void setUnFinishCount(int unFinishCount) {
        UnFinishCount = unFinishCount;
    }

    /**
     * Returned raw; no constants are defined here, so callers compare it against the code values
     * themselves.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
