/*
 * Carries the data shown on a lesson certificate: the lesson's id and name, the student, the
 * issuing teacher and the certificate level. It is a serializable bean. The names are stored as
 * strings, not looked up from ids, so they show whatever the caller set.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程证书。
 */
public class LessonCertification implements Serializable {
    /**
     * 学程id
     */
    private long LessonId;
    /**
     * 学程名称
     */
    private String LessonName;
    /**
     * 学生
     */
    private String StudentName;
    /**
     * 颁发老师
     */
    private String UserName;
    /**
     * 证书等级
     */
    private int Certificate;

    public long getLessonId() {
        return LessonId;
    }

    public void setLessonId(long lessonId) {
        LessonId = lessonId;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    /**
     * Returns the issuing teacher's name as stored; the student's name is kept separately in
     * StudentName.
     */
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Returns the level as an int, 0 when never set; the class gives no meaning to particular
     * levels.
     */
    public int getCertificate() {
        return Certificate;
    }

    public void setCertificate(int certificate) {
        Certificate = certificate;
    }
}
