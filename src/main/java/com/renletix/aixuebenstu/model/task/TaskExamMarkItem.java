package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

public class TaskExamMarkItem implements Serializable {
    private String Result;
    private boolean IsRightResult;
    private String Rate;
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

    public String getStuNames() {
        return StuNames;
    }

    public void setStuNames(String stuNames) {
        StuNames = stuNames;
    }
}
