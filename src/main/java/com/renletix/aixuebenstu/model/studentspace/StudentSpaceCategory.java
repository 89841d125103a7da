package com.renletix.aixuebenstu.model.studentspace;

import java.io.Serializable;

public class StudentSpaceCategory implements Serializable {
    private String Name;
    private long id;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
