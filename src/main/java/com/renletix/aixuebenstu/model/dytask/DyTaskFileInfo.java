/*
 * Describes one attachment of a DyTaskInfo task by id, display name, storage path and extension;
 * DyTaskInfo holds these in its video list and its other-attachment list.
 */
package com.renletix.aixuebenstu.model.dytask;

import java.io.Serializable;

/**
 * 德育任务的附件。
 */
public class DyTaskFileInfo implements Serializable {
    private long id;
    /**
     * 文件名
     */
    private String Name;
    /**
     * 文件路径
     */
    private String Path;
    /**
     * 扩展名
     */
    private String Ext;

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

    /**
     * Ext is stored apart from Name and Path, and nothing here derives it from either.
     */
    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }
}
