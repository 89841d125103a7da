/*
 * Serializable row of per-user clock totals: user id and display fields, ClockCount, and a rank.
 */
package com.renletix.aixuebenstu.model.taskclock;

import java.io.Serializable;

public class TaskClockFeedbackCount implements Serializable{
	private long UserId;
	private String UserCode;
	private String UserName;
	private String UserPhoto;
	private int ClockCount;
	/**
	 * rank is stored as given and defaults to 0. Nothing here computes it from ClockCount, so code
	 * that sorts a list of these must assign ranks itself.
	 */
	private int rank;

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

	public String getUserPhoto() {
		return UserPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}

	public int getClockCount() {
		return ClockCount;
	}

	public void setClockCount(int clockCount) {
		ClockCount = clockCount;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
