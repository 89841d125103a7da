/*
 * Ties a picture to the lesson item it belongs to. LessonItemId reads 0 and Picture reads null
 * until their setters run, and neither value is checked.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程中的图片题。
 */
public class LessonPicture implements Serializable {
    /**
     * 所属学习项id
     */
    private long LessonItemId;
    /**
     * 图片
     */
    private String Picture;

    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }
}
