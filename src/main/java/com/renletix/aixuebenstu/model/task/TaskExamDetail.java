package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;
import java.util.List;

public class TaskExamDetail implements Serializable {
    private List<TaskExam> ExamAnswerList;
    private Object RightRate;
    private int RightCount;
    private int TotalCount;

    public List<TaskExam> getExamAnswerList() {
        return ExamAnswerList;
    }

    public void setExamAnswerList(List<TaskExam> examAnswerList) {
        ExamAnswerList = examAnswerList;
    }

    public Object getRightRate() {
        return RightRate;
    }

    public void setRightRate(Object rightRate) {
        RightRate = rightRate;
    }

    public int getRightCount() {
        return RightCount;
    }

    public void setRightCount(int rightCount) {
        RightCount = rightCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
