package com.renletix.aixuebenstu.model.selectcourse;

import java.io.Serializable;
import java.util.List;

public class SelectCourse implements Serializable {
    private String Name;
    private String StartDateStr;
    private String EndDateStr;
    private String ModeStr;
    private String Describe;
    private boolean IsEnd;
    private List<SelectCourseUser> SelectCourseUserList;
    private int Mode;
    private long id;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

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

    public String getModeStr() {
        return ModeStr;
    }

    public void setModeStr(String modeStr) {
        ModeStr = modeStr;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public boolean isEnd() {
        return IsEnd;
    }

    public void setIsEnd(boolean isEnd) {
        IsEnd = isEnd;
    }

    public List<SelectCourseUser> getSelectCourseUserList() {
        return SelectCourseUserList;
    }

    public void setSelectCourseUserList(List<SelectCourseUser> selectCourseUserList) {
        SelectCourseUserList = selectCourseUserList;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
