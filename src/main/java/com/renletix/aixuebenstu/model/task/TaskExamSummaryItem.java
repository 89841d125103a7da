/*
 * Summarises one test question for reporting by its id, display number, type code, correct answer,
 * and an error rate held as text.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

/**
 * 检测中一题的答题统计。
 */
public class TaskExamSummaryItem implements Serializable {
    /**
     * 题目id
     */
    private long ExamItemId;
    /**
     * 题号
     */
    private String Number;
    /**
     * 题型
     */
    private int Type;
    /**
     * 正确答案
     */
    private String RightResult;
    /**
     * 错误率
     */
    private String ErrorRate;

    public long getExamItemId() {
        return ExamItemId;
    }

    public void setExamItemId(long examItemId) {
        ExamItemId = examItemId;
    }

    /**
     * The question number is text rather than an int, so sorting by it is string ordering unless
     * callers parse it.
     */
    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getRightResult() {
        return RightResult;
    }

    public void setRightResult(String rightResult) {
        RightResult = rightResult;
    }

    /**
     * The error rate is stored preformatted, and nothing here computes it.
     */
    public String getErrorRate() {
        return ErrorRate;
    }

    public void setErrorRate(String errorRate) {
        ErrorRate = errorRate;
    }
}
