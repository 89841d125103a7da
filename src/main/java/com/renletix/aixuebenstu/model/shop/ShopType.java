/*
 * Holds one goods category: an int id, which is 0 until set, and its display name.
 */
package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

/**
 * 商品分类。
 */
public class ShopType implements Serializable {
    private int id;
    /**
     * 分类名称
     */
    private String Name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the name as stored, or null if it was never set.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
