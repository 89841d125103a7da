/*
 * Middle level of the exam layout: a named group inside a subsection, linked upward by
 * SubsectionId and holding its own list of LessonExamSubsectionGroupQuestion.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonExamSubsectionGroup implements Serializable {
    private long LessonId;
    private long LessonItemId;
    private long SubsectionId;
    private String Name;
    /**
     * Set on its own and not computed from the Score of the questions in the list, so the two
     * agree only if the filler keeps them in step.
     */
    private double SumScore;
    /**
     * Empty ArrayList by default and returned live, following the same pattern as the parent
     * subsection's group list.
     */
    private List<LessonExamSubsectionGroupQuestion> LessonExamSubsectionGroupQuestionList = new ArrayList<>();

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

    public long getSubsectionId() {
        return SubsectionId;
    }

    public void setSubsectionId(long subsectionId) {
        SubsectionId = subsectionId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getSumScore() {
        return SumScore;
    }

    public void setSumScore(double sumScore) {
        SumScore = sumScore;
    }

    public List<LessonExamSubsectionGroupQuestion> getLessonExamSubsectionGroupQuestionList() {
        return LessonExamSubsectionGroupQuestionList;
    }

    public void setLessonExamSubsectionGroupQuestionList(List<LessonExamSubsectionGroupQuestion> lessonExamSubsectionGroupQuestionList) {
        LessonExamSubsectionGroupQuestionList = lessonExamSubsectionGroupQuestionList;
    }
}
