/*
 * Links one class to one teacher and the subject that teacher teaches there, through ids, codes
 * and display names.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

/**
 * 班级的任课老师。
 */
public class SchoolClassTeacher implements Serializable {
    /**
     * 班级id
     */
    private long id;
    /**
     * 老师id
     */
    private long TeacherId;
    /**
     * 老师
     */
    private String TeacherName;
    /**
     * 学科编码
     */
    private String SubjectCode;
    /**
     * 学科
     */
    private String SubjectName;

    /**
     * id holds the class id, as its field note says, not an id of this entry, so entries for
     * different teachers or subjects of the same class can share it.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
}
