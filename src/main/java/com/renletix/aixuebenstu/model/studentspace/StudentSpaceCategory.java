/*
 * Holds one student space category as a long id and a name. StudentSpace refers to a category by
 * that same id through its CategoryId field.
 */
package com.renletix.aixuebenstu.model.studentspace;

import java.io.Serializable;

/**
 * 学生空间的栏目。
 */
public class StudentSpaceCategory implements Serializable {
    private long id;
    /**
     * 栏目名称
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
