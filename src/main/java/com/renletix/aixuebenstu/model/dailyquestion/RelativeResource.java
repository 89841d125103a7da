/*
 * Points a daily question at a related resource, such as a task, paper or homework, together with
 * one sub-item inside it. It also holds the subject, the teacher who published it and the time
 * window in which it is open. Type and SubType are raw ints whose values are not defined here. The
 * resource and the sub-item each have their own id, name and type, so a caller can open either
 * level.
 */
package com.renletix.aixuebenstu.model.dailyquestion;

import java.io.Serializable;
import java.util.Date;

/**
 * 每日问题关联的资源(任务、试卷、作业、学程等)。
 */
public class RelativeResource implements Serializable {
    /**
     * Resource id, 0 until set.
     */
    private long id;
    /**
     * 资源名称
     */
    private String Name;
    /**
     * 资源类型
     */
    private int Type;
    /**
     * 子项id
     */
    private long SubId;
    /**
     * 子项名称
     */
    private String SubName;
    /**
     * 子项类型
     */
    private int SubType;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 发布老师id
     */
    private long UserId;
    /**
     * 发布老师
     */
    private String UserName;
    /**
     * 发布老师头像
     */
    private String UserPhoto;
    /**
     * 开始时间
     */
    private Date StartTime;
    /**
     * 结束时间
     */
    private Date EndTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Resource kind as an int; 0 when unset, which cannot be told apart from a kind whose code is
     * 0.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Sub-item id within the resource, 0 when never set.
     */
    public long getSubId() {
        return SubId;
    }

    public void setSubId(long subId) {
        SubId = subId;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }

    public int getSubType() {
        return SubType;
    }

    public void setSubType(int subType) {
        SubType = subType;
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

    /**
     * Both Dates are returned as stored, not copied, and either may be null; the class does not
     * check that StartTime comes before EndTime.
     */
    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }
}
