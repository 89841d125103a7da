/*
 * Serializable holder of three int counts (unfinished, passed and good). Each count defaults to
 * zero and is set independently. No check ties them to a total or rejects negative values.
 */
package com.renletix.aixuebenstu.model.taskvideo;

import java.io.Serializable;

public class TaskVideoCount implements Serializable{
    private int unFinishCount;
    private int passCount;
    private int goodCount;

    public int getUnFinishCount() {
        return unFinishCount;
    }

    public void setUnFinishCount(int unFinishCount) {
        this.unFinishCount = unFinishCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }
}
