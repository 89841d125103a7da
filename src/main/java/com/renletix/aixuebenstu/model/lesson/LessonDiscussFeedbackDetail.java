/*
 * Groups one LessonItem with its LessonUserFeedbackCount and a list of LessonQuestion entries for
 * the discussion items.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonDiscussFeedbackDetail implements Serializable {

    private LessonItem lessonItem;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * Holds LessonQuestion objects; starts as an empty ArrayList, so the getter returns a live,
     * empty list until the setter replaces it, and a null only if the setter is given null.
     */
    private List<LessonQuestion> lessonDiscussItemList = new ArrayList<>();

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return lessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        this.lessonUserFeedbackCount = lessonUserFeedbackCount;
    }

    public List<LessonQuestion> getLessonDiscussItemList() {
        return lessonDiscussItemList;
    }

    public void setLessonDiscussItemList(List<LessonQuestion> lessonDiscussItemList) {
        this.lessonDiscussItemList = lessonDiscussItemList;
    }
}
