/*
 * Holds a teaching class's name, teacher name and place name as plain strings, each read and
 * written through an unchecked getter and setter. SelectCourseUser keeps one of these per chosen
 * course.
 */
package com.renletix.aixuebenstu.model.selectcourse;

import java.io.Serializable;

/**
 * 教学班。
 */
public class TeachClass implements Serializable {
    /**
     * 名称
     */
    private String Name;
    /**
     * 老师
     */
    private String TeacherName;
    /**
     * 上课地点
     */
    private String PlaceName;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String placeName) {
        PlaceName = placeName;
    }
}
