/*
 * Describes one library book for listing and lending: its title, ISBN, cover, summary, category
 * name and how many copies can be borrowed now. Each field is stored as given with no checks.
 */
package com.renletix.aixuebenstu.model.book;

import java.io.Serializable;

/**
 * 图书馆的书。
 */
public class Book implements Serializable {
    private long id;
    /**
     * 书名
     */
    private String Name;
    /**
     * The ISBN is kept as text, so leading zeros and hyphens stay exactly as they were set.
     */
    private String Isbn;
    /**
     * 封面
     */
    private String Picture;
    /**
     * 简介
     */
    private String Describe;
    /**
     * 分类
     */
    private String TypeName;
    /**
     * 可借数量
     */
    private int IdleCount;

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

    public String getIsbn() {
        return Isbn;
    }

    public void setIsbn(String isbn) {
        Isbn = isbn;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    /**
     * Copies free to lend; this reads 0 both when none are free and when the value was never set.
     */
    public int getIdleCount() {
        return IdleCount;
    }

    public void setIdleCount(int idleCount) {
        IdleCount = idleCount;
    }
}
