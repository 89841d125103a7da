/*
 * Holds what is needed to check one question of a lesson test offline: its type, option count,
 * correct answer and an answer file. Result is a string and ItemCount an int, and they are stored
 * independently of each other. Type is a bare int with no values defined in this class.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程检测中的一道题(离线时用)。
 */
public class LessonTestItem implements Serializable {
    /**
     * 所属学习项id
     */
    private long LessonItemId;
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

    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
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
}
