/*
 * Holds a lesson's exam questions as paper QuestionItem objects, a list of paper Answer objects,
 * and the user feedback count for the lesson.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonExamDetail implements Serializable {

    /**
     * Both lists start as empty ArrayLists and their getters return them live; nothing here pairs
     * a QuestionItem with an Answer by index or id, so any pairing is left to the caller.
     */
    private List<QuestionItem> LessonExamList = new ArrayList<>();
    private List<Answer> LessonExamAnswerList = new ArrayList<>();
    /**
     * Null until set, unlike the two lists, so callers must check it before use.
     */
    private LessonUserFeedbackCount lessonUserFeedbackCount;

    public List<QuestionItem> getLessonExamList() {
        return LessonExamList;
    }

    public void setLessonExamList(List<QuestionItem> lessonExamList) {
        LessonExamList = lessonExamList;
    }

    public List<Answer> getLessonExamAnswerList() {
        return LessonExamAnswerList;
    }

    public void setLessonExamAnswerList(List<Answer> lessonExamAnswerList) {
        LessonExamAnswerList = lessonExamAnswerList;
    }

    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return lessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        this.lessonUserFeedbackCount = lessonUserFeedbackCount;
    }
}
