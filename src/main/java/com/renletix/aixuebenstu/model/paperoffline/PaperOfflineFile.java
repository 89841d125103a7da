/*
 * Names one attachment of an offline exam by its file name and path, both plain strings with
 * getters and setters.
 */
package com.renletix.aixuebenstu.model.paperoffline;

import java.io.Serializable;

/**
 * 线下考试的附件。
 */
public class PaperOfflineFile implements Serializable {
    /**
     * 文件名
     */
    private String Name;
    /**
     * 文件路径
     */
    private String Path;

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
