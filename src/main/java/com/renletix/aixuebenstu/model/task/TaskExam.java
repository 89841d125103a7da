/*
 * Serializable record for one exam item answered within a task. It holds ids for the task, item,
 * answering user and modifying user, a numeric type, the user's name, the submitted result and its
 * file, the correct result and its file, a correctness marker and the item content. Each field is
 * public and also has a get/set pair, and both paths read and write the same state. Nothing is
 * checked or derived.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

public class TaskExam implements Serializable {
    /**
     * Ids default to 0 and strings to null until set, so a freshly built record cannot be told
     * apart from one explicitly set to those values.
     */
    public long taskId;
    public long examItemId;
    public long userId;
    public long modifyUserId;
    public int type;
    public String userName;
    public String result;
    public String resultFile;
    public String rightResult;
    public String rightResultFile;
    /**
     * Kept as a String rather than a boolean, so any value set is stored verbatim and an unset
     * record reads null.
     */
    public String isRight;
    public String examContent;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getExamItemId() {
        return examItemId;
    }

    public void setExamItemId(long examItemId) {
        this.examItemId = examItemId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(long modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultFile() {
        return resultFile;
    }

    public void setResultFile(String resultFile) {
        this.resultFile = resultFile;
    }

    public String getRightResult() {
        return rightResult;
    }

    public void setRightResult(String rightResult) {
        this.rightResult = rightResult;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getRightResultFile() {
        return rightResultFile;
    }

    public void setRightResultFile(String rightResultFile) {
        this.rightResultFile = rightResultFile;
    }

    public String getExamContent() {
        return examContent;
    }

    public void setExamContent(String examContent) {
        this.examContent = examContent;
    }
}
