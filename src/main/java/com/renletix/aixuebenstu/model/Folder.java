/*
 * One node of a folder tree: an id, a name and a list of child folders, each of which may hold its
 * own children to any depth.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 目录树中的一个目录。
 */
public class Folder implements Serializable {
    private long id;
    /**
     * 目录名
     */
    private String Name;
    /**
     * 子目录
     */
    private List<Folder> ChildList;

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

    /**
     * Null until set, so a folder with no children may hold either null or an empty list.
     */
    public List<Folder> getChildList() {
        return ChildList;
    }

    public void setChildList(List<Folder> childList) {
        ChildList = childList;
    }
}
