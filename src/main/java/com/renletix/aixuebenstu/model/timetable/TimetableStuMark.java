/*
 * Serializable record of one timetable entry as seen for marking: the teacher id and name, the
 * lesson name and type id, the subject code and name, a remark, the week date, four lists of Task,
 * Paper, Homework and Lesson items, an average score, a canMark flag and a file path. The four
 * lists start empty, so their getters return non-null until a setter stores null. The setters keep
 * the caller's list reference without copying it, so later changes through either reference show
 * up in both places.
 */
package com.renletix.aixuebenstu.model.timetable;

import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimetableStuMark implements Serializable {
    /**
     * A long with no initializer, so it reads 0 until setTeacherId is called.
     */
    private long teacherId;
    private String lessonName;
    private int lessonTypeId;
    private String subjectCode;
    private String subjectName;
    private String remark;
    /**
     * java.util.Date is mutable, and getWeekDate returns this same instance. A caller that changes
     * the returned date changes this record too.
     */
    private Date weekDate;
    /**
     * Initialised to an empty ArrayList so code can iterate or add to it right away. The paper,
     * homework and lesson lists below are set up the same way.
     */
    private List<Task> timetableTaskList = new ArrayList<>();
    private List<Paper> timetablePaperList = new ArrayList<>();
    private List<Homework> timetableHomeworkList = new ArrayList<>();
    private List<Lesson> timetableLessonList = new ArrayList<>();
    private String teacherName;
    /**
     * The average score is kept as a String and returned as given. No parsing or arithmetic
     * happens here, so any number format is up to whoever sets it.
     */
    private String avgScore;
    /**
     * Defaults to false, so marking stays off unless setCanMark(true) is called.
     */
    private boolean canMark;
    private String filePath;

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public int getLessonTypeId() {
        return lessonTypeId;
    }

    public void setLessonTypeId(int lessonTypeId) {
        this.lessonTypeId = lessonTypeId;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(Date weekDate) {
        this.weekDate = weekDate;
    }

    public List<Task> getTimetableTaskList() {
        return timetableTaskList;
    }

    /**
     * Stores the given reference directly, so passing null makes getTimetableTaskList return null,
     * undoing the empty-list default.
     */
    public void setTimetableTaskList(List<Task> timetableTaskList) {
        this.timetableTaskList = timetableTaskList;
    }

    public List<Paper> getTimetablePaperList() {
        return timetablePaperList;
    }

    public void setTimetablePaperList(List<Paper> timetablePaperList) {
        this.timetablePaperList = timetablePaperList;
    }

    public List<Homework> getTimetableHomeworkList() {
        return timetableHomeworkList;
    }

    public void setTimetableHomeworkList(List<Homework> timetableHomeworkList) {
        this.timetableHomeworkList = timetableHomeworkList;
    }

    public List<Lesson> getTimetableLessonList() {
        return timetableLessonList;
    }

    public void setTimetableLessonList(List<Lesson> timetableLessonList) {
        this.timetableLessonList = timetableLessonList;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * Uses the is prefix, which suits a boolean JavaBeans getter, and pairs with setCanMark.
     */
    public boolean isCanMark() {
        return canMark;
    }

    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
