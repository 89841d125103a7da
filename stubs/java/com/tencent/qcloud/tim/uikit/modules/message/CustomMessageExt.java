/* The app's own model in TUIKit's package (com.tencent.qcloud.tim.uikit.modules.message), written from its
   callers: the JSON a custom message carries in its element's ext. action names the kind (task, paper, homework,
   lesson, lock_device, sync_play, go_to_class, ready_qd, point_package, ...); the other fields are the card's
   data or the command's arguments (type 1 starts a command, else ends it). */
package com.tencent.qcloud.tim.uikit.modules.message;

public class CustomMessageExt {
    private String action;
    private int type;
    private long id;
    private String name;
    private long userId;
    private String userName;
    private long teacherId;
    private String teacherName;
    private String filePath;
    private long schoolClassId;
    private String schoolClassName;
    private long itemId;
    private String itemName;
    private String itemInfo;
    private String subjectName;
    private String customTip;
    private String content;
    private String coursePic;
    private String endTime;
    private int watchCount;
    private int commentCount;
    private boolean dailyQuestion;
    private boolean hasExam;
    private String pointPackageExpiredTime;
    private int pointPackageCount;
    private String pointPackageDescribe;
    private int pointPackagePoint;
    private int pointPackageType;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSchoolClassId() {
        return schoolClassId;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getCustomTip() {
        return customTip;
    }

    public String getContent() {
        return content;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isDailyQuestion() {
        return dailyQuestion;
    }

    public boolean hasExam() {
        return hasExam;
    }

    public String getPointPackageExpiredTime() {
        return pointPackageExpiredTime;
    }

    public void setPointPackageExpiredTime(String pointPackageExpiredTime) {
        this.pointPackageExpiredTime = pointPackageExpiredTime;
    }

    public int getPointPackageCount() {
        return pointPackageCount;
    }

    public void setPointPackageCount(int pointPackageCount) {
        this.pointPackageCount = pointPackageCount;
    }

    public String getPointPackageDescribe() {
        return pointPackageDescribe;
    }

    public void setPointPackageDescribe(String pointPackageDescribe) {
        this.pointPackageDescribe = pointPackageDescribe;
    }

    public int getPointPackagePoint() {
        return pointPackagePoint;
    }

    public void setPointPackagePoint(int pointPackagePoint) {
        this.pointPackagePoint = pointPackagePoint;
    }

    public int getPointPackageType() {
        return pointPackageType;
    }

    public void setPointPackageType(int pointPackageType) {
        this.pointPackageType = pointPackageType;
    }
}
