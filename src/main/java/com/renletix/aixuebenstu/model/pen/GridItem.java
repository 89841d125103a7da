/*
 * Describes one local image for a date-grouped grid. The path and day string come in through the
 * two-argument constructor that ImageScanner uses.
 */
package com.renletix.aixuebenstu.model.pen;

import java.io.Serializable;

/**
 * 本机图片列表中的一张图片，按日期分组。
 */
public class GridItem implements Serializable {
    /**
     * 图片路径
     */
    private String Path;
    /**
     * 日期(yyyy-MM-dd)
     */
    private String Time;
    /**
     * 所属分组的编号，同一日期的图片编号相同
     */
    private int Section;

    /**
     * Leaves Path and Time null and Section 0.
     */
    public GridItem() {
    }

    /**
     * Does not set Section, so it stays 0 unless setSection is called afterwards.
     */
    public GridItem(String path, String time) {
        Path = path;
        Time = time;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getSection() {
        return Section;
    }

    public void setSection(int section) {
        Section = section;
    }
}
