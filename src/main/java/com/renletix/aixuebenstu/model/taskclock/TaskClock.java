/*
 * Serializable bean describing one clock task: its owner, subject, folder, schedule, submission
 * rules, attachments and target groups, plus summary flags and counts for display. Every member is
 * a field with a getter and setter. No method derives one field from another, so whoever fills it
 * keeps related fields consistent. Several values come as a raw value plus a display string, and
 * both halves are set separately.
 */
package com.renletix.aixuebenstu.model.taskclock;

import com.renletix.aixuebenstu.model.group.Group;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TaskClock implements Serializable{
	private long id;
	private String Name;
	private String Describe;
	private long UserId;
	private String UserCode;
	private String UserName;
	private String SubjectCode;
	private String SubjectName;
	private long FolderId;
	private String FolderPath;
	private String FolderName;
	/**
	 * StartDate and StartDateStr are independent: setting the Date does not reformat the string,
	 * so both must be set when either changes. The same holds for CreateTime with CreateTimeStr
	 * and ModifyTime with ModifyTimeStr.
	 */
	private Date StartDate;
	private String StartDateStr;
	/**
	 * Period, DayOfPeriod and the StartDayOfPeriod to EndDayOfPeriod range are stored as given.
	 * The class computes none of them from StartDate or Frequency.
	 */
	private int Period;
	/**
	 * Frequency, SubmitType and Unit each sit beside a separately set display string
	 * (FrequencyStr, SubmitTypeStr, UnitName), which does not follow when the raw value changes.
	 */
	private String Frequency;
	private String FrequencyStr;
	private Date StartDayOfPeriod;
	private Date EndDayOfPeriod;
	private int DayOfPeriod;
	private String SubmitType;
	private String SubmitTypeStr;
	private String Unit;
	private String UnitName;
	/**
	 * Boolean rules for the task, all false on a new object until set.
	 */
	private boolean IsNeedSubmitData;
	private boolean IsAllowResubmit;
	private boolean IsEnd;
	/**
	 * SendMsgTime is kept as a String, not a Date, so no time parsing happens here.
	 */
	private String SendMsgTime;
	private Date CreateTime;
	private String CreateTimeStr;
	private Date ModifyTime;
	private String ModifyTimeStr;
	
	/**
	 * FileList and GroupList start as null rather than empty lists, so readers must null-check
	 * them. The setters store the given list itself, so later changes to that list show through
	 * the getters.
	 */
	private List<TaskClockFile> FileList;
	private List<Group> GroupList;
	/**
	 * Summary values for display (GroupStuNames, ClockStudentCount, isClock, hasUnClock) are set
	 * by whoever loads the task. The class does not derive them from GroupList.
	 */
	private String GroupStuNames;
	private int ClockStudentCount;
	private boolean isClock;
	private boolean hasUnClock;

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

	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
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

	public long getFolderId() {
		return FolderId;
	}

	public void setFolderId(long folderId) {
		FolderId = folderId;
	}

	public String getFolderPath() {
		return FolderPath;
	}

	public void setFolderPath(String folderPath) {
		FolderPath = folderPath;
	}

	public String getFolderName() {
		return FolderName;
	}

	public void setFolderName(String folderName) {
		FolderName = folderName;
	}

	public String getDescribe() {
		return Describe;
	}

	public void setDescribe(String describe) {
		Describe = describe;
	}

	public Date getStartDate() {
		return StartDate;
	}

	public void setStartDate(Date startDate) {
		StartDate = startDate;
	}

	public String getStartDateStr() {
		return StartDateStr;
	}

	public void setStartDateStr(String startDateStr) {
		StartDateStr = startDateStr;
	}

	public int getPeriod() {
		return Period;
	}

	public void setPeriod(int period) {
		Period = period;
	}

	public String getFrequency() {
		return Frequency;
	}

	public void setFrequency(String frequency) {
		Frequency = frequency;
	}

	public String getFrequencyStr() {
		return FrequencyStr;
	}

	public void setFrequencyStr(String frequencyStr) {
		FrequencyStr = frequencyStr;
	}

	public String getSubmitType() {
		return SubmitType;
	}

	public void setSubmitType(String submitType) {
		SubmitType = submitType;
	}

	public String getSubmitTypeStr() {
		return SubmitTypeStr;
	}

	public void setSubmitTypeStr(String submitTypeStr) {
		SubmitTypeStr = submitTypeStr;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	public boolean isNeedSubmitData() {
		return IsNeedSubmitData;
	}

	public void setIsNeedSubmitData(boolean isNeedSubmitData) {
		IsNeedSubmitData = isNeedSubmitData;
	}

	public boolean isAllowResubmit() {
		return IsAllowResubmit;
	}

	public void setIsAllowResubmit(boolean isAllowResubmit) {
		IsAllowResubmit = isAllowResubmit;
	}

	public boolean isEnd() {
		return IsEnd;
	}

	public void setIsEnd(boolean isEnd) {
		IsEnd = isEnd;
	}

	public String getSendMsgTime() {
		return SendMsgTime;
	}

	public void setSendMsgTime(String sendMsgTime) {
		SendMsgTime = sendMsgTime;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	public String getCreateTimeStr() {
		return CreateTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		CreateTimeStr = createTimeStr;
	}

	public Date getModifyTime() {
		return ModifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		ModifyTime = modifyTime;
	}

	public String getModifyTimeStr() {
		return ModifyTimeStr;
	}

	public void setModifyTimeStr(String modifyTimeStr) {
		ModifyTimeStr = modifyTimeStr;
	}

	/**
	 * Returns the stored list itself, or null if it was never set. Mutating it changes this
	 * object's state.
	 */
	public List<TaskClockFile> getFileList() {
		return FileList;
	}

	public void setFileList(List<TaskClockFile> fileList) {
		FileList = fileList;
	}

	/**
	 * Works like getFileList: it returns the live list, or null if never set.
	 */
	public List<Group> getGroupList() {
		return GroupList;
	}

	public void setGroupList(List<Group> groupList) {
		GroupList = groupList;
	}

	public String getGroupStuNames() {
		return GroupStuNames;
	}

	public void setGroupStuNames(String groupStuNames) {
		GroupStuNames = groupStuNames;
	}

	public int getDayOfPeriod() {
		return DayOfPeriod;
	}

	public void setDayOfPeriod(int dayOfPeriod) {
		DayOfPeriod = dayOfPeriod;
	}

	public int getClockStudentCount() {
		return ClockStudentCount;
	}

	public void setClockStudentCount(int clockStudentCount) {
		ClockStudentCount = clockStudentCount;
	}

	public boolean isClock() {
		return isClock;
	}

	public void setIsClock(boolean isClock) {
		this.isClock = isClock;
	}

	public boolean hasUnClock() {
		return hasUnClock;
	}

	public void setHasUnClock(boolean hasUnClock) {
		this.hasUnClock = hasUnClock;
	}

	public Date getStartDayOfPeriod() {
		return StartDayOfPeriod;
	}

	public void setStartDayOfPeriod(Date startDayOfPeriod) {
		StartDayOfPeriod = startDayOfPeriod;
	}

	public Date getEndDayOfPeriod() {
		return EndDayOfPeriod;
	}

	public void setEndDayOfPeriod(Date endDayOfPeriod) {
		EndDayOfPeriod = endDayOfPeriod;
	}
}
