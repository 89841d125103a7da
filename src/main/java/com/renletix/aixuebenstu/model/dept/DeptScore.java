/*
 * Holds one deduction record from a department's check of a class: who deducted, how many points,
 * under which item and sub-item, and whether it was later revoked, by whom and when. It is a plain
 * mutable bean with no logic, and no setter checks its argument. Every field starts at Java's
 * default (0, false or null) until a setter runs. Dates and times are kept as preformatted
 * strings, so nothing here parses or compares them. No serialVersionUID is declared, so the serial
 * form is derived from the class shape, and renaming or adding a field changes it.
 */
package com.renletix.aixuebenstu.model.dept;

import java.io.Serializable;

/**
 * 部门考核的一次扣分。
 */
public class DeptScore implements Serializable {
    /**
     * Record identifier; it is a primitive long, so it reads as 0 until setId is called.
     */
    private long id;
    /**
     * 班级
     */
    private String ClassName;
    /**
     * 部门
     */
    private String DeptName;
    /**
     * 扣分人
     */
    private String UserName;
    /**
     * 扣分
     */
    private int Score;
    /**
     * 扣分日期
     */
    private String ScoreDateStr;
    /**
     * 考核项
     */
    private String ItemName;
    /**
     * 细项
     */
    private String SubItemName;
    /**
     * 扣分说明
     */
    private String ScoreRemark;
    /**
     * 是否已撤销
     */
    private boolean IsDelete;
    /**
     * 撤销说明
     */
    private String DeleteRemark;
    /**
     * 撤销人
     */
    private String DeleteUserName;
    /**
     * 撤销时间
     */
    private String DeleteTimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getScore() {
        return Score;
    }

    /**
     * Stores the value as given; no sign or range is enforced here.
     */
    public void setScore(int score) {
        Score = score;
    }

    public String getScoreDateStr() {
        return ScoreDateStr;
    }

    public void setScoreDateStr(String scoreDateStr) {
        ScoreDateStr = scoreDateStr;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getSubItemName() {
        return SubItemName;
    }

    public void setSubItemName(String subItemName) {
        SubItemName = subItemName;
    }

    public String getScoreRemark() {
        return ScoreRemark;
    }

    public void setScoreRemark(String scoreRemark) {
        ScoreRemark = scoreRemark;
    }

    /**
     * Reads IsDelete, but the matching writer is setIsDelete, so tools that pair accessors by
     * JavaBeans names see them as the properties delete and isDelete.
     */
    public boolean isDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean isDelete) {
        IsDelete = isDelete;
    }

    public String getDeleteRemark() {
        return DeleteRemark;
    }

    public void setDeleteRemark(String deleteRemark) {
        DeleteRemark = deleteRemark;
    }

    public String getDeleteUserName() {
        return DeleteUserName;
    }

    public void setDeleteUserName(String deleteUserName) {
        DeleteUserName = deleteUserName;
    }

    public String getDeleteTimeStr() {
        return DeleteTimeStr;
    }

    public void setDeleteTimeStr(String deleteTimeStr) {
        DeleteTimeStr = deleteTimeStr;
    }
}
