package com.renletix.aixuebenstu.model.timetable;

import java.io.Serializable;

public class Schedule implements Serializable {
    private String Name;
    private long id;
    private String Year;
    private String TermName;
    private String GradeName;
    private String SubjectName;
    private int TaskCount;
    private int PaperCount;
    private int HomeworkCount;
    private int LessonCount;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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
