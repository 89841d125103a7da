/*
 * Describes one sub-item of an evaluation item, linked to its parent by ItemId. It carries its own
 * points, an int Type stored uninterpreted, the school it belongs to, and the parent item's name
 * for display.
 */
package com.renletix.aixuebenstu.model.studentevaluate;

import java.io.Serializable;

/**
 * 学生评价明细
 */
public class StudentEvaluateSubItem implements Serializable {
    private long id;
    private long ItemId;
    //评价项名称
    private String itemName;
    private String Name;
    private int Score;
    private int Type;
    private long SchoolId;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return ItemId;
    }

    public void setItemId(long itemId) {
        ItemId = itemId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }



    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
