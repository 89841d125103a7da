/*
 * Carries the per-task detail behind an analysis view as a serializable bean. It holds content
 * counts, answer and marking counts, rate and time strings, a finish flag with an end time, two
 * chart series, and the course, resource, ebook, answer and question lists. It also holds group
 * study fields and three weights. Each accessor reads or overwrites one field with no checks, so
 * consistency between counts, rates and list sizes is left to the code that fills it. Five lists
 * start as empty ArrayLists, while the two chart lists, the Strings and endTime start null.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.model.task.TaskCourse;
import com.renletix.aixuebenstu.model.task.TaskExamAnswer;
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.model.task.TaskResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the serialized form is tied to the
 * current field set. TaskCourse, TaskResource, LessonEbook, TaskExamAnswer, TaskQuestion and
 * AnalysisChartData objects held here must be serializable for writing to succeed.
 */
public class AnalysisTaskDetailData implements Serializable {

    // 课程数量
    private int courseCount;
    // 课件数量
    private int resourceCount;
    // 电子教材数量
    private int eBookCount;
    // 测验数量
    private int examCount;
    // 测验结果数量
    private int resultCount;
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
    private int feedbackCount;
    // 备注数量
    private int noteCount;
    // 讨论数量
    private int discussCount;
    // 结束
    private boolean isFinish;
    /**
     * Independent of isFinish, since setting one never touches the other. It stays null until set.
     * The setter keeps the caller's Date reference, and Date is mutable, so later changes to that
     * Date show up here.
     */
    private Date endTime;
    // 学习时间
    private String studyTime;
    // 课程学习时间
    private String courseTime;
    // 作业学习时间
    private String examTime;
    // 资料学习时间
    private String resourceTime;

    /**
     * Unlike the list fields below, both chart lists start null, so callers must check for null
     * before iterating.
     */
    private List<AnalysisChartData> chartDataList1;
    private List<AnalysisChartData> chartDataList2;

    /**
     * Starts as an empty ArrayList, so getCourseList can be appended to without a null check
     * unless setCourseList(null) was called. The setter replaces the list instead of copying into
     * it.
     */
    private List<TaskCourse> courseList = new ArrayList<>();
    private List<TaskResource> resourceList = new ArrayList<>();
    /**
     * Follows the same pattern as courseList. Appending through getEbookList changes this object's
     * list directly.
     */
    private List<LessonEbook> ebookList = new ArrayList<>();

    // 观看课程数量
    private int watchCourseCount;
    /**
     * Not tied to watchCourseCount or courseCount. The class does not keep it at or below either
     * one.
     */
    private int watchCourseFinishCount;
    /**
     * Text that is stored as given. It is not recomputed from watchCourseCount or courseCount.
     */
    private String watchRate;
    private String watchTime;
    // 查看资料数量
    private int watchResourceCount;
    private int watchEbookCount;
    /**
     * A rate string that is set independently of watchResourceCount, watchEbookCount,
     * resourceCount and eBookCount.
     */
    private String watchResourceRate;
    private String examAnswerRate;//答题率
    /**
     * Starts empty, like the other content lists. The list size is not kept equal to
     * examAnswerCount.
     */
    private List<TaskExamAnswer> examAnswerList = new ArrayList<>();//学生答题数据
    /**
     * Starts empty. Its size is not linked to questionCount, which is set separately.
     */
    private List<TaskQuestion> questionList = new ArrayList<>();//提交疑问集合
    /**
     * groupStudyTime and groupStatus are free text whose format is chosen by the caller.
     */
    private String groupStudyTime;//学生小组学习数据列表时间
    private String groupStatus;//学生状态
    /**
     * Three independent floats with no range or sum enforced, each defaulting to 0.0.
     */
    private float weight1;
    private float weight2;
    private float weight3;

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Named isFinish rather than getIsFinish. As a result, java.beans introspection reads it as
     * property finish, while setIsFinish writes a property named isFinish, and tools that match
     * getters to setters by property name see two separate properties.
     */
    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    /**
     * The lowercase e after get and set makes introspection derive the property name eBookCount,
     * matching the field.
     */
    public int geteBookCount() {
        return eBookCount;
    }

    public void seteBookCount(int eBookCount) {
        this.eBookCount = eBookCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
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

    public int getAnswerQuestionCount() {
        return answerQuestionCount;
    }

    public void setAnswerQuestionCount(int answerQuestionCount) {
        this.answerQuestionCount = answerQuestionCount;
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

    public String getWatchResourceRate() {
        return watchResourceRate;
    }

    public void setWatchResourceRate(String watchResourceRate) {
        this.watchResourceRate = watchResourceRate;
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

    public void setExamAnswerRightRate(String examAnswerRightRate) {
        this.examAnswerRightRate = examAnswerRightRate;
    }

    public List<TaskCourse> getCourseList() {
        return courseList;
    }

    /**
     * Stores the reference as is. After setCourseList(null), getCourseList returns null instead of
     * the initial empty list.
     */
    public void setCourseList(List<TaskCourse> courseList) {
        this.courseList = courseList;
    }

    public List<TaskResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<TaskResource> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TaskExamAnswer> getExamAnswerList() {
        return examAnswerList;
    }

    public void setExamAnswerList(List<TaskExamAnswer> examAnswerList) {
        this.examAnswerList = examAnswerList;
    }

    public List<TaskQuestion> getQuestionList() {
        return questionList;
    }

    /**
     * Replaces the list reference without copying, so the caller and this object share the same
     * list afterward.
     */
    public void setQuestionList(List<TaskQuestion> questionList) {
        this.questionList = questionList;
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

    public List<LessonEbook> getEbookList() {
        return ebookList;
    }

    public void setEbookList(List<LessonEbook> ebookList) {
        this.ebookList = ebookList;
    }

    public String getExamAnswerErrorRate() {
        return examAnswerErrorRate;
    }

    public void setExamAnswerErrorRate(String examAnswerErrorRate) {
        this.examAnswerErrorRate = examAnswerErrorRate;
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


    public String getGroupStudyTime() {
        return groupStudyTime;
    }

    public void setGroupStudyTime(String groupStudyTime) {
        this.groupStudyTime = groupStudyTime;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }
}
