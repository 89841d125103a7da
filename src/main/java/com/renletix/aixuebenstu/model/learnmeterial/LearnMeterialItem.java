/*
 * Describes one entry of a learning material by name, an int content type and a file path. It is a
 * serializable bean with no logic.
 */
package com.renletix.aixuebenstu.model.learnmeterial;

import java.io.Serializable;

/**
 * 学材中的一项内容。
 */
public class LearnMeterialItem implements Serializable {
    /**
     * 名称
     */
    private String Name;
    /**
     * 内容类型
     */
    private int ItemType;
    /**
     * 文件路径
     */
    private String FilePath;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns the raw type code, 0 when never set; the codes are not defined in this class.
     */
    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
