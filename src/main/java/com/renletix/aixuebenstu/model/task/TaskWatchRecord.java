/*
 * Holds one video watch record, identified only by its course id.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

/**
 * 任务中一个视频的观看记录。
 */
public class TaskWatchRecord implements Serializable {
    /**
     * 微课id
     */
    private long CourseId;

    public long getCourseId() {
        return CourseId;
    }

    public void setCourseId(long courseId) {
        CourseId = courseId;
    }
}
