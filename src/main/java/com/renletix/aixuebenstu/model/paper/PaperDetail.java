/*
 * Carries the descriptive details of a paper: its name, subject, start and end dates, a
 * description, the paper file and its list of attached files, plus a flag for whether the
 * attachments are shown. All fields are plain and written through setters with no checks, so
 * nothing here requires StartDate to come before EndDate.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 试卷详情。
 */
public class PaperDetail implements Serializable {
    /**
     * 试卷名称
     */
    private String PaperName;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 开始时间
     */
    private Date StartDate;
    /**
     * 结束时间
     */
    private Date EndDate;
    /**
     * 说明
     */
    private String Description;
    /**
     * 试卷文件
     */
    private String PaperFile;
    /**
     * 是否显示试卷附件
     */
    private boolean ShowPaperFile;
    /**
     * 附件
     */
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

    /**
     * Keeps the caller's Date object, which is mutable, so later changes to that object also
     * change this detail.
     */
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

    /**
     * Reads ShowPaperFile; it has no get or is prefix and returns false until set.
     */
    public boolean showPaperFile() {
        return ShowPaperFile;
    }

    public void setShowPaperFile(boolean showPaperFile) {
        ShowPaperFile = showPaperFile;
    }

    /**
     * Here PaperFile names the attachment class, while the String field with the same name is a
     * different member, reached through getPaperFile.
     */
    public List<PaperFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<PaperFile> fileList) {
        FileList = fileList;
    }
}
