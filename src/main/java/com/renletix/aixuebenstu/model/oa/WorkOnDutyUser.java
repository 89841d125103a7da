package com.renletix.aixuebenstu.model.oa;

import java.io.Serializable;

public class WorkOnDutyUser implements Serializable {
    private String Photo;
    private String Name;
    private String GradeName;
    private String SubjectName;
    private int WorkOnDutyStatus;
    private String WorkClockPlace;

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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
