/*
 * Serializable pair of a file's display name and its path string, stored and returned as given
 * with no validation.
 */
package com.renletix.aixuebenstu.model.taskclock;

import java.io.Serializable;

public class TaskClockFile implements Serializable{
    private String Name;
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
