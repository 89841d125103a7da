package com.renletix.aixuebenstu.model.lostitem;

import java.io.Serializable;

public class LostItem implements Serializable {
    private String Name;
    private int Type;
    private String TimeStr;
    private String ClassName;
    private String UserName;
    private int State;
    private Object Place;
    private String Remark;
    private String TeacherName;
    private String StateStr;
    private int Point;
    private int CheckState;
    private String CheckTimeStr;
    private long UserId;
    private long id;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public Object getPlace() {
        return Place;
    }

    public void setPlace(Object place) {
        Place = place;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getStateStr() {
        return StateStr;
    }

    public void setStateStr(String stateStr) {
        StateStr = stateStr;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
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

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
