/*
 * Carries one user's homework feedback for a lesson: who sent it, the linked lesson, item and
 * homework ids, text content, a score, best and mark flags, a creation time, and up to five
 * submitted file paths plus up to five mark file paths held in numbered fields. Apart from plain
 * accessors, four methods turn the numbered slots into lists, skipping empty slots, either as raw
 * path strings or as FileInfo objects. Fields are independent, and no setter checks or updates
 * another.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java serialization computes the
 * version from the class shape. Adding, removing or renaming fields changes that version, and the
 * field names themselves are part of the serialized form.
 */
public class LessonHomeworkFeedback implements Serializable {
    private long userId;
    private String userName;
    private String userPhoto;
    private long id;
    private long lessonId;
    private long lessonItemId;
    private long lessonHomeworkId;
    private String content;
    /**
     * Five fixed slots cap submissions at five paths. Any slot may be null or empty, and later
     * slots may be filled while earlier ones are blank.
     */
    private String filePath1;
    private String filePath2;
    private String filePath3;
    private String filePath4;
    private String filePath5;
    private int score;
    private boolean isBest;
    private boolean isMark;
    /**
     * Mark files use the same five-slot layout as the submitted files and are read back through
     * getMarkFileList and getMarkFileIntoList.
     */
    private String markFilePath1;
    private String markFilePath2;
    private String markFilePath3;
    private String markFilePath4;
    private String markFilePath5;
    private Date createTime;

    /**
     * Builds a fresh list on each call by checking slots 1 to 5 in order and keeping only those
     * StringUtil.isNotEmpty accepts, so the result holds zero to five entries. List positions do
     * not match slot numbers: with only filePath2 and filePath4 set, the result is [filePath2,
     * filePath4], and index 1 holds slot 4. A path stored in two slots appears twice. Changing the
     * returned list does not touch the fields.
     */
    public List<String> getFileList() {
        List<String> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(filePath1)) {
            fileList.add(filePath1);
        }
        if (StringUtil.isNotEmpty(filePath2)) {
            fileList.add(filePath2);
        }
        if (StringUtil.isNotEmpty(filePath3)) {
            fileList.add(filePath3);
        }
        if (StringUtil.isNotEmpty(filePath4)) {
            fileList.add(filePath4);
        }
        if (StringUtil.isNotEmpty(filePath5)) {
            fileList.add(filePath5);
        }
        return fileList;
    }

    /**
     * Applies the same filtering and ordering as getFileList to the five mark slots. An object
     * with no mark paths yields an empty list, not null.
     */
    public List<String> getMarkFileList() {
        List<String> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(markFilePath1)) {
            fileList.add(markFilePath1);
        }
        if (StringUtil.isNotEmpty(markFilePath2)) {
            fileList.add(markFilePath2);
        }
        if (StringUtil.isNotEmpty(markFilePath3)) {
            fileList.add(markFilePath3);
        }
        if (StringUtil.isNotEmpty(markFilePath4)) {
            fileList.add(markFilePath4);
        }
        if (StringUtil.isNotEmpty(markFilePath5)) {
            fileList.add(markFilePath5);
        }
        return fileList;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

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

    public long getLessonHomeworkId() {
        return lessonHomeworkId;
    }

    public void setLessonHomeworkId(long lessonHomeworkId) {
        this.lessonHomeworkId = lessonHomeworkId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath1() {
        return filePath1;
    }

    public void setFilePath1(String filePath1) {
        this.filePath1 = filePath1;
    }

    public String getFilePath2() {
        return filePath2;
    }

    public void setFilePath2(String filePath2) {
        this.filePath2 = filePath2;
    }

    public String getFilePath3() {
        return filePath3;
    }

    public void setFilePath3(String filePath3) {
        this.filePath3 = filePath3;
    }

    public String getFilePath4() {
        return filePath4;
    }

    public void setFilePath4(String filePath4) {
        this.filePath4 = filePath4;
    }

    public String getFilePath5() {
        return filePath5;
    }

    public void setFilePath5(String filePath5) {
        this.filePath5 = filePath5;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isBest() {
        return isBest;
    }

    public void setIsBest(boolean best) {
        isBest = best;
    }

    public boolean isMark() {
        return isMark;
    }

    public void setIsMark(boolean mark) {
        isMark = mark;
    }

    public String getMarkFilePath1() {
        return markFilePath1;
    }

    public void setMarkFilePath1(String markFilePath1) {
        this.markFilePath1 = markFilePath1;
    }

    public String getMarkFilePath2() {
        return markFilePath2;
    }

    public void setMarkFilePath2(String markFilePath2) {
        this.markFilePath2 = markFilePath2;
    }

    public String getMarkFilePath3() {
        return markFilePath3;
    }

    public void setMarkFilePath3(String markFilePath3) {
        this.markFilePath3 = markFilePath3;
    }

    public String getMarkFilePath4() {
        return markFilePath4;
    }

    public void setMarkFilePath4(String markFilePath4) {
        this.markFilePath4 = markFilePath4;
    }

    public String getMarkFilePath5() {
        return markFilePath5;
    }

    public void setMarkFilePath5(String markFilePath5) {
        this.markFilePath5 = markFilePath5;
    }

    /**
     * Uses the same slot order and emptiness test as getFileList and wraps each kept path in a new
     * FileInfo. For the same object state, index i here matches index i of getFileList. New
     * FileInfo instances are made on every call.
     */
    public List<FileInfo> getFileIntoList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(filePath1)) {
            fileList.add(new FileInfo(filePath1));
        }
        if (StringUtil.isNotEmpty(filePath2)) {
            fileList.add(new FileInfo(filePath2));
        }
        if (StringUtil.isNotEmpty(filePath3)) {
            fileList.add(new FileInfo(filePath3));
        }
        if (StringUtil.isNotEmpty(filePath4)) {
            fileList.add(new FileInfo(filePath4));
        }
        if (StringUtil.isNotEmpty(filePath5)) {
            fileList.add(new FileInfo(filePath5));
        }
        return fileList;
    }

    /**
     * Mark-file counterpart of getFileIntoList. Its indexes line up with getMarkFileList in the
     * same way.
     */
    public List<FileInfo> getMarkFileIntoList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(markFilePath1)) {
            fileList.add(new FileInfo(markFilePath1));
        }
        if (StringUtil.isNotEmpty(markFilePath2)) {
            fileList.add(new FileInfo(markFilePath2));
        }
        if (StringUtil.isNotEmpty(markFilePath3)) {
            fileList.add(new FileInfo(markFilePath3));
        }
        if (StringUtil.isNotEmpty(markFilePath4)) {
            fileList.add(new FileInfo(markFilePath4));
        }
        if (StringUtil.isNotEmpty(markFilePath5)) {
            fileList.add(new FileInfo(markFilePath5));
        }
        return fileList;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
