/*
 * Pairs a Homework with its HomeworkAnswerDetail so both travel as one Serializable object; either
 * may be null when its setter has not run.
 */
package com.renletix.aixuebenstu.model.homework;

import java.io.Serializable;

public class HomeworkDetail implements Serializable {
    private Homework homework;
    private HomeworkAnswerDetail homeworkAnswerDetail;

    public Homework getHomework() {
        return homework;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public HomeworkAnswerDetail getHomeworkAnswerDetail() {
        return homeworkAnswerDetail;
    }

    public void setHomeworkAnswerDetail(HomeworkAnswerDetail homeworkAnswerDetail) {
        this.homeworkAnswerDetail = homeworkAnswerDetail;
    }
}
