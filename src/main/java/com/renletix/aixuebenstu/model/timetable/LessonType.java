/*
 * Describes one period of the daily schedule by its name and its start and end time as text.
 */
package com.renletix.aixuebenstu.model.timetable;

import java.io.Serializable;

/**
 * 作息时间中的一节课。
 */
public class LessonType implements Serializable {
    /**
     * 名称(如第一节)
     */
    private String Name;
    /**
     * 起止时间
     */
    private String StartEndTime;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The start and end times share one string, and this class does not split them.
     */
    public String getStartEndTime() {
        return StartEndTime;
    }

    public void setStartEndTime(String startEndTime) {
        StartEndTime = startEndTime;
    }
}
