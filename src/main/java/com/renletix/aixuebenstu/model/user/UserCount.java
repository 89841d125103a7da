/*
 * Holds a set of per-user counters and role flags as a mutable serializable bean, one field per
 * value with a getter and setter each. Nothing here computes or sums the counts; callers fill them
 * and read them back individually, and all values start at 0 or false until set.
 */
package com.renletix.aixuebenstu.model.user;

import java.io.Serializable;

public class UserCount implements Serializable {
    /**
     * Counts are plain ints with no range check, so a negative or any other value is kept as
     * given.
     */
    private int unFinishTaskCount;
    private int unFinishLessonCount;
    private int unFinishAudioTaskCount;
    private int unFinishPaperCount;
    private int unFinishDyTaskCount;
    private int unFinishHomeworkCount;
    private int unFinishSurveyCount;
    /**
     * schoolErrorCount, errorCount, errorQuestionCount and lessonExamError are separate fields;
     * none is derived from another here.
     */
    private int schoolErrorCount;
    private int errorCount;
    private int lessonExamError;
    private int errorQuestionCount;
    private int taskReciteCount;
    private int taskVideoCount;
    /**
     * Capitalized fields keep their written names under Java serialization, while their accessors
     * expose taskClockCount and lessonItemCollectCount.
     */
    private int TaskClockCount;
    private int LessonItemCollectCount;
    /**
     * Each boolean starts false; its getter is isX() but its setter is setIsX(), so bean
     * introspection sees getter property studentLeader and setter property isStudentLeader as
     * different names.
     */
    private boolean isStudentLeader;
    private boolean isNewsPublisher;
    private boolean isStudentMaster;
    private boolean isSelectCourse;

    public int getUnFinishTaskCount() {
        return unFinishTaskCount;
    }

    /**
     * Overwrites the count outright; there is no increment method, so callers read, change and set
     * the value themselves.
     */
    public void setUnFinishTaskCount(int unFinishTaskCount) {
        this.unFinishTaskCount = unFinishTaskCount;
    }

    public int getUnFinishPaperCount() {
        return unFinishPaperCount;
    }

    public void setUnFinishPaperCount(int unFinishPaperCount) {
        this.unFinishPaperCount = unFinishPaperCount;
    }

    public int getUnFinishDyTaskCount() {
        return unFinishDyTaskCount;
    }

    public void setUnFinishDyTaskCount(int unFinishDyTaskCount) {
        this.unFinishDyTaskCount = unFinishDyTaskCount;
    }

    public int getUnFinishHomeworkCount() {
        return unFinishHomeworkCount;
    }

    public void setUnFinishHomeworkCount(int unFinishHomeworkCount) {
        this.unFinishHomeworkCount = unFinishHomeworkCount;
    }

    /**
     * Returns the last value set, or 0 if the setter was never called.
     */
    public int getSchoolErrorCount() {
        return schoolErrorCount;
    }

    public void setSchoolErrorCount(int schoolErrorCount) {
        this.schoolErrorCount = schoolErrorCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getErrorQuestionCount() {
        return errorQuestionCount;
    }

    public void setErrorQuestionCount(int errorQuestionCount) {
        this.errorQuestionCount = errorQuestionCount;
    }

    public boolean isStudentLeader() {
        return isStudentLeader;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field.
     */
    public void setIsStudentLeader(boolean isStudentLeader) {
        this.isStudentLeader = isStudentLeader;
    }

    public boolean isNewsPublisher() {
        return isNewsPublisher;
    }

    public void setIsNewsPublisher(boolean isNewsPublisher) {
        this.isNewsPublisher = isNewsPublisher;
    }

    public boolean isStudentMaster() {
        return isStudentMaster;
    }

    public void setIsStudentMaster(boolean isStudentMaster) {
        this.isStudentMaster = isStudentMaster;
    }

    public int getUnFinishLessonCount() {
        return unFinishLessonCount;
    }

    public void setUnFinishLessonCount(int unFinishLessonCount) {
        this.unFinishLessonCount = unFinishLessonCount;
    }

    public int getLessonExamError() {
        return lessonExamError;
    }

    public void setLessonExamError(int lessonExamError) {
        this.lessonExamError = lessonExamError;
    }

    public int getUnFinishAudioTaskCount() {
        return unFinishAudioTaskCount;
    }

    public void setUnFinishAudioTaskCount(int unFinishAudioTaskCount) {
        this.unFinishAudioTaskCount = unFinishAudioTaskCount;
    }

    public int getUnFinishSurveyCount() {
        return unFinishSurveyCount;
    }

    public void setUnFinishSurveyCount(int unFinishSurveyCount) {
        this.unFinishSurveyCount = unFinishSurveyCount;
    }

    public int getTaskReciteCount() {
        return taskReciteCount;
    }

    public void setTaskReciteCount(int taskReciteCount) {
        this.taskReciteCount = taskReciteCount;
    }

    public int getTaskVideoCount() {
        return taskVideoCount;
    }

    public void setTaskVideoCount(int taskVideoCount) {
        this.taskVideoCount = taskVideoCount;
    }

    public int getTaskClockCount() {
        return TaskClockCount;
    }

    public void setTaskClockCount(int taskClockCount) {
        // No shadowing here because the case differs, so the unqualified name writes the field.
        TaskClockCount = taskClockCount;
    }

    public int getLessonItemCollectCount() {
        return LessonItemCollectCount;
    }

    public void setLessonItemCollectCount(int lessonItemCollectCount) {
        LessonItemCollectCount = lessonItemCollectCount;
    }

    public boolean isSelectCourse() {
        return isSelectCourse;
    }

    /**
     * The parameter is named selectCourse, unlike the field, so the unqualified assignment writes
     * the field; this is the only boolean setter written this way.
     */
    public void setIsSelectCourse(boolean selectCourse) {
        isSelectCourse = selectCourse;
    }
}
