/*
 * Describes a student who can be remarked on: identity and photo, the group id, point totals and a
 * count of text remarks, plus a selected flag. Unlike the other fields, selected begins with a
 * lower-case letter and holds state set by callers rather than data about the student.
 */
package com.renletix.aixuebenstu.model.evaluate;

import java.io.Serializable;

/**
 * 可点评的学生及其得分。
 */
public class EvaluateStudent implements Serializable {
    private long UserId;
    private String UserName;
    private String UserPhoto;
    /**
     * 群组id
     */
    private long GroupId;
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
    /**
     * 文字点评数
     */
    private int TextCount;
    /**
     * Starts false for every new instance, so no student is selected until setSelected(true) is
     * called.
     */
    private boolean selected;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    /**
     * Scores are stored as given; TotalScore is not derived here from the other two.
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

    public int getTextCount() {
        return TextCount;
    }

    public void setTextCount(int textCount) {
        TextCount = textCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
