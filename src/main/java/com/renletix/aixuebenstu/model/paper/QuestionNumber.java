/*
 * Describes one numbered question entry as a mutable bean with no logic. It holds a number, an
 * item number, a count, a display string, an answered flag and a type name.
 */
package com.renletix.aixuebenstu.model.paper;

public class QuestionNumber {
    private int questionNumber;
    private int questionItemNumber;
    private int questionCount;
    /**
     * showNumber is stored apart from the int fields and is not built from them here, so changing
     * questionNumber leaves it unchanged.
     */
    private String showNumber;
    private boolean isAnswered;
    private String typeName;

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getQuestionItemNumber() {
        return questionItemNumber;
    }

    public void setQuestionItemNumber(int questionItemNumber) {
        this.questionItemNumber = questionItemNumber;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public String getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(String showNumber) {
        this.showNumber = showNumber;
    }

    /**
     * The boolean field isAnswered is exposed as the bean property answered through isAnswered and
     * setAnswered, and it is false until set.
     */
    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
