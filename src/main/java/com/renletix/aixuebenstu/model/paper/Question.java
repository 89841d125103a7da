/*
 * Models one big question in a paper, with its number, its type and its sub-question list.
 * ItemCount is stored separately from ItemList and nothing here keeps it equal to the list's size,
 * so a caller that changes one must update the other.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷中的一道大题。
 */
public class Question implements Serializable {
    /**
     * 题号
     */
    private int Number;
    /**
     * 题型
     */
    private int Type;
    /**
     * 小题数
     */
    private int ItemCount;
    /**
     * 小题
     */
    private List<QuestionItem> ItemList;

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<QuestionItem> getItemList() {
        return ItemList;
    }

    public void setItemList(List<QuestionItem> itemList) {
        ItemList = itemList;
    }
}
