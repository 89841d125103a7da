/*
 * Names one chapter of a teaching schedule.
 */
package com.renletix.aixuebenstu.model.timetable;

import java.io.Serializable;

/**
 * 教学进度中的一章。
 */
public class ScheduleDetailChapter implements Serializable {
    /**
     * 章节名称
     */
    private String ChapterName;

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }
}
