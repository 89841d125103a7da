/*
 * Holds one run clock-in as two strings, its time already formatted as text and its place; no
 * parsing or checking happens here.
 */
package com.renletix.aixuebenstu.model.user;

import java.io.Serializable;

/**
 * 一次跑步打卡。
 */
public class RunClock implements Serializable {
    /**
     * 打卡时间
     */
    private String ClockTimeStr;
    /**
     * 打卡地点
     */
    private String Place;

    public String getClockTimeStr() {
        return ClockTimeStr;
    }

    public void setClockTimeStr(String clockTimeStr) {
        ClockTimeStr = clockTimeStr;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }
}
