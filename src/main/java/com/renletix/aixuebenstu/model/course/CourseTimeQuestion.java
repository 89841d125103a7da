/*
 * Describes a quiz question tied to a moment in a lesson video: when it pops up, its type, text,
 * picture, options and correct answer, and whether it has already been shown in this playback.
 * IsAnswer is per-playback state rather than question content, and while it stays false the
 * question counts as not yet shown.
 */
package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;
import java.util.List;

/**
 * 视频播放到某一时刻弹出的知识点题目。
 */
public class CourseTimeQuestion implements Serializable {
    /**
     * Question id, 0 until set.
     */
    private long id;
    /**
     * 弹出时刻(秒)
     */
    private int TimePoint;
    /**
     * 题型(0-选择 其他-判断)
     */
    private int QuestionType;
    /**
     * 题目
     */
    private String QuestionContent;
    /**
     * 题目图片
     */
    private String FilePath;
    /**
     * 选项
     */
    private List<String> ItemList;
    /**
     * 正确答案
     */
    private String RightKey;
    /**
     * 本次播放是否已弹出作答
     */
    private boolean IsAnswer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Whole seconds as an int, so a moment of 12.7 s can only be stored as 12 or 13.
     */
    public int getTimePoint() {
        return TimePoint;
    }

    public void setTimePoint(int timePoint) {
        TimePoint = timePoint;
    }

    /**
     * Only 0 means multiple choice; every other value, negatives included, falls under the other
     * type.
     */
    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    /**
     * Null until set; the stored list is returned as it is.
     */
    public List<String> getItemList() {
        return ItemList;
    }

    public void setItemList(List<String> itemList) {
        ItemList = itemList;
    }

    public String getRightKey() {
        return RightKey;
    }

    public void setRightKey(String rightKey) {
        RightKey = rightKey;
    }

    public boolean isAnswer() {
        return IsAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        IsAnswer = isAnswer;
    }
}
