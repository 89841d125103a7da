/*
 * Bundles the figures of one homework-statistics view: counts of homework by state, question, note
 * and completion counts, study times and rates kept as text, the homework list itself, and three
 * float weights. It is a Serializable holder whose private fields are reached only through their
 * getters and setters, each of which reads or assigns the field with no computation. Rates and
 * times arrive already formatted as strings, except finishRate and pFinishRate, which are ints, so
 * nothing here converts between the two forms.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.homework.Homework;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance requires the List in homeworkList and every Homework in it to be
 * serializable as well.
 */
public class AnalysisHomeworkData implements Serializable {

    /**
     * Total homework count; nothing keeps it equal to finishCount plus notFinishCount, so whoever
     * fills the object has to set the three consistently.
     */
    private int homeworkCount;

    private int finishCount;

    private int notFinishCount;
    //在学
    private int studyCount;

    /**
     * Stored independently of studyCount and the other state counts; the class does no summing or
     * checking across them.
     */
    private int endCount;
    //完成率
    private int finishRate;
    //错题
    private int resultCount;
    //答题卡
    private int questionCount;
    //已答答题卡
    private int questionAnswerCount;
    //笔记
    private int noteCount;
    //总学习时间
    private String studyTime;
    //资料总时间
    private String studyTime1;
    //课程时间
    private String studyTime2;
    //资料课程时间
    private String studyTime3;
    //学习课程占比
    private String courseWatchRate;
    //学习资料占比
    private String resourceWatchRate;
    //完成学习个数
    private int homeworkCouseCount;
    //完成资料个数
    private int homeworkResourceCount;
    //完成电子书数
    private int homeworkEBookCount;
    //作业详情
    private List<Homework> homeworkList;
    //最优
    private int bestCount;
    //通过
    private int passCount;
    //未通过
    private int failCount;
    //通过率
    private String passRate;
    //自己的权重
    private float weight1;
    //同学的权重
    private float weight2;
    //老师的权重
    private float weight3;

    /**
     * Separate int rate beside finishRate; both are plain stored ints with no range check, so any
     * value the caller gives is kept unchanged.
     */
    private int pFinishRate;

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getNotFinishCount() {
        return notFinishCount;
    }

    public void setNotFinishCount(int notFinishCount) {
        this.notFinishCount = notFinishCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getEndCount() {
        return endCount;
    }

    public void setEndCount(int endCount) {
        this.endCount = endCount;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getQuestionAnswerCount() {
        return questionAnswerCount;
    }

    public void setQuestionAnswerCount(int questionAnswerCount) {
        this.questionAnswerCount = questionAnswerCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getHomeworkCouseCount() {
        return homeworkCouseCount;
    }

    public void setHomeworkCouseCount(int homeworkCouseCount) {
        this.homeworkCouseCount = homeworkCouseCount;
    }

    public int getHomeworkResourceCount() {
        return homeworkResourceCount;
    }

    public void setHomeworkResourceCount(int homeworkResourceCount) {
        this.homeworkResourceCount = homeworkResourceCount;
    }

    public int getHomeworkEBookCount() {
        return homeworkEBookCount;
    }

    public void setHomeworkEBookCount(int homeworkEBookCount) {
        this.homeworkEBookCount = homeworkEBookCount;
    }

    /**
     * studyTime and the three numbered study times are independent strings; none is derived from
     * the others, so a total is not recomputed when a part changes.
     */
    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getStudyTime1() {
        return studyTime1;
    }

    public void setStudyTime1(String studyTime1) {
        this.studyTime1 = studyTime1;
    }

    public String getStudyTime2() {
        return studyTime2;
    }

    public void setStudyTime2(String studyTime2) {
        this.studyTime2 = studyTime2;
    }

    public String getStudyTime3() {
        return studyTime3;
    }

    public void setStudyTime3(String studyTime3) {
        this.studyTime3 = studyTime3;
    }

    public String getCourseWatchRate() {
        return courseWatchRate;
    }

    public void setCourseWatchRate(String courseWatchRate) {
        this.courseWatchRate = courseWatchRate;
    }

    public String getResourceWatchRate() {
        return resourceWatchRate;
    }

    public void setResourceWatchRate(String resourceWatchRate) {
        this.resourceWatchRate = resourceWatchRate;
    }

    /**
     * Returns the stored list reference, not a copy, and null until setHomeworkList runs.
     */
    public List<Homework> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<Homework> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public int getBestCount() {
        return bestCount;
    }

    public void setBestCount(int bestCount) {
        this.bestCount = bestCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    /**
     * passRate is text set by the caller; it is not computed from passCount and failCount, so
     * changing those counts leaves it as it was.
     */
    public String getPassRate() {
        return passRate;
    }

    public void setPassRate(String passRate) {
        this.passRate = passRate;
    }

    /**
     * weight1, weight2 and weight3 default to 0.0f and are not normalised, so nothing makes them
     * sum to any fixed total.
     */
    public float getWeight1() {
        return weight1;
    }

    public void setWeight1(float weight1) {
        this.weight1 = weight1;
    }

    public float getWeight2() {
        return weight2;
    }

    public void setWeight2(float weight2) {
        this.weight2 = weight2;
    }

    public float getWeight3() {
        return weight3;
    }

    public void setWeight3(float weight3) {
        this.weight3 = weight3;
    }

    /**
     * The accessor names keep the field's lowercase p right after get and set, so callers must use
     * getpFinishRate and setpFinishRate exactly.
     */
    public int getpFinishRate() {
        return pFinishRate;
    }

    public void setpFinishRate(int pFinishRate) {
        this.pFinishRate = pFinishRate;
    }
}
