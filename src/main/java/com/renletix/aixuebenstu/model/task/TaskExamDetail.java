/*
 * Groups one student's answer list with that student's right count, total count and rate, which is
 * held as preformatted text.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;
import java.util.List;

/**
 * 一名学生的检测作答详情与正确率。
 */
public class TaskExamDetail implements Serializable {
    /**
     * 正确率
     */
    private String RightRate;
    /**
     * 正确数
     */
    private int RightCount;
    /**
     * 总数
     */
    private int TotalCount;
    /**
     * 作答
     */
    private List<TaskExam> ExamAnswerList;

    public String getRightRate() {
        return RightRate;
    }

    public void setRightRate(String rightRate) {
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

    /**
     * The list element type here is TaskExam, not TaskExamAnswer. The stored list is returned
     * directly and is null until set.
     */
    public List<TaskExam> getExamAnswerList() {
        return ExamAnswerList;
    }

    public void setExamAnswerList(List<TaskExam> examAnswerList) {
        ExamAnswerList = examAnswerList;
    }
}
