/*
 * Describes one distinct answer given during mutual marking: the answer text, whether it is the
 * correct one, its share as text, and the students who chose it.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

/**
 * 互批时一题的答案及选择该答案的学生。
 */
public class TaskExamMarkItem implements Serializable {
    /**
     * 答案
     */
    private String Result;
    /**
     * 是否正确答案
     */
    private boolean IsRightResult;
    /**
     * 比例
     */
    private String Rate;
    /**
     * 学生
     */
    private String StuNames;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public boolean isRightResult() {
        return IsRightResult;
    }

    public void setIsRightResult(boolean isRightResult) {
        IsRightResult = isRightResult;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    /**
     * All student names sit in one string, and this class neither splits nor joins them.
     */
    public String getStuNames() {
        return StuNames;
    }

    public void setStuNames(String stuNames) {
        StuNames = stuNames;
    }
}
