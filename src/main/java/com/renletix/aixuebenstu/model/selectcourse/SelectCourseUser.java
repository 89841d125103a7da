package com.renletix.aixuebenstu.model.selectcourse;

import java.io.Serializable;

public class SelectCourseUser implements Serializable {
    private String SubjectName;
    private TeachClass TeachClass;
    private String SubjectCode;

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public TeachClass getTeachClass() {
        return TeachClass;
    }

    public void setTeachClass(TeachClass teachClass) {
        TeachClass = teachClass;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }
}
