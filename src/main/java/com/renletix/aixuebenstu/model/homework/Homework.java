/*
 * Carries one homework assignment as a mutable bean: identity, content and owning group, and the
 * assigning teacher. It holds start, end and finish times as Date, submission times as
 * preformatted strings, and int codes for submission type, status and marking status. It also
 * holds progress counters, per-user role flags, and five lists of material: courses, resources,
 * resource files, homework files and LessonEbook ebooks. Counters and lists are filled
 * independently by setters, so nothing here keeps FinishCount in line with TotalCount, or any
 * count in line with a list. Most fields are private with accessors, but isSubGroupLeaderMark,
 * hasNote and hasQuestion are public, and hasNote and hasQuestion have no accessors at all.
 */
package com.renletix.aixuebenstu.model.homework;

import com.renletix.aixuebenstu.model.lesson.LessonEbook;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 作业。
 */
public class Homework implements Serializable {
    /**
     * Homework id; it is a primitive long, so it reads as 0 until set.
     */
    private long id;
    /**
     * 作业名称
     */
    private String Name;
    /**
     * 作业内容
     */
    private String Content;
    /**
     * 群组id
     */
    private long GroupId;
    /**
     * 布置老师id
     */
    private long UserId;
    /**
     * 布置老师
     */
    private String UserName;
    /**
     * 布置老师头像
     */
    private String UserPhoto;
    /**
     * 开始时间
     */
    private Date StartTime;
    /**
     * 截止时间
     */
    private Date EndTime;
    /**
     * 完成时间
     */
    private Date FinishTime;
    /**
     * 提交时间
     */
    private String AnswerTimeStr;
    /**
     * 截止提交时间
     */
    private String AnswerEndTimeStr;
    /**
     * 提交方式
     */
    private int AnswerType;
    /**
     * 状态
     */
    private int Status;
    /**
     * 批改状态
     */
    private int MarkStatus;
    /**
     * 已完成人数
     */
    private int FinishCount;
    /**
     * 总人数
     */
    private int TotalCount;
    /**
     * 提问数
     */
    private int QuestionCount;
    /**
     * 已回答的提问数
     */
    private int QuestionAnswerCount;
    /**
     * 笔记数
     */
    private int NoteCount;
    /**
     * 是否公布结果
     */
    private boolean IsShow;
    /**
     * 本人是否课代表
     */
    private boolean IsStudentLeader;
    /**
     * 本人是否组长
     */
    private boolean IsSubGroupLeader;
    /**
     * 是否由组长批改组员作业
     */
    public boolean isSubGroupLeaderMark;
    /**
     * 是否有笔记
     */
    public boolean hasNote;
    /**
     * 是否有提问
     */
    public boolean hasQuestion;
    /**
     * 是否有要重做的
     */
    private boolean HasRedoList;
    /**
     * 微课
     */
    private List<HomeworkCourse> CourseList;
    /**
     * 资源
     */
    private List<HomeworkResource> ResourceList;
    /**
     * 资源文件
     */
    private List<HomeworkResourceFile> ResourceFileList;
    /**
     * 作业附件
     */
    private List<HomeworkFile> HomeworkFileList;
    /**
     * 电子书
     */
    private List<LessonEbook> EbookList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    /**
     * Returns the stored Date itself; StartTime, EndTime and FinishTime are mutable objects shared
     * with whoever set them.
     */
    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public Date getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(Date finishTime) {
        FinishTime = finishTime;
    }

    /**
     * Submission times are kept as already formatted strings, unlike the Date fields, so they
     * cannot be compared as times without parsing.
     */
    public String getAnswerTimeStr() {
        return AnswerTimeStr;
    }

    public void setAnswerTimeStr(String answerTimeStr) {
        AnswerTimeStr = answerTimeStr;
    }

    public String getAnswerEndTimeStr() {
        return AnswerEndTimeStr;
    }

    public void setAnswerEndTimeStr(String answerEndTimeStr) {
        AnswerEndTimeStr = answerEndTimeStr;
    }

    /**
     * AnswerType, Status and MarkStatus are raw int codes; no constants or checks for their values
     * exist in this class.
     */
    public int getAnswerType() {
        return AnswerType;
    }

    public void setAnswerType(int answerType) {
        AnswerType = answerType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getMarkStatus() {
        return MarkStatus;
    }

    public void setMarkStatus(int markStatus) {
        MarkStatus = markStatus;
    }

    /**
     * FinishCount and TotalCount are stored apart. A progress figure such as 18 of 30 must be
     * computed by callers, and a TotalCount of 0 has to be handled before dividing.
     */
    public int getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * QuestionCount and QuestionAnswerCount are set separately, so nothing here keeps the answered
     * count within the total.
     */
    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getQuestionAnswerCount() {
        return QuestionAnswerCount;
    }

    public void setQuestionAnswerCount(int questionAnswerCount) {
        QuestionAnswerCount = questionAnswerCount;
    }

    public int getNoteCount() {
        return NoteCount;
    }

    public void setNoteCount(int noteCount) {
        NoteCount = noteCount;
    }

    /**
     * Reads IsShow, but its setter is setIsShow, so under JavaBeans naming the reader and the
     * writer name different properties.
     */
    public boolean isShow() {
        return IsShow;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    public boolean isStudentLeader() {
        return IsStudentLeader;
    }

    public void setIsStudentLeader(boolean isStudentLeader) {
        IsStudentLeader = isStudentLeader;
    }

    public boolean isSubGroupLeader() {
        return IsSubGroupLeader;
    }

    public void setIsSubGroupLeader(boolean isSubGroupLeader) {
        IsSubGroupLeader = isSubGroupLeader;
    }

    /**
     * Returns the public isSubGroupLeaderMark field, which can also be read or written directly
     * without this accessor.
     */
    public boolean isSubGroupLeaderMark() {
        return isSubGroupLeaderMark;
    }

    public void setIsSubGroupLeaderMark(boolean isSubGroupLeaderMark) {
        this.isSubGroupLeaderMark = isSubGroupLeaderMark;
    }

    /**
     * The reader is named hasRedoList rather than a get or is form, so bean-based tools do not
     * treat it as the reader for setHasRedoList.
     */
    public boolean hasRedoList() {
        return HasRedoList;
    }

    public void setHasRedoList(boolean hasRedoList) {
        HasRedoList = hasRedoList;
    }

    /**
     * Each list getter returns the stored list itself, or null if its setter was never called; the
     * five lists are independent, and any of them may be empty or null.
     */
    public List<HomeworkCourse> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<HomeworkCourse> courseList) {
        CourseList = courseList;
    }

    public List<HomeworkResource> getResourceList() {
        return ResourceList;
    }

    public void setResourceList(List<HomeworkResource> resourceList) {
        ResourceList = resourceList;
    }

    public List<HomeworkResourceFile> getResourceFileList() {
        return ResourceFileList;
    }

    public void setResourceFileList(List<HomeworkResourceFile> resourceFileList) {
        ResourceFileList = resourceFileList;
    }

    public List<HomeworkFile> getHomeworkFileList() {
        return HomeworkFileList;
    }

    public void setHomeworkFileList(List<HomeworkFile> homeworkFileList) {
        HomeworkFileList = homeworkFileList;
    }

    /**
     * Ebooks reuse LessonEbook from the lesson package rather than a homework-specific type.
     */
    public List<LessonEbook> getEbookList() {
        return EbookList;
    }

    public void setEbookList(List<LessonEbook> ebookList) {
        EbookList = ebookList;
    }
}
