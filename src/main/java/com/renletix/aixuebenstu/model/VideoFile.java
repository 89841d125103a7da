/*
 * Describes one local video or document file for a picker list: id, title, path, duration in
 * milliseconds, size in bytes and a chosen flag.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

/**
 * 本机的一个视频或文档文件。
 */
public class VideoFile implements Serializable {
    private long id;
    /**
     * 文件名
     */
    private String Title;
    /**
     * 文件路径
     */
    private String FilePath;
    /**
     * 时长(毫秒)
     */
    private int Duration;
    /**
     * 大小(字节)
     */
    private long Size;
    /**
     * 是否选中
     */
    private boolean choose;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    /**
     * Duration is an int of milliseconds, so it holds at most 2,147,483,647 ms, about 24.8 days;
     * for display, 90000 ms is 1 minute 30 seconds.
     */
    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    /**
     * Size is a long count of bytes, so 1048576 is 1 MiB.
     */
    public long getSize() {
        return Size;
    }

    public void setSize(long size) {
        Size = size;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
