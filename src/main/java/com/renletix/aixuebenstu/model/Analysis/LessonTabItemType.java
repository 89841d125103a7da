/*
 * One tab for a kind of lesson item in the learning analysis, holding its type code, its number of
 * sections and its number of questions.
 */
package com.renletix.aixuebenstu.model.Analysis;

import java.io.Serializable;

/**
 * 学情分析中学习项类型的页签：类型、小节数与题数。
 */
public class LessonTabItemType implements Serializable {
    /**
     * 类型(1-测试 2-检测)
     */
    private int Type;
    /**
     * 小节数
     */
    private int ItemCount;
    /**
     * 题数
     */
    private int Count;

    public LessonTabItemType() {
    }

    /**
     * Fills all three fields in the order type, section count, question count; for example (1, 3,
     * 12) builds a test tab with 3 sections and 12 questions.
     */
    public LessonTabItemType(int type, int itemCount, int count) {
        Type = type;
        ItemCount = itemCount;
        Count = count;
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

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
