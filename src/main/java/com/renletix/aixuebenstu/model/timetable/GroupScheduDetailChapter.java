/*
 * Pairs a list of ScheduleDetailChapter with a list of GroupLessonResource. Neither list is
 * initialised, so both getters return null until set. This class does not match or order entries
 * between the two lists; any link between them is left to the callers.
 */
package com.renletix.aixuebenstu.model.timetable;

import java.io.Serializable;
import java.util.List;

public class GroupScheduDetailChapter implements Serializable {
    private List<ScheduleDetailChapter> chapterList;
    private List<GroupLessonResource> lessonResourceList;

    public List<ScheduleDetailChapter> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ScheduleDetailChapter> chapterList) {
        this.chapterList = chapterList;
    }

    public List<GroupLessonResource> getLessonResourceList() {
        return lessonResourceList;
    }

    public void setLessonResourceList(List<GroupLessonResource> lessonResourceList) {
        this.lessonResourceList = lessonResourceList;
    }
}
