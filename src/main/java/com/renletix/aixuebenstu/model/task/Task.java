/*
 * Carries one task assigned to a group as a flat bag of fields that are filled and read through
 * plain accessors. It holds the task's text and timing, its completion counts, and an optional
 * linked paper. It also holds the question-and-answer exercise as item and answer lists with text
 * statistics beside them, plus counts for feedback, questions and notes, watch time, and lists of
 * courses, resources, ebooks and subgroup members. No accessor checks or derives anything, so
 * whatever fills the object is what keeps the counts, flags and lists consistent with one another.
 */
package com.renletix.aixuebenstu.model.task;

import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.model.user.User;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 任务(学单)。
 */
public class Task implements Serializable {
    /**
     * Defaults to 0 until setId is called. Default Java serialization matches fields by name, so
     * renaming this or any of the capitalised fields below stops earlier serialized instances from
     * restoring that field.
     */
    private long id;
    /**
     * 任务名称
     */
    private String Name;
    /**
     * 任务内容
     */
    private String Content;
    /**
     * 群组id
     */
    private long GroupId;
    /**
     * 学科
     */
    private String SubjectName;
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
     * 结束时间
     */
    private Date EndTime;
    /**
     * 完成时间
     */
    private Date FinishTime;
    /**
     * 是否已完成
     */
    private boolean IsFinish;
    /**
     * 已完成人数
     */
    private int FinishCount;
    /**
     * 总人数
     */
    private int TotalCount;
    /**
     * 关联试卷id，0为无
     */
    private long PaperId;
    /**
     * 关联试卷
     */
    private String PaperName;
    /**
     * 是否显示关联试卷
     */
    private boolean IsShowPaper;
    /**
     * 是否有问答测练
     */
    private boolean IsExam;
    /**
     * 问答测练说明
     */
    private String ExamContent;
    /**
     * 问答测练题数
     */
    private int ExamCount;
    /**
     * 问答测练题数(统计)
     */
    private String ExamQuestionCount;
    /**
     * 选择题数(统计)
     */
    private String ExamChoiceQuestionCount;
    /**
     * 其他题数(统计)
     */
    private String ExamOtherQuestionCount;
    /**
     * 作答率(统计)
     */
    private String ExamAnswerRate;
    /**
     * 问答测练题目
     */
    private List<TaskExamItem> ExamItemList;
    /**
     * 问答测练作答
     */
    private List<TaskExamAnswer> ExamAnswerList;
    /**
     * 反馈数
     */
    private int FeedbackCount;
    /**
     * 提问数
     */
    private int QuestionCount;
    /**
     * 笔记数
     */
    private int NoteCount;
    /**
     * 已回答的提问数
     */
    private int AnswerQuestionCount;
    /**
     * 已回复的反馈数
     */
    private int AnswerFeedbackCount;
    /**
     * 提问评论数
     */
    private int QuestionCommentCount;
    /**
     * 是否有笔记
     */
    private boolean HasNote;
    /**
     * 是否有提问
     */
    private boolean HasQuestion;
    /**
     * 观看时长(秒)
     */
    private long WatchTime;
    /**
     * 观看时长
     */
    private String WatchTimeStr;
    /**
     * 观看记录
     */
    private List<TaskWatchRecord> WatchRecordList;
    /**
     * 微课
     */
    private List<TaskCourse> CourseList;
    /**
     * 资源
     */
    private List<TaskResource> ResourceList;
    /**
     * 资源文件
     */
    private List<TaskResourceFile> ResourceFileList;
    /**
     * 电子书
     */
    private List<LessonEbook> EbookList;
    /**
     * 组员
     */
    private List<User> SubGroupMemberList;
    /**
     * 本人的反馈
     */
    private TaskFeedback TaskFeedback;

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

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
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
     * Returns the stored Date object itself, which is mutable, so changing it through this
     * reference changes the task; the same holds for EndTime and FinishTime.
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
     * IsFinish and FinishTime are set independently, so a task reporting true can still hold a
     * null FinishTime unless the code filling it sets both.
     */
    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }

    /**
     * FinishCount and TotalCount are separate ints, and nothing here checks that the first stays
     * at or below the second; for example, 12 and 40 mean 12 of 40 members have finished.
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
     * A long defaults to 0, which the field comment treats as no paper, so a task built without
     * setPaperId reads as having none. PaperName is separate and is null until set.
     */
    public long getPaperId() {
        return PaperId;
    }

    public void setPaperId(long paperId) {
        PaperId = paperId;
    }

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }

    /**
     * This display flag is kept apart from PaperId, so it can be true while PaperId is 0.
     */
    public boolean isShowPaper() {
        return IsShowPaper;
    }

    public void setIsShowPaper(boolean isShowPaper) {
        IsShowPaper = isShowPaper;
    }

    /**
     * Nothing ties this flag to ExamItemList, ExamAnswerList or ExamCount, so a task can report
     * true while its item list is still null.
     */
    public boolean isExam() {
        return IsExam;
    }

    public void setIsExam(boolean isExam) {
        IsExam = isExam;
    }

    public String getExamContent() {
        return ExamContent;
    }

    public void setExamContent(String examContent) {
        ExamContent = examContent;
    }

    /**
     * ExamCount is a plain int, while ExamQuestionCount and the choice and other counts beside it
     * are held as text statistics; setting one never updates the others.
     */
    public int getExamCount() {
        return ExamCount;
    }

    public void setExamCount(int examCount) {
        ExamCount = examCount;
    }

    public String getExamQuestionCount() {
        return ExamQuestionCount;
    }

    public void setExamQuestionCount(String examQuestionCount) {
        ExamQuestionCount = examQuestionCount;
    }

    public String getExamChoiceQuestionCount() {
        return ExamChoiceQuestionCount;
    }

    public void setExamChoiceQuestionCount(String examChoiceQuestionCount) {
        ExamChoiceQuestionCount = examChoiceQuestionCount;
    }

    public String getExamOtherQuestionCount() {
        return ExamOtherQuestionCount;
    }

    public void setExamOtherQuestionCount(String examOtherQuestionCount) {
        ExamOtherQuestionCount = examOtherQuestionCount;
    }

    /**
     * The answer rate arrives as formatted text, and this class does no arithmetic on it.
     */
    public String getExamAnswerRate() {
        return ExamAnswerRate;
    }

    public void setExamAnswerRate(String examAnswerRate) {
        ExamAnswerRate = examAnswerRate;
    }

    /**
     * Returns the stored list, not a copy, so adding to or removing from it changes this task; the
     * result is null until the setter is called.
     */
    public List<TaskExamItem> getExamItemList() {
        return ExamItemList;
    }

    public void setExamItemList(List<TaskExamItem> examItemList) {
        ExamItemList = examItemList;
    }

    /**
     * Each answer names its question by ExamItemId, which corresponds to the id of a TaskExamItem
     * in ExamItemList. The link is by id only, and nothing here orders or aligns the two lists.
     */
    public List<TaskExamAnswer> getExamAnswerList() {
        return ExamAnswerList;
    }

    public void setExamAnswerList(List<TaskExamAnswer> examAnswerList) {
        ExamAnswerList = examAnswerList;
    }

    public int getFeedbackCount() {
        return FeedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        FeedbackCount = feedbackCount;
    }

    /**
     * QuestionCount and AnswerQuestionCount are independent ints, so the answered count is not
     * capped by the total here; the same applies to FeedbackCount and AnswerFeedbackCount.
     */
    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getNoteCount() {
        return NoteCount;
    }

    public void setNoteCount(int noteCount) {
        NoteCount = noteCount;
    }

    public int getAnswerQuestionCount() {
        return AnswerQuestionCount;
    }

    public void setAnswerQuestionCount(int answerQuestionCount) {
        AnswerQuestionCount = answerQuestionCount;
    }

    public int getAnswerFeedbackCount() {
        return AnswerFeedbackCount;
    }

    public void setAnswerFeedbackCount(int answerFeedbackCount) {
        AnswerFeedbackCount = answerFeedbackCount;
    }

    public int getQuestionCommentCount() {
        return QuestionCommentCount;
    }

    public void setQuestionCommentCount(int questionCommentCount) {
        QuestionCommentCount = questionCommentCount;
    }

    /**
     * HasNote is stored apart from NoteCount, so the flag and the count can disagree unless the
     * filler keeps them aligned; HasQuestion and QuestionCount behave the same way.
     */
    public boolean hasNote() {
        return HasNote;
    }

    public void setHasNote(boolean hasNote) {
        HasNote = hasNote;
    }

    public boolean hasQuestion() {
        return HasQuestion;
    }

    public void setHasQuestion(boolean hasQuestion) {
        HasQuestion = hasQuestion;
    }

    /**
     * WatchTime holds seconds and WatchTimeStr holds its display text. Each has its own setter,
     * and neither is converted from the other.
     */
    public long getWatchTime() {
        return WatchTime;
    }

    public void setWatchTime(long watchTime) {
        WatchTime = watchTime;
    }

    public String getWatchTimeStr() {
        return WatchTimeStr;
    }

    public void setWatchTimeStr(String watchTimeStr) {
        WatchTimeStr = watchTimeStr;
    }

    /**
     * Each record carries only a course id, so relating a record to an entry in CourseList has to
     * go through that id.
     */
    public List<TaskWatchRecord> getWatchRecordList() {
        return WatchRecordList;
    }

    public void setWatchRecordList(List<TaskWatchRecord> watchRecordList) {
        WatchRecordList = watchRecordList;
    }

    public List<TaskCourse> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<TaskCourse> courseList) {
        CourseList = courseList;
    }

    public List<TaskResource> getResourceList() {
        return ResourceList;
    }

    public void setResourceList(List<TaskResource> resourceList) {
        ResourceList = resourceList;
    }

    public List<TaskResourceFile> getResourceFileList() {
        return ResourceFileList;
    }

    public void setResourceFileList(List<TaskResourceFile> resourceFileList) {
        ResourceFileList = resourceFileList;
    }

    public List<LessonEbook> getEbookList() {
        return EbookList;
    }

    public void setEbookList(List<LessonEbook> ebookList) {
        EbookList = ebookList;
    }

    /**
     * The member list is returned as stored and is null until set.
     */
    public List<User> getSubGroupMemberList() {
        return SubGroupMemberList;
    }

    public void setSubGroupMemberList(List<User> subGroupMemberList) {
        SubGroupMemberList = subGroupMemberList;
    }

    /**
     * The field and its type share the name TaskFeedback. Where both readings could fit, Java
     * resolves the bare name as the field, so code added here that means the type must qualify it
     * with the package.
     */
    public TaskFeedback getTaskFeedback() {
        return TaskFeedback;
    }

    public void setTaskFeedback(TaskFeedback taskFeedback) {
        TaskFeedback = taskFeedback;
    }
}
