/*
 * Holds one period's summary as plain state: flags and date strings for the next and previous
 * periods, a label string for the current period, a list of TaskClockFeedbackCount entries, and
 * two user counts. Nothing here computes or checks these values, so callers fill them through the
 * setters and read them back unchanged.
 */
package com.renletix.aixuebenstu.model.taskclock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskClockFeedbackCountDetail implements Serializable{
    private boolean ShowNext;
    private boolean ShowPre;
    private String NextDate;
    private String PreDate;
    private String PeriodDateStr;
    /**
     * Starts as an empty ArrayList, so getDataList returns a usable list until setDataList
     * replaces it, possibly with null.
     */
    private List<TaskClockFeedbackCount> DataList = new ArrayList<>();
    private int ClockUserCount;
    private int NotClockUserCount;

    /**
     * The getter is named showNext() rather than isShowNext(), so it and setShowNext do not form a
     * JavaBeans getter and setter pair. The same holds for showPre().
     */
    public boolean showNext() {
        return ShowNext;
    }

    public void setShowNext(boolean showNext) {
        ShowNext = showNext;
    }

    public boolean showPre() {
        return ShowPre;
    }

    public void setShowPre(boolean showPre) {
        ShowPre = showPre;
    }

    public String getNextDate() {
        return NextDate;
    }

    public void setNextDate(String nextDate) {
        NextDate = nextDate;
    }

    public String getPreDate() {
        return PreDate;
    }

    public void setPreDate(String preDate) {
        PreDate = preDate;
    }

    public String getPeriodDateStr() {
        return PeriodDateStr;
    }

    public void setPeriodDateStr(String periodDateStr) {
        PeriodDateStr = periodDateStr;
    }

    public List<TaskClockFeedbackCount> getDataList() {
        return DataList;
    }

    public void setDataList(List<TaskClockFeedbackCount> dataList) {
        DataList = dataList;
    }

    public int getClockUserCount() {
        return ClockUserCount;
    }

    public void setClockUserCount(int clockUserCount) {
        ClockUserCount = clockUserCount;
    }

    public int getNotClockUserCount() {
        return NotClockUserCount;
    }

    public void setNotClockUserCount(int notClockUserCount) {
        NotClockUserCount = notClockUserCount;
    }
}
