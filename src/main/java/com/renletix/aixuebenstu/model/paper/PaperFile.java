package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

public class PaperFile implements Serializable {
    private String Path;

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
