package com.renletix.aixuebenstu.model.user;

import java.io.Serializable;
import java.util.List;

public class MonthRunClock implements Serializable {
    private Integer State;
    private List<RunClock> RunClockList;
    private List<SportClockFile> SportClockList;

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
