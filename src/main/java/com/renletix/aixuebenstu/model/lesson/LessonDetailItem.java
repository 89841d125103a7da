/*
 * Wraps one row of a lesson detail listing: an isItem flag plus two LessonItem references, one for
 * the chapter and one for the item.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程详情项
 */
public class LessonDetailItem implements Serializable {
    /**
     * 是否是学程项
     */
    public boolean isItem;
    /**
     * 学程章节
     */
    public LessonItem lessonChapter;
    /**
     * 学程项
     */
    public LessonItem lessonItem;

    /**
     * The fields are public as well as having accessors, so code can read or write them directly
     * without going through isItem() or setIsItem().
     */
    public boolean isItem() {
        return isItem;
    }

    public void setIsItem(boolean isItem) {
        this.isItem = isItem;
    }

    public LessonItem getLessonChapter() {
        return lessonChapter;
    }

    public void setLessonChapter(LessonItem lessonChapter) {
        this.lessonChapter = lessonChapter;
    }

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }
}
