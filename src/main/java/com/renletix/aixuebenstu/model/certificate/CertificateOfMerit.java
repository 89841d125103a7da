/*
 * Represents one award certificate: its kind, title, text, issuing body, issue time and who
 * received it. Recipients appear twice, once as the single StudentName string and once as
 * UserList, a list of id-and-name pairs. The class stores both as given and does not derive one
 * from the other.
 */
package com.renletix.aixuebenstu.model.certificate;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 奖状。
 */
public class CertificateOfMerit implements Serializable {
    /**
     * Certificate id, 0 until set.
     */
    private long id;
    /**
     * 类型
     */
    private int Type;
    /**
     * 标题
     */
    private String Title;
    /**
     * 获奖学生
     */
    private String StudentName;
    /**
     * 内容
     */
    private String Content;
    /**
     * 颁发单位
     */
    private String Org;
    /**
     * 颁发时间
     */
    private Date CreateTime;
    /**
     * 获奖学生
     */
    private List<CertificateOfMeritUser> UserList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The kind of certificate as a raw int; no values are defined here, and an unset one reads 0.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getOrg() {
        return Org;
    }

    public void setOrg(String org) {
        Org = org;
    }

    /**
     * Returns the stored Date itself, not a copy, and it may be null.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    /**
     * Returns the stored list or null. An empty list and an unset one are different states, and a
     * caller should handle both.
     */
    public List<CertificateOfMeritUser> getUserList() {
        return UserList;
    }

    public void setUserList(List<CertificateOfMeritUser> userList) {
        UserList = userList;
    }
}
