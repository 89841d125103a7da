/*
 * Wraps the path of one file attached to a paper as a single string with a getter and setter.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

/**
 * 试卷的附件。
 */
public class PaperFile implements Serializable {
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
