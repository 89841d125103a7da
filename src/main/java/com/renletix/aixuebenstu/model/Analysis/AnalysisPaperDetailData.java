/*
 * Holds analysis figures for one paper as plain mutable fields: integer counts, rates and study
 * times as strings, float weights, a single Paper, four lists of AnalysisChartData and two lists
 * of QuestionItem. It largely mirrors AnalysisPaperData, but it keeps one Paper instead of a list
 * and adds questionMarkCount, groupRightRate, scoreMsg and the question lists. Each getter returns
 * its field and each setter overwrites it with no checks, so unset fields stay 0, 0.0f or null.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.QuestionItem;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, Java computes one from the fields, so any field change
 * breaks reading back earlier serialized instances. Serializing a populated instance also requires
 * Paper, AnalysisChartData and QuestionItem to be serializable.
 */
public class AnalysisPaperDetailData implements Serializable {

    /**
     * Counts are stored exactly as given. The sum of rightCount and errorCount is not checked
     * against answerCount, and negative values pass through unchanged.
     */
    private int answerCount;//答题题数
    private int rightCount;//作对题数
    private int errorCount;//作错题数
    /**
     * The redo counts are independent setters; redoMarkCount plus redoNotMarkCount is not
     * reconciled with redoCount here.
     */
    private int redoCount;//重做题数
    private int redoMarkCount;//重做已批改
    private int redoNotMarkCount;//重做未批改
    private int redoRightCount;//重做作对
    private int bestPaperCount;//作业最优
    /**
     * questionCount is kept apart from the per-kind answer counts below, and the class never
     * totals them into it.
     */
    private int questionCount;//总题数
    private int xzQuestionAnswerCount;
    private int tkQuestionAnswerCount;
    private int pdQuestionAnswerCount;
    private int qtQuestionAnswerCount;
    /**
     * This count is distinct from questionMarkCount further down. The two are set separately, and
     * neither is derived from the other.
     */
    private int questionAnswerMarkCount;
    private int redoNotCount;
    /**
     * Only three study-time strings exist here, whereas AnalysisPaperData also has studyTime3.
     * Each string is stored as preformatted text.
     */
    private String studyTime;
    private String studyTime1;
    private String studyTime2;
    /**
     * Rates are Strings formatted by whoever sets them, and no parsing or range check happens in
     * this class.
     */
    private String rightRate;
    private String errorRate;
    private String questionAnswerRate;
    private String redoRightRate;
    private String redoRate;
    /**
     * A single Paper reference rather than a copy, so changes made to that object elsewhere show
     * up here. It is null until setPaper is called.
     */
    private Paper paper;
    /**
     * The chart lists are stored by reference and are independent of one another and of the counts
     * above.
     */
    private List<AnalysisChartData> chartDataList1;
    private List<AnalysisChartData> chartDataList2;
    private List<AnalysisChartData> chartDataList3;
    private List<AnalysisChartData> chartDataList4;
    private int questionMarkCount;
    /**
     * Both question lists are held by reference and are independent of each other. A list that was
     * never set is null rather than empty, so readers must check for null before iterating.
     */
    private List<QuestionItem> questionItemList;
    private List<QuestionItem> questionItemList2;
    /**
     * Float weights default to 0.0f, and no relation between the three is enforced.
     */
    private float weight1;
    private float weight2;
    private float weight3;
    private String questionErrorType;
    /**
     * Another String rate, kept in whatever format the caller supplies.
     */
    private String groupRightRate;
    /**
     * Free text that is stored verbatim and never interpreted by this class.
     */
    private String scoreMsg;

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getRedoCount() {
        return redoCount;
    }

    public void setRedoCount(int redoCount) {
        this.redoCount = redoCount;
    }

    public int getRedoMarkCount() {
        return redoMarkCount;
    }

    public void setRedoMarkCount(int redoMarkCount) {
        this.redoMarkCount = redoMarkCount;
    }

    public int getRedoNotMarkCount() {
        return redoNotMarkCount;
    }

    public void setRedoNotMarkCount(int redoNotMarkCount) {
        this.redoNotMarkCount = redoNotMarkCount;
    }

    public int getRedoRightCount() {
        return redoRightCount;
    }

    public void setRedoRightCount(int redoRightCount) {
        this.redoRightCount = redoRightCount;
    }

    public int getBestPaperCount() {
        return bestPaperCount;
    }

    public void setBestPaperCount(int bestPaperCount) {
        this.bestPaperCount = bestPaperCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getXzQuestionAnswerCount() {
        return xzQuestionAnswerCount;
    }

    public void setXzQuestionAnswerCount(int xzQuestionAnswerCount) {
        this.xzQuestionAnswerCount = xzQuestionAnswerCount;
    }

    public int getTkQuestionAnswerCount() {
        return tkQuestionAnswerCount;
    }

    public void setTkQuestionAnswerCount(int tkQuestionAnswerCount) {
        this.tkQuestionAnswerCount = tkQuestionAnswerCount;
    }

    public int getPdQuestionAnswerCount() {
        return pdQuestionAnswerCount;
    }

    public void setPdQuestionAnswerCount(int pdQuestionAnswerCount) {
        this.pdQuestionAnswerCount = pdQuestionAnswerCount;
    }

    public int getQtQuestionAnswerCount() {
        return qtQuestionAnswerCount;
    }

    public void setQtQuestionAnswerCount(int qtQuestionAnswerCount) {
        this.qtQuestionAnswerCount = qtQuestionAnswerCount;
    }

    public int getQuestionAnswerMarkCount() {
        return questionAnswerMarkCount;
    }

    public void setQuestionAnswerMarkCount(int questionAnswerMarkCount) {
        this.questionAnswerMarkCount = questionAnswerMarkCount;
    }

    public int getRedoNotCount() {
        return redoNotCount;
    }

    public void setRedoNotCount(int redoNotCount) {
        this.redoNotCount = redoNotCount;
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

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public String getErrorRate() {
        return errorRate;
    }

    public void setErrorRate(String errorRate) {
        this.errorRate = errorRate;
    }

    public String getRedoRightRate() {
        return redoRightRate;
    }

    public void setRedoRightRate(String redoRightRate) {
        this.redoRightRate = redoRightRate;
    }

    public String getQuestionAnswerRate() {
        return questionAnswerRate;
    }

    public void setQuestionAnswerRate(String questionAnswerRate) {
        this.questionAnswerRate = questionAnswerRate;
    }

    public String getRedoRate() {
        return redoRate;
    }

    public void setRedoRate(String redoRate) {
        this.redoRate = redoRate;
    }

    /**
     * Returns the same Paper instance that was set, or null.
     */
    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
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

    public int getQuestionMarkCount() {
        return questionMarkCount;
    }

    public void setQuestionMarkCount(int questionMarkCount) {
        this.questionMarkCount = questionMarkCount;
    }

    /**
     * Hands out the stored list itself, so a caller that modifies it changes this object's
     * contents.
     */
    public List<QuestionItem> getQuestionItemList() {
        return questionItemList;
    }

    public void setQuestionItemList(List<QuestionItem> questionItemList) {
        this.questionItemList = questionItemList;
    }

    public List<QuestionItem> getQuestionItemList2() {
        return questionItemList2;
    }

    /**
     * Replaces the whole second list reference; the first question list is left untouched.
     */
    public void setQuestionItemList2(List<QuestionItem> questionItemList2) {
        this.questionItemList2 = questionItemList2;
    }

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

    public String getQuestionErrorType() {
        return questionErrorType;
    }

    public void setQuestionErrorType(String questionErrorType) {
        this.questionErrorType = questionErrorType;
    }

    public String getGroupRightRate() {
        return groupRightRate;
    }

    public void setGroupRightRate(String groupRightRate) {
        this.groupRightRate = groupRightRate;
    }

    public String getScoreMsg() {
        return scoreMsg;
    }

    /**
     * Overwrites any previous message, including with null.
     */
    public void setScoreMsg(String scoreMsg) {
        this.scoreMsg = scoreMsg;
    }
}
