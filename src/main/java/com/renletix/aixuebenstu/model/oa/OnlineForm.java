/*
 * Lists one online form for a student: id, name, description, deadline, number of items, and
 * whether it has already been filled. The deadline is a string, so this class does not compare it
 * with the current time. IsWrite is a stored flag, not worked out from any answers.
 */
package com.renletix.aixuebenstu.model.oa;

import java.io.Serializable;

/**
 * 在线表单。
 */
public class OnlineForm implements Serializable {
    private long id;
    /**
     * 表单名称
     */
    private String FormName;
    /**
     * 说明
     */
    private String Describe;
    /**
     * 截止时间
     */
    private String EndTimeStr;
    /**
     * 填写项数
     */
    private int ItemCount;
    /**
     * 是否已填写
     */
    private boolean IsWrite;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }

    /**
     * ItemCount is stored as given, not counted from OnlineFormItem objects.
     */
    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public boolean isWrite() {
        return IsWrite;
    }

    public void setIsWrite(boolean isWrite) {
        IsWrite = isWrite;
    }
}
