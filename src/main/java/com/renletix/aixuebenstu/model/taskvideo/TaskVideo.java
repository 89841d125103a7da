/*
 * Summarises one video challenge task: its name and description, the number of stages, how many
 * are passed or rated good, and the stars earned.
 */
package com.renletix.aixuebenstu.model.taskvideo;

import java.io.Serializable;

/**
 * 视频闯关任务。
 */
public class TaskVideo implements Serializable {
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 说明
     */
    private String Describe;
    /**
     * 关数
     */
    private int ItemCount;
    /**
     * 已过关数
     */
    private int PassCount;
    /**
     * 优秀数
     */
    private int GoodCount;
    /**
     * 星数
     */
    private int StarCount;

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

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    /**
     * PassCount, GoodCount and ItemCount are separate ints with no cross-checks; for example, 3
     * and 5 read as three of five stages passed.
     */
    public int getPassCount() {
        return PassCount;
    }

    public void setPassCount(int passCount) {
        PassCount = passCount;
    }

    public int getGoodCount() {
        return GoodCount;
    }

    public void setGoodCount(int goodCount) {
        GoodCount = goodCount;
    }

    /**
     * Defaults to 0, and no upper bound is applied here.
     */
    public int getStarCount() {
        return StarCount;
    }

    public void setStarCount(int starCount) {
        StarCount = starCount;
    }
}
