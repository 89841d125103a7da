/*
 * Bundles a list of grades and a list of subjects so both arrive in one object; the two lists are
 * independent and are never matched against each other here.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 年级列表与学科列表。
 */
public class GradeAndSubject implements Serializable {
    private List<Grade> GradeList;
    private List<Subject> SubjectList;

    public List<Grade> getGradeList() {
        return GradeList;
    }

    public void setGradeList(List<Grade> gradeList) {
        GradeList = gradeList;
    }

    public List<Subject> getSubjectList() {
        return SubjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        SubjectList = subjectList;
    }
}
