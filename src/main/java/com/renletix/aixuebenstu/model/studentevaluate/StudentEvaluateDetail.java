/*
 * Holds evaluation data as two lists: per-student evaluation items with their add and deduct
 * sub-items, and subgroup score groups used for one-click evaluation.
 */
package com.renletix.aixuebenstu.model.studentevaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentEvaluateDetail implements Serializable {
    //个人评价项
    private List<StudentEvaluateItem> itemList = new ArrayList<StudentEvaluateItem>();
    //一键评价
    private List<SubGroupStudentEvaluateScore> subGroupList = new ArrayList<>();

    public List<StudentEvaluateItem> getItemList() {
        return itemList;
    }

    /**
     * Stores the caller's list reference as is; passing null replaces the initial empty list, and
     * getItemList then returns null.
     */
    public void setItemList(List<StudentEvaluateItem> itemList) {
        this.itemList = itemList;
    }

    public List<SubGroupStudentEvaluateScore> getSubGroupList() {
        return subGroupList;
    }

    public void setSubGroupList(List<SubGroupStudentEvaluateScore> subGroupList) {
        this.subGroupList = subGroupList;
    }
}
