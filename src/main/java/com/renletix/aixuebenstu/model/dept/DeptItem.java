/*
 * One scoring detail in a department assessment: the item it belongs to, given by name, its own
 * name, and the most points it can deduct.
 */
package com.renletix.aixuebenstu.model.dept;

import java.io.Serializable;

/**
 * 部门考核的细项。
 */
public class DeptItem implements Serializable {
    /**
     * Detail id, 0 until set.
     */
    private long id;
    /**
     * 考核项
     */
    private String ItemName;
    /**
     * 细项名称
     */
    private String Name;
    /**
     * 最高扣分
     */
    private int Score;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The upper bound of the deduction as an int; this class does not cap any score against it.
     */
    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
