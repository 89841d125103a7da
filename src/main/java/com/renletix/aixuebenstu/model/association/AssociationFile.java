/*
 * Describes one attachment of a club or activity by its display name, path and extension. The
 * three strings are stored as given with no checks, and each is null until its setter runs.
 */
package com.renletix.aixuebenstu.model.association;

import java.io.Serializable;

/**
 * 社团或活动的附件。
 */
public class AssociationFile implements Serializable {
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

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }
}
