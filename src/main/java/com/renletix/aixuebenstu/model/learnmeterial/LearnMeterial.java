/*
 * Holds a learning material's id, name and description as a serializable bean. Values are stored
 * and returned unchanged, and the strings are null until set.
 */
package com.renletix.aixuebenstu.model.learnmeterial;

import java.io.Serializable;

/**
 * 学材。
 */
public class LearnMeterial implements Serializable {
    /**
     * Material id, 0 until set.
     */
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 介绍
     */
    private String Describe;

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

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }
}
