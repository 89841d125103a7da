/*
 * Defines one field of an online form: its name, type, option string, and whether it must be
 * filled.
 */
package com.renletix.aixuebenstu.model.oa;

import java.io.Serializable;

/**
 * 在线表单的一个填写项。
 */
public class OnlineFormItem implements Serializable {
    private long id;
    /**
     * 名称
     */
    private String ItemName;
    /**
     * 类型(0-文字 1-选择 其他-图片)
     */
    private int ItemType;
    /**
     * 选项，以"|"分隔
     */
    private String ItemOptions;
    /**
     * 是否必填
     */
    private boolean IsRequired;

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

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    /**
     * The options come as one string. String.split takes a regular expression, so splitting on the
     * bar needs the literal "\\|". Plain "|" matches the empty string and splits between every
     * character.
     */
    public String getItemOptions() {
        return ItemOptions;
    }

    public void setItemOptions(String itemOptions) {
        ItemOptions = itemOptions;
    }

    public boolean isRequired() {
        return IsRequired;
    }

    public void setIsRequired(boolean isRequired) {
        IsRequired = isRequired;
    }
}
