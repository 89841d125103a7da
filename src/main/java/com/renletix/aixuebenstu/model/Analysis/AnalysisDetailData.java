/*
 * A plain serializable holder for one learning-analysis detail: text summaries, the latest score,
 * counts by completion state, and one page each of tasks and papers. Every accessor reads or
 * writes its field directly with no checks, so an unset string or page stays null and an unset
 * count stays 0. Nothing here ties the counts to each other or to the sizes of the two pages.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;

import java.io.Serializable;

/**
 * 任务/作业/试卷的学情明细，含统计数与按周的图表数据。
 */
public class AnalysisDetailData implements Serializable {
    /**
     * 总体说明
     */
    private String Info;
    /**
     * Info1 through Info4 are plain strings with no further rules; each is stored and returned
     * exactly as given.
     */
    private String Info1;
    private String Info2;
    private String Info3;
    private String Info4;
    /**
     * 最近成绩
     */
    private String LastScore;
    /**
     * 成绩说明
     */
    private String ScoreInfo;
    /**
     * 全部数量
     */
    private int Count;
    /**
     * 未完成
     */
    private int Count1;
    /**
     * 进行中
     */
    private int Count2;
    /**
     * 已完成/已结束
     */
    private int Count3;
    /**
     * 任务数据
     */
    private PageList<Task> TaskData;
    /**
     * 试卷数据
     */
    private PageList<Paper> PaperData;

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        Info2 = info2;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String info3) {
        Info3 = info3;
    }

    public String getInfo4() {
        return Info4;
    }

    public void setInfo4(String info4) {
        Info4 = info4;
    }

    /**
     * The latest score is kept as a string, so any number formatting is done by whoever sets it.
     */
    public String getLastScore() {
        return LastScore;
    }

    public void setLastScore(String lastScore) {
        LastScore = lastScore;
    }

    public String getScoreInfo() {
        return ScoreInfo;
    }

    public void setScoreInfo(String scoreInfo) {
        ScoreInfo = scoreInfo;
    }

    /**
     * The total is returned as stored, not added up from Count1, Count2 and Count3, so a caller
     * that needs all four to agree must set all four.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getCount1() {
        return Count1;
    }

    public void setCount1(int count1) {
        Count1 = count1;
    }

    public int getCount2() {
        return Count2;
    }

    public void setCount2(int count2) {
        Count2 = count2;
    }

    public int getCount3() {
        return Count3;
    }

    public void setCount3(int count3) {
        Count3 = count3;
    }

    /**
     * Serializing this object also serializes this page and every Task in it, so Task must be
     * serializable or writeObject throws NotSerializableException.
     */
    public PageList<Task> getTaskData() {
        return TaskData;
    }

    public void setTaskData(PageList<Task> taskData) {
        TaskData = taskData;
    }

    /**
     * The same applies to the paper page: each Paper in it is serialized along with this object.
     */
    public PageList<Paper> getPaperData() {
        return PaperData;
    }

    public void setPaperData(PageList<Paper> paperData) {
        PaperData = paperData;
    }
}
