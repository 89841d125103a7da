/*
 * Describes one micro-lesson video attached to homework: its id, type, names, stored and playable
 * paths, watch time and the knowledge-point questions tied to the video. All fields are plain
 * storage behind getters and setters. Nothing here chooses between FilePath and RealPath, so the
 * caller decides which to use from CourseType.
 */
package com.renletix.aixuebenstu.model.homework;

import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;

import java.io.Serializable;
import java.util.List;

/**
 * 作业中的微课。
 */
public class HomeworkCourse implements Serializable {
    /**
     * 微课id
     */
    private long CourseId;
    /**
     * 课程类型(0-本校视频 其他-云课程)
     */
    private int CourseType;
    /**
     * 微课名称
     */
    private String Name;
    /**
     * 所属作业
     */
    private String HomeworkName;
    /**
     * 视频路径
     */
    private String FilePath;
    /**
     * 云课程的实际播放地址
     */
    private String RealPath;
    /**
     * 观看时长
     */
    private String TimeStr;
    /**
     * 视频中的知识点题目
     */
    private List<CourseTimeQuestion> CourseTimeQuestionList;

    public long getCourseId() {
        return CourseId;
    }

    public void setCourseId(long courseId) {
        CourseId = courseId;
    }

    /**
     * Returns the raw type code; under the rule in the field comment only 0 means a local video,
     * so 1 and 2 both count as cloud courses.
     */
    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHomeworkName() {
        return HomeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        HomeworkName = homeworkName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getRealPath() {
        return RealPath;
    }

    public void setRealPath(String realPath) {
        RealPath = realPath;
    }

    /**
     * Watch time is kept as a string; no parsing or formatting happens here.
     */
    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }

    public List<CourseTimeQuestion> getCourseTimeQuestionList() {
        return CourseTimeQuestionList;
    }

    /**
     * Keeps the given list reference as it is, so items added to that list later appear through
     * getCourseTimeQuestionList; null stays null.
     */
    public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList) {
        CourseTimeQuestionList = courseTimeQuestionList;
    }
}
