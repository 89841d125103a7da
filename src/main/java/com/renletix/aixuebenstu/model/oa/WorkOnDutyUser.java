/*
 * Describes a teacher on duty for display: name, photo, grade, subject, duty status, and the place
 * where they clocked in. All values are stored as given; WorkOnDutyStatus is a bare int with no
 * values defined here.
 */
package com.renletix.aixuebenstu.model.oa;

import java.io.Serializable;

/**
 * 值班老师。
 */
public class WorkOnDutyUser implements Serializable {
    /**
     * 姓名
     */
    private String Name;
    /**
     * 头像
     */
    private String Photo;
    /**
     * 年级
     */
    private String GradeName;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 值班状态
     */
    private int WorkOnDutyStatus;
    /**
     * 打卡地点
     */
    private String WorkClockPlace;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    /**
     * The status defaults to 0 before it is set, so a zero can come from an unset field as well as
     * from data.
     */
    public int getWorkOnDutyStatus() {
        return WorkOnDutyStatus;
    }

    public void setWorkOnDutyStatus(int workOnDutyStatus) {
        WorkOnDutyStatus = workOnDutyStatus;
    }

    public String getWorkClockPlace() {
        return WorkClockPlace;
    }

    public void setWorkClockPlace(String workClockPlace) {
        WorkClockPlace = workClockPlace;
    }
}
