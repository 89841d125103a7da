/*
 * Leaf of the exam layout: one question within a group, linked upward by GroupId and also carrying
 * LessonId, LessonItemId and LessonExamItemId. It pairs a text field with a file field for both
 * the question and its result, and it keeps three separate ordering numbers. It is serializable,
 * with plain accessors and no checks.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

public class LessonExamSubsectionGroupQuestion implements Serializable {
    private long LessonId;
    private long LessonItemId;
    /**
     * Nothing in this class ties GroupId to the group whose list actually contains this question.
     */
    private long GroupId;
    private long LessonExamItemId;
    /**
     * OrderNumber, Number and SubNumber are independent ints, none derived from another or from
     * the question's position in a list, and all read 0 when unset.
     */
    private int OrderNumber;
    /**
     * The score for this question alone; changing it does not update the enclosing group's
     * SumScore.
     */
    private double Score;
    /**
     * Each content field has a matching File field; the class requires neither, so either, both or
     * none may be set.
     */
    private String QuestionContent;
    private String QuestionContentFile;
    private String Result;
    private String ResultFile;
    private int Number;
    private int SubNumber;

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

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public long getLessonExamItemId() {
        return LessonExamItemId;
    }

    public void setLessonExamItemId(long lessonExamItemId) {
        LessonExamItemId = lessonExamItemId;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getQuestionContentFile() {
        return QuestionContentFile;
    }

    public void setQuestionContentFile(String questionContentFile) {
        QuestionContentFile = questionContentFile;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getResultFile() {
        return ResultFile;
    }

    public void setResultFile(String resultFile) {
        ResultFile = resultFile;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getSubNumber() {
        return SubNumber;
    }

    public void setSubNumber(int subNumber) {
        SubNumber = subNumber;
    }
}
