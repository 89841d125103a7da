/*
 * Describes one sub-question in a score breakdown: its id, its number, and the score earned
 * against the full score. Number, Score and QuestionScore are strings, so this class does no
 * arithmetic and callers must parse them before comparing or summing.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

/**
 * 成绩详情中的一道小题。
 */
public class PaperItem implements Serializable {
    /**
     * 小题id
     */
    private long QuestionId;
    /**
     * 题号
     */
    private String Number;
    /**
     * 得分
     */
    private String Score;
    /**
     * 满分
     */
    private String QuestionScore;

    public long getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getScore() {
        return Score;
    }

    /**
     * Stored as given, with no check that it is numeric or that it is not above QuestionScore.
     */
    public void setScore(String score) {
        Score = score;
    }

    public String getQuestionScore() {
        return QuestionScore;
    }

    public void setQuestionScore(String questionScore) {
        QuestionScore = questionScore;
    }
}
