/*
 * A school class reduced to its id and name, which is enough to name it and refer to it. Both are
 * plain fields with no checks.
 */
package com.renletix.aixuebenstu.model.classspace;

import java.io.Serializable;

/**
 * 班级。
 */
public class SchoolClass implements Serializable {
    private long id;
    /**
     * 班级名称
     */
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
