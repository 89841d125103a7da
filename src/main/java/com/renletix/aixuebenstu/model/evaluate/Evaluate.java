/*
 * Holds one remark on a student: its type, icon, text, signed score and time, the student it
 * concerns, the teacher who gave it, and the class group's own teacher. It also carries an
 * optional link to a related object, given by id, child id, type and name, plus its attached
 * files. It is a mutable bean with no validation. Ids default to 0, and the strings and the file
 * list default to null.
 */
package com.renletix.aixuebenstu.model.evaluate;

import com.renletix.aixuebenstu.model.AttachFile;

import java.io.Serializable;
import java.util.List;

/**
 * 对学生的一条点评。
 */
public class Evaluate implements Serializable {
    /**
     * Remark id; it is a primitive, so an unset value reads as 0.
     */
    private long id;
    /**
     * 点评类型
     */
    private int Type;
    /**
     * 点评项图标("/"开头为网络图片，否则为本地图标名)
     */
    private String Icon;
    /**
     * 点评内容
     */
    private String Content;
    /**
     * 分值，负数为扣分
     */
    private int Score;
    /**
     * 点评时间
     */
    private String TimeStr;
    /**
     * 学生id
     */
    private long StudentId;
    /**
     * 学生
     */
    private String StudentName;
    /**
     * 点评人id
     */
    private long TeacherId;
    /**
     * 点评人
     */
    private String TeacherName;
    /**
     * 点评人头像
     */
    private String TeacherPhoto;
    /**
     * 班级群组的任课老师id，与 TeacherId 不同时点评人为课代表
     */
    private long GroupTeacherId;
    /**
     * 关联对象id
     */
    private long RelativeId;
    /**
     * 关联对象的子项id
     */
    private long RelativeChildId;
    /**
     * 关联对象类型
     */
    private int RelativeType;
    /**
     * 关联对象名称
     */
    private String RelativeName;
    /**
     * 附件
     */
    private List<AttachFile> FileList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Returned raw; the leading-slash test that separates a remote image from a local icon name is
     * done by callers, not here.
     */
    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Returned as stored. For example, -2 is a two-point deduction and 3 adds three points, with
     * no clamping.
     */
    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }

    public long getStudentId() {
        return StudentId;
    }

    public void setStudentId(long studentId) {
        StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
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

    public String getTeacherPhoto() {
        return TeacherPhoto;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        TeacherPhoto = teacherPhoto;
    }

    public long getGroupTeacherId() {
        return GroupTeacherId;
    }

    public void setGroupTeacherId(long groupTeacherId) {
        GroupTeacherId = groupTeacherId;
    }

    /**
     * RelativeId, RelativeChildId, RelativeType and RelativeName together describe one linked
     * object; nothing here checks that they are set as a group.
     */
    public long getRelativeId() {
        return RelativeId;
    }

    public void setRelativeId(long relativeId) {
        RelativeId = relativeId;
    }

    public long getRelativeChildId() {
        return RelativeChildId;
    }

    public void setRelativeChildId(long relativeChildId) {
        RelativeChildId = relativeChildId;
    }

    public int getRelativeType() {
        return RelativeType;
    }

    public void setRelativeType(int relativeType) {
        RelativeType = relativeType;
    }

    public String getRelativeName() {
        return RelativeName;
    }

    public void setRelativeName(String relativeName) {
        RelativeName = relativeName;
    }

    /**
     * Returns the stored AttachFile list itself, or null when no files were set.
     */
    public List<AttachFile> getFileList() {
        return FileList;
    }

    public void setFileList(List<AttachFile> fileList) {
        FileList = fileList;
    }
}
