/*
 * Summarises one student's evaluation points: identity and class fields, the subgroup the student
 * belongs to, positive, negative and total scores, and a per-item breakdown as
 * StudentEvaluateItemScoreCount entries. SubGroupStudentEvaluateScore holds lists of these
 * objects, one list per subgroup. All totals are stored values set by the caller; nothing here
 * adds them up.
 */
package com.renletix.aixuebenstu.model.studentevaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentEvaluateScoreCount implements Serializable {
    //用户ID
    private long UserId;
    //用户名
    private String UserName;
    //用户编码
    private String UserCode;
    private String UserPhoto;
    //班级编码
    private String ClassCode;
    //班级名
    private String ClassName;
    //小组ID
    private String SubGroupId;
    //小组名
    private String SubGroupName;
    //积极分数
    private int PositiveScore;
    //消极分数
    private int NegativeScore;
    //总分
    private int TotalScore;
    //列表
    private List<StudentEvaluateItemScoreCount> StudentEvaluateScoreCountList = new ArrayList<>();

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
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

    public String getSubGroupId() {
        return SubGroupId;
    }

    public void setSubGroupId(String subGroupId) {
        SubGroupId = subGroupId;
    }

    public String getSubGroupName() {
        return SubGroupName;
    }

    public void setSubGroupName(String subGroupName) {
        SubGroupName = subGroupName;
    }

    public int getPositiveScore() {
        return PositiveScore;
    }

    public void setPositiveScore(int positiveScore) {
        PositiveScore = positiveScore;
    }

    public int getNegativeScore() {
        return NegativeScore;
    }

    public void setNegativeScore(int negativeScore) {
        NegativeScore = negativeScore;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public List<StudentEvaluateItemScoreCount> getStudentEvaluateScoreCountList() {
        return StudentEvaluateScoreCountList;
    }

    public void setStudentEvaluateScoreCountList(List<StudentEvaluateItemScoreCount> studentEvaluateScoreCountList) {
        StudentEvaluateScoreCountList = studentEvaluateScoreCountList;
    }
}
