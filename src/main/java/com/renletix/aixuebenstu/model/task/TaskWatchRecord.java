package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

public class TaskWatchRecord implements Serializable {
    private long CourseId;

    public long getCourseId() {
        return CourseId;
    }

    public void setCourseId(long courseId) {
        CourseId = courseId;
    }
}
