package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;

public class YfyFile implements Serializable {
    private Object Name;

    public Object getName() {
        return Name;
    }

    public void setName(Object name) {
        Name = name;
    }
}
