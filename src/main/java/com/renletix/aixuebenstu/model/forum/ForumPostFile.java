/*
 * Holds only the storage path of one forum post attachment; ForumPost keeps these in its file
 * list.
 */
package com.renletix.aixuebenstu.model.forum;

import java.io.Serializable;

/**
 * 帖子的附件。
 */
public class ForumPostFile implements Serializable {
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
