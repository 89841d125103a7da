package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

public class TaskExamSummaryItem implements Serializable {
    private int Type;
    private String Number;
    private Object RightResult;
    private Object ErrorRate;
    private long ExamItemId;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public Object getRightResult() {
        return RightResult;
    }

    public void setRightResult(Object rightResult) {
        RightResult = rightResult;
    }

    public Object getErrorRate() {
        return ErrorRate;
    }

    public void setErrorRate(Object errorRate) {
        ErrorRate = errorRate;
    }

    public long getExamItemId() {
        return ExamItemId;
    }

    public void setExamItemId(long examItemId) {
        ExamItemId = examItemId;
    }
}
