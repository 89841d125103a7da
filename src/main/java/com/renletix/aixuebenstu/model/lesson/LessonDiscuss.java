/*
 * Holds one discussion question in a lesson by id, owning learning item id and text. Values are
 * plain storage behind getters and setters.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程中的讨论题。
 */
public class LessonDiscuss implements Serializable {
    private long id;
    /**
     * 所属学习项id
     */
    private long LessonItemId;
    /**
     * 讨论题内容
     */
    private String Content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Links the question to its learning item by numeric id, 0 when unset.
     */
    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
