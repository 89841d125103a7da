/*
 * Describes one file inside a task resource by id, file name, path and extension.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

/**
 * 任务资源中的文件。
 */
public class TaskResourceFile implements Serializable {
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
    private String Type;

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
     * The field named Type holds the file's extension as text.
     */
    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
