/*
 * Holds the profile of a user, either the signed-in student or a classmate: identity and school
 * fields, the accounts used by the chat services, points, a few boolean switches that steer app
 * behaviour, and the subject and grade lists. All state is set and read through plain setters and
 * getters, so nothing keeps fields consistent with each other, for example GradeCode with
 * GradeName or AvailablePoint with TotalPoint.
 */
package com.renletix.aixuebenstu.model.user;

import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.Subject;

import java.io.Serializable;
import java.util.List;

/**
 * 用户(登录用户、同学)。
 */
public class User implements Serializable {
    /**
     * A long, so it is 0 when never set, and a reader cannot tell that apart from a real id of 0.
     */
    private long id;
    /**
     * 学号
     */
    private String Code;
    /**
     * 姓名
     */
    private String Name;
    /**
     * 头像
     */
    private String Photo;
    /**
     * 批改人
     */
    private String MarkName;
    /**
     * 环信id
     */
    private String HxId;
    /**
     * 即时通信登录签名
     */
    private String TimSig;
    /**
     * 学校id
     */
    private long SchoolId;
    /**
     * 学校前缀
     */
    private String SchoolPre;
    /**
     * 班级
     */
    private String ClassName;
    /**
     * 年级编码
     */
    private String GradeCode;
    /**
     * 年级
     */
    private String GradeName;
    /**
     * 积分等级
     */
    private String LevelName;
    /**
     * 总积分
     */
    private int TotalPoint;
    /**
     * 可用积分
     */
    private int AvailablePoint;
    /**
     * 是否组长
     */
    private boolean IsLeader;
    /**
     * 是否记录云课程观看时长
     */
    private boolean IsCloudWatch;
    /**
     * 学生能否撤回消息
     */
    private boolean IsStudentRevoke;
    /**
     * 是否清除应用图片缓存
     */
    private boolean IsClearAppImg;
    /**
     * 学科
     */
    private List<Subject> SubjectList;
    /**
     * 年级
     */
    private List<Grade> GradeList;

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

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getMarkName() {
        return MarkName;
    }

    public void setMarkName(String markName) {
        MarkName = markName;
    }

    public String getHxId() {
        return HxId;
    }

    public void setHxId(String hxId) {
        HxId = hxId;
    }

    public String getTimSig() {
        return TimSig;
    }

    /**
     * Stores the signature string as given; it lives in this object and so goes with it whenever
     * the object is serialized.
     */
    public void setTimSig(String timSig) {
        TimSig = timSig;
    }

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public String getSchoolPre() {
        return SchoolPre;
    }

    public void setSchoolPre(String schoolPre) {
        SchoolPre = schoolPre;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    /**
     * Points are plain ints set from outside; no method here adds to them, so a change only shows
     * once a setter is called.
     */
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

    /**
     * The four boolean flags default to false, so a user built without setting them counts as not
     * a leader and has every switch off.
     */
    public boolean isLeader() {
        return IsLeader;
    }

    public void setIsLeader(boolean isLeader) {
        IsLeader = isLeader;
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

    /**
     * Returns the stored list itself, so adding to or removing from it changes this user's list;
     * it is null until setSubjectList runs.
     */
    public List<Subject> getSubjectList() {
        return SubjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        SubjectList = subjectList;
    }

    /**
     * Like the subject list, returns the stored grade list itself, or null when none was set.
     */
    public List<Grade> getGradeList() {
        return GradeList;
    }

    public void setGradeList(List<Grade> gradeList) {
        GradeList = gradeList;
    }
}
