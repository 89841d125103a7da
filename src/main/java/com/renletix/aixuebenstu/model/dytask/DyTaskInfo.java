/*
 * Carries one DyTaskInfo task: title, body text, the publish date as a preformatted string, and
 * its attachments split into two lists of DyTaskFileInfo, one for videos and one for everything
 * else. The split is whatever the setters receive; nothing here sorts files by extension.
 */
package com.renletix.aixuebenstu.model.dytask;

import java.io.Serializable;
import java.util.List;

/**
 * 德育任务。
 */
public class DyTaskInfo implements Serializable {
    /**
     * This id is an int, unlike the long ids of DyTaskFileInfo and the other models.
     */
    private int id;
    /**
     * 标题
     */
    private String Title;
    /**
     * 内容
     */
    private String Content;
    /**
     * 发布日期
     */
    private String Send_date_str;
    /**
     * 视频
     */
    private List<DyTaskFileInfo> VideoList;
    /**
     * 其他附件
     */
    private List<DyTaskFileInfo> OtherList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getSend_date_str() {
        return Send_date_str;
    }

    public void setSend_date_str(String send_date_str) {
        Send_date_str = send_date_str;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes made through it change
     * this task.
     */
    public List<DyTaskFileInfo> getVideoList() {
        return VideoList;
    }

    public void setVideoList(List<DyTaskFileInfo> videoList) {
        VideoList = videoList;
    }

    public List<DyTaskFileInfo> getOtherList() {
        return OtherList;
    }

    public void setOtherList(List<DyTaskFileInfo> otherList) {
        OtherList = otherList;
    }
}
