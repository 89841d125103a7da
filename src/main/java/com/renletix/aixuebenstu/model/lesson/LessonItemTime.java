/*
 * Pairs a lesson id and a lesson item id with one long time value. Unlike the other lesson models
 * it does not implement Serializable, and this code does not fix the unit of the time value.
 */
package com.renletix.aixuebenstu.model.lesson;

public class LessonItemTime {
    private long lessonId;
    private long lessonItemId;
    private long time;

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        this.lessonItemId = lessonItemId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
