package com.renletix.aixuebenstu.model;

import java.io.Serializable;

public class UploadResult implements Serializable {
    private String Name;
    private String Ext;
    private String Path;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
