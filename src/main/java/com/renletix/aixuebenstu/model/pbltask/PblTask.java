package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PblTask implements Serializable {
    private String UserName;
    private String Name;
    private String ItemCount;
    private boolean IsStageMode;
    private int QuestionCount;
    private int FeedbackCount;
    private Date StartTime;
    private Date EndTime;
    private String UserPhoto;
    private String SubjectName;
    private String TeacherName;
    private long GroupId;
    private String QuestionContent;
    private String Knowledge;
    private String Skill;
    private String Values;
    private String Achievement;
    private String DeepResearch;
    private String EvaluationFile;
    private String SelfExaminationFile;
    private long id;
    private List<PblTaskItem> ItemList;
    private Object Duration;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getItemCount() {
        return ItemCount;
    }

    public void setItemCount(String itemCount) {
        ItemCount = itemCount;
    }

    public boolean isStageMode() {
        return IsStageMode;
    }

    public void setIsStageMode(boolean isStageMode) {
        IsStageMode = isStageMode;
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

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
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

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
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

    public void setEvaluationFile(String evaluationFile) {
        EvaluationFile = evaluationFile;
    }

    public String getSelfExaminationFile() {
        return SelfExaminationFile;
    }

    public void setSelfExaminationFile(String selfExaminationFile) {
        SelfExaminationFile = selfExaminationFile;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<PblTaskItem> getItemList() {
        return ItemList;
    }

    public void setItemList(List<PblTaskItem> itemList) {
        ItemList = itemList;
    }

    public Object getDuration() {
        return Duration;
    }

    public void setDuration(Object duration) {
        Duration = duration;
    }
}
