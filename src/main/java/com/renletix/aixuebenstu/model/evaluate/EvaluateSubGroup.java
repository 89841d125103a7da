/*
 * Describes a group within a class that can be remarked on: name, photo, head count, positive,
 * negative and total scores, and its members as a list of EvaluateStudent. The head count and the
 * score totals are stored apart from the member list. They reflect whatever the setters were
 * given, not a sum over StudentList.
 */
package com.renletix.aixuebenstu.model.evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * 可点评的小组及其得分。
 */
public class EvaluateSubGroup implements Serializable {
    private long id;
    /**
     * 小组名称
     */
    private String Name;
    /**
     * 小组头像
     */
    private String Photo;
    /**
     * 人数
     */
    private int StudentCount;
    /**
     * 加分
     */
    private int PositiveScore;
    /**
     * 扣分
     */
    private int NegativeScore;
    /**
     * 总分
     */
    private int TotalScore;
    /**
     * 组员
     */
    private List<EvaluateStudent> StudentList;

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

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    /**
     * StudentCount is not read from StudentList; for example, a group set with StudentCount 5 and
     * an empty list keeps reporting 5.
     */
    public int getStudentCount() {
        return StudentCount;
    }

    public void setStudentCount(int studentCount) {
        StudentCount = studentCount;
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

    /**
     * Returns the stored list itself, or null; changes made through it alter this group's members.
     */
    public List<EvaluateStudent> getStudentList() {
        return StudentList;
    }

    public void setStudentList(List<EvaluateStudent> studentList) {
        StudentList = studentList;
    }
}
