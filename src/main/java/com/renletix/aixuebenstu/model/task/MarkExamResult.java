/*
 * Holds the correct-answer tally from one round of mutual marking, as the rate text and the right
 * and total counts, each read and written through plain accessors.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

/**
 * 互批的正确率统计。
 */
public class MarkExamResult implements Serializable {
    /**
     * 正确率
     */
    private String RightRate;
    /**
     * 正确数
     */
    private int RightCount;
    /**
     * 总数
     */
    private int TotalCount;

    /**
     * The rate is stored as ready-made text, so nothing here derives it from RightCount and
     * TotalCount or keeps the three in step.
     */
    public String getRightRate() {
        return RightRate;
    }

    public void setRightRate(String rightRate) {
        RightRate = rightRate;
    }

    public int getRightCount() {
        return RightCount;
    }

    public void setRightCount(int rightCount) {
        RightCount = rightCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
