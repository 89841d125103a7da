package com.renletix.aixuebenstu.model.user;

import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.Subject;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    private long id;
    private String Code;
    private String Name;
    private long HxId;
    private String SchoolPre;
    private long SchoolId;
    private List<Subject> SubjectList;
    private List<Grade> GradeList;
    private int TotalPoint;
    private int AvailablePoint;
    private String Photo;
    private boolean IsCloudWatch;
    private boolean IsStudentRevoke;
    private boolean IsClearAppImg;
    private Object TimSig;
    private String ClassName;
    private String GradeName;
    private String GradeCode;
    private String MarkName;
    private boolean IsLeader;
    private String LevelName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getHxId() {
        return HxId;
    }

    public void setHxId(long hxId) {
        HxId = hxId;
    }

    public String getSchoolPre() {
        return SchoolPre;
    }

    public void setSchoolPre(String schoolPre) {
        SchoolPre = schoolPre;
    }

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public List<Subject> getSubjectList() {
        return SubjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        SubjectList = subjectList;
    }

    public List<Grade> getGradeList() {
        return GradeList;
    }

    public void setGradeList(List<Grade> gradeList) {
        GradeList = gradeList;
    }

    public int getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        TotalPoint = totalPoint;
    }

    public int getAvailablePoint() {
        return AvailablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        AvailablePoint = availablePoint;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public boolean isCloudWatch() {
        return IsCloudWatch;
    }

    public void setIsCloudWatch(boolean isCloudWatch) {
        IsCloudWatch = isCloudWatch;
    }

    public boolean isStudentRevoke() {
        return IsStudentRevoke;
    }

    public void setIsStudentRevoke(boolean isStudentRevoke) {
        IsStudentRevoke = isStudentRevoke;
    }

    public boolean isClearAppImg() {
        return IsClearAppImg;
    }

    public void setIsClearAppImg(boolean isClearAppImg) {
        IsClearAppImg = isClearAppImg;
    }

    public Object getTimSig() {
        return TimSig;
    }

    public void setTimSig(Object timSig) {
        TimSig = timSig;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getMarkName() {
        return MarkName;
    }

    public void setMarkName(String markName) {
        MarkName = markName;
    }

    public boolean isLeader() {
        return IsLeader;
    }

    public void setIsLeader(boolean isLeader) {
        IsLeader = isLeader;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }
}
