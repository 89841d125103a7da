/*
 * Records a student's answer to a video quiz question. It copies the question's type, text,
 * picture, options and right key, and puts them next to the given answer and a correctness flag.
 * It has no id or time point, so nothing in it links back to the CourseTimeQuestion it came from.
 */
package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;
import java.util.List;

/**
 * 对视频知识点题目的作答。
 */
public class CourseTimeQuestionAnswer implements Serializable {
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
     * 作答
     */
    private String Result;
    /**
     * 是否答对
     */
    private boolean IsRight;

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

    /**
     * The answer is stored as text, and this class never compares it with RightKey.
     */
    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * Set by whatever builds the answer; it reads false both for a wrong answer and when it was
     * never set.
     */
    public boolean isRight() {
        return IsRight;
    }

    public void setIsRight(boolean isRight) {
        IsRight = isRight;
    }
}
