/*
 * Describes one scoring item with its name, its category and an int score, alongside the score the
 * user typed in.
 */
package com.renletix.aixuebenstu.model.evaluate;

import java.io.Serializable;

/**
 * 评分项。
 */
public class ScoreItem implements Serializable {
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 类别
     */
    private String CodeName;
    /**
     * 满分/所选分值
     */
    private int Score;
    /**
     * 填写的分数
     */
    private String MarkScore;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    /**
     * MarkScore is a String, so typed input is kept as text even when it is empty or not a number;
     * converting it to a number is left to callers.
     */
    public String getMarkScore() {
        return MarkScore;
    }

    public void setMarkScore(String markScore) {
        MarkScore = markScore;
    }
}
