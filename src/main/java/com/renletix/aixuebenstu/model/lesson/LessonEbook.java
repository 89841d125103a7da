/*
 * Names one e-book attached to a lesson by id and name, together with task and homework name
 * strings; the accessors only store and return them.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

public class LessonEbook implements Serializable {
    /**
     * Zero until set, since a primitive long cannot be null, while the three name strings start as
     * null.
     */
    private long EbookId;
    private String EbookName;
    private String taskName;
    private String homeworkName;

    public long getEbookId() {
        return EbookId;
    }

    public void setEbookId(long ebookId) {
        EbookId = ebookId;
    }

    public String getEbookName() {
        return EbookName;
    }

    public void setEbookName(String ebookName) {
        EbookName = ebookName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }
}
