package com.renletix.aixuebenstu.model.paperoffline;

import java.io.Serializable;
import java.util.List;

public class PaperOffline implements Serializable {
    private String Name;
    private String Describe;
    private long id;
    private List<PaperOfflineFile> FileList;
    private int QuestionCount;
    private int MarkCount;
    private String ExamTimeStr;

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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<PaperOfflineFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<PaperOfflineFile> fileList) {
        FileList = fileList;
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

    public String getExamTimeStr() {
        return ExamTimeStr;
    }

    public void setExamTimeStr(String examTimeStr) {
        ExamTimeStr = examTimeStr;
    }
}
