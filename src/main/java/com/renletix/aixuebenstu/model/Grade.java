/*
 * One grade level with its code, name, wrong-question count and a flag saying whether it is
 * selected by default.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

/**
 * 年级。
 */
public class Grade implements Serializable {
    /**
     * 年级编码，空为全部
     */
    private String Code;
    /**
     * 年级名称
     */
    private String Name;
    /**
     * 错题数
     */
    private int ErrorCount;
    /**
     * 是否默认选中
     */
    private boolean IsDefault;

    public Grade() {
    }

    /**
     * Sets only code and name; ErrorCount starts at 0 and IsDefault at false.
     */
    public Grade(String code, String name) {
        Code = code;
        Name = name;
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

    public int getErrorCount() {
        return ErrorCount;
    }

    public void setErrorCount(int errorCount) {
        ErrorCount = errorCount;
    }

    /**
     * Several grades in a list may all return true here; nothing in this class keeps the flag
     * unique.
     */
    public boolean isDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }
}
