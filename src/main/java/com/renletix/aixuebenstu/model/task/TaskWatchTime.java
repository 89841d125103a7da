/*
 * Plain mutable holder for watch-time figures of one course within a task and group. Unlike the
 * Serializable models beside it, it does not implement Serializable.
 */
package com.renletix.aixuebenstu.model.task;

public class TaskWatchTime {
	private long taskId;
	private long groupId;
	private int courseType;
	private long courseId;
	/**
	 * The class fixes no unit for these two longs and keeps no relation between them, so each is
	 * stored exactly as set.
	 */
	private long watchTime;
	private long activeWatchTime;

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public long getCourseId() {
		return courseId;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public long getWatchTime() {
		return watchTime;
	}

	public void setWatchTime(long watchTime) {
		this.watchTime = watchTime;
	}

	public long getActiveWatchTime() {
		return activeWatchTime;
	}

	public void setActiveWatchTime(long activeWatchTime) {
		this.activeWatchTime = activeWatchTime;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public int getCourseType() {
		return courseType;
	}

	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}
}
