package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

public class ShopNote implements Serializable {
    private String OtherName;
    private Date Date;
    private String SourceName;
    private Object Type;
    private Object Score;
    private String OperateUserName;

    public String getOtherName() {
        return OtherName;
    }

    public void setOtherName(String otherName) {
        OtherName = otherName;
    }

    public Date getDate() {
        return Date;
    }

    public void setDate(Date date) {
        Date = date;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public Object getType() {
        return Type;
    }

    public void setType(Object type) {
        Type = type;
    }

    public Object getScore() {
        return Score;
    }

    public void setScore(Object score) {
        Score = score;
    }

    public String getOperateUserName() {
        return OperateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        OperateUserName = operateUserName;
    }
}
