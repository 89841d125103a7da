/*
 * Carries one reading or listening task: its title, its publish date as preformatted text, the
 * play mode, the number of passes per item, progress, and the list of content items. Mode is a
 * plain int compared with TASK_CYCLE, so any other value, including the default 0, falls under the
 * per-item mode described on the field. Progress is held twice, as FinishCount and IsFinish, and
 * the two are set by separate setters with no link between them.
 */
package com.renletix.aixuebenstu.model.audiotask;

import java.io.Serializable;
import java.util.List;

/**
 * 朗读/听读任务。
 */
public class AudioTask implements Serializable {
    /**
     * 整体循环模式：全部内容读完一遍后再读下一遍
     */
    public static final int TASK_CYCLE = 1;

    /**
     * Task id, which stays 0 until setId runs.
     */
    private long id;
    /**
     * 标题
     */
    private String Title;
    /**
     * 发布日期
     */
    private String SendDateStr;
    /**
     * 模式(TASK_CYCLE-整体循环，其他-逐条重复)
     */
    private int Mode;
    /**
     * 模式名称
     */
    private String ModeName;
    /**
     * 每条内容的遍数
     */
    private int Count;
    /**
     * 已完成次数
     */
    private int FinishCount;
    /**
     * 是否已完成
     */
    private boolean IsFinish;
    /**
     * 内容
     */
    private List<AudioTaskContent> ContentList;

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

    public String getSendDateStr() {
        return SendDateStr;
    }

    public void setSendDateStr(String sendDateStr) {
        SendDateStr = sendDateStr;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public String getModeName() {
        return ModeName;
    }

    public void setModeName(String modeName) {
        ModeName = modeName;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * The count of passes already done, stored as given; this class never raises it or compares it
     * with Count.
     */
    public int getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }

    /**
     * Returns the stored list itself, or null when it was never set, so a caller that adds to it
     * changes this task.
     */
    public List<AudioTaskContent> getContentList() {
        return ContentList;
    }

    public void setContentList(List<AudioTaskContent> contentList) {
        ContentList = contentList;
    }
}
