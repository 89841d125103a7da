package com.renletix.aixuebenstu.model.task;

import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.model.user.User;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Task implements Serializable {
    private long id;
    private String Name;
    private Date EndTime;
    private Date StartTime;
    private String ExamContent;
    private List<TaskExamAnswer> ExamAnswerList;
    private List<com.renletix.aixuebenstu.model.task.TaskExamItem> ExamItemList;
    private long GroupId;
    private String UserName;
    private String FinishCount;
    private int TotalCount;
    private long PaperId;
    private boolean IsShowPaper;
    private int FeedbackCount;
    private List<TaskCourse> CourseList;
    private List<TaskResource> ResourceList;
    private String UserPhoto;
    private String PaperName;
    private boolean IsExam;
    private List<?> WatchRecordList;
    private List<LessonEbook> EbookList;
    private long UserId;
    private String Content;
    private boolean IsFinish;
    private List<User> SubGroupMemberList;
    private List<TaskResourceFile> ResourceFileList;
    private TaskFeedback TaskFeedback;
    private float WatchTime;
    private String WatchTimeStr;
    private String SubjectName;
    private int QuestionCount;
    private int NoteCount;
    private int ExamCount;
    private String ExamQuestionCount;
    private String ExamChoiceQuestionCount;
    private String ExamOtherQuestionCount;
    private String ExamAnswerRate;
    private int AnswerQuestionCount;
    private int AnswerFeedbackCount;
    private int QuestionCommentCount;
    private Date FinishTime;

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

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public String getExamContent() {
        return ExamContent;
    }

    public void setExamContent(String examContent) {
        ExamContent = examContent;
    }

    public List<TaskExamAnswer> getExamAnswerList() {
        return ExamAnswerList;
    }

    public void setExamAnswerList(List<TaskExamAnswer> examAnswerList) {
        ExamAnswerList = examAnswerList;
    }

    public List<com.renletix.aixuebenstu.model.task.TaskExamItem> getExamItemList() {
        return ExamItemList;
    }

    public void setExamItemList(List<com.renletix.aixuebenstu.model.task.TaskExamItem> examItemList) {
        ExamItemList = examItemList;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(String finishCount) {
        FinishCount = finishCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public long getPaperId() {
        return PaperId;
    }

    public void setPaperId(long paperId) {
        PaperId = paperId;
    }

    public boolean isShowPaper() {
        return IsShowPaper;
    }

    public void setIsShowPaper(boolean isShowPaper) {
        IsShowPaper = isShowPaper;
    }

    public int getFeedbackCount() {
        return FeedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        FeedbackCount = feedbackCount;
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

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }

    public boolean isExam() {
        return IsExam;
    }

    public void setIsExam(boolean isExam) {
        IsExam = isExam;
    }

    public List<?> getWatchRecordList() {
        return WatchRecordList;
    }

    public void setWatchRecordList(List<?> watchRecordList) {
        WatchRecordList = watchRecordList;
    }

    public List<LessonEbook> getEbookList() {
        return EbookList;
    }

    public void setEbookList(List<LessonEbook> ebookList) {
        EbookList = ebookList;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }

    public List<User> getSubGroupMemberList() {
        return SubGroupMemberList;
    }

    public void setSubGroupMemberList(List<User> subGroupMemberList) {
        SubGroupMemberList = subGroupMemberList;
    }

    public List<TaskResourceFile> getResourceFileList() {
        return ResourceFileList;
    }

    public void setResourceFileList(List<TaskResourceFile> resourceFileList) {
        ResourceFileList = resourceFileList;
    }

    public TaskFeedback getTaskFeedback() {
        return TaskFeedback;
    }

    public void setTaskFeedback(TaskFeedback taskFeedback) {
        TaskFeedback = taskFeedback;
    }

    public float getWatchTime() {
        return WatchTime;
    }

    public void setWatchTime(float watchTime) {
        WatchTime = watchTime;
    }

    public String getWatchTimeStr() {
        return WatchTimeStr;
    }

    public void setWatchTimeStr(String watchTimeStr) {
        WatchTimeStr = watchTimeStr;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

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

    public String getExamAnswerRate() {
        return ExamAnswerRate;
    }

    public void setExamAnswerRate(String examAnswerRate) {
        ExamAnswerRate = examAnswerRate;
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

    public Date getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(Date finishTime) {
        FinishTime = finishTime;
    }
}
