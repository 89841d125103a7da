/*
 * Holds a snapshot of analysis figures across papers as plain mutable fields: integer counts,
 * rates and study times kept as strings, float weights, a list of Paper objects and four lists of
 * AnalysisChartData. No method computes anything. Every getter returns its field and every setter
 * overwrites it, so the values are whatever a caller last set, and unset fields keep Java defaults
 * (0, 0.0f or null). Because the class implements Serializable, Java serialization of an instance
 * also needs every non-null Paper and AnalysisChartData it references to be serializable.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.paper.Paper;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class AnalysisPaperData implements Serializable {

    /**
     * None of the counts is checked, so negatives are accepted. Nothing ties, for example,
     * finishCount plus notFinishCount to paperCount, so the code filling this object must keep
     * related counts consistent itself.
     */
    private int finishCount;//已做
    private int markCount;//已批改
    private int notFinishCount;//未做
    private int endCount;//已截止
    /**
     * This rate is an int, unlike the String rates further down, so it cannot hold a fraction and
     * the caller must round or truncate before storing it.
     */
    private int finishRate;//已做份数率
    private int answerCount;//答题题数
    /**
     * rightCount, errorCount and answerCount are set independently; the class never derives one
     * from another.
     */
    private int rightCount;//作对题数
    private int errorCount;//作错题数
    /**
     * The redo figures each have their own setter. redoMarkCount and redoNotMarkCount are not
     * summed into redoCount here, and redoNotCount further down is also separate.
     */
    private int redoCount;//重做题数
    private int redoMarkCount;//重做已批改
    private int redoNotMarkCount;//重做未批改
    private int redoRightCount;//重做作对
    private int bestPaperCount;//作业最优
    private int questionCount;//总题数
    private int questionAnswerCount;//已答题数
    /**
     * The four per-kind answer counts use the prefixes xz, tk, pd and qt as they stand. Each is
     * set on its own, and none is added into questionAnswerCount by this class.
     */
    private int xzQuestionAnswerCount;
    private int tkQuestionAnswerCount;
    private int pdQuestionAnswerCount;
    private int qtQuestionAnswerCount;
    private int questionAnswerMarkCount;
    private int redoNotCount;
    private int paperCount;
    /**
     * Study times are stored as already formatted text, so no unit conversion or parsing happens
     * here. A null means the value was never set.
     */
    private String studyTime;
    private String studyTime1;
    private String studyTime2;
    private String studyTime3;
    /**
     * Rates are Strings, so the caller chooses the format, for example "66.7" or "66.7%", and
     * whatever reads them must accept that same format. Nothing here parses them or checks that
     * rightRate and errorRate add up.
     */
    private String rightRate;
    private String errorRate;
    private String questionAnswerRate;
    private String redoRightRate;
    private String redoRate;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through this object, and the getter hands out the same list. A list that was never
     * set stays null rather than empty.
     */
    private List<Paper> paperList;
    /**
     * The four chart lists are independent of one another, and none is built from paperList or
     * from the counts.
     */
    private List<AnalysisChartData> chartDataList1;
    private List<AnalysisChartData> chartDataList2;
    private List<AnalysisChartData> chartDataList3;
    private List<AnalysisChartData> chartDataList4;
    /**
     * The weights are floats that default to 0.0f, and nothing here requires them to sum to any
     * total.
     */
    private float weight1;
    private float weight2;
    private float weight3;
    /**
     * This is an int rate kept separate from finishRate. Its accessors are spelled getpFinishRate
     * and setpFinishRate, matching the field with its lowercase p, and reflection-based tools take
     * the property name from those spellings, so renaming them changes the name those tools see.
     */
    private int pFinishRate;

    /**
     * Stored as a single String with no parsing or validation.
     */
    private String questionErrorType;

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public int getNotFinishCount() {
        return notFinishCount;
    }

    public void setNotFinishCount(int notFinishCount) {
        this.notFinishCount = notFinishCount;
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

    public int getQuestionAnswerCount() {
        return questionAnswerCount;
    }

    public void setQuestionAnswerCount(int questionAnswerCount) {
        this.questionAnswerCount = questionAnswerCount;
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

    public String getStudyTime3() {
        return studyTime3;
    }

    public void setStudyTime3(String studyTime3) {
        this.studyTime3 = studyTime3;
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
     * Returns the stored reference itself, which is null when setPaperList was never called.
     */
    public List<Paper> getPaperList() {
        return paperList;
    }

    /**
     * Stores the reference as given, including null; the list is not copied.
     */
    public void setPaperList(List<Paper> paperList) {
        this.paperList = paperList;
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

    public int getpFinishRate() {
        return pFinishRate;
    }

    public void setpFinishRate(int pFinishRate) {
        this.pFinishRate = pFinishRate;
    }

    public String getQuestionErrorType() {
        return questionErrorType;
    }

    /**
     * Overwrites any earlier value; there is no merging with the previous text.
     */
    public void setQuestionErrorType(String questionErrorType) {
        this.questionErrorType = questionErrorType;
    }
}
