/*
 * Holds the figures for one homework's analysis view in a single Serializable object. These cover
 * answer, note and watch counts, study times, class-level rates, the homework itself with its
 * question list, and three float weights. Nothing is computed here: every value comes from whoever
 * calls the setters, and every getter returns exactly what was last set. Counts and weights read
 * as zero until set, while the String, list and Homework fields read as null. Rates and study
 * times are kept as text, so the code that fills them in decides their formatting.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.task.TaskQuestion;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a filled instance also serializes the Homework and each TaskQuestion in the list,
 * and fails with NotSerializableException if any of them is not serializable.
 */
public class AnalysisHomeworkDetailData implements Serializable {
    //题目数量
    private int questionCount;
    //题目作答数量
    private int questionAnswerCount;
    //笔记数量
    private int noteCount;
    //学习课程数量
    private int courseWatchCount;
    //学习资源数量
    private int resourceWatchCount;
    //学习时长
    private String studyTime;
    //课堂学习时间
    private String studyTime1;
    //课后学习时间
    private String studyTime2;
    //班级平均正确率
    private String classPassRate;
    //课堂观看课程完成率
    private String courseWatchRate;
    //资源学习任务完成率
    private String resourceWatchRate;
    //作业题目列表
    private List<TaskQuestion> homeworkQuestionList;
    //作业
    private Homework homework;
    //课堂学习
    private float weight1;
    //练习
    private float weight2;
    //课后完成
    private float weight3;
    //班级最高正确率
    private String classBestRate;
    //班级完成率
    private String classFinishRate;

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * No check ties the answered count to questionCount, so an answered count above the total is
     * stored as given.
     */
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

    public int getCourseWatchCount() {
        return courseWatchCount;
    }

    public void setCourseWatchCount(int courseWatchCount) {
        this.courseWatchCount = courseWatchCount;
    }

    public int getResourceWatchCount() {
        return resourceWatchCount;
    }

    public void setResourceWatchCount(int resourceWatchCount) {
        this.resourceWatchCount = resourceWatchCount;
    }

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

    /**
     * The class pass rate is whatever text the caller supplied, with no parsing or range check, so
     * a malformed or out-of-range value passes through unchanged.
     */
    public String getClassPassRate() {
        return classPassRate;
    }

    public void setClassPassRate(String classPassRate) {
        this.classPassRate = classPassRate;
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
     * Returns the same list reference handed to setHomeworkQuestionList, not a copy, so edits made
     * through it change this object's list; null if never set.
     */
    public List<TaskQuestion> getHomeworkQuestionList() {
        return homeworkQuestionList;
    }

    /**
     * Stores the caller's list reference as given; null and empty lists are accepted, and nothing
     * compares the list size with questionCount.
     */
    public void setHomeworkQuestionList(List<TaskQuestion> homeworkQuestionList) {
        this.homeworkQuestionList = homeworkQuestionList;
    }

    public Homework getHomework() {
        return homework;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    /**
     * The three weights are independent floats: nothing here makes them sum to a fixed total or
     * stay non-negative, so 0.5, 0.3 and 0.2 are kept exactly as readily as 2, 1 and 1.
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
     * The best and finish rates are set apart from classPassRate, so nothing keeps the best rate
     * at or above the pass rate.
     */
    public String getClassBestRate() {
        return classBestRate;
    }

    public void setClassBestRate(String classBestRate) {
        this.classBestRate = classBestRate;
    }

    public String getClassFinishRate() {
        return classFinishRate;
    }

    public void setClassFinishRate(String classFinishRate) {
        this.classFinishRate = classFinishRate;
    }
}
