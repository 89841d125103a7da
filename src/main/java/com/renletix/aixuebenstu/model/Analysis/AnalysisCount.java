/*
 * Holds a set of per-user activity tallies, one int per kind of activity, plus a list of
 * AnalysisData entries, as a plain Serializable container with no logic of its own. Every field is
 * public and also has a getter and setter that read or write it directly, so code may use either
 * path and both see the same value. Nothing ties the counts to each other or to the list; each int
 * starts at 0 and the list starts null until something assigns them.
 */
package com.renletix.aixuebenstu.model.Analysis;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the object held in analysisDataList and each
 * of its elements are themselves serializable; the int fields always are.
 */
public class AnalysisCount implements Serializable {
    //登录次数
    public int loginCount;
    //去天学网次数
    public int goClassCount;
    //班级同学数
    public int classMateCount;
    //老师数
    public int teacherCount;
    //考试数
    public int paperCount;
    //已答考试
    public int answerCount;
    //考试错题
    public int paperErrorCount;
    //妙笔
    public int rodoPaperErrorCount;
    //导学案数
    public int taskCount;
    //题目练习
    public int taskQuestionCount;
    //文字/语音解答
    public int taskNoteCount;
    //按时完成次数
    public int taskFeedbackCount;
    //作答课程
    public int lessonCount;
    //作答问题
    public int lessonErrorQuestionCount;
    //学习资料
    public int learnMeterialCount;
    //观看次数
    public int watchCourseCount;
    //题目答题-答题卡（绿册）
    public int dailyQuestionCount;
    //梦想问答
    public int surverCount;
    //在线作业数
    public int homeworkCount;
    //按时完成
    public int bestHomeworkCount;
    //完成作业题目数
    public int homeworkQuestionCount;
    //完成作业文字/语音解答
    public int homeworkNoteCount;
    //文章评论
    public int dyFeedbackCount;
    //进校社团
    public int associationCount;
    //电子书师生评语
    public int evaluateCount;
    //课本朗读
    public int bookCount;
    //晚自习(诵读任务课程)
    public int showTaskReciteCount;
    //阳光锻炼
    public int sportClockCount;
    //失物认领
    public int lostItemCount;
    //提问AI数
    public int aiQuestionCount;
    //打卡结果
    public List<AnalysisData> analysisDataList;

    /**
     * Like each getter here, returns the field as stored, which is 0 when neither the setter nor a
     * direct field write has run.
     */
    public int getLoginCount() {
        return loginCount;
    }

    /**
     * Like each setter here, assigns without any check, so negative or inconsistent values are
     * stored as given.
     */
    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public int getGoClassCount() {
        return goClassCount;
    }

    public void setGoClassCount(int goClassCount) {
        this.goClassCount = goClassCount;
    }

    public int getClassMateCount() {
        return classMateCount;
    }

    public void setClassMateCount(int classMateCount) {
        this.classMateCount = classMateCount;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    /**
     * No relation to paperCount or answerCount is kept, so a caller comparing them must not assume
     * this count is the smaller one.
     */
    public int getPaperErrorCount() {
        return paperErrorCount;
    }

    public void setPaperErrorCount(int paperErrorCount) {
        this.paperErrorCount = paperErrorCount;
    }

    public int getRodoPaperErrorCount() {
        return rodoPaperErrorCount;
    }

    public void setRodoPaperErrorCount(int rodoPaperErrorCount) {
        this.rodoPaperErrorCount = rodoPaperErrorCount;
    }

    /**
     * taskQuestionCount, taskNoteCount and taskFeedbackCount are separate fields and none is
     * derived from this one, so each must be set explicitly.
     */
    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTaskQuestionCount() {
        return taskQuestionCount;
    }

    public void setTaskQuestionCount(int taskQuestionCount) {
        this.taskQuestionCount = taskQuestionCount;
    }

    public int getTaskNoteCount() {
        return taskNoteCount;
    }

    public void setTaskNoteCount(int taskNoteCount) {
        this.taskNoteCount = taskNoteCount;
    }

    public int getTaskFeedbackCount() {
        return taskFeedbackCount;
    }

    public void setTaskFeedbackCount(int taskFeedbackCount) {
        this.taskFeedbackCount = taskFeedbackCount;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getLessonErrorQuestionCount() {
        return lessonErrorQuestionCount;
    }

    public void setLessonErrorQuestionCount(int lessonErrorQuestionCount) {
        this.lessonErrorQuestionCount = lessonErrorQuestionCount;
    }

    public int getLearnMeterialCount() {
        return learnMeterialCount;
    }

    public void setLearnMeterialCount(int learnMeterialCount) {
        this.learnMeterialCount = learnMeterialCount;
    }

    public int getWatchCourseCount() {
        return watchCourseCount;
    }

    public void setWatchCourseCount(int watchCourseCount) {
        this.watchCourseCount = watchCourseCount;
    }

    public int getDailyQuestionCount() {
        return dailyQuestionCount;
    }

    public void setDailyQuestionCount(int dailyQuestionCount) {
        this.dailyQuestionCount = dailyQuestionCount;
    }

    /**
     * Java serialization matches fields by name, so renaming this field, whatever its spelling,
     * changes what is read from and written to a serialized stream.
     */
    public int getSurverCount() {
        return surverCount;
    }

    public void setSurverCount(int surverCount) {
        this.surverCount = surverCount;
    }

    /**
     * homeworkCount, bestHomeworkCount, homeworkQuestionCount and homeworkNoteCount are set one by
     * one, so a partly filled object can hold a total of 0 next to non-zero sub-counts.
     */
    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getBestHomeworkCount() {
        return bestHomeworkCount;
    }

    public void setBestHomeworkCount(int bestHomeworkCount) {
        this.bestHomeworkCount = bestHomeworkCount;
    }

    public int getHomeworkQuestionCount() {
        return homeworkQuestionCount;
    }

    public void setHomeworkQuestionCount(int homeworkQuestionCount) {
        this.homeworkQuestionCount = homeworkQuestionCount;
    }

    public int getHomeworkNoteCount() {
        return homeworkNoteCount;
    }

    public void setHomeworkNoteCount(int homeworkNoteCount) {
        this.homeworkNoteCount = homeworkNoteCount;
    }

    public int getDyFeedbackCount() {
        return dyFeedbackCount;
    }

    public void setDyFeedbackCount(int dyFeedbackCount) {
        this.dyFeedbackCount = dyFeedbackCount;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getAssociationCount() {
        return associationCount;
    }

    public void setAssociationCount(int associationCount) {
        this.associationCount = associationCount;
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public int getShowTaskReciteCount() {
        return showTaskReciteCount;
    }

    public void setShowTaskReciteCount(int showTaskReciteCount) {
        this.showTaskReciteCount = showTaskReciteCount;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it change this
     * object, and it is null until setAnalysisDataList or a direct field write supplies one.
     */
    public List<AnalysisData> getAnalysisDataList() {
        return analysisDataList;
    }

    /**
     * Keeps the caller's list rather than a copy, and accepts null, which getAnalysisDataList then
     * returns.
     */
    public void setAnalysisDataList(List<AnalysisData> analysisDataList) {
        this.analysisDataList = analysisDataList;
    }

    public int getSportClockCount() {
        return sportClockCount;
    }

    public void setSportClockCount(int sportClockCount) {
        this.sportClockCount = sportClockCount;
    }

    public int getLostItemCount() {
        return lostItemCount;
    }

    public void setLostItemCount(int lostItemCount) {
        this.lostItemCount = lostItemCount;
    }

    /**
     * The value comes only from this setter or a direct field write; the class never increments
     * it, so counting is up to whoever builds the object.
     */
    public int getAiQuestionCount() {
        return aiQuestionCount;
    }

    public void setAiQuestionCount(int aiQuestionCount) {
        this.aiQuestionCount = aiQuestionCount;
    }

}
