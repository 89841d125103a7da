/*
 * Wraps one study-history entry that may hold a Paper, Task, Homework or Lesson, with
 * StudyHistoryType saying which one to read. The to-prefixed accessors return the stored object of
 * that kind, or null when it was never set. The last two setters pass paper status changes through
 * to the held Paper and do nothing for the other kinds.
 */
package com.renletix.aixuebenstu.model.studyhistory;

import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;

import java.io.Serializable;

/**
 * 学习记录中的一项：试卷、任务、作业或学程之一，由 StudyHistoryType 区分。
 */
public class StudyHistory implements Serializable {
    /**
     * 类型(0-试卷 1-任务 2-作业 3-学程)
     */
    private int StudyHistoryType;
    /**
     * 试卷
     */
    private Paper Paper;
    /**
     * 任务
     */
    private Task Task;
    /**
     * 作业
     */
    private Homework Homework;
    /**
     * 学程
     */
    private Lesson Lesson;

    public int getStudyHistoryType() {
        return StudyHistoryType;
    }

    public void setStudyHistoryType(int studyHistoryType) {
        StudyHistoryType = studyHistoryType;
    }

    /**
     * Returns Paper without looking at StudyHistoryType, so callers should pick the accessor that
     * matches the type.
     */
    public Paper toPaper() {
        return Paper;
    }

    public void setPaper(Paper paper) {
        Paper = paper;
    }

    public Task toTask() {
        return Task;
    }

    public void setTask(Task task) {
        Task = task;
    }

    public Homework toHomework() {
        return Homework;
    }

    public void setHomework(Homework homework) {
        Homework = homework;
    }

    public Lesson toLesson() {
        return Lesson;
    }

    public void setLesson(Lesson lesson) {
        Lesson = lesson;
    }

    /**
     * 试卷批改后在本地更新其状态
     */
    public void setStatus(int status) {
        // When no Paper is held, as on a task entry, the new status is dropped without error.
        if (Paper != null) {
            Paper.setStatus(status);
        }
    }

    /**
     * 试卷批改后在本地更新能否自批
     */
    public void setCanSelfMark(boolean canSelfMark) {
        // The same null guard applies here, so the flag only reaches a held Paper.
        if (Paper != null) {
            Paper.setCanSelfMark(canSelfMark);
        }
    }
}
