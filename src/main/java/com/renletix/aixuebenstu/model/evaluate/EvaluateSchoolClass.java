/*
 * Describes a class that can be remarked on, with its head teacher's id and its positive, negative
 * and total scores.
 */
package com.renletix.aixuebenstu.model.evaluate;

import java.io.Serializable;

/**
 * 可点评的班级及其得分。
 */
public class EvaluateSchoolClass implements Serializable {
    /**
     * Class id; it reads as 0 until set.
     */
    private long id;
    /**
     * 班级名称
     */
    private String Name;
    /**
     * 班主任id
     */
    private long UserId;
    /**
     * 加分
     */
    private int PositiveScore;
    /**
     * 扣分
     */
    private int NegativeScore;
    /**
     * 总分
     */
    private int TotalScore;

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

    /**
     * UserId is the head teacher's id, not the class's own id, which is held in id.
     */
    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    /**
     * The three scores are set independently. Nothing here keeps TotalScore equal to PositiveScore
     * plus NegativeScore, or fixes the sign used for NegativeScore.
     */
    public int getPositiveScore() {
        return PositiveScore;
    }

    public void setPositiveScore(int positiveScore) {
        PositiveScore = positiveScore;
    }

    public int getNegativeScore() {
        return NegativeScore;
    }

    public void setNegativeScore(int negativeScore) {
        NegativeScore = negativeScore;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }
}
