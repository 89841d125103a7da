package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;

public class PblTaskItemMarkUser implements Serializable {
    private Object Name;
    private long id;

    public Object getName() {
        return Name;
    }

    public void setName(Object name) {
        Name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
