/*
 * Describes one question of an exercise or test by its id, type code, option count, correct answer
 * and answer attachment.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

/**
 * 问答测练/检测的一道题。
 */
public class TaskExamItem implements Serializable {
    /**
     * Answers refer back to this value through their ExamItemId.
     */
    private long id;
    /**
     * 题型
     */
    private int Type;
    /**
     * 选项数
     */
    private int ItemCount;
    /**
     * 正确答案
     */
    private String Result;
    /**
     * 答案附件
     */
    private String ResultFile;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * A plain int with no range check; it defaults to 0 until set.
     */
    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    /**
     * Result here is the correct answer, whereas the Result field of TaskExamAnswer holds what a
     * student wrote.
     */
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
}
