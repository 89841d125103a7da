/*
 * A column inside a class space, held as an id and a display name; a ClassSpace post carries the
 * matching CategoryId and CategoryName.
 */
package com.renletix.aixuebenstu.model.classspace;

import java.io.Serializable;

/**
 * 班级空间的栏目。
 */
public class ClassSpaceCategory implements Serializable {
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
