/*
 * Flat, serializable record of one lesson exam item as a student sees it: identifiers, item
 * counts, scores, time points, and boolean permission and display flags. Each field has a plain
 * getter and setter with no checks and no derived values. The static convertLessonExamOutput
 * factory seeds a fresh instance from a LessonItem but fills only the three identifying fields, so
 * every other field keeps its Java default (0, 0.0, false or null) until a caller sets it. Nothing
 * here keeps fields consistent with each other, so counts, flags and scores agree only if the code
 * that fills them makes them agree.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.Date;

public class LessonExamOutput implements Serializable {
    private long id;
    private long lessonId;
    private long lessonItemId;
    private String lessonItemName;
    private String description;
    /**
     * Stored exactly as given; this class gives no value a meaning, and an unset status reads as
     * 0.
     */
    private int status;
    /**
     * The four numbered counts and itemTotalCount are independent fields, and itemTotalCount is
     * not computed from them, so it equals their sum only if the filler sets it that way.
     */
    private int itemCount1;
    private int itemCount2;
    private int itemCount3;
    private int itemCount4;
    /**
     * Kept as a double, while score, groupAvgScore and subGroupAvgScore below are Strings, so
     * comparing or adding those needs parsing first.
     */
    private double totalScore;
    private String subjectCode;
    private String subjectName;
    private int groupRank;
    /**
     * Held as text rather than a number or duration, so this class cannot check its format.
     */
    private String timeLimit;
    private String markUserName;
    private String taskName;
    /**
     * itemFinishCount is not checked against itemTotalCount, and both read 0 when unset, so any
     * caller dividing one by the other must guard against a zero total.
     */
    private int itemTotalCount;
    private int itemFinishCount;
    private double totalSumScore;
    private int errorCount;
    /**
     * The three Date fields are mutable objects that are stored and returned by reference, so
     * changing a Date obtained from a getter also changes this instance.
     */
    private Date startTime;
    private Date endTime;
    private Date finishTime;
    /**
     * All boolean flags default to false, which means a freshly converted instance allows nothing
     * and shows nothing until its flags are set.
     */
    private boolean canMark;
    private boolean canDo;
    private boolean showGroup;
    private boolean showRedo;
    private boolean canSelfMark;
    /**
     * markUserId and groupId are longs, while markUserName is separate text that is never derived
     * from the id.
     */
    private long markUserId;
    private long groupId;
    private String groupAvgScore;
    private String subGroupAvgScore;
    private String score;
    /**
     * Read through isFinish() and written through setIsFinish(), the same pairing of names used
     * for isExam.
     */
    private boolean isFinish;
    private int number;
    private String scoreMsg;
    private boolean canMarkGroup;
    private boolean selfMark;
    private boolean isExam;
    private String typeName;
    private String questionMsg;
    
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getItemCount1() {
		return itemCount1;
	}
	public void setItemCount1(int itemCount1) {
		this.itemCount1 = itemCount1;
	}
	public int getItemCount2() {
		return itemCount2;
	}
	public void setItemCount2(int itemCount2) {
		this.itemCount2 = itemCount2;
	}
	public int getItemCount3() {
		return itemCount3;
	}
	public void setItemCount3(int itemCount3) {
		this.itemCount3 = itemCount3;
	}
	public int getItemCount4() {
		return itemCount4;
	}
	public void setItemCount4(int itemCount4) {
		this.itemCount4 = itemCount4;
	}
	public int getItemTotalCount() {
		return itemTotalCount;
	}
	public void setItemTotalCount(int itemTotalCount) {
		this.itemTotalCount = itemTotalCount;
	}
	public int getItemFinishCount() {
		return itemFinishCount;
	}
	public void setItemFinishCount(int itemFinishCount) {
		this.itemFinishCount = itemFinishCount;
	}
	public int getErrorCount() {
		return errorCount;
	}
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}
	public int getGroupRank() {
		return groupRank;
	}
	public void setGroupRank(int groupRank) {
		this.groupRank = groupRank;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public long getMarkUserId() {
		return markUserId;
	}
	public void setMarkUserId(long markUserId) {
		this.markUserId = markUserId;
	}
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public String getScoreMsg() {
		return scoreMsg;
	}
	public void setScoreMsg(String scoreMsg) {
		this.scoreMsg = scoreMsg;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSubjectCode() {
		return subjectCode;
	}
	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public String getGroupAvgScore() {
		return groupAvgScore;
	}
	public void setGroupAvgScore(String groupAvgScore) {
		this.groupAvgScore = groupAvgScore;
	}
	public String getSubGroupAvgScore() {
		return subGroupAvgScore;
	}
	public void setSubGroupAvgScore(String subGroupAvgScore) {
		this.subGroupAvgScore = subGroupAvgScore;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}
	public String getMarkUserName() {
		return markUserName;
	}
	public void setMarkUserName(String markUserName) {
		this.markUserName = markUserName;
	}
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public double getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(double totalScore) {
		this.totalScore = totalScore;
	}
	public double getTotalSumScore() {
		return totalSumScore;
	}
	public void setTotalSumScore(double totalSumScore) {
		this.totalSumScore = totalSumScore;
	}
	/**
	 * Boolean getters here use the get prefix, which JavaBeans accepts for primitive boolean
	 * properties, so a mapper sees properties named canMark, canDo, showGroup and so on.
	 */
	public boolean getCanMark() {
		return canMark;
	}
	public void setCanMark(boolean canMark) {
		this.canMark = canMark;
	}
	public boolean getCanDo() {
		return canDo;
	}
	public void setCanDo(boolean canDo) {
		this.canDo = canDo;
	}
	public boolean getShowGroup() {
		return showGroup;
	}
	public void setShowGroup(boolean showGroup) {
		this.showGroup = showGroup;
	}
	public boolean getCanSelfMark() {
		return canSelfMark;
	}
	public void setCanSelfMark(boolean canSelfMark) {
		this.canSelfMark = canSelfMark;
	}
	public boolean getShowRedo() {
		return showRedo;
	}
	public void setShowRedo(boolean showRedo) {
		this.showRedo = showRedo;
	}
	public boolean getCanMarkGroup() {
		return canMarkGroup;
	}
	public void setCanMarkGroup(boolean canMarkGroup) {
		this.canMarkGroup = canMarkGroup;
	}
	public boolean getSelfMark() {
		return selfMark;
	}
	public void setSelfMark(boolean selfMark) {
		this.selfMark = selfMark;
	}
	public boolean isExam() {
		return isExam;
	}
	public void setIsExam(boolean isExam) {
		this.isExam = isExam;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getQuestionMsg() {
		return questionMsg;
	}
	public void setQuestionMsg(String questionMsg) {
		this.questionMsg = questionMsg;
	}
	public Date getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
    public boolean isFinish() {
		return isFinish;
	}
	public void setIsFinish(boolean isFinish) {
		this.isFinish = isFinish;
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
	public String getLessonItemName() {
		return lessonItemName;
	}
	public void setLessonItemName(String lessonItemName) {
		this.lessonItemName = lessonItemName;
	}
	/**
	 * lessonItem must not be null, because its getters are called at once. The item's own id goes
	 * into lessonItemId, not id, so the result's id stays 0; for example, an item with id 42 in
	 * lesson 7 yields lessonId 7, lessonItemId 42 and id 0, with the name copied unchanged and
	 * every other field at its default.
	 */
	public static LessonExamOutput convertLessonExamOutput(LessonItem lessonItem) {
		LessonExamOutput lessonExamOutput = new LessonExamOutput();
		lessonExamOutput.setLessonId(lessonItem.getLessonId());
		lessonExamOutput.setLessonItemId(lessonItem.getId());
		lessonExamOutput.setLessonItemName(lessonItem.getName());
		return lessonExamOutput;
	}
}
