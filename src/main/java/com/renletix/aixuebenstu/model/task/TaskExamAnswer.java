/*
 * Records one student's answer to a single exercise question: the question id and type, the answer
 * text and attachment, the correct answer, whether it was judged right, and who marked it.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

/**
 * 对问答测练一题的作答。
 */
public class TaskExamAnswer implements Serializable {
    /**
     * 题目id
     */
    private long ExamItemId;
    /**
     * 题型
     */
    private int Type;
    /**
     * 作答
     */
    private String Result;
    /**
     * 作答附件
     */
    private String ResultFile;
    /**
     * 正确答案
     */
    private String RightResult;
    /**
     * 是否答对
     */
    public boolean isRight;
    /**
     * 批改人id
     */
    private long ModifyUserId;

    /**
     * Matches the id of a TaskExamItem; 0 is the default until set.
     */
    public long getExamItemId() {
        return ExamItemId;
    }

    public void setExamItemId(long examItemId) {
        ExamItemId = examItemId;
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

    public String getResultFile() {
        return ResultFile;
    }

    public void setResultFile(String resultFile) {
        ResultFile = resultFile;
    }

    public String getRightResult() {
        return RightResult;
    }

    public void setRightResult(String rightResult) {
        RightResult = rightResult;
    }

    /**
     * The boolean field isRight is public and shares its name with this method. Java keeps field
     * and method names apart, so both compile, and outside code can read or assign the field
     * without calling setIsRight.
     */
    public boolean isRight() {
        return isRight;
    }

    public void setIsRight(boolean isRight) {
        this.isRight = isRight;
    }

    /**
     * Defaults to 0 until setModifyUserId is called.
     */
    public long getModifyUserId() {
        return ModifyUserId;
    }

    public void setModifyUserId(long modifyUserId) {
        ModifyUserId = modifyUserId;
    }
}
