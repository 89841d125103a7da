/*
 * Carries one lesson as a student sees it: description and publishing teacher, time window and
 * status, mode flags, and the student's progress counts, rates and item lists. Every count, rate
 * and time is stored as given through its setter. Nothing in the class computes one value from
 * another, so whoever fills the object must keep the totals, per-type counts and lists in
 * agreement. Learning items and test items are held in two separate LessonItem lists.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 学程。
 */
public class Lesson implements Serializable {
    /**
     * Lesson id, 0 until set.
     */
    private long id;
    /**
     * 学程名称
     */
    private String Name;
    /**
     * 介绍
     */
    private String Describe;
    /**
     * 学科编码
     */
    private String SubjectCode;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 群组id
     */
    private long GroupId;
    /**
     * 发布老师id
     */
    private long UserId;
    /**
     * 发布老师
     */
    private String UserName;
    /**
     * 发布老师头像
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
     * 状态
     */
    private int Status;
    /**
     * 是否已发布
     */
    private boolean IsPublished;
    /**
     * 是否闯关模式
     */
    private boolean IsStageMode;
    /**
     * 本人是否组长
     */
    private boolean IsSubGroupLeader;
    /**
     * 学习项数
     */
    private int ItemCount;
    /**
     * 已学项数
     */
    private int StudyItemCount;
    /**
     * 已完成项数
     */
    private int FinishItemCount;
    /**
     * 未学项数
     */
    private int NotItemCount;
    /**
     * 各类学习项数
     */
    private int ItemCount1;
    /**
     * ItemCount1 to ItemCount3 are three separate per-type counts, and the class never checks that
     * they add up to ItemCount; values of 2, 3 and 1 with an ItemCount of 5 are stored just as
     * given.
     */
    private int ItemCount2;
    private int ItemCount3;
    /**
     * 各类已完成项数
     */
    private int FinishItemCount1;
    /**
     * Per-type finished counts, paired by suffix with ItemCount1 to ItemCount3; nothing bounds
     * FinishItemCount2 by ItemCount2, so a display of 4 out of 3 would come straight from the
     * stored data.
     */
    private int FinishItemCount2;
    private int FinishItemCount3;
    /**
     * 测试错题数
     */
    private int ExamErrorCount;
    /**
     * 完成率
     */
    private String FinishRate;
    /**
     * 学习总时长
     */
    private String StudyTime;
    /**
     * 使用课时数
     */
    private int UseTime;
    /**
     * 证书等级
     */
    private int Certificate;
    /**
     * 学习项
     */
    private List<LessonItem> ItemList;
    /**
     * 测试项
     */
    private List<LessonItem> ExamItemList;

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

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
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
     * Returns the stored Date object itself, not a copy, so changing it changes this lesson's
     * start time; it is null when never set.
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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Boolean getters here use the isX form while setters use setIsX; both read and write the
     * matching IsX field directly.
     */
    public boolean isPublished() {
        return IsPublished;
    }

    public void setIsPublished(boolean isPublished) {
        IsPublished = isPublished;
    }

    public boolean isStageMode() {
        return IsStageMode;
    }

    public void setIsStageMode(boolean isStageMode) {
        IsStageMode = isStageMode;
    }

    public boolean isSubGroupLeader() {
        return IsSubGroupLeader;
    }

    public void setIsSubGroupLeader(boolean isSubGroupLeader) {
        IsSubGroupLeader = isSubGroupLeader;
    }

    /**
     * Total number of learning items as supplied; it is not recomputed from the size of ItemList,
     * so the two can differ if only one is updated.
     */
    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public int getStudyItemCount() {
        return StudyItemCount;
    }

    public void setStudyItemCount(int studyItemCount) {
        StudyItemCount = studyItemCount;
    }

    public int getFinishItemCount() {
        return FinishItemCount;
    }

    public void setFinishItemCount(int finishItemCount) {
        FinishItemCount = finishItemCount;
    }

    /**
     * Stored separately from ItemCount and StudyItemCount; with 10 items and 7 studied, a caller
     * must set 3 itself, because no subtraction happens here.
     */
    public int getNotItemCount() {
        return NotItemCount;
    }

    public void setNotItemCount(int notItemCount) {
        NotItemCount = notItemCount;
    }

    public int getItemCount1() {
        return ItemCount1;
    }

    public void setItemCount1(int itemCount1) {
        ItemCount1 = itemCount1;
    }

    public int getItemCount2() {
        return ItemCount2;
    }

    public void setItemCount2(int itemCount2) {
        ItemCount2 = itemCount2;
    }

    public int getItemCount3() {
        return ItemCount3;
    }

    public void setItemCount3(int itemCount3) {
        ItemCount3 = itemCount3;
    }

    public int getFinishItemCount1() {
        return FinishItemCount1;
    }

    public void setFinishItemCount1(int finishItemCount1) {
        FinishItemCount1 = finishItemCount1;
    }

    public int getFinishItemCount2() {
        return FinishItemCount2;
    }

    public void setFinishItemCount2(int finishItemCount2) {
        FinishItemCount2 = finishItemCount2;
    }

    public int getFinishItemCount3() {
        return FinishItemCount3;
    }

    public void setFinishItemCount3(int finishItemCount3) {
        FinishItemCount3 = finishItemCount3;
    }

    public int getExamErrorCount() {
        return ExamErrorCount;
    }

    public void setExamErrorCount(int examErrorCount) {
        ExamErrorCount = examErrorCount;
    }

    /**
     * The finish rate is kept as text, so any percent sign or decimal places are whatever the
     * caller stored; it is not computed from FinishItemCount and ItemCount.
     */
    public String getFinishRate() {
        return FinishRate;
    }

    public void setFinishRate(String finishRate) {
        FinishRate = finishRate;
    }

    public String getStudyTime() {
        return StudyTime;
    }

    public void setStudyTime(String studyTime) {
        StudyTime = studyTime;
    }

    /**
     * UseTime is an int count of class periods, while StudyTime is free text.
     */
    public int getUseTime() {
        return UseTime;
    }

    public void setUseTime(int useTime) {
        UseTime = useTime;
    }

    /**
     * Certificate level as an int, 0 when not set; LessonCertification has a field of the same
     * name and meaning.
     */
    public int getCertificate() {
        return Certificate;
    }

    public void setCertificate(int certificate) {
        Certificate = certificate;
    }

    /**
     * Returns the list reference itself, or null if it was never set, so callers that modify it
     * change this lesson's learning items.
     */
    public List<LessonItem> getItemList() {
        return ItemList;
    }

    public void setItemList(List<LessonItem> itemList) {
        ItemList = itemList;
    }

    /**
     * Test items live in a list separate from ItemList, though both hold LessonItem objects.
     */
    public List<LessonItem> getExamItemList() {
        return ExamItemList;
    }

    public void setExamItemList(List<LessonItem> examItemList) {
        ExamItemList = examItemList;
    }
}
