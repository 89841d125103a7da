/*
 * Carries one comment posted on a course: the course id, type and name, the teacher id, the
 * posting user's id, code, name and photo, the text, a long time value, an integer status and a
 * creation time, with string forms for time, status and creation time. Every member is a plain
 * getter or setter with no conversion between paired fields.
 */
package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;
import java.util.Date;

public class CourseDanMu implements Serializable {
    private long CourseId;
    /**
     * CourseType is an int code that this class does not interpret.
     */
    private int CourseType;
    private String CourseName;
    private long TeacherId;
    private long UserId;
    private String UserCode;
    private String UserName;
    private String UserPhoto;
    private String Content;
    /**
     * Time is a raw long while TimeStr holds separate display text; nothing here converts one into
     * the other, so whoever builds the object must fill both.
     */
    private long Time;
    /**
     * Status and StatusStr are likewise independent: setting the int does not update the label.
     */
    private int Status;
    private String StatusStr;
    /**
     * CreateTime and CreateTimeStr follow the same pattern, a Date plus separately supplied text.
     */
    private Date CreateTime;
    private String CreateTimeStr;
    private String TimeStr;


    public long getCourseId() {
        return CourseId;
    }

    public void setCourseId(long courseId) {
        CourseId = courseId;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public void setStatusStr(String statusStr) {
        StatusStr = statusStr;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }
}
