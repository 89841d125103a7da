/*
 * Describes one choice on a remark panel: name, icon, type and score, plus a flag that marks
 * action buttons rather than real remark items, so one list of these can mix both kinds.
 */
package com.renletix.aixuebenstu.model.evaluate;

import java.io.Serializable;

/**
 * 点评项。
 */
public class EvaluateItem implements Serializable {
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 图标
     */
    private String Icon;
    /**
     * 类型
     */
    private int Type;
    /**
     * 分值
     */
    private int Score;
    /**
     * 是否为操作按钮(非点评项)
     */
    private boolean IsOperateItem;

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

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    /**
     * Buttons and remark items share the same fields, so this flag is the only thing here that
     * tells them apart.
     */
    public boolean isOperateItem() {
        return IsOperateItem;
    }

    public void setIsOperateItem(boolean isOperateItem) {
        IsOperateItem = isOperateItem;
    }
}
