/*
 * Holds one timetable entry as plain state: a name, a numeric kind, a completion status, start and
 * end times, a teacher, and, depending on the kind, an attached Paper or Course. Nothing here
 * checks that Type matches whichever of Paper or Course is set, or that EndTime follows StartTime;
 * callers keep those rules.
 */
package com.renletix.aixuebenstu.model.timetable;

import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.model.paper.Paper;

import java.io.Serializable;
import java.util.Date;

/**
 * 课表中一天的一项安排：任务、试卷、作业、学程或微课。
 */
public class TimetableInfo implements Serializable {
    /**
     * Identifier of the entry; it stays 0 until a constructor or setId sets it.
     */
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 类型(1-任务 2-试卷 3-作业 4-学程 5-微课)
     */
    private int Type;
    /**
     * 状态(0-未完成)
     */
    private int Status;
    /**
     * 开始时间
     */
    private Date StartTime;
    /**
     * 结束时间
     */
    private Date EndTime;
    /**
     * 老师
     */
    private String TeacherName;
    /**
     * 试卷(类型为试卷时)
     */
    private Paper Paper;
    /**
     * 微课(类型为微课时)
     */
    private Course Course;

    public TimetableInfo() {
    }

    /**
     * Sets only id, name, times and type; Status starts at 0, which its field note reads as not
     * finished, and TeacherName, Paper and Course stay null until their setters run.
     */
    public TimetableInfo(long id, String name, Date startTime, Date endTime, int type) {
        this.id = id;
        Name = name;
        StartTime = startTime;
        EndTime = endTime;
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

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it changes this entry.
     */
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
}
