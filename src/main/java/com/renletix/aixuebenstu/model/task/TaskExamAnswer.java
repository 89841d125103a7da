package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

public class TaskExamAnswer implements Serializable {
    private long ExamItemId;
    private String ResultFile;
    private long ModifyUserId;
    private boolean IsRight;
    private int Type;
    private String Result;
    private String RightResult;

    public long getExamItemId() {
        return ExamItemId;
    }

    public void setExamItemId(long examItemId) {
        ExamItemId = examItemId;
    }

    public String getResultFile() {
        return ResultFile;
    }

    public void setResultFile(String resultFile) {
        ResultFile = resultFile;
    }

    public long getModifyUserId() {
        return ModifyUserId;
    }

    public void setModifyUserId(long modifyUserId) {
        ModifyUserId = modifyUserId;
    }

    public boolean isRight() {
        return IsRight;
    }

    public void setIsRight(boolean isRight) {
        IsRight = isRight;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getRightResult() {
        return RightResult;
    }

    public void setRightResult(String rightResult) {
        RightResult = rightResult;
    }
}
