/*
 * Serializable holder for one attachment path of a homework; the path is null until set and is
 * returned exactly as stored.
 */
package com.renletix.aixuebenstu.model.homework;

import java.io.Serializable;

/**
 * 作业的附件。
 */
public class HomeworkFile implements Serializable {
    /**
     * 文件路径
     */
    private String Path;

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
