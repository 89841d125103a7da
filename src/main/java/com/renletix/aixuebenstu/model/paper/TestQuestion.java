package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

public class TestQuestion implements Serializable {
    private int ErrorCount;
    private String QuestionFile;
    private String QuestionContentFile;
    private String Right;
    private int QuestionType;
    private String RightFile;
    private long id;

    public int getErrorCount() {
        return ErrorCount;
    }

    public void setErrorCount(int errorCount) {
        ErrorCount = errorCount;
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

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public String getRightFile() {
        return RightFile;
    }

    public void setRightFile(String rightFile) {
        RightFile = rightFile;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
