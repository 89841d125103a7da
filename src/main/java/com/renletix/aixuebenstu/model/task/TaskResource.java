/*
 * Pairs a resource name with the name of the task it belongs to.
 */
package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

/**
 * 任务中的资源。
 */
public class TaskResource implements Serializable {
    /**
     * 资源名称
     */
    private String Name;
    /**
     * 所属任务
     */
    private String TaskName;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The task is referenced by name only, not by id.
     */
    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }
}
