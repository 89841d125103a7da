/*
 * Holds one course's watch record: which course it is, the course type, name and folder path, the
 * playback position, and the time actually spent watching. Both times are longs counted in
 * seconds. Fields are plain values with no checks, and an unset course id reads 0.
 */
package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;

/**
 * 云课程的一条观看时长记录，先存本机再上传。
 */
public class CloudWatchTime implements Serializable {
    /**
     * 课程id
     */
    private long CourseId;
    /**
     * 课程类型
     */
    private int CourseType;
    /**
     * 课程名称
     */
    private String CourseName;
    /**
     * 所在目录
     */
    private String NamePath;
    /**
     * 观看位置(秒)
     */
    private long WatchTime;
    /**
     * 实际观看时长(秒)
     */
    private long ActiveWatchTime;

    public long getCourseId() {
        return CourseId;
    }

    public void setCourseId(long courseId) {
        CourseId = courseId;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getNamePath() {
        return NamePath;
    }

    public void setNamePath(String namePath) {
        NamePath = namePath;
    }

    /**
     * This is a position, not elapsed time, so seeking moves it without any watching. If a player
     * seeks to 600 s and then plays 30 s, the position is 630 while the active time grows by only
     * 30.
     */
    public long getWatchTime() {
        return WatchTime;
    }

    public void setWatchTime(long watchTime) {
        WatchTime = watchTime;
    }

    /**
     * Seconds actually watched, kept apart from the position so that skipped parts are not
     * counted.
     */
    public long getActiveWatchTime() {
        return ActiveWatchTime;
    }

    public void setActiveWatchTime(long activeWatchTime) {
        ActiveWatchTime = activeWatchTime;
    }
}
