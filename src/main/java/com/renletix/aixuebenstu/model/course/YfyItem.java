/*
 * Base record for one entry in cloud lesson storage, which is either a file or a folder as shown
 * by Type. The subclasses only preset Type in their constructors, so a plain YfyItem has a null
 * Type until setType is called.
 */
package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;

/**
 * 云课程资源中的一项：文件或文件夹。
 */
public class YfyItem implements Serializable {
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 类型
     */
    private YfyItemType Type;
    /**
     * 所在路径
     */
    private String Prefix;
    /**
     * 修改时间(秒)
     */
    private long ModifiedAt;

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

    public YfyItemType getType() {
        return Type;
    }

    public void setType(YfyItemType type) {
        Type = type;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    /**
     * Seconds, not milliseconds, so multiply by 1000 before building a Date.
     */
    public long getModifiedAt() {
        return ModifiedAt;
    }

    public void setModifiedAt(long modifiedAt) {
        ModifiedAt = modifiedAt;
    }
}
