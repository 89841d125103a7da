package com.renletix.aixuebenstu.model;

import java.io.Serializable;

public class Subject implements Serializable {
    private String SubjectName;
    private String SubjectCode;
    private int Count;
    private boolean IsMath;

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public boolean isMath() {
        return IsMath;
    }

    public void setIsMath(boolean isMath) {
        IsMath = isMath;
    }
}
