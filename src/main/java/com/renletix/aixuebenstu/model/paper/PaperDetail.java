package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PaperDetail implements Serializable {
    private String PaperName;
    private String SubjectName;
    private Date StartDate;
    private Date EndDate;
    private String Description;
    private String PaperFile;
    private List<PaperFile> FileList;

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPaperFile() {
        return PaperFile;
    }

    public void setPaperFile(String paperFile) {
        PaperFile = paperFile;
    }

    public List<PaperFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<PaperFile> fileList) {
        FileList = fileList;
    }
}
