/*
 * A student club with its approval state, advisor, descriptive texts, the current user's role and
 * application state, and lists of files, plan files, members and activities. Every accessor reads
 * or writes one field directly, so the nested lists are shared rather than copied and stay null
 * until set. The class keeps no link between fields, such as between State and IsAudit or between
 * JobCode and JobName.
 */
package com.renletix.aixuebenstu.model.association;

import java.io.Serializable;
import java.util.List;

/**
 * 学生社团。
 */
public class Association implements Serializable {
    private long id;
    /**
     * 社团名称
     */
    private String Name;
    /**
     * 状态(1-已通过 2-未通过)
     */
    private int State;
    /**
     * 指导老师id
     */
    private long TeacherId;
    /**
     * 指导老师
     */
    private String TeacherName;
    /**
     * 简介
     */
    private String Describe;
    /**
     * 活动地点
     */
    private String Place;
    /**
     * 所需设备
     */
    private String Device;
    /**
     * 社团章程
     */
    private String Convention;
    /**
     * 公告
     */
    private String Notice;
    /**
     * 审核时间
     */
    private String ReviewTimeStr;
    /**
     * 本人在社团中的职务
     */
    private String JobName;
    /**
     * 职务编号(1-社长)
     */
    private int JobCode;
    /**
     * 待审核的入社申请数
     */
    private int ApplyCount;
    /**
     * 是否已申请加入
     */
    private boolean IsApply;
    /**
     * 是否已审核
     */
    private boolean IsAudit;
    /**
     * 附件
     */
    private List<AssociationFile> FileList;
    /**
     * 活动计划附件
     */
    private List<AssociationFile> PlanList;
    /**
     * 成员
     */
    private List<AssociationUser> UserList;
    /**
     * 活动
     */
    private List<AssociationActivi> ActivityList;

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
     * State uses 1 for approved and 2 for rejected, as its note says; the default 0 of an unset
     * field matches neither.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getConvention() {
        return Convention;
    }

    public void setConvention(String convention) {
        Convention = convention;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    /**
     * The review time arrives as preformatted text, so no date parsing happens here and sorting by
     * it is string sorting.
     */
    public String getReviewTimeStr() {
        return ReviewTimeStr;
    }

    public void setReviewTimeStr(String reviewTimeStr) {
        ReviewTimeStr = reviewTimeStr;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    /**
     * JobCode 1 marks the club president; an int that was never set is 0, so an unset code never
     * reads as president.
     */
    public int getJobCode() {
        return JobCode;
    }

    public void setJobCode(int jobCode) {
        JobCode = jobCode;
    }

    /**
     * The count of pending join requests is stored as given and is not derived from UserList.
     */
    public int getApplyCount() {
        return ApplyCount;
    }

    public void setApplyCount(int applyCount) {
        ApplyCount = applyCount;
    }

    /**
     * isApply and isAudit pair with setIsApply and setIsAudit, and both flags start false.
     */
    public boolean isApply() {
        return IsApply;
    }

    public void setIsApply(boolean isApply) {
        IsApply = isApply;
    }

    public boolean isAudit() {
        return IsAudit;
    }

    public void setIsAudit(boolean isAudit) {
        IsAudit = isAudit;
    }

    public List<AssociationFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<AssociationFile> fileList) {
        FileList = fileList;
    }

    /**
     * Plan files use the same AssociationFile type as FileList, so only the list an item sits in
     * tells a plan file from a general one.
     */
    public List<AssociationFile> getPlanList() {
        return PlanList;
    }

    public void setPlanList(List<AssociationFile> planList) {
        PlanList = planList;
    }

    public List<AssociationUser> getUserList() {
        return UserList;
    }

    public void setUserList(List<AssociationUser> userList) {
        UserList = userList;
    }

    /**
     * Serializing a club also serializes each activity and, through it, its files and comments, so
     * every type in that graph must be serializable.
     */
    public List<AssociationActivi> getActivityList() {
        return ActivityList;
    }

    public void setActivityList(List<AssociationActivi> activityList) {
        ActivityList = activityList;
    }
}
