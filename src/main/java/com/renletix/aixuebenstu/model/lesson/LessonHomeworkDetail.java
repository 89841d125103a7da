/*
 * Bundles one homework with its feedback, a LessonUserFeedbackCount and two flags into a single
 * serializable object; every field stays null or false until it is set.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

public class  LessonHomeworkDetail implements Serializable {
    private LessonHomework lessonHomework;
    private LessonHomeworkFeedback lessonHomeworkFeedback;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * Read with isFinish() and written with setIsFinish().
     */
    private boolean isFinish;
    private boolean showGroupAnswer;

    public LessonHomework getLessonHomework() {
        return lessonHomework;
    }

    public void setLessonHomework(LessonHomework lessonHomework) {
        this.lessonHomework = lessonHomework;
    }

    public LessonHomeworkFeedback getLessonHomeworkFeedback() {
        return lessonHomeworkFeedback;
    }

    public void setLessonHomeworkFeedback(LessonHomeworkFeedback lessonHomeworkFeedback) {
        this.lessonHomeworkFeedback = lessonHomeworkFeedback;
    }

    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return lessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        this.lessonUserFeedbackCount = lessonUserFeedbackCount;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * Named without a get or is prefix, so JavaBeans introspection does not report it as a
     * readable property, and code must call this method by name.
     */
    public boolean showGroupAnswer() {
        return showGroupAnswer;
    }

    public void setShowGroupAnswer(boolean showGroupAnswer) {
        this.showGroupAnswer = showGroupAnswer;
    }
}
