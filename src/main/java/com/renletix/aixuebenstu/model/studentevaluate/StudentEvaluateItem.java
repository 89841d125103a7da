/*
 * Describes one evaluation item of a school together with the sub-items that add or deduct points,
 * split into a positive list and a negative list. Counts and scores for each side are stored as
 * separate fields beside the lists. No method here derives them from the lists or keeps them in
 * step, so whoever fills the object must set them consistently.
 */
package com.renletix.aixuebenstu.model.studentevaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *评价项目
 */
public class StudentEvaluateItem implements Serializable {

    //Id
    private long Id;
    private String Name;
    private long SchoolId;
    /**
     * Nothing in this class ties this count to PositiveSubItemList.size(); a caller that adds a
     * sub-item must update the count itself, or the two will disagree.
     */
    private int PositiveSubItemCount;
    private int NegativeSubItemCount;
    /**
     * Held independently of the Score values of the sub-items; the class never sums them.
     */
    private int PositiveSubItemScore;
    private int NegativeSubItemScore;
    //加分项目列表
    private List<StudentEvaluateSubItem> PositiveSubItemList = new ArrayList<>();
    //减分项目列表
    private List<StudentEvaluateSubItem> NegativeSubItemList = new ArrayList<>();

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public int getPositiveSubItemCount() {
        return PositiveSubItemCount;
    }

    public void setPositiveSubItemCount(int positiveSubItemCount) {
        PositiveSubItemCount = positiveSubItemCount;
    }

    public int getNegativeSubItemCount() {
        return NegativeSubItemCount;
    }

    public void setNegativeSubItemCount(int negativeSubItemCount) {
        NegativeSubItemCount = negativeSubItemCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this item.
     */
    public List<StudentEvaluateSubItem> getPositiveSubItemList() {
        return PositiveSubItemList;
    }

    public void setPositiveSubItemList(List<StudentEvaluateSubItem> positiveSubItemList) {
        PositiveSubItemList = positiveSubItemList;
    }

    public List<StudentEvaluateSubItem> getNegativeSubItemList() {
        return NegativeSubItemList;
    }

    public void setNegativeSubItemList(List<StudentEvaluateSubItem> negativeSubItemList) {
        NegativeSubItemList = negativeSubItemList;
    }

    public int getPositiveSubItemScore() {
        return PositiveSubItemScore;
    }

    public void setPositiveSubItemScore(int positiveSubItemScore) {
        PositiveSubItemScore = positiveSubItemScore;
    }

    public int getNegativeSubItemScore() {
        return NegativeSubItemScore;
    }

    public void setNegativeSubItemScore(int negativeSubItemScore) {
        NegativeSubItemScore = negativeSubItemScore;
    }
}
