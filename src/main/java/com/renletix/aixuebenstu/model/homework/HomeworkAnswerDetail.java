/*
 * Gathers what belongs to one homework answer: the HomeworkAnswer itself, the files submitted with
 * it, the marking files, and the times the answer and the marking were finished.
 */
package com.renletix.aixuebenstu.model.homework;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HomeworkAnswerDetail implements Serializable {
    private HomeworkAnswer answer;
    /**
     * Both lists start as null, unlike the lists in the lesson detail classes, so callers must
     * check for null before iterating if no setter has run.
     */
    private List<HomeworkAnswerFile> answerFileList;
    private List<HomeworkMarkFile> markFileList;
    /**
     * java.util.Date is mutable and the getters return the stored object itself, so changing it
     * through a getter changes this record.
     */
    private Date finishTime;
    private Date markFinishTime;

    public HomeworkAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(HomeworkAnswer answer) {
        this.answer = answer;
    }

    public List<HomeworkAnswerFile> getAnswerFileList() {
        return answerFileList;
    }

    public void setAnswerFileList(List<HomeworkAnswerFile> answerFileList) {
        this.answerFileList = answerFileList;
    }

    public List<HomeworkMarkFile> getMarkFileList() {
        return markFileList;
    }

    public void setMarkFileList(List<HomeworkMarkFile> markFileList) {
        this.markFileList = markFileList;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public Date getMarkFinishTime() {
        return markFinishTime;
    }

    public void setMarkFinishTime(Date markFinishTime) {
        this.markFinishTime = markFinishTime;
    }
}
