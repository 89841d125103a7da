/*
 * Top of a three-level exam layout: a named subsection of a lesson item that holds
 * LessonExamSubsectionGroup entries, each of which holds its own questions.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonExamSubsection implements Serializable {
    private long LessonId;
    private long LessonItemId;
    private String Name;
    /**
     * Starts as an empty ArrayList, so the getter returns non-null unless a setter passes null;
     * the getter hands out the live list, so callers can add groups to it directly.
     */
    private List<LessonExamSubsectionGroup> LessonExamSubsectionGroupList = new ArrayList<>();

    public long getLessonId() {
        return LessonId;
    }

    public void setLessonId(long lessonId) {
        LessonId = lessonId;
    }

    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<LessonExamSubsectionGroup> getLessonExamSubsectionGroupList() {
        return LessonExamSubsectionGroupList;
    }

    public void setLessonExamSubsectionGroupList(List<LessonExamSubsectionGroup> lessonExamSubsectionGroupList) {
        LessonExamSubsectionGroupList = lessonExamSubsectionGroupList;
    }
}
