/*
 * Holds one department notice with its department id, its text, and its posting time as text. It
 * also has an edit flag, which is screen state rather than notice data.
 */
package com.renletix.aixuebenstu.model.dept;

import java.io.Serializable;

/**
 * 部门通知。
 */
public class DeptNotice implements Serializable {
    /**
     * Notice id, 0 until set.
     */
    private long id;
    /**
     * 部门id
     */
    private long DeptId;
    /**
     * 内容
     */
    private String Content;
    /**
     * 发布时间
     */
    private String CreateTimeStr;
    /**
     * 是否处于编辑状态
     */
    private boolean IsEdit;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeptId() {
        return DeptId;
    }

    public void setDeptId(long deptId) {
        DeptId = deptId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    /**
     * Edit flag for the screen; it starts false and changes only through setIsEdit.
     */
    public boolean isEdit() {
        return IsEdit;
    }

    public void setIsEdit(boolean isEdit) {
        IsEdit = isEdit;
    }
}
