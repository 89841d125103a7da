/*
 * Describes one attachment or video file, together with the task and lesson context needed when it
 * is played and any questions tied to points in the video. The path-only constructor sets FilePath
 * and derives FileName from it; every other field keeps its default until a setter runs. All
 * accessors store and return values directly, so the question list is the same object the caller
 * passed in, not a copy.
 */
package com.renletix.aixuebenstu.model;

import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;

import java.io.Serializable;
import java.util.List;

/**
 * 一个附件或视频文件：名称、路径、类型，及播放时要用到的所属任务/学程信息。
 */
public class FileInfo implements Serializable {
    private long id;
    /**
     * 文件名
     */
    private String FileName;
    /**
     * 文件路径
     */
    private String FilePath;
    /**
     * 扩展名
     */
    private String FileType;
    /**
     * 课程类型(0-本校视频 其他-云课程)
     */
    private int CourseType;
    /**
     * 所属学程项id
     */
    private long LessonItemId;
    /**
     * 所属任务id
     */
    private long TaskId;
    /**
     * 所属任务的群组id
     */
    private long TaskGroupId;
    /**
     * 发布老师id
     */
    private long TeacherId;
    /**
     * 视频中的知识点题目
     */
    private List<CourseTimeQuestion> CourseTimeQuestionList;

    /**
     * Leaves every field null or 0, for callers that fill it through setters.
     */
    public FileInfo() {
    }

    /**
     * 由文件路径生成，文件名取路径的最后一段
     */
    public FileInfo(String filePath) {
        // FilePath is assigned even when null, so a null path gives a FileInfo whose path and name
        // are both null.
        FilePath = filePath;
        if (filePath != null) {
            // lastIndexOf returns -1 when there is no '/', and adding 1 makes substring start at
            // 0, so "video.mp4" stays "video.mp4" while "dir/sub/video.mp4" gives "video.mp4";
            // only '/' counts as a separator.
            FileName = filePath.substring(filePath.lastIndexOf('/') + 1);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

    public long getTaskGroupId() {
        return TaskGroupId;
    }

    public void setTaskGroupId(long taskGroupId) {
        TaskGroupId = taskGroupId;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public List<CourseTimeQuestion> getCourseTimeQuestionList() {
        return CourseTimeQuestionList;
    }

    public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList) {
        CourseTimeQuestionList = courseTimeQuestionList;
    }
}
