/*
 * A generic id-and-name pair for a category. Nothing in it is specific to books, so any list of
 * categories can reuse it.
 */
package com.renletix.aixuebenstu.model.book;

import java.io.Serializable;

/**
 * 分类(图书分类、运动类型)。
 */
public class BookType implements Serializable {
    private long id;
    /**
     * 名称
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
