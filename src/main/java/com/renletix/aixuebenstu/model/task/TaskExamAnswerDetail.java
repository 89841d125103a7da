/*
 * Groups a list of TaskExamAnswer entries with two flags, one for showing details and one for
 * finished state; both flags start false.
 */
package com.renletix.aixuebenstu.model.task;

import java.util.ArrayList;
import java.util.List;

public class TaskExamAnswerDetail {
    private boolean showDetail;
    private boolean isFinish;
    /**
     * Starts as an empty list, so the getter returns a non-null list unless the setter is given
     * null.
     */
    private List<TaskExamAnswer> taskExamAnswerList = new ArrayList<>();

    public List<TaskExamAnswer> getTaskExamAnswerList() {
        return taskExamAnswerList;
    }

    public void setTaskExamAnswerList(List<TaskExamAnswer> taskExamAnswerList) {
        this.taskExamAnswerList = taskExamAnswerList;
    }

    public boolean showDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
