/*
 * Names one resource in a homework, together with the name of the homework it belongs to. Both are
 * plain strings, null until set, and the link to the homework is by name only, not by id.
 */
package com.renletix.aixuebenstu.model.homework;

import java.io.Serializable;

/**
 * 作业中的资源。
 */
public class HomeworkResource implements Serializable {
    /**
     * 资源名称
     */
    private String Name;
    /**
     * 所属作业
     */
    private String HomeworkName;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHomeworkName() {
        return HomeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        HomeworkName = homeworkName;
    }
}
