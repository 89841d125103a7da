/*
 * Serializable value holder for one day of a task clock's period. It keeps the date plus flags for
 * whether the day was clocked, can be clocked, and can be clocked again. The flags start false and
 * the date null until set, and the date is stored by reference.
 */
package com.renletix.aixuebenstu.adapter.taskclock;

import java.io.Serializable;
import java.util.Date;

public class TaskClockPeriod implements Serializable {
    private Date clockDate;
    private boolean isClock;
    private boolean canClock;
    private boolean canReClock;

    public Date getClockDate() {
        return clockDate;
    }

    public void setClockDate(Date clockDate) {
        this.clockDate = clockDate;
    }

    public boolean isClock() {
        return isClock;
    }

    public void setIsClock(boolean isClock) {
        this.isClock = isClock;
    }

    public boolean canClock() {
        return canClock;
    }

    public void setCanClock(boolean canClock) {
        this.canClock = canClock;
    }

    public boolean canReClock() {
        return canReClock;
    }

    public void setCanReClock(boolean canReClock) {
        this.canReClock = canReClock;
    }
}
