/*
 * Holds one sport clock-in photo: its id, file path, sport type name, time as preformatted text
 * and a flag for whether it has been reviewed.
 */
package com.renletix.aixuebenstu.model.user;

import java.io.Serializable;

/**
 * 一次运动打卡的照片。
 */
public class SportClockFile implements Serializable {
    /**
     * Numeric id of the photo record, 0 when never set.
     */
    private long id;
    /**
     * 照片路径
     */
    private String FilePath;
    /**
     * 运动类型
     */
    private String TypeName;
    /**
     * 打卡时间
     */
    private String CreateTimeStr;
    /**
     * 是否已审核
     */
    private boolean IsCheck;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    /**
     * Reads the reviewed flag, which is false until setIsCheck sets it, as for any unset boolean
     * field.
     */
    public boolean isCheck() {
        return IsCheck;
    }

    public void setIsCheck(boolean isCheck) {
        IsCheck = isCheck;
    }
}
