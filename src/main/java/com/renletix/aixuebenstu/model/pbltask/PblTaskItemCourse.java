/*
 * Describes one micro-course linked to a PBL stage through its id, type, name and video path, each
 * a plain field with a getter and setter.
 */
package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;

/**
 * PBL 阶段中的微课。
 */
public class PblTaskItemCourse implements Serializable {
    /**
     * 微课id
     */
    private long CourseId;
    /**
     * 课程类型(0-本校视频 其他-云课程)
     */
    private int CourseType;
    /**
     * 微课名称
     */
    private String CourseName;
    /**
     * 视频路径
     */
    private String FilePath;

    public long getCourseId() {
        return CourseId;
    }

    public void setCourseId(long courseId) {
        CourseId = courseId;
    }

    public int getCourseType() {
        return CourseType;
    }

    /**
     * Any int is stored; by the field's note every value other than 0 falls into the second kind,
     * so no range check applies.
     */
    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getFilePath() {
        return FilePath;
    }

    /**
     * The path is kept as given, whatever CourseType says about where the video comes from.
     */
    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
