/*
 * Describes one course the student chose: the subject code and name, plus the TeachClass giving
 * its class name, teacher and place.
 */
package com.renletix.aixuebenstu.model.selectcourse;

import java.io.Serializable;

/**
 * 学生选的一门课。
 */
public class SelectCourseUser implements Serializable {
    /**
     * 学科编码
     */
    private String SubjectCode;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 教学班
     */
    private TeachClass TeachClass;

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

    /**
     * Returns the stored TeachClass reference, or null if it was never set, so callers reading its
     * fields should check it first.
     */
    public TeachClass getTeachClass() {
        return TeachClass;
    }

    public void setTeachClass(TeachClass teachClass) {
        TeachClass = teachClass;
    }
}
