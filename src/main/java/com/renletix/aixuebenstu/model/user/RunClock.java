package com.renletix.aixuebenstu.model.user;

import java.io.Serializable;

public class RunClock implements Serializable {
    private String ClockTimeStr;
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
