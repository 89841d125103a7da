package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;

public class YfyItem implements Serializable {
    private String Name;
    private long id;
    private String Prefix;
    private Object Type;
    private Object ModifiedAt;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public Object getType() {
        return Type;
    }

    public void setType(Object type) {
        Type = type;
    }

    public Object getModifiedAt() {
        return ModifiedAt;
    }

    public void setModifiedAt(Object modifiedAt) {
        ModifiedAt = modifiedAt;
    }
}
