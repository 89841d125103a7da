/*
 * Holds one project-based learning task. It records the id, name, group, subject and teacher, and
 * the publisher's name and photo. It also holds the start and end times, the duration, counts of
 * stages, questions and outcomes, and a stage-mode flag. The rest is the driving question, three
 * target statements, the outcome and research requirements, two file references and the list of
 * stages. Every member is a plain field with a getter and setter and no checks. ItemCount is kept
 * apart from ItemList, so nothing makes it match the list's size, and StartTime is not checked
 * against EndTime.
 */
package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 项目式学习(PBL)任务。
 */
public class PblTask implements Serializable {
    /**
     * Task id, which is 0 until set.
     */
    private long id;
    /**
     * 任务名称
     */
    private String Name;
    /**
     * 群组id
     */
    private long GroupId;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 指导老师
     */
    private String TeacherName;
    /**
     * 发布人
     */
    private String UserName;
    /**
     * 发布人头像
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
     * 项目时长
     */
    private String Duration;
    /**
     * 阶段数
     */
    private int ItemCount;
    /**
     * 提问数
     */
    private int QuestionCount;
    /**
     * 成果数
     */
    private int FeedbackCount;
    /**
     * 是否闯关模式
     */
    private boolean IsStageMode;
    /**
     * 驱动问题
     */
    private String QuestionContent;
    /**
     * 知识目标
     */
    private String Knowledge;
    /**
     * 能力目标
     */
    private String Skill;
    /**
     * 价值目标
     */
    private String Values;
    /**
     * 成果要求
     */
    private String Achievement;
    /**
     * 深入研究
     */
    private String DeepResearch;
    /**
     * 评价量表
     */
    private String EvaluationFile;
    /**
     * 自查表
     */
    private String SelfExaminationFile;
    /**
     * 阶段
     */
    private List<PblTaskItem> ItemList;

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

    public long getGroupId() {
        return GroupId;
    }

    /**
     * The group id is stored without any check that it refers to an existing group.
     */
    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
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

    public Date getStartTime() {
        return StartTime;
    }

    /**
     * Keeps the caller's Date itself, so changing that Date afterwards also changes the task's
     * start.
     */
    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    /**
     * Not compared with StartTime, so an end before the start is stored as given.
     */
    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public String getDuration() {
        return Duration;
    }

    /**
     * Duration is text and is not derived from StartTime and EndTime.
     */
    public void setDuration(String duration) {
        Duration = duration;
    }

    public int getItemCount() {
        return ItemCount;
    }

    /**
     * Set independently of ItemList, so a list of three stages with ItemCount left at 0 is
     * possible.
     */
    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getFeedbackCount() {
        return FeedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        FeedbackCount = feedbackCount;
    }

    /**
     * Reads IsStageMode, which is false until setIsStageMode is called.
     */
    public boolean isStageMode() {
        return IsStageMode;
    }

    public void setIsStageMode(boolean isStageMode) {
        IsStageMode = isStageMode;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getKnowledge() {
        return Knowledge;
    }

    public void setKnowledge(String knowledge) {
        Knowledge = knowledge;
    }

    public String getSkill() {
        return Skill;
    }

    public void setSkill(String skill) {
        Skill = skill;
    }

    public String getValues() {
        return Values;
    }

    public void setValues(String values) {
        Values = values;
    }

    public String getAchievement() {
        return Achievement;
    }

    public void setAchievement(String achievement) {
        Achievement = achievement;
    }

    public String getDeepResearch() {
        return DeepResearch;
    }

    public void setDeepResearch(String deepResearch) {
        DeepResearch = deepResearch;
    }

    public String getEvaluationFile() {
        return EvaluationFile;
    }

    /**
     * The evaluation file is a string reference kept as given.
     */
    public void setEvaluationFile(String evaluationFile) {
        EvaluationFile = evaluationFile;
    }

    public String getSelfExaminationFile() {
        return SelfExaminationFile;
    }

    public void setSelfExaminationFile(String selfExaminationFile) {
        SelfExaminationFile = selfExaminationFile;
    }

    public List<PblTaskItem> getItemList() {
        return ItemList;
    }

    /**
     * Stores the given list itself and leaves ItemCount unchanged.
     */
    public void setItemList(List<PblTaskItem> itemList) {
        ItemList = itemList;
    }
}
