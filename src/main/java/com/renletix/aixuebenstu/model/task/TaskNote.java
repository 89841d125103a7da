/*
 * Serializable note attached to a task and group, holding ids, the task name, note text, up to
 * five file paths in numbered slots, a creation time and an integer category. Files follow the
 * same slot scheme as task feedback. addFile fills the lowest free slot, removeAllFile clears all
 * five, and getAttachFile turns the filled slots into a FileInfo list.
 */
package com.renletix.aixuebenstu.model.task;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskNote implements Serializable {
    private long id;
    private long taskId;
    private long groupId;
    private String taskName;
    private String content;
    /**
     * Note attachment slots 1 to 5. A slot counts as free when StringUtil.isEmpty reports it
     * empty.
     */
    private String noteFile1;
    private String noteFile2;
    private String noteFile3;
    private String noteFile4;
    private String noteFile5;
    private Date createTime;
    /**
     * The capitalised name is kept as it stands; its accessors are getCategory and setCategory,
     * and the int defaults to 0 until set.
     */
    private int Category;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoteFile1() {
        return noteFile1;
    }

    public void setNoteFile1(String noteFile1) {
        this.noteFile1 = noteFile1;
    }

    public String getNoteFile2() {
        return noteFile2;
    }

    public void setNoteFile2(String noteFile2) {
        this.noteFile2 = noteFile2;
    }

    public String getNoteFile3() {
        return noteFile3;
    }

    public void setNoteFile3(String noteFile3) {
        this.noteFile3 = noteFile3;
    }

    public String getNoteFile4() {
        return noteFile4;
    }

    public void setNoteFile4(String noteFile4) {
        this.noteFile4 = noteFile4;
    }

    public String getNoteFile5() {
        return noteFile5;
    }

    public void setNoteFile5(String noteFile5) {
        this.noteFile5 = noteFile5;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns a new list with one FileInfo per non-empty slot, in slot order. Each entry is named
     * with its own slot number rather than its list position, so with slots 1 and 3 filled you get
     * two entries labelled 1 and 3. The file type comes from StringUtil.getExtensionName on the
     * path. Changes to the list do not reach the slots.
     */
    public List<FileInfo> getAttachFile() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(noteFile1)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件1");
            fileInfo.setFilePath(noteFile1);
            fileInfo.setFileType(StringUtil.getExtensionName(noteFile1));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(noteFile2)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件2");
            fileInfo.setFilePath(noteFile2);
            fileInfo.setFileType(StringUtil.getExtensionName(noteFile2));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(noteFile3)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件3");
            fileInfo.setFilePath(noteFile3);
            fileInfo.setFileType(StringUtil.getExtensionName(noteFile3));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(noteFile4)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件4");
            fileInfo.setFilePath(noteFile4);
            fileInfo.setFileType(StringUtil.getExtensionName(noteFile4));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(noteFile5)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件5");
            fileInfo.setFilePath(noteFile5);
            fileInfo.setFileType(StringUtil.getExtensionName(noteFile5));
            list.add(fileInfo);
        }
        return list;
    }

    /**
     * Puts the path into the first of slots 1 to 5 that is empty and returns. With all five filled
     * the path is discarded silently. The argument is stored unchecked.
     */
    public void addFile(String filePath) {
        if (StringUtil.isEmpty(getNoteFile1())) {
            setNoteFile1(filePath);
            return;
        }
        if (StringUtil.isEmpty(getNoteFile2())) {
            setNoteFile2(filePath);
            return;
        }
        if (StringUtil.isEmpty(getNoteFile3())) {
            setNoteFile3(filePath);
            return;
        }
        if (StringUtil.isEmpty(getNoteFile4())) {
            setNoteFile4(filePath);
            return;
        }
        if (StringUtil.isEmpty(getNoteFile5())) {
            setNoteFile5(filePath);
            return;
        }
    }

    /**
     * Nulls all five note slots so the next addFile starts at slot 1; the text, category and ids
     * are untouched.
     */
    public void removeAllFile() {
        setNoteFile1(null);
        setNoteFile2(null);
        setNoteFile3(null);
        setNoteFile4(null);
        setNoteFile5(null);
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }
}
