/*
 * Serializable record of one user's feedback on a clock task for a clock date, with text, up to
 * five attachment paths, and user display and count fields. The two list methods read the five
 * slots in order and skip any that StringUtil.isNotEmpty rejects. One returns the raw paths and
 * the other wraps each in a FileInfo. No method here fills the slots in order, and each slot has
 * only its own setter.
 */
package com.renletix.aixuebenstu.model.taskclock;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskClockFeedback implements Serializable{
	private long id;
	private long TaskId;
	private long UserId;
	private Date ClockDate;
	private String Content;
	/**
	 * Attachment slots 1 to 5 hold paths. A slot left empty is skipped by both list methods rather
	 * than kept as a gap.
	 */
	private String FeedbackFile1;
	private String FeedbackFile2;
	private String FeedbackFile3;
	private String FeedbackFile4;
	private String FeedbackFile5;
	private String ModifyTimeStr;
	
	/**
	 * User and count values for display, stored as given. CountData is a String and ClockCount an
	 * int, and neither is derived from the other.
	 */
	private String UserCode;
	private String UserName;
	private String UserPhoto;
	private String CountData;
	private int ClockCount;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTaskId() {
		return TaskId;
	}

	public void setTaskId(long taskId) {
		TaskId = taskId;
	}

	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	public Date getClockDate() {
		return ClockDate;
	}

	public void setClockDate(Date clockDate) {
		ClockDate = clockDate;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getFeedbackFile1() {
		return FeedbackFile1;
	}

	public void setFeedbackFile1(String feedbackFile1) {
		FeedbackFile1 = feedbackFile1;
	}

	public String getFeedbackFile2() {
		return FeedbackFile2;
	}

	public void setFeedbackFile2(String feedbackFile2) {
		FeedbackFile2 = feedbackFile2;
	}

	public String getFeedbackFile3() {
		return FeedbackFile3;
	}

	public void setFeedbackFile3(String feedbackFile3) {
		FeedbackFile3 = feedbackFile3;
	}

	public String getFeedbackFile4() {
		return FeedbackFile4;
	}

	public void setFeedbackFile4(String feedbackFile4) {
		FeedbackFile4 = feedbackFile4;
	}

	public String getFeedbackFile5() {
		return FeedbackFile5;
	}

	public void setFeedbackFile5(String feedbackFile5) {
		FeedbackFile5 = feedbackFile5;
	}

	public String getModifyTimeStr() {
		return ModifyTimeStr;
	}

	public void setModifyTimeStr(String modifyTimeStr) {
		ModifyTimeStr = modifyTimeStr;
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

	public String getUserPhoto() {
		return UserPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}

	public String getCountData() {
		return CountData;
	}

	public void setCountData(String countData) {
		CountData = countData;
	}

	public int getClockCount() {
		return ClockCount;
	}

	public void setClockCount(int clockCount) {
		ClockCount = clockCount;
	}
	
	/**
	 * Returns a new list of the non-empty slot paths in slot order, so positions shift past gaps.
	 * With slots 1 and 4 filled, the result is [FeedbackFile1, FeedbackFile4] with size 2.
	 * Changing the list does not change the slots.
	 */
	public List<String> getFeedbackFileList(){
		List<String> list = new ArrayList<String>();
		if(StringUtil.isNotEmpty(FeedbackFile1)){
			list.add(FeedbackFile1);
		}
		if(StringUtil.isNotEmpty(FeedbackFile2)){
			list.add(FeedbackFile2);
		}
		if(StringUtil.isNotEmpty(FeedbackFile3)){
			list.add(FeedbackFile3);
		}
		if(StringUtil.isNotEmpty(FeedbackFile4)){
			list.add(FeedbackFile4);
		}
		if(StringUtil.isNotEmpty(FeedbackFile5)){
			list.add(FeedbackFile5);
		}
		return list;
	}
	
	/**
	 * Uses the same selection and order as getFeedbackFileList, but passes each path through the
	 * one-argument FileInfo constructor. TaskQuestion, by contrast, sets name, path and type
	 * itself.
	 */
	public List<FileInfo> getFeedbackFileInfoList(){
		List<FileInfo> list = new ArrayList<>();
		if(StringUtil.isNotEmpty(FeedbackFile1)){
			list.add(new FileInfo(FeedbackFile1));
		}
		if(StringUtil.isNotEmpty(FeedbackFile2)){
			list.add(new FileInfo(FeedbackFile2));
		}
		if(StringUtil.isNotEmpty(FeedbackFile3)){
			list.add(new FileInfo(FeedbackFile3));
		}
		if(StringUtil.isNotEmpty(FeedbackFile4)){
			list.add(new FileInfo(FeedbackFile4));
		}
		if(StringUtil.isNotEmpty(FeedbackFile5)){
			list.add(new FileInfo(FeedbackFile5));
		}
		return list;
	}

}
