/*
 * Pairs an error count with a total count for one question item, along with a number label, a
 * single string of user names and the question content. The accessors only store and return these
 * fields.
 */
package com.renletix.aixuebenstu.model.group;

import java.io.Serializable;

public class SubGroupUserError implements Serializable {
    private String number;
    /**
     * One String rather than a list, so how several names are joined is up to whoever sets it.
     */
    private String userNames;
    /**
     * Nothing ties errorCount to totalCount; a ratio such as 3 of 12 is left to the caller, who
     * must also guard a totalCount of 0 before dividing.
     */
    private int errorCount;
    private int totalCount;
    private String questionContent;
    private int questionItemId;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserNames() {
        return userNames;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getQuestionItemId() {
        return questionItemId;
    }

    public void setQuestionItemId(int questionItemId) {
        this.questionItemId = questionItemId;
    }
}
