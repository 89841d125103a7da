package com.renletix.aixuebenstu.model.paperoffline;

import java.io.Serializable;

public class PaperOfflineFile implements Serializable {
    private String Name;
    private Object Path;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Object getPath() {
        return Path;
    }

    public void setPath(Object path) {
        Path = path;
    }
}
