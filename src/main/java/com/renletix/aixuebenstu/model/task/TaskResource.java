package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

public class TaskResource implements Serializable {
    private String Name;
    private String TaskName;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }
}
