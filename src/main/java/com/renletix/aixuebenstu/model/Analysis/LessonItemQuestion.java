/*
 * One question inside a lesson item, with its number, type code, content, the student's answer,
 * the right answer, score, full score and marking status. It only carries data: every getter
 * returns the value last set, or 0 or null before that.
 */
package com.renletix.aixuebenstu.model.Analysis;

import java.io.Serializable;

/**
 * 学情分析中学习项的一道题及作答。
 */
public class LessonItemQuestion implements Serializable {
    /**
     * 题号
     */
    private String Number;
    /**
     * 题型
     */
    private int Type;
    /**
     * 题目
     */
    private String QuestionContent;
    /**
     * 作答
     */
    private String Answer;
    /**
     * 正确答案
     */
    private String RightAnswer;
    /**
     * 得分
     */
    private double Score;
    /**
     * 满分
     */
    private double TotalScore;
    /**
     * 批改状态
     */
    private int MarkStatus;

    /**
     * The question number is a string, so sorting by it is text order: "10" comes before "2"
     * unless the caller converts it.
     */
    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    /**
     * Answer and RightAnswer are separate strings that are never compared here, so judging
     * correctness is left to the caller or to Score.
     */
    public String getRightAnswer() {
        return RightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        RightAnswer = rightAnswer;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }

    public int getMarkStatus() {
        return MarkStatus;
    }

    public void setMarkStatus(int markStatus) {
        MarkStatus = markStatus;
    }
}
