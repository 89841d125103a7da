/*
 * Models one course-selection round. It holds name, description, start and end dates as strings, a
 * numeric mode with its display name, an ended flag, and the SelectCourseUser entries the current
 * student has already chosen. Each field has a plain getter and setter with no validation or
 * derived state.
 */
package com.renletix.aixuebenstu.model.selectcourse;

import java.io.Serializable;
import java.util.List;

/**
 * 选课。
 */
public class SelectCourse implements Serializable {
    /**
     * A primitive id, so it is 0 on a fresh instance.
     */
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 说明
     */
    private String Describe;
    /**
     * 开始日期
     */
    private String StartDateStr;
    /**
     * 结束日期
     */
    private String EndDateStr;
    /**
     * 选课模式
     */
    private int Mode;
    /**
     * 选课模式名称
     */
    private String ModeStr;
    /**
     * 是否已结束
     */
    private boolean IsEnd;
    /**
     * 本人已选的课
     */
    private List<SelectCourseUser> SelectCourseUserList;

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

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    /**
     * The dates are kept as preformatted strings, and no parsing happens here.
     */
    public String getStartDateStr() {
        return StartDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        StartDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return EndDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        EndDateStr = endDateStr;
    }

    /**
     * Mode and ModeStr are set separately, and nothing here derives one from the other. Both must
     * come from the same source to agree.
     */
    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public String getModeStr() {
        return ModeStr;
    }

    public void setModeStr(String modeStr) {
        ModeStr = modeStr;
    }

    /**
     * Is false on a fresh instance until setIsEnd is called.
     */
    public boolean isEnd() {
        return IsEnd;
    }

    public void setIsEnd(boolean isEnd) {
        IsEnd = isEnd;
    }

    /**
     * Returns null when never set. Otherwise it returns the stored list itself, so changes made
     * through it show up in this object.
     */
    public List<SelectCourseUser> getSelectCourseUserList() {
        return SelectCourseUserList;
    }

    public void setSelectCourseUserList(List<SelectCourseUser> selectCourseUserList) {
        SelectCourseUserList = selectCourseUserList;
    }
}
