/*
 * Carries what the server reports for an uploaded file: its name, path and extension.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

/**
 * 上传文件的结果：服务器上的文件名、路径和扩展名。
 */
public class UploadResult implements Serializable {
    /**
     * 文件名
     */
    private String Name;
    /**
     * 文件路径
     */
    public String path;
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

    /**
     * Returns the public path field, which other code can also assign directly, so the value here
     * is whatever was written last by either route.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }
}
