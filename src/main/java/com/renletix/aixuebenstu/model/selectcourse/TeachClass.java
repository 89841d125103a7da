package com.renletix.aixuebenstu.model.selectcourse;

import java.io.Serializable;

public class TeachClass implements Serializable {
    private String Name;
    private String TeacherName;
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
