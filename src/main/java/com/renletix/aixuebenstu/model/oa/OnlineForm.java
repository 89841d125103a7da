package com.renletix.aixuebenstu.model.oa;

import java.io.Serializable;

public class OnlineForm implements Serializable {
    private int ItemCount;
    private String FormName;
    private String EndTimeStr;
    private boolean IsWrite;
    private String Describe;
    private long id;

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }

    public boolean isWrite() {
        return IsWrite;
    }

    public void setIsWrite(boolean isWrite) {
        IsWrite = isWrite;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
