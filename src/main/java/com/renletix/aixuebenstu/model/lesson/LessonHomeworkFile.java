/*
 * Pairs an attachment's display name with its stored path. Both start null and are replaced as
 * given by their setters, with no check on either.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程作业的附件。
 */
public class LessonHomeworkFile implements Serializable {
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
