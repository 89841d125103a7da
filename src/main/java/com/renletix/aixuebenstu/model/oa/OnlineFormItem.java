package com.renletix.aixuebenstu.model.oa;

import java.io.Serializable;

public class OnlineFormItem implements Serializable {
    private int ItemType;

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }
}
