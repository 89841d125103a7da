/*
 * Groups per-student score summaries under one subgroup id and name for one-click evaluation;
 * StudentEvaluateDetail holds a list of these groups.
 */
package com.renletix.aixuebenstu.model.studentevaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一键评价
 */
public class SubGroupStudentEvaluateScore implements Serializable {
    private long SubGroupId;
    private String SubGroupName;
    /**
     * Starts empty and the getter returns this same list, so callers can add students to the group
     * directly; a setter call with null replaces it.
     */
    private List<StudentEvaluateScoreCount> StudentEvaluateScoreCountList = new ArrayList<>();

    public long getSubGroupId() {
        return SubGroupId;
    }

    public void setSubGroupId(long subGroupId) {
        SubGroupId = subGroupId;
    }

    public String getSubGroupName() {
        return SubGroupName;
    }

    public void setSubGroupName(String subGroupName) {
        SubGroupName = subGroupName;
    }

    public List<StudentEvaluateScoreCount> getStudentEvaluateScoreCountList() {
        return StudentEvaluateScoreCountList;
    }

    public void setStudentEvaluateScoreCountList(List<StudentEvaluateScoreCount> studentEvaluateScoreCountList) {
        StudentEvaluateScoreCountList = studentEvaluateScoreCountList;
    }
}
