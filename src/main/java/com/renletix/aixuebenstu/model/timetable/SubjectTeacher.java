/*
 * Represents one slot in a class timetable. It holds the subject and teacher, the weekday and
 * period, markers for a swapped lesson, and the lesson note, tasks, papers, homework, lessons and
 * courses attached to that slot. All values pass through plain accessors with no checks. The two
 * swap fields are typed Object and, per their comments, only their presence matters. The lists are
 * returned as stored, so they are null until set and are shared with the caller.
 */
package com.renletix.aixuebenstu.model.timetable;

import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;

import java.io.Serializable;
import java.util.List;

/**
 * 课表中的一节课：学科、老师及这节课布置的任务、试卷、作业、学程和微课。
 */
public class SubjectTeacher implements Serializable {
    /**
     * 教室id
     */
    private long id;
    /**
     * 班级id
     */
    private long ClassId;
    /**
     * 老师id
     */
    private long TeacherId;
    /**
     * 老师
     */
    private String TeacherName;
    /**
     * 学科编码
     */
    private String SubjectCode;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 星期
     */
    private int WeekNumber;
    /**
     * 节次
     */
    private int LessonCode;
    /**
     * 节次名称
     */
    private String LessonName;
    /**
     * 调课前的课，仅判断有无
     */
    private Object TimetableExchange;
    /**
     * 调课后的课，仅判断有无
     */
    private Object TimetableNewExchange;
    /**
     * 课堂笔记
     */
    private LessonNote LessonNote;
    /**
     * 任务
     */
    private List<Task> TaskList;
    /**
     * 试卷
     */
    private List<Paper> PaperList;
    /**
     * 作业
     */
    private List<Homework> HomeworkList;
    /**
     * 学程
     */
    private List<Lesson> TimetableLessonList;
    /**
     * 微课
     */
    private List<Course> TimetableDdCourseList;

    /**
     * Per the field comment, this id identifies the classroom, while ClassId is kept as a separate
     * value.
     */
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

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    /**
     * A plain int with no range check, defaulting to 0 until set.
     */
    public int getWeekNumber() {
        return WeekNumber;
    }

    public void setWeekNumber(int weekNumber) {
        WeekNumber = weekNumber;
    }

    /**
     * LessonCode is the numeric period and LessonName its display text. They are set separately,
     * so either can change without the other.
     */
    public int getLessonCode() {
        return LessonCode;
    }

    public void setLessonCode(int lessonCode) {
        LessonCode = lessonCode;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    /**
     * Typed Object because only a null check matters. A null return means no pre-swap lesson, and
     * any non-null value means one exists.
     */
    public Object getTimetableExchange() {
        return TimetableExchange;
    }

    public void setTimetableExchange(Object timetableExchange) {
        TimetableExchange = timetableExchange;
    }

    /**
     * Same rule as TimetableExchange: a non-null value marks that a post-swap lesson exists.
     */
    public Object getTimetableNewExchange() {
        return TimetableNewExchange;
    }

    public void setTimetableNewExchange(Object timetableNewExchange) {
        TimetableNewExchange = timetableNewExchange;
    }

    /**
     * The field and its type share the name LessonNote. In expression positions Java reads the
     * bare name as the field, so code added here that means the type must qualify it.
     */
    public LessonNote getLessonNote() {
        return LessonNote;
    }

    public void setLessonNote(LessonNote lessonNote) {
        LessonNote = lessonNote;
    }

    /**
     * Returns the stored task list itself, not a copy. The paper, homework, lesson and course
     * lists below behave the same way.
     */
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

    /**
     * Holds Course objects under the TimetableDdCourseList name, and the list is null until set.
     */
    public List<Course> getTimetableDdCourseList() {
        return TimetableDdCourseList;
    }

    public void setTimetableDdCourseList(List<Course> timetableDdCourseList) {
        TimetableDdCourseList = timetableDdCourseList;
    }
}
