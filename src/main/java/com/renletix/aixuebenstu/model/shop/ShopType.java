package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

public class ShopType implements Serializable {
    private long id;
    private String Name;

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
}
