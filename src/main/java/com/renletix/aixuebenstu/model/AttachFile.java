/*
 * An attachment with a numeric id, a file name and a path, all stored and returned unchanged by
 * plain accessors.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

/**
 * 附件。
 */
public class AttachFile implements Serializable {
    /**
     * A long id that stays 0 when never set.
     */
    private long id;
    /**
     * 文件名
     */
    private String Name;
    /**
     * 文件路径
     */
    private String Path;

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

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
