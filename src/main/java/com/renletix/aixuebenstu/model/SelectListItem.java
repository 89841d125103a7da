/*
 * One option for a dropdown or tab: display text, value, an unread count kept as a string, and a
 * selected flag that no constructor sets.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

/**
 * 下拉框、页签等的一个选项：显示文字与取值。
 */
public class SelectListItem implements Serializable {
    /**
     * 显示文字
     */
    private String Text;
    /**
     * 取值
     */
    private String Value;
    /**
     * 未读数
     */
    private String UnReadCount;
    private boolean selected;

    public SelectListItem() {
    }

    /**
     * Leaves UnReadCount null and selected false.
     */
    public SelectListItem(String text, String value) {
        Text = text;
        Value = value;
    }

    /**
     * Also stores the unread count; because it is a string, a caller showing it as a badge decides
     * how to treat null or "0".
     */
    public SelectListItem(String text, String value, String unReadCount) {
        Text = text;
        Value = value;
        UnReadCount = unReadCount;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getUnReadCount() {
        return UnReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        UnReadCount = unReadCount;
    }

    /**
     * Starts false whichever constructor is used; only setSelected changes it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
