/*
 * Describes one micro-lesson video inside a lesson: ids linking it to its learning item and
 * uploading teacher, type, paths for playback, video and watch durations, completion and download
 * flags, and the questions tied to the video. It is a serializable bean. Every value is stored as
 * set and none is derived; IsFinish is not computed from StudyTimeStr and TimeStr.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;

import java.io.Serializable;
import java.util.List;

/**
 * 学程中的微课。
 */
public class LessonCourse implements Serializable {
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
    private String CourseName;
    /**
     * 所属学程
     */
    private String LessonName;
    /**
     * 所属学习项id
     */
    private long LessonItemId;
    /**
     * 上传老师id
     */
    private long UserId;
    /**
     * 视频路径
     */
    private String FilePath;
    /**
     * 云课程的实际播放地址
     */
    private String RealPath;
    /**
     * 视频时长
     */
    private String TimeStr;
    /**
     * 观看时长
     */
    private String StudyTimeStr;
    /**
     * 是否已看完
     */
    private boolean IsFinish;
    /**
     * 看完前是否禁止下载
     */
    private boolean IsDisableDownloadFinish;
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
     * Returns the raw type; as the field comment says, only 0 marks a local video, and any other
     * value, such as 1, means a cloud course whose RealPath holds the playable address.
     */
    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    /**
     * Id of the learning item that owns this video, 0 when unset; LessonDiscuss uses a field of
     * the same name.
     */
    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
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

    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }

    /**
     * Watch time and video length are both stored as text, so comparing them to judge completion
     * needs parsing that this class does not do.
     */
    public String getStudyTimeStr() {
        return StudyTimeStr;
    }

    public void setStudyTimeStr(String studyTimeStr) {
        StudyTimeStr = studyTimeStr;
    }

    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }

    /**
     * Reads only the stored flag; combining it with isFinish to block downloads is left to
     * callers.
     */
    public boolean isDisableDownloadFinish() {
        return IsDisableDownloadFinish;
    }

    public void setIsDisableDownloadFinish(boolean isDisableDownloadFinish) {
        IsDisableDownloadFinish = isDisableDownloadFinish;
    }

    public List<CourseTimeQuestion> getCourseTimeQuestionList() {
        return CourseTimeQuestionList;
    }

    /**
     * Keeps the caller's list reference without copying; null stays null.
     */
    public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList) {
        CourseTimeQuestionList = courseTimeQuestionList;
    }
}
