/*
 * Serializable holder for one attachment path added when homework is marked; the path is null
 * until set and is returned as stored.
 */
package com.renletix.aixuebenstu.model.homework;

import java.io.Serializable;

/**
 * 作业批改的附件。
 */
public class HomeworkMarkFile implements Serializable {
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
