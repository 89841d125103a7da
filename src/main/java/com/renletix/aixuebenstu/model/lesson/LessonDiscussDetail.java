/*
 * Collects discussion progress for a lesson: a total discussion count, a current count, a finished
 * flag, and the discussion and feedback lists.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonDiscussDetail implements Serializable {

    /**
     * All fields are public and also have accessors, so direct writes bypass the setters; nothing
     * keeps currentCount within discussCount or matches either count to the list sizes.
     */
    public int discussCount;
    public int currentCount;
    public boolean isFinish;
    /**
     * Both lists start empty rather than null, and the getters return these live lists, so adding
     * through a getter changes this object.
     */
    public List<LessonDiscuss> discussList = new ArrayList<>();
    public List<LessonDiscussFeedback> discussFeedbackList = new ArrayList<>();

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public List<LessonDiscuss> getDiscussList() {
        return discussList;
    }

    public void setDiscussList(List<LessonDiscuss> discussList) {
        this.discussList = discussList;
    }

    public List<LessonDiscussFeedback> getDiscussFeedbackList() {
        return discussFeedbackList;
    }

    public void setDiscussFeedbackList(List<LessonDiscussFeedback> discussFeedbackList) {
        this.discussFeedbackList = discussFeedbackList;
    }
}
