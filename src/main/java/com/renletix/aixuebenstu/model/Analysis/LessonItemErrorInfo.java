/*
 * Groups the error analysis for one lesson item as a serializable bean. It holds the LessonItem
 * itself, and two parallel sets (exam and test) of answer, marked and right counts, each with a
 * right-rate and error-type string. It also holds a per-question list and seven chart series.
 * Accessors only read and replace fields, and no rate or error type is derived from the counts.
 * Every object and list field starts null until its setter runs.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.lesson.LessonItem;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID. Any held LessonItem, LessonItemQuestion or
 * AnalysisChartData must be serializable too, or writing this object fails.
 */
public class LessonItemErrorInfo implements Serializable {
    private LessonItem lessonItem;
    private int examAnswerCount;
    private int examAnswerMarkCount;
    private int examRightCount;
    /**
     * Text, not a number, so it is set independently of examRightCount and examAnswerMarkCount and
     * is not updated when they change.
     */
    private String examRightRate;//测验正确率
    private String examQuestionErrorType;//测验易错题型

    /**
     * The test-prefixed fields mirror the exam-prefixed fields one for one and are stored
     * separately. Updating exam figures leaves the test figures unchanged, and each int defaults
     * to 0.
     */
    private int testAnswerCount;
    private int testAnswerMarkCount;
    private int testRightCount;
    /**
     * Belongs with the test-prefixed counts above, not with examRightRate. Neither rate string is
     * checked against its counts.
     */
    private String testRightRate;//测验正确率
    private String testQuestionErrorType;//测验易错题型

    /**
     * Null until set. The setter stores the reference without copying, so changes made through the
     * caller's list are visible here.
     */
    private List<LessonItemQuestion> lessonItemQuestionList;
    /**
     * The seven chart lists are independent slots, and nothing in the code relates one to another.
     * Which series goes into which numbered slot is decided entirely by the code that fills the
     * object.
     */
    private List<AnalysisChartData> chartDataList1;
    private List<AnalysisChartData> chartDataList2;
    private List<AnalysisChartData> chartDataList3;
    private List<AnalysisChartData> chartDataList4;
    private List<AnalysisChartData> chartDataList5;
    private List<AnalysisChartData> chartDataList6;
    private List<AnalysisChartData> chartDataList7;


    public LessonItem getLessonItem() {
        return lessonItem;
    }

    /**
     * Stores the given LessonItem reference directly, with no copy and no null check.
     */
    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public List<LessonItemQuestion> getLessonItemQuestionList() {
        return lessonItemQuestionList;
    }

    public void setLessonItemQuestionList(List<LessonItemQuestion> lessonItemQuestionList) {
        this.lessonItemQuestionList = lessonItemQuestionList;
    }

    public List<AnalysisChartData> getChartDataList1() {
        return chartDataList1;
    }

    public void setChartDataList1(List<AnalysisChartData> chartDataList1) {
        this.chartDataList1 = chartDataList1;
    }

    public List<AnalysisChartData> getChartDataList2() {
        return chartDataList2;
    }

    public void setChartDataList2(List<AnalysisChartData> chartDataList2) {
        this.chartDataList2 = chartDataList2;
    }

    public List<AnalysisChartData> getChartDataList3() {
        return chartDataList3;
    }

    public void setChartDataList3(List<AnalysisChartData> chartDataList3) {
        this.chartDataList3 = chartDataList3;
    }

    public List<AnalysisChartData> getChartDataList4() {
        return chartDataList4;
    }

    public void setChartDataList4(List<AnalysisChartData> chartDataList4) {
        this.chartDataList4 = chartDataList4;
    }

    public List<AnalysisChartData> getChartDataList5() {
        return chartDataList5;
    }

    public void setChartDataList5(List<AnalysisChartData> chartDataList5) {
        this.chartDataList5 = chartDataList5;
    }

    public List<AnalysisChartData> getChartDataList6() {
        return chartDataList6;
    }

    public void setChartDataList6(List<AnalysisChartData> chartDataList6) {
        this.chartDataList6 = chartDataList6;
    }

    public List<AnalysisChartData> getChartDataList7() {
        return chartDataList7;
    }

    public void setChartDataList7(List<AnalysisChartData> chartDataList7) {
        this.chartDataList7 = chartDataList7;
    }

    public int getExamAnswerCount() {
        return examAnswerCount;
    }

    public void setExamAnswerCount(int examAnswerCount) {
        this.examAnswerCount = examAnswerCount;
    }

    public int getExamAnswerMarkCount() {
        return examAnswerMarkCount;
    }

    public void setExamAnswerMarkCount(int examAnswerMarkCount) {
        this.examAnswerMarkCount = examAnswerMarkCount;
    }

    public int getExamRightCount() {
        return examRightCount;
    }

    public void setExamRightCount(int examRightCount) {
        this.examRightCount = examRightCount;
    }

    public int getTestAnswerCount() {
        return testAnswerCount;
    }

    public void setTestAnswerCount(int testAnswerCount) {
        this.testAnswerCount = testAnswerCount;
    }

    public int getTestAnswerMarkCount() {
        return testAnswerMarkCount;
    }

    public void setTestAnswerMarkCount(int testAnswerMarkCount) {
        this.testAnswerMarkCount = testAnswerMarkCount;
    }

    public int getTestRightCount() {
        return testRightCount;
    }

    public void setTestRightCount(int testRightCount) {
        this.testRightCount = testRightCount;
    }

    public String getExamRightRate() {
        return examRightRate;
    }

    public void setExamRightRate(String examRightRate) {
        this.examRightRate = examRightRate;
    }

    public String getExamQuestionErrorType() {
        return examQuestionErrorType;
    }

    public void setExamQuestionErrorType(String examQuestionErrorType) {
        this.examQuestionErrorType = examQuestionErrorType;
    }

    public String getTestRightRate() {
        return testRightRate;
    }

    public void setTestRightRate(String testRightRate) {
        this.testRightRate = testRightRate;
    }

    public String getTestQuestionErrorType() {
        return testQuestionErrorType;
    }

    public void setTestQuestionErrorType(String testQuestionErrorType) {
        this.testQuestionErrorType = testQuestionErrorType;
    }
}
