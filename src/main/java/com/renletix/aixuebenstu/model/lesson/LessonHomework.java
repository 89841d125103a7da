/*
 * Serializable homework record for a lesson item, holding two type codes and a list of
 * LessonHomeworkFile entries. The same files are also exposed through getFileInfoList, which
 * builds FileInfo views from that list on each call.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonHomework implements Serializable {
    private long id;
    private long lessonId;
    private long lessonItemId;
    private int homeworkType;
    private int viewType;

    /**
     * A setter can make this null, and getFileInfoList handles that case.
     */
    private List<LessonHomeworkFile> lessonHomeworkFileList=new ArrayList<>();
    /**
     * Has no setter, and each call to getFileInfoList replaces this list, so this initial list is
     * never what callers see.
     */
    private List<FileInfo> fileInfoList=new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        this.lessonItemId = lessonItemId;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<LessonHomeworkFile> getLessonHomeworkFileList() {
        return lessonHomeworkFileList;
    }

    public void setLessonHomeworkFileList(List<LessonHomeworkFile> lessonHomeworkFileList) {
        this.lessonHomeworkFileList = lessonHomeworkFileList;
    }

    /**
     * Builds a new list on every call, copying each file's path and name into a fresh FileInfo, so
     * edits to the returned list are lost on the next call; a null file list gives an empty
     * result, while a null element throws NullPointerException.
     */
    public List<FileInfo> getFileInfoList() {
        fileInfoList=new ArrayList<>();
        if (lessonHomeworkFileList!=null) {
            for (LessonHomeworkFile lessonHomeworkFile:lessonHomeworkFileList){
                FileInfo fileInfo=new FileInfo();
                fileInfo.setFilePath(lessonHomeworkFile.getPath());
                fileInfo.setFileName(lessonHomeworkFile.getName());
                fileInfoList.add(fileInfo);
            }
        }
        return fileInfoList;
    }
}
