/*
 * Describes one lesson inside a chapter: the chapter id, the lesson number and name, four
 * TimetableInfo lists for tasks, papers, homework and lessons, and four matching counts. The
 * counts are stored separately from the lists, and no method keeps them in step. A caller that
 * fills this object must therefore set each list and its count for the two to agree.
 */
package com.renletix.aixuebenstu.model.timetable;

import java.io.Serializable;
import java.util.List;

public class GroupLessonResource implements Serializable {
    private long chapterId;
    private int lesson;
    private String lessonName;
    /**
     * None of the four lists has an initializer, so each getter returns null until its setter is
     * called. Callers iterating them must handle null.
     */
    private List<TimetableInfo> taskList;
    private List<TimetableInfo> paperList;
    private List<TimetableInfo> homeworkList;
    private List<TimetableInfo> lessonList;
    /**
     * taskCount is not derived from taskList.size(). For example, setTaskList with three items
     * still leaves getTaskCount at 0 until setTaskCount(3) is called. paperCount, homeworkCount
     * and lessonCount behave the same way.
     */
    private int taskCount;
    private int paperCount;
    private int homeworkCount;
    private int lessonCount;

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public List<TimetableInfo> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TimetableInfo> taskList) {
        this.taskList = taskList;
    }

    public List<TimetableInfo> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<TimetableInfo> paperList) {
        this.paperList = paperList;
    }

    public List<TimetableInfo> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<TimetableInfo> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public List<TimetableInfo> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<TimetableInfo> lessonList) {
        this.lessonList = lessonList;
    }
}
