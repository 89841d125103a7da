/*
 * Describes one stage of a video challenge: the task it belongs to, the course it plays and that
 * course's source type, viewing progress, and whether the stage is still locked.
 */
package com.renletix.aixuebenstu.model.taskvideo;

import java.io.Serializable;

/**
 * 视频闯关任务的一关。
 */
public class TaskVideoItem implements Serializable {
    private long id;
    /**
     * 所属任务id
     */
    private long TaskId;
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
     * 观看进度(百分比)
     */
    private int FinishRate;
    /**
     * 是否未解锁
     */
    private boolean IsLock;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Links this stage to the id of its TaskVideo.
     */
    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

    public long getCourseId() {
        return CourseId;
    }

    public void setCourseId(long courseId) {
        CourseId = courseId;
    }

    /**
     * Per the field comment, 0 means a local video and any other value a cloud course, so any
     * nonzero code selects the cloud case.
     */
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

    /**
     * An int percentage that is not clamped here, so values outside 0 to 100 pass through
     * unchanged.
     */
    public int getFinishRate() {
        return FinishRate;
    }

    public void setFinishRate(int finishRate) {
        FinishRate = finishRate;
    }

    /**
     * True means the stage is locked. Accessor names follow the field, and the value defaults to
     * false until set.
     */
    public boolean isLock() {
        return IsLock;
    }

    public void setIsLock(boolean isLock) {
        IsLock = isLock;
    }
}
