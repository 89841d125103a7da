package com.renletix.aixuebenstu.model.timetable;

import java.io.Serializable;
import java.util.Date;

public class TimetableInfo implements Serializable {
    private int Type;
    private long id;
    private String Name;
    private Paper Paper;
    private Course Course;
    private int Status;
    private Date StartTime;
    private Date EndTime;
    private String TeacherName;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Paper getPaper() {
        return Paper;
    }

    public void setPaper(Paper paper) {
        Paper = paper;
    }

    public Course getCourse() {
        return Course;
    }

    public void setCourse(Course course) {
        Course = course;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }
}
