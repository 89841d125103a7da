/*
 * Represents one evaluation entry given to a student: which item and sub-item were applied, the
 * points and type, when and by whom, plus display data such as class, student name, code, photo
 * and the item and sub-item names. Every field is a plain value with a getter and setter, and no
 * method computes or validates anything, so numeric ids read 0 and strings read null until set.
 */
package com.renletix.aixuebenstu.model.studentevaluate;

import java.io.Serializable;
import java.util.Date;

public class StudentEvaluateRecord implements Serializable {
    private long id;
    private long UserId;
    private long EvaluateItemId;
    private long EvaluateSubItemId;
    private int Score;
    private int Type;
    //评价时间
    private Date ScoreDate;
    private String ScoreDateStr;
    private String ScoreRemark;
    /**
     * The id of the user who created the record, while MarkUserName holds a name; the class does
     * not link the two, so each must be filled on its own.
     */
    private long CreateUserId;
    private Date CreateTime;
    private String ClassCode;
    private String ClassName;
    private String UserName;
    private String UserCode;
    private String UserPhoto;
    private String EvaluateItemName;
    //评价子项名称
    private String EvaluateSubItemName;
    private String MarkUserName;
    /**
     * A numeric id kept alongside the string ClassCode and ClassName; nothing here checks that
     * they describe the same class.
     */
    private long ClassId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getEvaluateItemId() {
        return EvaluateItemId;
    }

    public void setEvaluateItemId(long evaluateItemId) {
        EvaluateItemId = evaluateItemId;
    }

    public long getEvaluateSubItemId() {
        return EvaluateSubItemId;
    }

    public void setEvaluateSubItemId(long evaluateSubItemId) {
        EvaluateSubItemId = evaluateSubItemId;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Returns the stored Date object itself, so mutating it changes this record's date too;
     * setScoreDate likewise keeps the caller's instance.
     */
    public Date getScoreDate() {
        return ScoreDate;
    }

    public void setScoreDate(Date scoreDate) {
        ScoreDate = scoreDate;
    }

    public String getScoreDateStr() {
        return ScoreDateStr;
    }

    public void setScoreDateStr(String scoreDateStr) {
        ScoreDateStr = scoreDateStr;
    }

    public String getScoreRemark() {
        return ScoreRemark;
    }

    public void setScoreRemark(String scoreRemark) {
        ScoreRemark = scoreRemark;
    }

    public long getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(long createUserId) {
        CreateUserId = createUserId;
    }

    /**
     * Same sharing rule as getScoreDate: the returned Date is the field's own instance.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getEvaluateItemName() {
        return EvaluateItemName;
    }

    public void setEvaluateItemName(String evaluateItemName) {
        EvaluateItemName = evaluateItemName;
    }

    public String getEvaluateSubItemName() {
        return EvaluateSubItemName;
    }

    public void setEvaluateSubItemName(String evaluateSubItemName) {
        EvaluateSubItemName = evaluateSubItemName;
    }

    public String getMarkUserName() {
        return MarkUserName;
    }

    public void setMarkUserName(String markUserName) {
        MarkUserName = markUserName;
    }

    public long getClassId() {
        return ClassId;
    }

    public void setClassId(long classId) {
        ClassId = classId;
    }
}
