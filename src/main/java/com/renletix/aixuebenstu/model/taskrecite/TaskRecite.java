package com.renletix.aixuebenstu.model.taskrecite;

import java.io.Serializable;
import java.util.List;

public class TaskRecite implements Serializable {
    private String Name;
    private long id;
    private String Describe;
    private List<TaskReciteFile> FileList;
    private int FeedbackCount;
    private int MarkCount;
    private String ExamTimeStr;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public List<TaskReciteFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<TaskReciteFile> fileList) {
        FileList = fileList;
    }

    public int getFeedbackCount() {
        return FeedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        FeedbackCount = feedbackCount;
    }

    public int getMarkCount() {
        return MarkCount;
    }

    public void setMarkCount(int markCount) {
        MarkCount = markCount;
    }

    public String getExamTimeStr() {
        return ExamTimeStr;
    }

    public void setExamTimeStr(String examTimeStr) {
        ExamTimeStr = examTimeStr;
    }
}
