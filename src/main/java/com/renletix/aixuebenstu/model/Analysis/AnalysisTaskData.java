/*
 * Holds the figures for a task analysis as a plain serializable bean: counts of questions,
 * answers, completions and activity, rate and time strings, three float weights, two chart series
 * and a task list. No method computes anything. Each getter returns its field and each setter
 * overwrites it, so whoever fills the object must keep counts, rates and lists consistent with one
 * another. Int fields start at 0, and float fields at 0.0. String and List fields start at null
 * until their setter runs.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.task.Task;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a declared serialVersionUID, so Java derives one from the class
 * structure, and adding, removing or retyping a field changes it. Any non-null Task or
 * AnalysisChartData held here must itself be serializable, or writing this object throws
 * NotSerializableException.
 */
public class AnalysisTaskData implements Serializable {

    // 试题数量
    private int questionCount;
    // 答题试题数量
    private int answerQuestionCount;
    // 测验答题数量
    private int examAnswerCount;
    // 测验批阅数量
    private int examAnswerMarkCount;
    // 测验正确数量
    private int examAnswerRightCount;
    // 测验正确率
    private String examAnswerRightRate;

    // 测验错误数量
    private int examAnswerErrorCount;
    // 测验错误率
    private String examAnswerErrorRate;

    // 答题反馈数量
    private int answerFeedbackCount;
    /**
     * Stored as an int, unlike the String rate fields, so any rounding to a whole number has to
     * happen before setpFinishRate is called. Nothing links it to passStudentCount or to the task
     * counts.
     */
    private int pFinishRate;
    private int passStudentCount;

    /**
     * Starts null and stays null until setChartDataList1 runs, so readers must handle a null list
     * as well as an empty one.
     */
    private List<AnalysisChartData> chartDataList1;
    /**
     * The three weights are independent floats. Nothing here requires them to sum to a total or to
     * stay within a range, and each defaults to 0.0 if never set.
     */
    private float weight1;
    private float weight2;
    private float weight3;

    /**
     * taskCount, finishCount and notFinishCount are stored separately. The class does not enforce
     * finishCount + notFinishCount == taskCount, so code that updates one must update the others
     * itself.
     */
    private int taskCount;
    private int finishCount;
    private int notFinishCount;
    private int studyCount;
    /**
     * An int that is not recomputed when finishCount or taskCount change; the caller sets it
     * directly.
     */
    private int finishRate;
    private int endCount;

    /**
     * Set only through setResultCount. It is independent of every other count in this class.
     */
    private int resultCount;

    private int feedbackCount;
    private int noteCount;
    private int discussCount;
    /**
     * The time fields are Strings, so their format is fixed by whoever sets them, and they cannot
     * be summed or compared numerically here.
     */
    private String studyTime;
    private String courseTime;
    private String examTime;
    private String resourceTime;
    /**
     * Like chartDataList1, this list is null until its setter is called.
     */
    private List<AnalysisChartData> chartDataList2;

    /**
     * The setter keeps the given list reference and the getter hands the same reference back. A
     * change made through either side is therefore seen by the other, and a null set here is
     * returned as null.
     */
    private List<Task> taskList;
    private int taskCouseCount;
    private int watchCourseCount;
    private int watchCourseFinishCount;
    /**
     * watchRate, watchResourceRate and examAnswerRate are text values stored as given. They are
     * not derived from the watch or answer counts, so each must be set again whenever those counts
     * change.
     */
    private String watchRate;
    private String watchTime;
    private int taskResourceCount;
    private int taskEBookCount;
    private int watchResourceCount;
    private int watchEbookCount;
    private String watchResourceRate;
    private String examAnswerRate;//答题率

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

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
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

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public int getExamAnswerCount() {
        return examAnswerCount;
    }

    public void setExamAnswerCount(int examAnswerCount) {
        this.examAnswerCount = examAnswerCount;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getResourceTime() {
        return resourceTime;
    }

    public void setResourceTime(String resourceTime) {
        this.resourceTime = resourceTime;
    }

    public List<Task> getTaskList() {
        return taskList;
    }

    /**
     * Stores the reference as is, with no copy and no null check.
     */
    public void setTaskList(List<Task> taskList) {
        this.taskList = taskList;
    }

    public int getTaskCouseCount() {
        return taskCouseCount;
    }

    public void setTaskCouseCount(int taskCouseCount) {
        this.taskCouseCount = taskCouseCount;
    }

    public int getWatchCourseCount() {
        return watchCourseCount;
    }

    public void setWatchCourseCount(int watchCourseCount) {
        this.watchCourseCount = watchCourseCount;
    }

    public int getWatchCourseFinishCount() {
        return watchCourseFinishCount;
    }

    public void setWatchCourseFinishCount(int watchCourseFinishCount) {
        this.watchCourseFinishCount = watchCourseFinishCount;
    }

    public String getWatchRate() {
        return watchRate;
    }

    public void setWatchRate(String watchRate) {
        this.watchRate = watchRate;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public int getTaskResourceCount() {
        return taskResourceCount;
    }

    public void setTaskResourceCount(int taskResourceCount) {
        this.taskResourceCount = taskResourceCount;
    }

    public int getTaskEBookCount() {
        return taskEBookCount;
    }

    public void setTaskEBookCount(int taskEBookCount) {
        this.taskEBookCount = taskEBookCount;
    }

    public int getWatchResourceCount() {
        return watchResourceCount;
    }

    public void setWatchResourceCount(int watchResourceCount) {
        this.watchResourceCount = watchResourceCount;
    }

    public int getWatchEbookCount() {
        return watchEbookCount;
    }

    public void setWatchEbookCount(int watchEbookCount) {
        this.watchEbookCount = watchEbookCount;
    }

    public String getWatchResourceRate() {
        return watchResourceRate;
    }

    public void setWatchResourceRate(String watchResourceRate) {
        this.watchResourceRate = watchResourceRate;
    }

    public int getExamAnswerRightCount() {
        return examAnswerRightCount;
    }

    public void setExamAnswerRightCount(int examAnswerRightCount) {
        this.examAnswerRightCount = examAnswerRightCount;
    }

    public int getExamAnswerErrorCount() {
        return examAnswerErrorCount;
    }

    public void setExamAnswerErrorCount(int examAnswerErrorCount) {
        this.examAnswerErrorCount = examAnswerErrorCount;
    }

    public int getExamAnswerMarkCount() {
        return examAnswerMarkCount;
    }

    public void setExamAnswerMarkCount(int examAnswerMarkCount) {
        this.examAnswerMarkCount = examAnswerMarkCount;
    }

    public String getExamAnswerRate() {
        return examAnswerRate;
    }

    public void setExamAnswerRate(String examAnswerRate) {
        this.examAnswerRate = examAnswerRate;
    }

    public String getExamAnswerRightRate() {
        return examAnswerRightRate;
    }

    /**
     * Only stores the text. It is not checked against examAnswerRightCount or examAnswerMarkCount.
     */
    public void setExamAnswerRightRate(String examAnswerRightRate) {
        this.examAnswerRightRate = examAnswerRightRate;
    }

    public int getAnswerQuestionCount() {
        return answerQuestionCount;
    }

    public void setAnswerQuestionCount(int answerQuestionCount) {
        this.answerQuestionCount = answerQuestionCount;
    }

    public int getAnswerFeedbackCount() {
        return answerFeedbackCount;
    }

    public void setAnswerFeedbackCount(int answerFeedbackCount) {
        this.answerFeedbackCount = answerFeedbackCount;
    }

    public List<AnalysisChartData> getChartDataList1() {
        return chartDataList1;
    }

    /**
     * Replaces the whole list reference. Passing null makes getChartDataList1 return null.
     */
    public void setChartDataList1(List<AnalysisChartData> chartDataList1) {
        this.chartDataList1 = chartDataList1;
    }

    public List<AnalysisChartData> getChartDataList2() {
        return chartDataList2;
    }

    public void setChartDataList2(List<AnalysisChartData> chartDataList2) {
        this.chartDataList2 = chartDataList2;
    }

    public String getExamAnswerErrorRate() {
        return examAnswerErrorRate;
    }

    public void setExamAnswerErrorRate(String examAnswerErrorRate) {
        this.examAnswerErrorRate = examAnswerErrorRate;
    }

    /**
     * The lowercase p after get makes java.beans introspection derive the property name
     * pFinishRate, which matches the field name.
     */
    public int getpFinishRate() {
        return pFinishRate;
    }

    public void setpFinishRate(int pFinishRate) {
        this.pFinishRate = pFinishRate;
    }

    public int getPassStudentCount() {
        return passStudentCount;
    }

    public void setPassStudentCount(int passStudentCount) {
        this.passStudentCount = passStudentCount;
    }
}
