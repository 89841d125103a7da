/*
 * Describes one lost-or-found notice: the item, when and where, who posted it and from which
 * class, which teacher checked it, its state and check state, and the reward points. State and its
 * display text StateStr are set by separate setters, so nothing here keeps them in agreement. The
 * same holds for CheckState and CheckTimeStr. All times are strings rather than dates.
 */
package com.renletix.aixuebenstu.model.lostitem;

import java.io.Serializable;

/**
 * 失物招领。
 */
public class LostItem implements Serializable {
    private long id;
    /**
     * 物品名称
     */
    private String Name;
    /**
     * 类型
     */
    private int Type;
    /**
     * 遗失/拾到时间
     */
    private String TimeStr;
    /**
     * 地点
     */
    private String Place;
    /**
     * 备注
     */
    private String Remark;
    /**
     * 发布人id
     */
    private long UserId;
    /**
     * 发布人
     */
    private String UserName;
    /**
     * 发布人班级
     */
    private String ClassName;
    /**
     * 审核老师
     */
    private String TeacherName;
    /**
     * 状态
     */
    private int State;
    /**
     * 状态名称
     */
    private String StateStr;
    /**
     * 审核状态
     */
    private int CheckState;
    /**
     * 审核时间
     */
    private String CheckTimeStr;
    /**
     * 奖励积分
     */
    private int Point;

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
     * Type is a bare int; this class does not fix which value means lost and which means found.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Id of the posting user, kept next to UserName; the two are set independently.
     */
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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    /**
     * State and CheckState are two different ints, one for the notice's own status and one for its
     * review. Read the one that matches the question being asked.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getStateStr() {
        return StateStr;
    }

    public void setStateStr(String stateStr) {
        StateStr = stateStr;
    }

    public int getCheckState() {
        return CheckState;
    }

    public void setCheckState(int checkState) {
        CheckState = checkState;
    }

    public String getCheckTimeStr() {
        return CheckTimeStr;
    }

    public void setCheckTimeStr(String checkTimeStr) {
        CheckTimeStr = checkTimeStr;
    }

    /**
     * Reward points as an int, 0 until set; no bound is applied here.
     */
    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }
}
