/*
 * Groups one day's clock-ins: a state code, the run clock-ins and the sport photo clock-ins, with
 * each list stored exactly as it was given.
 */
package com.renletix.aixuebenstu.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 一天的跑步打卡与运动打卡。
 */
public class MonthRunClock implements Serializable {
    /**
     * 打卡状态
     */
    private Integer State;
    /**
     * 跑步打卡
     */
    private List<RunClock> RunClockList;
    /**
     * 运动打卡
     */
    private List<SportClockFile> SportClockList;

    /**
     * State is an Integer, so it is null when never set, and unboxing that null into an int throws
     * a NullPointerException.
     */
    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public List<RunClock> getRunClockList() {
        return RunClockList;
    }

    public void setRunClockList(List<RunClock> runClockList) {
        RunClockList = runClockList;
    }

    public List<SportClockFile> getSportClockList() {
        return SportClockList;
    }

    public void setSportClockList(List<SportClockFile> sportClockList) {
        SportClockList = sportClockList;
    }
}
