/*
 * Describes one word book as a Serializable bean: ids, title, category title, counts of courses
 * and words, a study type code and name, download and disabled flags, a numeric status, the
 * current course id and a rate kept as text. Every getter and setter touches only its own field
 * and does no validation, so counts are not checked against any list and strings may be null.
 */
package com.renletix.aixuebenstu.model.englishword;

import java.io.Serializable;

public class WordBook implements Serializable {
    private long id;
    private int ClassId;
    private String Title;
    private String catagoryTitle;
    private int CourseNum;
    private int WordNum;
    private String StudyType;
    /**
     * The boolean accessors are isDownload/setDownload and isDisabled/setDisabled, so under
     * JavaBeans naming the properties are download and disabled, without the Is prefix of the
     * fields.
     */
    private boolean IsDownload;
    private boolean IsDisabled;
    private String StudyTypeName;
    private int Status;
    /**
     * WordBookDetail has its own currentCourseId field; the two are separate and nothing in either
     * class keeps them in step.
     */
    private int currentCourseId;
    /**
     * Kept as a String rather than a number, so its format is whatever the setter was given; null
     * until set.
     */
    private String rate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCatagoryTitle() {
        return catagoryTitle;
    }

    public void setCatagoryTitle(String catagoryTitle) {
        this.catagoryTitle = catagoryTitle;
    }

    public int getCourseNum() {
        return CourseNum;
    }

    public void setCourseNum(int courseNum) {
        CourseNum = courseNum;
    }

    public int getWordNum() {
        return WordNum;
    }

    public void setWordNum(int wordNum) {
        WordNum = wordNum;
    }

    public String getStudyType() {
        return StudyType;
    }

    public void setStudyType(String studyType) {
        StudyType = studyType;
    }

    public boolean isDownload() {
        return IsDownload;
    }

    public void setDownload(boolean download) {
        IsDownload = download;
    }

    public boolean isDisabled() {
        return IsDisabled;
    }

    public void setDisabled(boolean disabled) {
        IsDisabled = disabled;
    }

    public String getStudyTypeName() {
        return StudyTypeName;
    }

    public void setStudyTypeName(String studyTypeName) {
        StudyTypeName = studyTypeName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getCurrentCourseId() {
        return currentCourseId;
    }

    public void setCurrentCourseId(int currentCourseId) {
        this.currentCourseId = currentCourseId;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
