/*
 * Holds one answer option of a ScaleItem: its text, the indicator it counts toward and an optional
 * score, linked to its question through ItemID.
 */
package com.renletix.aixuebenstu.model.psychometric;

import java.io.Serializable;

public class ScaleChoice implements Serializable {
    /**
     * 自增id
     */
    private long id;
    /**
     * 词条id
     */
    private long ItemID;
    private long Item2ID;
    /**
     * 选项具体内容
     */
    private String OptionCaption;
    /**
     * 选择选项后所占对应指标
     */
    private String Viscera;
    /**
     * 该选项拥有的分数值(计算消分用，不一定都有)
     */
    private double Score;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemID() {
        return ItemID;
    }

    public void setItemID(long itemID) {
        ItemID = itemID;
    }

    public long getItem2ID() {
        return Item2ID;
    }

    public void setItem2ID(long item2ID) {
        Item2ID = item2ID;
    }

    public String getOptionCaption() {
        return OptionCaption;
    }

    public void setOptionCaption(String optionCaption) {
        OptionCaption = optionCaption;
    }

    public String getViscera() {
        return Viscera;
    }

    public void setViscera(String viscera) {
        Viscera = viscera;
    }

    /**
     * Score is a primitive double, so an option that has no score reads as 0.0 rather than as
     * absent. Callers cannot tell the two cases apart from this value.
     */
    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }
}
