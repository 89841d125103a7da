/*
 * Carries one recitation task: its name, requirement text, time text, submission and marked
 * counts, and attachment list.
 */
package com.renletix.aixuebenstu.model.taskrecite;

import java.io.Serializable;
import java.util.List;

/**
 * 背诵任务。
 */
public class TaskRecite implements Serializable {
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 要求
     */
    private String Describe;
    /**
     * 时间
     */
    private String ExamTimeStr;
    /**
     * 提交数
     */
    private int FeedbackCount;
    /**
     * 已批改数
     */
    private int MarkCount;
    /**
     * 附件
     */
    private List<TaskReciteFile> FileList;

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

    /**
     * The time is preformatted text, not a Date, so it cannot be compared or sorted as a time
     * here.
     */
    public String getExamTimeStr() {
        return ExamTimeStr;
    }

    public void setExamTimeStr(String examTimeStr) {
        ExamTimeStr = examTimeStr;
    }

    public int getFeedbackCount() {
        return FeedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        FeedbackCount = feedbackCount;
    }

    /**
     * MarkCount and FeedbackCount are independent ints, and nothing checks that the marked count
     * stays within the submissions.
     */
    public int getMarkCount() {
        return MarkCount;
    }

    public void setMarkCount(int markCount) {
        MarkCount = markCount;
    }

    /**
     * Returns the stored attachment list, which is null until set.
     */
    public List<TaskReciteFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<TaskReciteFile> fileList) {
        FileList = fileList;
    }
}
