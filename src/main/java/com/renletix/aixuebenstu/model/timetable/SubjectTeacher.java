package com.renletix.aixuebenstu.model.timetable;

import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;

import java.io.Serializable;
import java.util.List;

public class SubjectTeacher implements Serializable {
    private String SubjectName;
    private String TeacherName;
    private Object TimetableExchange;
    private Object TimetableNewExchange;
    private List<Task> TaskList;
    private List<Paper> PaperList;
    private List<Homework> HomeworkList;
    private List<Lesson> TimetableLessonList;
    private List<Course> TimetableDdCourseList;
    private int WeekNumber;
    private long id;
    private long ClassId;
    private long TeacherId;
    private LessonNote LessonNote;
    private String LessonCode;
    private String SubjectCode;
    private String LessonName;

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public Object getTimetableExchange() {
        return TimetableExchange;
    }

    public void setTimetableExchange(Object timetableExchange) {
        TimetableExchange = timetableExchange;
    }

    public Object getTimetableNewExchange() {
        return TimetableNewExchange;
    }

    public void setTimetableNewExchange(Object timetableNewExchange) {
        TimetableNewExchange = timetableNewExchange;
    }

    public List<Task> getTaskList() {
        return TaskList;
    }

    public void setTaskList(List<Task> taskList) {
        TaskList = taskList;
    }

    public List<Paper> getPaperList() {
        return PaperList;
    }

    public void setPaperList(List<Paper> paperList) {
        PaperList = paperList;
    }

    public List<Homework> getHomeworkList() {
        return HomeworkList;
    }

    public void setHomeworkList(List<Homework> homeworkList) {
        HomeworkList = homeworkList;
    }

    public List<Lesson> getTimetableLessonList() {
        return TimetableLessonList;
    }

    public void setTimetableLessonList(List<Lesson> timetableLessonList) {
        TimetableLessonList = timetableLessonList;
    }

    public List<Course> getTimetableDdCourseList() {
        return TimetableDdCourseList;
    }

    public void setTimetableDdCourseList(List<Course> timetableDdCourseList) {
        TimetableDdCourseList = timetableDdCourseList;
    }

    public int getWeekNumber() {
        return WeekNumber;
    }

    public void setWeekNumber(int weekNumber) {
        WeekNumber = weekNumber;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getClassId() {
        return ClassId;
    }

    public void setClassId(long classId) {
        ClassId = classId;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public LessonNote getLessonNote() {
        return LessonNote;
    }

    public void setLessonNote(LessonNote lessonNote) {
        LessonNote = lessonNote;
    }

    public String getLessonCode() {
        return LessonCode;
    }

    public void setLessonCode(String lessonCode) {
        LessonCode = lessonCode;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }
}
