/*
 * Describes an offline exam: its id, name, description, the exam time as a ready-made string, the
 * question count, how many questions are marked, and its attached files. Each is a plain field
 * with a getter and setter, none of which check values, so MarkCount is not held at or below
 * QuestionCount.
 */
package com.renletix.aixuebenstu.model.paperoffline;

import java.io.Serializable;
import java.util.List;

/**
 * 线下考试。
 */
public class PaperOffline implements Serializable {
    /**
     * Exam id, which is 0 until set.
     */
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 说明
     */
    private String Describe;
    /**
     * 考试时间
     */
    private String ExamTimeStr;
    /**
     * 题数
     */
    private int QuestionCount;
    /**
     * 已批改数
     */
    private int MarkCount;
    /**
     * 附件
     */
    private List<PaperOfflineFile> FileList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getExamTimeStr() {
        return ExamTimeStr;
    }

    /**
     * The exam time is kept as text, so no date parsing or ordering happens here.
     */
    public void setExamTimeStr(String examTimeStr) {
        ExamTimeStr = examTimeStr;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getMarkCount() {
        return MarkCount;
    }

    public void setMarkCount(int markCount) {
        MarkCount = markCount;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<PaperOfflineFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<PaperOfflineFile> fileList) {
        FileList = fileList;
    }
}
