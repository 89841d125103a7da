/*
 * Holds five badge tallies by state (finished, unfinished, not started, in progress and timed
 * out), each a private int reached through a plain getter and setter.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

/**
 * 徽章个数模型
 */

public class BadgesCount implements Serializable {
    //完成数
    private int finishCount;
    //未完成数
    private int unFinishCount;
    //未开始数
    private int notStartCount;
    //进行中数
    private int startCount;
    //超时数
    private int timeoutCount;

    /**
     * No total is stored or checked, so the five counts need not add up to anything; each is 0
     * until its setter runs.
     */
    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getUnFinishCount() {
        return unFinishCount;
    }

    public void setUnFinishCount(int unFinishCount) {
        this.unFinishCount = unFinishCount;
    }

    public int getNotStartCount() {
        return notStartCount;
    }

    public void setNotStartCount(int notStartCount) {
        this.notStartCount = notStartCount;
    }

    public int getStartCount() {
        return startCount;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

    public void setTimeoutCount(int timeoutCount) {
        this.timeoutCount = timeoutCount;
    }
}
