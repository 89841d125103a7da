/*
 * Lists one department file with its name, path, uploader and upload time, the time already
 * formatted as text. It also holds whether the current user may delete it. That permission comes
 * in with the data and is not worked out here.
 */
package com.renletix.aixuebenstu.model.dept;

import java.io.Serializable;

/**
 * 部门文件。
 */
public class DeptFile implements Serializable {
    /**
     * File id, 0 until set.
     */
    private long id;
    /**
     * 文件名
     */
    private String Name;
    /**
     * 文件路径
     */
    private String Path;
    /**
     * 上传人
     */
    private String UserName;
    /**
     * 上传时间
     */
    private String CreateTimeStr;
    /**
     * 本人能否删除
     */
    private boolean IsDel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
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

    /**
     * Returns the delete permission; despite the getter's name, it says nothing about whether the
     * file has been deleted.
     */
    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean isDel) {
        IsDel = isDel;
    }
}
