/*
 * Holds one question of a Scale: its text, optional image bytes, display type, scoring mode and
 * position, plus the options offered for it. ScaleListID holds the id of its Scale, and
 * ScaleChoiceList holds its ScaleChoice entries.
 */
package com.renletix.aixuebenstu.model.psychometric;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScaleItem implements Serializable {
    /**
     *  自增ID
     */
    private long id;
    /**
     * 测评ID
     */
    private long ScaleListID;
    /**
     * 测评项
     */
    private String Test;
    /**
     * 测评图片
     */
    private byte[] Picture;
    /**
     * 0:单选1多选2方格选框3:星星打分
     */
    private int IsType;
    /**
     * 答案模式(0:真假题;1:适合题;2:正向计分;3:负向计分)
     */
    private int AnswerMode;
    /**
     * 是否为无信效度内容
     */
    private boolean IsChild;
    /**
     * 题目顺序
     */
    private int RowNr;
    /**
     * 测评选项
     */
    private List<ScaleChoice> ScaleChoiceList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getScaleListID() {
        return ScaleListID;
    }

    public void setScaleListID(long scaleListID) {
        ScaleListID = scaleListID;
    }

    public String getTest() {
        return Test;
    }

    public void setTest(String test) {
        Test = test;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes this item's picture. The
     * value is null when no picture was set.
     */
    public byte[] getPicture() {
        return Picture;
    }

    public void setPicture(byte[] picture) {
        Picture = picture;
    }

    /**
     * Returns the raw type code. Values outside 0 to 3 are not rejected here.
     */
    public int getIsType() {
        return IsType;
    }

    public void setIsType(int isType) {
        IsType = isType;
    }

    public int getAnswerMode() {
        return AnswerMode;
    }

    public void setAnswerMode(int answerMode) {
        AnswerMode = answerMode;
    }

    public boolean isChild() {
        return IsChild;
    }

    public void setIsChild(boolean child) {
        IsChild = child;
    }

    /**
     * This is the question's position within its scale. Nothing here sorts the lists by it, so
     * callers must sort by RowNr when order matters.
     */
    public int getRowNr() {
        return RowNr;
    }

    public void setRowNr(int rowNr) {
        RowNr = rowNr;
    }

    public List<ScaleChoice> getScaleChoiceList() {
        return ScaleChoiceList;
    }

    public void setScaleChoiceList(List<ScaleChoice> scaleChoiceList) {
        ScaleChoiceList = scaleChoiceList;
    }
}
