/*
 * Serializable holder for one attachment path of a homework submission; the path is null until
 * setPath is called and is returned unchanged.
 */
package com.renletix.aixuebenstu.model.homework;

import java.io.Serializable;

/**
 * 作业提交的附件。
 */
public class HomeworkAnswerFile implements Serializable {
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
