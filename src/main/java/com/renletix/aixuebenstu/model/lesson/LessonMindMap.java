/*
 * Links one mind map to the lesson item that contains it, and carries the map's id and name. The
 * two ids are longs that read 0 until set, and the setters store any value given without checking
 * it.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程中的思维导图。
 */
public class LessonMindMap implements Serializable {
    /**
     * 所属学习项id
     */
    private long LessonItemId;
    /**
     * 思维导图id
     */
    private long MindmapId;
    /**
     * 名称
     */
    private String MindmapName;

    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public long getMindmapId() {
        return MindmapId;
    }

    public void setMindmapId(long mindmapId) {
        MindmapId = mindmapId;
    }

    public String getMindmapName() {
        return MindmapName;
    }

    public void setMindmapName(String mindmapName) {
        MindmapName = mindmapName;
    }
}
