/*
 * Holds one test question of a lesson for offline use: the owning learning item, the question and
 * sub-question numbers, the type, the option count, whether it is scored, the question text and
 * file, and the answer file. Values are stored and returned unchanged, with no checks on numbering
 * or type.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程测试中的一道题(离线时用)。
 */
public class LessonExam implements Serializable {
    /**
     * 所属学习项id
     */
    private long LessonItemId;
    /**
     * 大题号
     */
    private int Number;
    /**
     * 小题号
     */
    private int SubNumber;
    /**
     * 题型
     */
    private int Type;
    /**
     * 选项数
     */
    public int itemCount;
    /**
     * 是否计分
     */
    private boolean IsScore;
    /**
     * 题目
     */
    private String QuestionContent;
    /**
     * 题目附件
     */
    private String QuestionContentFile;
    /**
     * 作答附件
     */
    private String ResultFile;

    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    /**
     * Main question number, 0 when unset; together with SubNumber it orders questions, for example
     * 2 and 1 for the first part of question 2.
     */
    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getSubNumber() {
        return SubNumber;
    }

    public void setSubNumber(int subNumber) {
        SubNumber = subNumber;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Reads and writes the same itemCount field that is also declared public.
     */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Getter for IsScore, named getIsScore rather than isScore; it returns false when never set.
     */
    public boolean getIsScore() {
        return IsScore;
    }

    public void setIsScore(boolean isScore) {
        IsScore = isScore;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getQuestionContentFile() {
        return QuestionContentFile;
    }

    public void setQuestionContentFile(String questionContentFile) {
        QuestionContentFile = questionContentFile;
    }

    public String getResultFile() {
        return ResultFile;
    }

    public void setResultFile(String resultFile) {
        ResultFile = resultFile;
    }
}
