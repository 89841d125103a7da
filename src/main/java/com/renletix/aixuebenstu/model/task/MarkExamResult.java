package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

public class MarkExamResult implements Serializable {
    private Object RightRate;
    private int RightCount;
    private int TotalCount;

    public Object getRightRate() {
        return RightRate;
    }

    public void setRightRate(Object rightRate) {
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
