/*
 * Holds one question taken from a question bank: its id, its type, the question file and its
 * attachment, the right answer and its attachment, and how many times it was answered wrongly.
 * Each is a plain field with a getter and setter and no checks.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

/**
 * 题库中的一道题。
 */
public class TestQuestion implements Serializable {
    /**
     * Lowercase id, assigned through this.id in the setter because the parameter shares its name.
     */
    private long id;
    /**
     * 题型
     */
    private int QuestionType;
    /**
     * 题目
     */
    private String QuestionFile;
    /**
     * 题目附件
     */
    private String QuestionContentFile;
    /**
     * 答案
     */
    private String Right;
    /**
     * 答案附件
     */
    private String RightFile;
    /**
     * 错误次数
     */
    private int ErrorCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public String getQuestionFile() {
        return QuestionFile;
    }

    public void setQuestionFile(String questionFile) {
        QuestionFile = questionFile;
    }

    public String getQuestionContentFile() {
        return QuestionContentFile;
    }

    public void setQuestionContentFile(String questionContentFile) {
        QuestionContentFile = questionContentFile;
    }

    public String getRight() {
        return Right;
    }

    public void setRight(String right) {
        Right = right;
    }

    public String getRightFile() {
        return RightFile;
    }

    public void setRightFile(String rightFile) {
        RightFile = rightFile;
    }

    public int getErrorCount() {
        return ErrorCount;
    }

    /**
     * Stored as given, so a negative count is not rejected, and nothing here increments it.
     */
    public void setErrorCount(int errorCount) {
        ErrorCount = errorCount;
    }
}
