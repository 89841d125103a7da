/*
 * Records one book-borrowing request as it moves from application through review and pickup to
 * return. Every time is a preformatted string rather than a Date, so the class does no date math:
 * the borrow length, the remaining time and the overdue flag all arrive already worked out. State
 * holds the status as a number and StateStr holds its display text. The two are set separately,
 * and nothing here checks that they match.
 */
package com.renletix.aixuebenstu.model.book;

import java.io.Serializable;

/**
 * 借书申请。
 */
public class BookApply implements Serializable {
    /**
     * Request id, 0 until set.
     */
    private long id;
    /**
     * 借书码
     */
    private String Code;
    /**
     * 书名
     */
    private String Name;
    /**
     * 封面
     */
    private String Picture;
    /**
     * 申请人
     */
    private String UserName;
    /**
     * 申请时间
     */
    private String CreateTimeStr;
    /**
     * 审核人
     */
    private String CheckUserName;
    /**
     * 审核时间
     */
    private String CheckTimeStr;
    /**
     * 借阅时间
     */
    private String TakeTimeStr;
    /**
     * 借阅时长
     */
    private String ReadTime;
    /**
     * 剩余时长
     */
    private String OverTime;
    /**
     * 还书时间
     */
    private String ReturnTimeStr;
    /**
     * 是否超期
     */
    private boolean IsTimeOut;
    /**
     * 状态
     */
    private int State;
    /**
     * 状态名称
     */
    private String StateStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getCheckUserName() {
        return CheckUserName;
    }

    public void setCheckUserName(String checkUserName) {
        CheckUserName = checkUserName;
    }

    public String getCheckTimeStr() {
        return CheckTimeStr;
    }

    public void setCheckTimeStr(String checkTimeStr) {
        CheckTimeStr = checkTimeStr;
    }

    public String getTakeTimeStr() {
        return TakeTimeStr;
    }

    public void setTakeTimeStr(String takeTimeStr) {
        TakeTimeStr = takeTimeStr;
    }

    /**
     * The borrow length is text and is never parsed here, so it cannot be used for arithmetic
     * without converting it first.
     */
    public String getReadTime() {
        return ReadTime;
    }

    public void setReadTime(String readTime) {
        ReadTime = readTime;
    }

    /**
     * Remaining time as text. Together with IsTimeOut it shows how the loan stands, but this class
     * derives neither one from the other.
     */
    public String getOverTime() {
        return OverTime;
    }

    public void setOverTime(String overTime) {
        OverTime = overTime;
    }

    public String getReturnTimeStr() {
        return ReturnTimeStr;
    }

    public void setReturnTimeStr(String returnTimeStr) {
        ReturnTimeStr = returnTimeStr;
    }

    /**
     * The flag is false by default, so a request whose overdue flag was never set reads as not
     * overdue.
     */
    public boolean isTimeOut() {
        return IsTimeOut;
    }

    public void setIsTimeOut(boolean isTimeOut) {
        IsTimeOut = isTimeOut;
    }

    /**
     * Numeric status whose values are not defined in this class; an unset request also returns 0.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getStateStr() {
        return StateStr;
    }

    public void setStateStr(String stateStr) {
        StateStr = stateStr;
    }
}
