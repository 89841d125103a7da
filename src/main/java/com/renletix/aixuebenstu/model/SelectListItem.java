package com.renletix.aixuebenstu.model;

import java.io.Serializable;

public class SelectListItem implements Serializable {
    private String Text;
    private String Value;
    private String UnReadCount;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
