/*
 * Lists one group member who can be evaluated, by id, name and photo, each a plain field with a
 * getter and setter.
 */
package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;

/**
 * 可评价的组员。
 */
public class PblTaskItemMarkUser implements Serializable {
    private long id;
    /**
     * 姓名
     */
    private String Name;
    /**
     * 头像
     */
    private String Photo;

    public long getId() {
        return id;
    }

    /**
     * this.id is needed because the parameter shares the field's name.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
