package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;

public class PblTaskItemResourceFile implements Serializable {
    private long id;
    private String Path;
    private String Type;
    private String Name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
