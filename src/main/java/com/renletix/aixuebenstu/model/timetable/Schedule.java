/*
 * Summarises one teaching schedule for a course in a term. It holds the name, school year, term,
 * grade and subject as text, and the counts of tasks, papers, homework and lessons as ints.
 */
package com.renletix.aixuebenstu.model.timetable;

import java.io.Serializable;

/**
 * 教学进度(一学期一门课)。
 */
public class Schedule implements Serializable {
    /**
     * Defaults to 0 until setId is called.
     */
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 学年
     */
    private String Year;
    /**
     * 学期
     */
    private String TermName;
    /**
     * 年级
     */
    private String GradeName;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 任务数
     */
    private int TaskCount;
    /**
     * 试卷数
     */
    private int PaperCount;
    /**
     * 作业数
     */
    private int HomeworkCount;
    /**
     * 学程数
     */
    private int LessonCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The year is held as text, so it is shown as given and never parsed here.
     */
    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    /**
     * The four counts are independent ints that default to 0, and nothing here totals or checks
     * them.
     */
    public int getTaskCount() {
        return TaskCount;
    }

    public void setTaskCount(int taskCount) {
        TaskCount = taskCount;
    }

    public int getPaperCount() {
        return PaperCount;
    }

    public void setPaperCount(int paperCount) {
        PaperCount = paperCount;
    }

    public int getHomeworkCount() {
        return HomeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        HomeworkCount = homeworkCount;
    }

    public int getLessonCount() {
        return LessonCount;
    }

    public void setLessonCount(int lessonCount) {
        LessonCount = lessonCount;
    }
}
