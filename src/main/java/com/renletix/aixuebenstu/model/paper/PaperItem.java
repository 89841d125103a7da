package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

public class PaperItem implements Serializable {
    private String Number;
    private long QuestionId;
    private String Score;
    private Object QuestionScore;

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public Object getQuestionScore() {
        return QuestionScore;
    }

    public void setQuestionScore(Object questionScore) {
        QuestionScore = questionScore;
    }
}
