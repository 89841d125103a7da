/*
 * Describes the current user's place in one department: its id and name, the job title, and three
 * independent flags for being the head, being allowed to manage, and being on duty. Nothing ties
 * the flags together, so any combination can be set.
 */
package com.renletix.aixuebenstu.model.dept;

import java.io.Serializable;

/**
 * 本人在部门中的身份。
 */
public class DeptUser implements Serializable {
    /**
     * 部门id
     */
    private long DeptId;
    /**
     * 部门
     */
    private String DeptName;
    /**
     * 职务
     */
    private String JobName;
    /**
     * 是否部长
     */
    private boolean IsLeader;
    /**
     * 是否可管理
     */
    private boolean IsManage;
    /**
     * 是否值日
     */
    private boolean IsDuty;

    public long getDeptId() {
        return DeptId;
    }

    public void setDeptId(long deptId) {
        DeptId = deptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    /**
     * Boolean readers use is-names while setters keep the Is prefix, so isLeader() pairs with
     * setIsLeader().
     */
    public boolean isLeader() {
        return IsLeader;
    }

    public void setIsLeader(boolean isLeader) {
        IsLeader = isLeader;
    }

    public boolean isManage() {
        return IsManage;
    }

    public void setIsManage(boolean isManage) {
        IsManage = isManage;
    }

    public boolean isDuty() {
        return IsDuty;
    }

    public void setIsDuty(boolean isDuty) {
        IsDuty = isDuty;
    }
}
