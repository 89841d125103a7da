/*
 * Holds an open flag together with a list of ShopType entries.
 */
package com.renletix.aixuebenstu.model.shop;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeAndTimeCheck {
    private boolean isOpen;
    /**
     * Defaults to an empty list, so a result without types returns an empty list rather than null.
     */
    private List<ShopType> ShopTypeList = new ArrayList<>();

    public List<ShopType> getShopTypeList() {
        return ShopTypeList;
    }

    public void setShopTypeList(List<ShopType> shopTypeList) {
        ShopTypeList = shopTypeList;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
    }
}
