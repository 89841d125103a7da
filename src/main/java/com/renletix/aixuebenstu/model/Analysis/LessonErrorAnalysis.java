/*
 * Error statistics for one question from a lesson test: the question, its lesson, how many
 * students got it wrong, the average and full score, and four text breakdowns by kind of question.
 * Values are held exactly as set; no accessor checks or derives anything.
 */
package com.renletix.aixuebenstu.model.Analysis;

import java.io.Serializable;

/**
 * 学情分析中学程测试的一题错题统计。
 */
public class LessonErrorAnalysis implements Serializable {
    /**
     * 题目
     */
    private String Name;
    /**
     * 所属学程
     */
    private String LessonName;
    /**
     * 错误人数
     */
    private int ErrorCount;
    /**
     * 平均得分
     */
    private double Score;
    /**
     * 满分
     */
    private double TotalScore;
    /**
     * 选择题情况
     */
    private String XzInfo;
    /**
     * 填空题情况
     */
    private String TkInfo;
    /**
     * 判断题情况
     */
    private String PdInfo;
    /**
     * 其他题情况
     */
    private String QtInfo;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public int getErrorCount() {
        return ErrorCount;
    }

    public void setErrorCount(int errorCount) {
        ErrorCount = errorCount;
    }

    /**
     * Score and TotalScore are independent doubles, so a rate such as 3.5 of 5 = 0.7 is left to
     * the caller; with TotalScore at 0 that division gives Infinity or NaN in double arithmetic
     * rather than an exception.
     */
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

    /**
     * XzInfo, TkInfo, PdInfo and QtInfo are free text that nothing here parses.
     */
    public String getXzInfo() {
        return XzInfo;
    }

    public void setXzInfo(String xzInfo) {
        XzInfo = xzInfo;
    }

    public String getTkInfo() {
        return TkInfo;
    }

    public void setTkInfo(String tkInfo) {
        TkInfo = tkInfo;
    }

    public String getPdInfo() {
        return PdInfo;
    }

    public void setPdInfo(String pdInfo) {
        PdInfo = pdInfo;
    }

    public String getQtInfo() {
        return QtInfo;
    }

    public void setQtInfo(String qtInfo) {
        QtInfo = qtInfo;
    }
}
