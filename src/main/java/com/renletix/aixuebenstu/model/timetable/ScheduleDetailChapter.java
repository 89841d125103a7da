package com.renletix.aixuebenstu.model.timetable;

import java.io.Serializable;

public class ScheduleDetailChapter implements Serializable {
    private String ChapterName;

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }
}
